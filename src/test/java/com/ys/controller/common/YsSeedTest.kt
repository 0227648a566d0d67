/*
 * Checks the first-run seed of pay configs by starting a YsAppCommon by hand against the same
 * database manager singleton. start resets the manager by reflection, attaches a base context and
 * calls onCreate. waitFor polls until the background seed has stored a method. The test then edits
 * a seeded row and starts again, to show the seed keeps and does not duplicate the stored configs.
 */
package com.ys.controller.common

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ys.db.entity.ParamFillType
import com.ys.db.entity.PayConfig
import com.ys.db.manager.YsDbManager
import com.ys.db.repository.YsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The first-run seed of YsAppCommon.onCreate; the test starts the app itself, each time as a new process would. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YsSeedTest {
    private val db = YsDbManager.getInstance()

    private fun start() {
        // Clearing the init flag and giving a new repository makes the next onCreate find the
        // manager not yet set up, as a new process would.
        YsDbManager::class.java.getDeclaredField("m_bIsInited").apply { isAccessible = true }.setBoolean(db, false)
        YsDbManager::class.java.getDeclaredField("mYsRepository").apply { isAccessible = true }.set(db, YsRepository())
        YsAppCommon().apply {
            // attach is hidden on Application; calling it gives the app its base context before
            // onCreate.
            Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }
                .invoke(this, ApplicationProvider.getApplicationContext<Context>())
            onCreate()
        }
    }

    // the seed runs on Dispatchers.IO
    private fun waitFor(payMethod: String): PayConfig {
        // Up to 100 tries 50 ms apart, about 5 s, before the test fails.
        repeat(100) { db.getPayConfig(payMethod)?.let { return it }; Thread.sleep(50) }
        throw AssertionError("$payMethod not stored")
    }

    @Test
    fun firstStartOnAnEmptyDatabaseSeedsCardAndCashOnce() {
        start()
        val card = waitFor("Card5Inch")
        val cash = waitFor("Cash5Inch")
        assertEquals(listOf("MDB Card", "MDB Cash"), listOf(card.payName, cash.payName))
        assertEquals(listOf("1", "2"), listOf(card.payMethodType, cash.payMethodType))
        val port = card.payParamsList!![0]
        assertEquals(listOf("Communication Interfaces", "sSerialPort", "iBauRate"), card.payParamsList!!.map { it.name })
        assertEquals(ParamFillType.RADIO, port.paramFillType)
        assertEquals("MDB", port.paramValue)
        assertEquals(listOf("MDB", "RS232", "USB"), port.choiceValueList!!.map { it.name })
        assertEquals(7, cash.payParamsList!!.count { it.paramValue == "0" })

        db.insertOrUpdatePayConfig(cash.copy(payName = "Cash"))
        start()
        // The second seed stores nothing the test can wait for, so a fixed second gives any
        // overwrite time to happen before the checks.
        Thread.sleep(1000)
        assertEquals("Cash", db.getPayConfig("Cash5Inch")!!.payName)
        // Exactly two rows: the second start added no second card or cash config.
        assertEquals(2, db.getPayConfigList().size)
    }
}
