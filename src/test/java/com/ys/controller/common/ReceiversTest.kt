/*
 * Sends system broadcasts to the app under Robolectric and checks two reactions: installing a
 * package named like a pay client gets a wake-up broadcast with type 0, and media mounted and
 * eject switch YsManager's media flag on and off. Each send idles the main looper so the receivers
 * have run before the assertions.
 */
package com.ys.controller.common

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ys.controller.manager.YsManager
import com.ys.payserver.common.YsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = ApplicationProvider.getApplicationContext<YsApp>()

    private fun send(action: String, uri: String?) {
        app.sendBroadcast(Intent(action, uri?.let { Uri.parse(it) }))
        // Delivery is queued on the main looper, so without idling the receivers would not have
        // run when the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun wakeUps() = shadowOf(app).broadcastIntents.filter { it.action == "com.ys.payclient.action.start" }

    @Test
    fun payClientInstalledIsWokenUp() {
        send(Intent.ACTION_PACKAGE_ADDED, "package:com.other.app")
        assertEquals(0, wakeUps().size)
        send(Intent.ACTION_PACKAGE_ADDED, "package:com.ys.payclient.ipay88")
        // single() also fails the test if this install sent more than one wake-up.
        assertEquals(0, wakeUps().single().getIntExtra("type", -1))
    }

    @Test
    fun mediaMountedAndEjectSetTheMediaFlag() {
        // the manifest's receiver; Robolectric registers it by its actions only, so no file:// data here
        send(Intent.ACTION_MEDIA_MOUNTED, null)
        assertTrue(YsManager.getInstance().getMEDIA_STATUS_NORMAL())
        send(Intent.ACTION_MEDIA_EJECT, null)
        assertFalse(YsManager.getInstance().getMEDIA_STATUS_NORMAL())
    }
}
