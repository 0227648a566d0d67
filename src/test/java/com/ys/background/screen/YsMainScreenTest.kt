/*
 * Robolectric UI tests for MainAct's home screen: tab and country filtering, name search, a row's
 * apply and up-arrow buttons, import and export through a USB volume, and the language extra. Each
 * test stores its configs, launches a new activity through launch, drives it by visible text and
 * checks the result on screen or in YsDbManager. waitFor idles the main looper between polls so
 * that posted work lands before each check.
 */
package com.ys.background.screen

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.payserver.MainAct
import com.ys.payserver.common.YsApp
import com.ys.service.YsServiceManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder

/**
 * The home screen of MainAct as the launcher starts it. The database lives on across tests (YsDbManager is a
 * singleton), so each test stores its own pay configs, placed ahead of the others in the lists it looks at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
class YsMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the USB drive's folder for the import test; it is deleted after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<YsApp>()
    private val db = YsDbManager.getInstance()
    private var activity: ActivityController<MainAct>? = null

    // the activity's recomposer ends on the main looper: a live one would keep later tests from getting idle
    @After
    fun close() {
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A null value leaves the one param unset, which keeps the config out of Available payments. A
     * given country becomes a one-entry countryOrRegion list.
     */
    private fun config(payMethod: String, type: String, position: Int, enableMode: Int = 0, value: String? = "v",
                       country: String? = null, pkgName: String? = null) =
        PayConfig(payMethod = payMethod, payMethodType = type, payName = payMethod, pkgName = pkgName, position = position,
            enableMode = enableMode, countryOrRegion = country?.let { listOf(it) }, payParamsList = listOf(PayParams("key", "key", value)))

    private fun launch(vararg configs: PayConfig, language: String? = null) {
        configs.forEach { db.insertOrUpdatePayConfig(it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A launcher intent with task flags, the way the launcher starts the app.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // cur_language switches the screen's language; the language test resets it afterwards.
        language?.let { intent.putExtra("cur_language", it) }
        // Builds a new activity on each call; close destroys the last one.
        activity = Robolectric.buildActivity(MainAct::class.java, intent).setup()
    }

    private fun waitFor(what: String, check: () -> Boolean) = compose.waitUntil(what, 10000) {
        shadowOf(Looper.getMainLooper()).idle()
        check()
    }

    private fun shown(text: String) = waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun notShown(text: String) = compose.onAllNodesWithText(text).assertCountEquals(0)

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Finds the text inside the named row; the match must be unique or the action fails.
     */
    private fun rowButton(row: String, text: String): SemanticsNodeInteraction =
        compose.onNode(hasText(text) and hasAnyAncestor(hasText(row)))

    // import and export ignore a click within 2 s of the last one
    private fun clickAfterGuard(text: String) {
        Thread.sleep(2100)
        click(text)
    }

    /**
     * Compares only the latest toast.
     */
    private fun toastShown(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast()?.toString() == text }

    @Test
    fun tabsListTheStoredConfigsByTypeAndCountry() {
        launch(config("TabElect", "0", -100, country = "CN"), config("TabElectMy", "0", -99, country = "MY"),
            config("TabTodo", "0", -98, value = null), config("TabCard", "1", -100), config("TabCash", "2", -100))

        // Available payments lists every type, but only configs whose param is set.
        click("Available payments")
        shown("TabElect"); shown("TabElectMy"); shown("TabCard"); shown("TabCash")
        notShown("TabTodo") // a param without a value
        // Malaysia keeps TabElectMy (MY) and drops TabElect (CN); the wait below is needed because
        // the list updates after the click.
        click("Choose a country or region")
        click("Malaysia")
        shown("TabElectMy")
        waitFor("country filter") { compose.onAllNodesWithText("TabElect").fetchSemanticsNodes().isEmpty() }

        // E-payment (type 0) lists TabElect again, so the Malaysia choice doesn't narrow this tab,
        // and it shows TabTodo marked To be configured.
        click("E-payment")
        shown("TabElect"); shown("TabTodo")
        shown("To be configured")
        notShown("TabCard")
        // Type 1 goes to Card payment and type 2 to Cash payment.
        click("Card payment")
        shown("TabCard")
        notShown("TabElect")
        click("Cash payment")
        shown("TabCash")
        notShown("TabCard")
    }

    @Test
    fun searchNarrowsByNameShowsTheEmptyHintBackClearsItAndTitleBackLeaves() {
        launch(config("SearchAlpha", "0", -100), config("SearchBeta", "0", -100))

        val field = compose.onNodeWithText("Enter a payment name")
        // A partial name matches; while a search is active the Import from file button is hidden.
        field.performTextInput("SearchAl")
        shown("SearchAlpha")
        notShown("SearchBeta")
        notShown("Import from file")

        // The field now shows the query, so it is found by that text to clear it.
        compose.onNodeWithText("SearchAl").performTextClearance()
        compose.onNodeWithText("Enter a payment name").performTextInput("NoSuchPay")
        shown("No matching results")

        // The search's back clears the query and restores the home content, and the field shows
        // its placeholder again.
        compose.onNodeWithContentDescription("Back").performClick()
        shown("Import from file")
        shown("Enter a payment name")
        notShown("NoSuchPay")

        // the title bar's back leaves the screen
        click("Back to system")
        // isFinishing shows that finish was called on the activity.
        assertTrue(activity!!.get().isFinishing)
    }

    @Test
    fun rowApplyAndCancelApplyToggleEnableModeAndConfigureNeedsTheApp() {
        // position -1000 puts RowPay first; its pkgName isn't installed.
        launch(config("RowPay", "0", -1000, pkgName = "com.ys.payclient.notinstalled"))
        click("E-payment")
        shown("RowPay")

        rowButton("RowPay", "Apply").performClick()
        // Apply stores enableMode 1, and the row then reads Payment in use.
        waitFor("applied") { db.getPayConfig("RowPay")!!.enableMode == 1 }
        shown("Payment in use")

        // cancel-apply asks first: "Think again" keeps it, "Confirm" cancels it
        rowButton("RowPay", "Unapply").performClick()
        click("Think again")
        // Think again closes the dialog with enableMode still 1.
        assertEquals(1, db.getPayConfig("RowPay")!!.enableMode)
        rowButton("RowPay", "Unapply").performClick()
        shown("Confirm to unapply “RowPay”")
        click("Confirm")
        waitFor("cancelled") { db.getPayConfig("RowPay")!!.enableMode == 0 }

        rowButton("RowPay", "Configure").performClick()
        // Configure needs the config's app installed; this one isn't, so only the toast appears.
        toastShown("Payment app not found")
    }

    @Test
    fun upArrowSwapsARowWithTheOneAbove() {
        // Two applied Card payment configs at positions 5 and 6, with SwapSecond directly below
        // SwapFirst.
        launch(config("SwapFirst", "1", 5, enableMode = 1), config("SwapSecond", "1", 6, enableMode = 1))
        click("Card payment")
        shown("SwapSecond")

        // The up arrow is the only child of SwapSecond's clickable row with an empty content
        // description.
        compose.onNode(hasText("SwapSecond") and hasClickAction()).onChildren()
            .filterToOne(hasContentDescriptionExactly("")).performClick()
        // The two positions trade places: 6 becomes 5 and 5 becomes 6.
        waitFor("swapped") { db.getPayConfig("SwapSecond")!!.position == 5 }
        assertEquals(6, db.getPayConfig("SwapFirst")!!.position)
    }

    @Test
    fun importReadsTheUsbConfigAndExportWritesItBack() {
        val usb = folder.newFolder("usb")
        // The import reads YsPayConfig/YsPayConfig.json on the drive, here a one-element JSON
        // array.
        val json = File(usb, "YsPayConfig/YsPayConfig.json").apply { parentFile!!.mkdirs() }
        json.writeText(JSON.toJSONString(listOf(config("UsbPay", "0", -500))))
        // the first volume is the device's own storage, the next one the USB drive
        val storage = shadowOf(app.getSystemService(StorageManager::class.java))
        storage.addStorageVolume(StorageVolumeBuilder("internal", File("/mnt/sdcard"), "internal", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build())
        storage.addStorageVolume(StorageVolumeBuilder("usb", usb, "usb", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build())
        // Sent before launch, so the app knows of the mounted volumes when it starts.
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED))
        launch()

        clickAfterGuard("Import from file")
        toastShown("Import successful")
        // Type 0 came through the import.
        assertEquals("0", db.getPayConfig("UsbPay")!!.payMethodType)

        // Deleted so that the file read below is the export's own.
        json.delete()
        clickAfterGuard("Export config")
        toastShown("Exported successfully: ${usb.path}/YsPayConfig/")
        val exported = JSON.parseArray(json.readText(), PayConfig::class.java).map { it.payMethod }
        // No test here stores Cash5Inch, so the export holds the database's other configs as well
        // as the imported one.
        assertTrue(exported.containsAll(listOf("UsbPay", "Cash5Inch")))
    }

    @Test
    fun importWithoutAUsbDriveSaysSo() {
        // No volumes are added here, and the eject broadcast reports storage gone before launch.
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_EJECT))
        launch()
        clickAfterGuard("Import from file")
        toastShown("No storage device found")
    }

    @Test
    fun curLanguageExtraShowsTheTextsInThatLanguage() {
        try {
            // With zh, the title, Available payments and Import from file show in Chinese.
            launch(language = "zh")
            shown("YS支付")
            shown("可用支付")
            shown("从文件导入")
        } finally {
            // The resource loader belongs to the YsServiceManager singleton and keeps its locale
            // across tests, so it is set back to en even when an assertion fails.
            YsServiceManager.getInstance().getResourceLoader().setLocale("en")
        }
    }
}
