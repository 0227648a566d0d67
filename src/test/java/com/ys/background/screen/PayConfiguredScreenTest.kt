/*
 * Robolectric UI tests for the per-payment configuration screen, driven through MainAct on a fixed
 * 1080×1920 mdpi screen. open stores a config, builds the activity once and reuses it, then picks
 * the tab and the row's Configure button and waits for the screen's title. Tests then read stored
 * values straight from YsDbManager. waitFor idles the main looper between polls. close runs each
 * registered cleanUp before it moves the configs aside and destroys the activity. Two tests also
 * serve updates from the stubs' UpdateServer, and the payment test binds a YsService to a
 * PayClient.
 */
package com.ys.background.screen

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.ys.background.composable.payconfig.PayNoticeDoubleTapZoom
import com.ys.controller.update.YsUpdate
import com.ys.db.entity.ParamFillType
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.payserver.MainAct
import com.ys.payserver.aidl.YsAidlControl
import com.ys.payserver.common.YsApp
import com.ys.payserver.service.YsService
import com.ys.tools.utils.MD5Utlis
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubs.PayClient
import stubs.UpdateServer

/**
 * PayConfiguredScreen, opened from the home list's "Configure". Each test stores its own pay config (the database
 * lives on across tests), placed ahead of the others in its tab while it runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
class PayConfiguredScreenTest {
    /**
     * An empty rule starts no activity itself; it finds the composition of whatever activity the
     * test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<YsApp>()
    private val db = YsDbManager.getInstance()
    /**
     * Null until open or a test builds it; a second open in the same test reuses the running
     * activity.
     */
    private var activity: ActivityController<MainAct>? = null
    /**
     * Teardown actions registered by serveUpdate and by the payment test; close runs them first.
     */
    private val cleanUp = mutableListOf<() -> Unit>()

    // each test's config goes to the end of the lists afterwards, out of the other tests' way
    @After
    fun close() {
        cleanUp.forEach { it() }
        // mapNotNull skips names a test didn't store, and enableMode 0 also undoes any apply a
        // test caused.
        listOf("CfgEdit", "CfgEmpty", "CfgLatest", "IPay88").mapNotNull { db.getPayConfig(it) }.forEach { db.insertOrUpdatePayConfig(it.copy(position = 10000, enableMode = 0)) }
        activity?.pause()?.stop()?.destroy()
        // Runs what destroy posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a param whose id and name are both name; chosen and choices feed the selected and
     * offered values of choice types.
     */
    private fun param(name: String, value: String?, type: ParamFillType = ParamFillType.TEXT, chosen: List<PayParams>? = null,
                      choices: List<PayParams>? = null) = PayParams(name, name, value, type, paramValueList = chosen, choiceValueList = choices)

    private fun open(config: PayConfig, tab: String = "E-payment") {
        db.insertOrUpdatePayConfig(config)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (activity == null) activity = Robolectric.buildActivity(MainAct::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        click(tab)
        shown(config.payName!!)
        // Matches only the Configure button inside this config's row; every other row carries its
        // own Configure text.
        compose.onNode(hasText("Configure") and hasAnyAncestor(hasText(config.payName!!))).performClick()
        // The title, the name plus Configure, marks that the configuration screen is up.
        shown("${config.payName} Configure")
    }

    /**
     * Polls for up to 10000 ms. Each poll first runs work posted to the main looper, which the
     * check could otherwise never see.
     */
    private fun waitFor(what: String, check: () -> Boolean) = compose.waitUntil(what, 10000) {
        shadowOf(Looper.getMainLooper()).idle()
        check()
    }

    private fun shown(text: String) = waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    // back and save ignore a click within 1 s of the last one
    private fun clickAfterGuard(text: String) {
        Thread.sleep(1100)
        click(text)
    }

    /**
     * Compares only the latest toast, so a toast that a newer one replaced doesn't satisfy the
     * wait.
     */
    private fun toastShown(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast()?.toString() == text }

    /** The update-server stand-in offers [versionName] of [client] (with its APK and MD5 if [withApk]) while the test runs. */
    private fun serveUpdate(client: String, versionName: String, withApk: Boolean = false) {
        // Makes a fresh temp directory per call, laid out as Android/YsPay/client/<client>/ with
        // update.json and, if asked, <versionName>.apk.
        val folder = Files.createTempDirectory("update-server")
        val dir = Files.createDirectories(folder.resolve("Android/YsPay/client/$client")).toFile()
        val json = mutableMapOf<String, Any?>("versionName" to versionName, "updateMid" to "mid $versionName")
        // The MD5 is that of the APK file just written, whose content is the text APK
        // <versionName>. Without withApk, update.json has no MD5 key.
        if (withApk) json["MD5"] = MD5Utlis.getFileMD5(File(dir, "$versionName.apk").apply { writeText("APK $versionName") })
        File(dir, "update.json").writeText(JSONObject(json).toJSONString())
        // Listens on port 4103; the stop in cleanUp frees the port for the next test that serves.
        val server = UpdateServer.start(folder, 4103)
        // Also clears YsUpdate's download directory, so an APK downloaded here isn't found by a
        // later test.
        cleanUp += { server.stop(0); folder.toFile().deleteRecursively(); File(YsUpdate.getInstance().DOWNLOAD_PATH).deleteRecursively() }
    }

    /**
     * Reads the value back from the database, not from the screen; throws if the config or a param
     * of that name is missing.
     */
    private fun stored(payMethod: String, name: String) = db.getPayConfig(payMethod)!!.payParamsList!!.first { it.name == name }

    @Test
    fun editedParamsAreStoredOnSaveNumbersRefuseLettersAndBackAsksToSave() {
        // The choice list offers A and B, with A already chosen and stored as A.
        val a = PayParams("A"); val b = PayParams("B")
        open(PayConfig(payMethod = "CfgEdit", payMethodType = "0", payName = "CfgEdit", position = -1003, enableMode = 0,
            payParamsList = listOf(param("MerchantId", "old"), param("Port", "8080", ParamFillType.NUMBER),
                param("Methods", "A", ParamFillType.MULTIPLE_CHOICE, listOf(a), listOf(a, b)))))

        // Letters typed into the NUMBER field are refused, so the field still reads 8080 and Port
        // is 8080 at the end.
        compose.onNodeWithText("8080").performTextInput("ab")
        compose.onNodeWithText("8080").assertExists()
        compose.onNodeWithText("old").performTextReplacement("new")

        // back with a change asks first; "Cancel" leaves without saving
        clickAfterGuard("Back")
        shown("Save the changes to CfgEdit?")
        click("Cancel")
        shown("Import from file")
        // Cancel left the stored value at old even though the field showed new.
        assertEquals("old", stored("CfgEdit", "MerchantId").paramValue)

        // Reopens from the stored config, whose MerchantId is still old, so the edit is made
        // again.
        open(db.getPayConfig("CfgEdit")!!)
        compose.onNodeWithText("old").performTextReplacement("new")
        // Adds B to the chosen A; the save stores the choices joined by a comma, giving A,B.
        click("B")
        clickAfterGuard("Save changes")
        shown("Changes to CfgEdit take effect immediately")
        click("Confirm")
        toastShown("Changes saved")
        // Waits because the stored value may change after the toast; the asserts below then read
        // the same saved config.
        waitFor("stored") { stored("CfgEdit", "MerchantId").paramValue == "new" }
        assertEquals("8080", stored("CfgEdit", "Port").paramValue)
        assertEquals("A,B", stored("CfgEdit", "Methods").paramValue)
        assertEquals(1, db.getPayConfig("CfgEdit")!!.enableMode) // changed params apply at once
        shown("Import from file")
    }

    @Test
    fun anEmptyParamBlocksTheSaveOtherTypesHaveNoPayTestAndTheNoticeOpens() {
        // payMethodType 1 belongs to Card payment, which is passed as the tab to open. description
        // is JSON holding the notice text and an image path.
        open(PayConfig(payMethod = "CfgEmpty", payMethodType = "1", payName = "CfgEmpty", position = -1003, enableMode = 0,
            payParamsList = listOf(param("ApiKey", "")), description = """{"content":"Pay at the counter","imgUrls":["/mnt/sdcard/n.png"]}"""),
            "Card payment")
        // The empty ApiKey is flagged as soon as the screen opens, before any save.
        shown("ApiKey cannot be empty")

        click("Payment test")
        toastShown("Not supported")
        clickAfterGuard("Save changes")
        toastShown("Please set the parameter: ApiKey")
        // No confirmation dialog appeared, because the empty param stopped the save before it.
        compose.onAllNodesWithText("Changes to CfgEmpty take effect immediately").assertCountEquals(0)

        // the description's notice opens from the info button
        compose.onNode(hasContentDescriptionExactly("") and hasClickAction() and hasText("Back").not()).performClick()
        shown("Pay at the counter")
    }

    @Test
    fun versionCheckOfAClientThatHasTheNewestVersionSaysSo() {
        val pkg = "com.ys.payclient.latest"
        // The installed version 1.1 equals the served versionName 1.1.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; versionName = "1.1" })
        serveUpdate("latest", "1.1")
        // No payParamsList, so only the version row is exercised.
        open(PayConfig(payMethod = "CfgLatest", payMethodType = "0", payName = "CfgLatest", pkgName = pkg, position = -1003, enableMode = 0))
        click("Version update")
        toastShown("Already the latest version")
    }

    @Test
    fun theNoticePhotoZoomsOnADoubleTapNotOnATap() {
        val indexZ = mutableFloatStateOf(0f)
        // The zoom handler gets its own long state starting at 0 and raises indexZ, which the test
        // reads directly.
        val photo = PayNoticeDoubleTapZoom(mutableLongStateOf(0L), indexZ)
        // A fresh MainAct whose content is replaced by a single box, so nothing else in the app
        // receives the touches.
        activity = Robolectric.buildActivity(MainAct::class.java).setup()
        activity!!.get().setContent {
            // The loop re-enters the handler after each gesture, so later taps are seen too.
            Box(Modifier.fillMaxSize().testTag("photo").pointerInput(Unit) { while (true) awaitPointerEventScope(photo.block) })
        }
        compose.mainClock.advanceTimeBy(1000) // the device's uptime: the first press is no second one
        compose.onNodeWithTag("photo").performTouchInput { click() }
        compose.waitForIdle()
        assertEquals(0f, indexZ.floatValue)
        // Another second apart, so the double click's first press isn't paired with the earlier
        // click.
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithTag("photo").performTouchInput { doubleClick() }
        compose.waitForIdle()
        // Only the double click raised the level, from 0 to 1.
        assertEquals(1f, indexZ.floatValue)
    }

    private fun qrCodeOnScreen(): String? {
        val view = activity!!.get().window.decorView
        // Draws the whole window; the QR test opts into native graphics so that the drawing yields
        // real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return try {
            // TRY_HARDER makes ZXing search the bitmap more thoroughly, since the code fills only
            // part of the window.
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
                mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: NotFoundException) {
            // No code found yet; null lets waitFor keep polling.
            null
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun payTestShowsTheClientsQrCodeThenThePaidResultAndTheVersionBadgeItsUpdate() {
        // the pay client (binder code 22) is installed as version 1.0; the update server offers 1.1
        val pkg = "com.ys.payclient.test"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; versionName = "1.0" })
        serveUpdate("test", "1.1", withApk = true)
        // Remembers the AIDL worker from before, so the wait below can tell when the new service
        // has made its own.
        val old = YsAidlControl.getInstance().workerHandler
        val intent = Intent(app, YsService::class.java)
        val binder = Robolectric.buildService(YsService::class.java, intent).create().get().onBind(intent)
        // Binding to this component now returns the service's binder, which is how the PayClient
        // from stubs reaches it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("com.ys.payserver", YsService::class.java.name), binder)
        waitFor("the AIDL worker") { YsAidlControl.getInstance().workerHandler.let { it != null && it != old } }
        // The client serves payment method IPay88 for pkg and is stopped at teardown.
        val client = PayClient(app, 22, pkg, listOf("IPay88")).also { it.start() }
        cleanUp += { client.stop() }
        // initReply is set once the client's init has been answered.
        waitFor("the client's init") { client.initReply != null }

        // Chosen and offered alike, so Boost_US is the only payment method.
        val boost = PayParams("Boost_US", "Boost", "327")
        // pkgName matches the installed client, and position -1003 puts the config first in
        // E-payment.
        open(PayConfig(payMethod = "IPay88", payMethodType = "0", payName = "IPay88", pkgName = pkg, commuFrameType = 0, position = -1003,
            enableMode = 0, payParamsList = listOf(param("User Scan", "1", ParamFillType.SWITCH), param("Merchant Scan", "0", ParamFillType.SWITCH),
                param("MerchantCode", "M01"), param("MerchantKey", ""),
                param("Currency", "MYR", ParamFillType.RADIO, choices = listOf(PayParams("MYR", "MYR", "RM"))),
                param("PaymentMethods", "Boost_US", ParamFillType.MULTIPLE_CHOICE, listOf(boost), listOf(boost)))))

        // the version row: the installed version and a badge; it checks again and offers the update, which downloads
        shown("1")
        click("Version update")
        shown("New version found"); shown("1.1"); shown("Current version: 1.0"); shown("mid 1.1")
        // The download gets the APK and MD5 from serveUpdate, so the checksum matches and the
        // download succeeds.
        click("Update now")
        toastShown("Download complete")

        click("Payment test")
        // MerchantKey is empty, so the test is refused. This toast has no space after the colon,
        // unlike the save check's.
        toastShown("Please set the parameter:MerchantKey")
        compose.onNodeWithText("Please enter MerchantKey").performTextInput("K01")
        // IPay88 wants User Scan or Merchant Scan on
        compose.onNodeWithContentDescription("User Scan").performClick()
        // With User Scan now off, both scan switches are off and the save is refused.
        clickAfterGuard("Save changes")
        // The doubled backslash in Kotlin is a single backslash in the toast.
        toastShown("User Scan\\Merchant Scan Please choose at least one")
        // Turns User Scan back on before the payment test.
        compose.onNodeWithContentDescription("User Scan").performClick()

        click("Payment test")
        // RM comes from the chosen MYR currency's value; the test amount is 0.01.
        shown("Amount: RM0.01")
        waitFor("the pay request") { client.orders.size == 1 }
        // single() also asserts that exactly one order exists.
        val order = client.orders.values.single()
        assertEquals("0.01", order.amount)
        shown("Please scan the code")
        // Polls the rendered window until the QR decodes to the client's content for this order
        // and amount.
        waitFor("the QR code") { qrCodeOnScreen() == "$pkg/IPay88?order=${order.orderNo}&amount=0.01" }
        client.markPaid(order.orderNo)
        // The paid result follows markPaid on the client.
        shown("Payment successful, ready to use")

    }
}
