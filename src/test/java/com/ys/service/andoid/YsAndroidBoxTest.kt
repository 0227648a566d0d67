/*
 * Checks two YsAndroidBox behaviours under Robolectric: an uninstall whose shell command fails
 * falls back to asking the user through a delete screen, and turning on the app's accessibility
 * service is seen by isAccessibilitySettingsOn.
 */
package com.ys.service.andoid

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.ys.payserver.common.YsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The board's YsAndroidBox (YsServiceManager makes one only on the boards' models). Its root shell is this machine's su,
// which has no pm: a pm command fails here.
@RunWith(RobolectricTestRunner::class)
class YsAndroidBoxTest {
    private val app = ApplicationProvider.getApplicationContext<YsApp>()
    /**
     * The box is built on the application context, so activities it starts are recorded by that
     * context's shadow, where the uninstall test reads them.
     */
    private val box = YsAndroidBox(app)

    @Test
    fun uninstallWhosePmCommandFailsAsksTheUserToUninstall() {
        // Registers the package with the shadow package manager, so it exists when uninstallApp
        // runs.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.ys.payclient.old" })
        // The failed pm command still returns 0; the fallback shows only as the started delete
        // intent.
        assertEquals(0, box.uninstallApp("com.ys.payclient.old"))
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, ask.action)
        // The "package:" URI names the package that the delete screen offers to remove.
        assertEquals(Uri.parse("package:com.ys.payclient.old"), ask.data)
    }

    @Test
    fun theAppsAccessibilityServiceOnceOpenedIsOn() {
        // Each test gets a fresh Robolectric environment, so the service starts off.
        assertFalse(box.isAccessibilitySettingsOn())
        box.openAccessibility("com.ys.payserver.service.YsAccessibilityService")
        assertTrue(box.isAccessibilitySettingsOn())
    }
}
