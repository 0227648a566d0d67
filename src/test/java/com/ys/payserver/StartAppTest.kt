package com.ys.payserver

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ys.controller.manager.YsManager
import com.ys.db.manager.YsDbManager
import com.ys.payserver.common.YsApp
import com.ys.payserver.service.YsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import stubs.PayClient

/**
 * The start job, and the README's start command (`mvn -B -o test -Dtest=StartAppTest`): Robolectric, the host,
 * creates YsApp; the test starts and binds YsService as a client would, and the pay-client stand-in (stubs.PayClient)
 * connects; the app's log lines go to stdout. Then the launcher starts MainAct: its home screen is drawn to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Stays null in tests that never start MainAct.
     */
    private var mainAct: ActivityController<MainAct>? = null

    // the activity's recomposer ends on the main looper: a live one would keep later tests from getting idle
    @After
    fun close() {
        mainAct?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        // 20 s deadline. Each round runs work posted to the main looper, then sleeps 50 ms for
        // background threads.
        val end = System.currentTimeMillis() + 20000
        while (!check()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun appStartsAndServiceHandsOutIPay() {
        val app = ApplicationProvider.getApplicationContext<YsApp>()
        // YsApp starts YsService when it is created. nextStartedService takes the first start
        // recorded.
        assertEquals(YsService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // the controller was created by reflection: YsManager calls into it
        assertEquals(mutableMapOf<String, Any>(), YsManager.getInstance().getPayFunConfig("Card5Inch"))

        val intent = Intent(app, YsService::class.java)
        // startCommand runs onStartCommand, which posts the foreground notification checked next.
        val service = Robolectric.buildService(YsService::class.java, intent).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val pool = IBinderPool.Stub.asInterface(service.onBind(intent))
        // Binder code 11 yields the IPay binder.
        assertEquals(IPay::class.java.name, pool.queryBinder(11).interfaceDescriptor)
        // the AIDL worker thread wakes the pay clients
        waitFor("com.ys.payclient.action.start") {
            shadowOf(app).broadcastIntents.any { it.action == "com.ys.payclient.action.start" }
        }
        // the default pay configs are seeded
        waitFor("the seed") { YsDbManager.getInstance().getPayConfig("Cash5Inch") != null }
        assertEquals("MDB Card", YsDbManager.getInstance().getPayConfig("Card5Inch")?.payName)

        // a pay client connects: it binds YsService, inits with its methods and gets their configs
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, YsService::class.java), service.onBind(intent))
        // 21 is the client's binder code, and "Card5Inch" the method it asks for.
        val client = PayClient(app, 21, "com.ys.payclient.test", listOf("Card5Inch"))
        client.start()
        waitFor("the client's init") { client.initReply != null }
        // The key is spelled "jsaAayConfigList", as the server sends it.
        assertTrue((client.initReply!!["jsaAayConfigList"] as String).contains("MDB Card"))
        client.stop()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    fun launcherStartsMainActOnTheHomeScreen() {
        val app = ApplicationProvider.getApplicationContext<YsApp>()
        // Without the seed, the list would have no "MDB Cash" to wait for.
        waitFor("the seed") { YsDbManager.getInstance().getPayConfig("Cash5Inch") != null }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The same intent the launcher sends.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        mainAct = Robolectric.buildActivity(MainAct::class.java, launch).setup()
        compose.onNodeWithText("Available payments").performClick()
        // waitUntil fails after 10 s.
        compose.waitUntil(10000) { compose.onAllNodesWithText("MDB Cash").fetchSemanticsNodes().isNotEmpty() }

        val view = mainAct!!.get().window.decorView
        // The bitmap takes the view's size, and ARGB_8888 keeps colour and alpha.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory. PNG is lossless, so the quality value 100
        // has no effect.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
