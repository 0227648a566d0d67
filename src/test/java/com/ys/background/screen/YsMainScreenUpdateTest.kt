/*
 * Robolectric tests of update checks on the home screen against the stubs' UpdateServer. Each test
 * instance starts the server on a fresh temp folder, serve writes the APK and update.json that a
 * check reads, and close stops the server and deletes both the folder and YsUpdate's download
 * directory. A badge is found by drawing the window and scanning for red pixels, which the
 * class-wide native graphics mode makes possible. The download test plugs a YsAndroidBox into
 * YsServiceManager by reflection and watches for its installer broadcast.
 */
package com.ys.background.screen

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.ys.controller.update.YsUpdate
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.payserver.MainAct
import com.ys.payserver.common.YsApp
import com.ys.service.YsServiceManager
import com.ys.service.andoid.YsAndroidBox
import com.ys.tools.utils.MD5Utlis
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.UpdateServer

/**
 * The home screen's update jobs (app com.ys.payserver 1.0) against the update-server stand-in on 127.0.0.1:4103
 * (update.example through stubs/hosts): the title bar's badge and update icon, a pay client row's badge.
 * The install hand-off: YsServiceManager.androidBox exists only on the boards' models; a test sets the board's
 * YsAndroidBox, whose installer broadcast is what a run can observe (the board's root shell is not rebuilt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
class YsMainScreenUpdateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Made per test, since JUnit creates a new instance for each one, so every test starts with an
     * empty server folder.
     */
    private val folder = Files.createTempDirectory("update-server")
    /**
     * Serves that folder on port 4103 while the test runs.
     */
    private val server = UpdateServer.start(folder, 4103)
    private val app = ApplicationProvider.getApplicationContext<YsApp>()
    /**
     * Where YsUpdate stores downloads; cleared after each test.
     */
    private val download = File(YsUpdate.getInstance().DOWNLOAD_PATH)
    private var activity: ActivityController<MainAct>? = null

    @After
    fun close() {
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop(0)
        folder.toFile().deleteRecursively()
        download.deleteRecursively()
    }

    /** Puts <versionName>.apk and its update.json in the server's [dir]; returns the APK. */
    private fun serve(dir: String, versionName: String, md5: String? = null): ByteArray {
        // dir is relative to the server folder; files from an earlier serve into the same dir are
        // overwritten.
        val d = Files.createDirectories(folder.resolve(dir))
        val apk = "APK $versionName".toByteArray()
        Files.write(d.resolve("$versionName.apk"), apk)
        // A given md5 replaces the APK's own, so a test can serve a checksum that the download
        // won't match.
        val json = mapOf("versionName" to versionName, "updateMid" to "mid $versionName",
            "MD5" to (md5 ?: MD5Utlis.getFileMD5(d.resolve("$versionName.apk").toFile())))
        Files.writeString(d.resolve("update.json"), JSONObject(json).toJSONString())
        return apk
    }

    /**
     * The folder this app's own update is read from.
     */
    private val serverDir = "Android/YsPay/server/Ys_payserver"

    private fun launch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity = Robolectric.buildActivity(MainAct::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
    }

    private fun waitFor(what: String, check: () -> Boolean) = compose.waitUntil(what, 10000) {
        shadowOf(Looper.getMainLooper()).idle()
        check()
    }

    private fun shown(text: String) = waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) = waitFor("no $text") { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * showedToast matches any toast shown so far, not just the latest, so a toast replaced before
     * the poll still counts.
     */
    private fun toastShown(text: String) = waitFor("toast $text") { ShadowToast.showedToast(text) }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    // the title bar's update icon, under its word
    private val updateIcon get() = compose.onNode(hasClickAction() and hasText("Check for updates"))

    // the icon ignores a click within 1 s of the last one
    private fun clickUpdateIcon() {
        Thread.sleep(1100)
        updateIcon.performClick()
    }

    /** The red update badge is drawn in [node]'s bounds. */
    private fun badge(node: SemanticsNodeInteraction): Boolean {
        val view = activity!!.get().window.decorView
        // Draws the current window into a bitmap the size of the decor view.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val b = node.fetchSemanticsNode().boundsInWindow
        // Scans every whole pixel in the node's window bounds for exact Color.RED; for example,
        // bounds from 10.6 to 20.9 scan x from 10 to 19.
        return (b.left.toInt() until b.right.toInt()).any { x ->
            (b.top.toInt() until b.bottom.toInt()).any { y -> bitmap.getPixel(x, y) == android.graphics.Color.RED }
        }
    }

    /**
     * Waits until the title bar's check has found the newer version and the badge is drawn.
     */
    private fun badgeOfTheTitleBar() = waitFor("the title bar's badge") { badge(updateIcon) }

    @Test
    fun updateIconOffersTheServersNewerVersionElseSaysLatestOrNone() {
        serve(serverDir, "1.1")
        launch()
        // The served 1.1 is newer than the installed 1.0, so the badge appears.
        badgeOfTheTitleBar()

        clickUpdateIcon()
        shown("New version found")
        shown("1.1"); shown("Current version: 1.0"); shown("mid 1.1")
        click("Cancel")
        gone("New version found")

        // Overwrites update.json with the installed version, 1.0.
        serve(serverDir, "1.0")
        clickUpdateIcon()
        toastShown("Already the latest version")

        // Without update.json the check finds nothing, which is reported differently from an equal
        // version.
        Files.delete(folder.resolve("$serverDir/update.json"))
        clickUpdateIcon()
        toastShown("No new version")
        assertTrue(compose.onAllNodesWithText("New version found").fetchSemanticsNodes().isEmpty())
    }

    /**
     * The private field behind the board's box, opened so the test can set and reset it.
     */
    private val androidBox = YsServiceManager::class.java.getDeclaredField("mAndroidBox").apply { isAccessible = true }

    /**
     * Each broadcast with the installer's action, in the order sent.
     */
    private fun installs() = shadowOf(app).broadcastIntents.filter { it.action == "com.ys.installapk" }

    @Test
    fun updateNowDownloadsTheApkToastsItsResultAndHandsItToTheInstaller() {
        val apk = serve(serverDir, "1.1")
        // Set before launch so the update path finds the board's box; the finally block resets it
        // for the other tests.
        androidBox.set(YsServiceManager.getInstance(), YsAndroidBox(app))
        try {
            launch()
            badgeOfTheTitleBar()

            clickUpdateIcon()
            click("Update now")
            toastShown("Download complete")
            // A later toast replaced Download started, so only showedToast, which keeps every
            // toast, still sees it.
            assertTrue(ShadowToast.showedToast("Download started"))
            // The saved file, named after the served versionName, holds the served bytes.
            assertArrayEquals(apk, File(download, "1.1.apk").readBytes())
            gone("New version found")
            waitFor("the installer's broadcast") { installs().isNotEmpty() }
            // The broadcast carries the APK's absolute path and this app's package.
            assertEquals(File(download, "1.1.apk").absolutePath, installs()[0].getStringExtra("uri"))
            assertEquals("com.ys.payserver", installs()[0].getStringExtra("pkgName"))

            // Serves 1.2 with a given MD5 in place of the APK's own.
            serve(serverDir, "1.2", md5 = "00000000000000000000000000000000")
            clickUpdateIcon()
            click("Update now")
            toastShown("Download failed")
            // The mismatched file is gone after the failed download, and no second installer
            // broadcast is sent.
            assertFalse(File(download, "1.2.apk").exists())
            assertEquals(1, installs().size)
        } finally {
            androidBox.set(YsServiceManager.getInstance(), null)
        }
    }

    @Test
    fun aPayClientsRowShowsItsBadgeWhileTheServerHasANewerVersion() {
        serve(serverDir, "1.1")
        serve("Android/YsPay/client/badgepay", "2.0")
        // The client is installed as 1.0 with applicationInfo set, while the server offers 2.0 in
        // its client folder.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.ys.payclient.badgepay"
            versionName = "1.0"
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        })
        // position -1000 puts BadgePay first in E-payment, and its one param has a value.
        YsDbManager.getInstance().insertOrUpdatePayConfig(PayConfig(payMethod = "BadgePay", payMethodType = "0", payName = "BadgePay",
            pkgName = "com.ys.payclient.badgepay", position = -1000, payParamsList = listOf(PayParams("key", "key", "v"))))
        launch()
        badgeOfTheTitleBar() // the title bar's check is over: YsUpdate holds one URL at a time

        click("E-payment")
        shown("BadgePay")
        val row = compose.onNode(hasText("BadgePay") and hasClickAction())
        // The row's badge comes from a check of its own and is polled until drawn.
        waitFor("the row's badge") { badge(row) }

        // back on the tab, the row keeps its badge from the version found before
        click("Card payment")
        gone("BadgePay")
        click("E-payment")
        shown("BadgePay")
        // Asserted once after idle rather than polled, so the badge must be drawn as soon as the
        // tab is back.
        compose.waitForIdle()
        assertTrue(badge(row))
    }
}
