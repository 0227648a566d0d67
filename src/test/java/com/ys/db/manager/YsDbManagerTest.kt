/*
 * Tests YsDbManager's pay-config storage. Before each test, init runs with no options and fails
 * the test on a nonzero code. The tests insert configs and read them back by method, name pattern,
 * enable mode and a given list of methods; they also swap positions and toggle enable mode. A
 * separate in-memory Room database tests the DAO's delete directly. Flows are read under timeouts,
 * so a missing emission fails the test instead of hanging it.
 */
package com.ys.db.manager

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ys.db.entity.ParamFillType
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.db.repository.YsDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YsDbManagerTest {
    private val db = YsDbManager.getInstance()

    @Before
    fun init() = db.init(emptyMap(), ApplicationProvider.getApplicationContext()) { code, msg -> assertEquals(msg, 0, code) }

    /**
     * A null list reads as empty, so the membership checks work either way.
     */
    private fun methods(list: List<PayConfig>?) = list.orEmpty().map { it.payMethod }

    @Test
    fun storesPayConfigsByPayMethod() = runBlocking {
        val params = listOf(
            PayParams("MerchantCode", "MerchantCode", "M1", ParamFillType.TEXT),
            PayParams("Currency", "Currency", "MYR", ParamFillType.RADIO, choiceValueList = listOf(PayParams("MYR"))),
        )
        val id = db.insertOrUpdatePayConfig(PayConfig(payMethod = "IPay88", payName = "IPay88 Wallet", enableMode = 1, payParamsList = params))
        assertTrue(id > 0)
        assertEquals(params, db.getPayConfig("IPay88")!!.payParamsList)

        // a config that is stored already (here without its id, as an import brings it) replaces the stored one
        val lists = db.getPayConfigListFlow().produceIn(this)
        // The first list still holds the name "IPay88 Wallet", so no row is named IPay88 yet.
        assertFalse(withTimeout(5000) { lists.receive() }.any { it.payName == "IPay88" })
        // The replaced row keeps its id: the id of the first insert comes back.
        assertEquals(id, db.insertOrUpdatePayConfig(PayConfig(payMethod = "IPay88", payName = "IPay88", enableMode = 1)))
        assertEquals(listOf("IPay88"), withTimeout(5000) { lists.receive() }.filter { it.payMethod == "IPay88" }.map { it.payName })
        lists.cancel()

        db.insertOrUpdatePayConfig(PayConfig(payMethod = "Ksher", payName = "Ksher", enableMode = 0))
        // The pattern "Pay8" matches IPay88 but not Ksher.
        assertEquals(listOf("IPay88"), methods(db.getListPayConfigLikeByNameFlow("Pay8").first()))
        assertTrue("IPay88" in methods(db.getPayConfigListByEnableMode(1)))
        assertFalse("Ksher" in methods(db.getPayConfigListByEnableMode(1)))
        // Results follow the order of the methods asked for, not the order of insertion.
        assertEquals(listOf("Ksher", "IPay88"), methods(db.getPayConfigList("Ksher", "IPay88")))
    }

    @Test
    fun swapPositionExchangesTheTwoPositions() {
        db.insertOrUpdatePayConfig(PayConfig(payMethod = "Card", position = 1))
        db.insertOrUpdatePayConfig(PayConfig(payMethod = "Cash", position = 2))
        db.swapPosition("Card", "Cash")
        assertEquals(2, db.getPayConfig("Card")!!.position)
        assertEquals(1, db.getPayConfig("Cash")!!.position)
        // A swap with an unknown method leaves the known one's position as it was.
        db.swapPosition("Card", "Unknown")
        assertEquals(2, db.getPayConfig("Card")!!.position)
    }

    @Test
    fun updateEnableModeMovesAConfigInAndOutOfTheEnabledList() {
        db.insertOrUpdatePayConfig(PayConfig(payMethod = "LinePay", enableMode = 0))
        db.updateEnableMode(1, "LinePay")
        assertTrue("LinePay" in methods(db.getPayConfigListByEnableMode(1)))
        db.updateEnableMode(0, "LinePay")
        assertFalse("LinePay" in methods(db.getPayConfigListByEnableMode(1)))
    }

    @Test
    fun deletePayConfigRemovesOnlyThatPayMethod() {
        // allowMainThreadQueries because the test calls the DAO directly on its own thread.
        val dao = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), YsDatabase::class.java)
            .allowMainThreadQueries().build().getPayConfigDao()
        dao.insert(listOf(PayConfig(payMethod = "Alipay"), PayConfig(payMethod = "WeChat")))
        // deletePayConfig returns the number of deleted rows, here exactly the one Alipay row.
        assertEquals(1, dao.deletePayConfig("Alipay"))
        assertNull(dao.getPayConfig("Alipay"))
        assertNotNull(dao.getPayConfig("WeChat"))
    }
}
