/*
 * Drives YsService's AIDL binder under Robolectric as the vending app and several pay-client apps
 * would. setUp builds a new service and registers its binder for bindService. It waits for a new
 * AIDL worker handler, takes the IPay interface of binder code 11 and seeds the test configs where
 * none exist. client starts a PayClient, waits for its init reply and its methods' params, then
 * for the worker to drain. Replies queues the results a caller receives; waits either poll in real
 * time or step Robolectric's clock for replies that follow delays.
 */
package com.ys.payserver.aidl

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.ys.background.R
import com.ys.controller.ComponentControllerBase
import com.ys.controller.manager.YsManager
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.payserver.IBinderPool
import com.ys.payserver.IOnPayListener
import com.ys.payserver.IOnResultListener
import com.ys.payserver.IPay
import com.ys.payserver.common.YsApp
import com.ys.payserver.service.YsService
import com.ys.service.YsServiceManager
import com.ys.tools.utils.JsonUtils
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PayClient

/**
 * The IPay jobs, end to end: the test plays the vending app (binder code 11), stubs.PayClient the pay-client apps
 * (21: TestPayA, TestPayB, TestPayC; 22: TestPayD, TestPayE). TestPayE is paid through the controller (commuFrameType 1),
 * TestPayX's client never connects, TestPayC has no config.
 */
@RunWith(RobolectricTestRunner::class)
class YsAidlJobsTest {
    private val app = ApplicationProvider.getApplicationContext<YsApp>()
    private lateinit var vend: IPay
    /**
     * Every started client, stopped in tearDown so that in the next test only that test's clients
     * are connected.
     */
    private val clients = mutableListOf<PayClient>()

    /** what the caller's IOnResultListener receives (on the AIDL worker thread) */
    private class Replies : IOnResultListener.Stub() {
        val queue = LinkedBlockingQueue<Map<Any?, Any?>>()
        override fun OnResult(map: MutableMap<Any?, Any?>?) {
            // A null map is queued as empty, so next() can tell a reply from no reply.
            queue.add(map ?: mapOf())
        }
        fun next(): Map<Any?, Any?> = queue.poll(20, SECONDS) ?: throw AssertionError("no reply")
        /** a reply that comes after the code's delays: Robolectric's clock runs on a second at a time */
        fun nextOnTheClock(): Map<Any?, Any?> {
            // Up to 20 steps: each moves the clock on one second, then waits up to 300 ms of real
            // time for the worker to answer.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                queue.poll(300, MILLISECONDS)?.let { return it }
            }
            throw AssertionError("no reply")
        }
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!check()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            // The main looper is idled each round so that work posted to it, such as broadcast
            // delivery, moves on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** the AIDL worker has finished what was posted so far (get 50/51 broadcast on the caller's thread) */
    private fun workerIdle() {
        val done = CountDownLatch(1)
        // The handler runs posts in order, so this one only runs after everything posted before
        // it.
        YsAidlControl.getInstance().workerHandler!!.post { done.countDown() }
        assertTrue(done.await(20, SECONDS))
    }

    private fun config(method: String, commuFrameType: Int, pkgName: String, enableMode: Int, params: List<PayParams>? = null) {
        // Inserted only when missing, so the rows kept in the database singleton from an earlier
        // test stay as they are.
        if (YsDbManager.getInstance().getPayConfig(method) == null) YsDbManager.getInstance().insertOrUpdatePayConfig(
            PayConfig(payMethod = method, payName = "Test $method", pkgName = pkgName, commuFrameType = commuFrameType, enableMode = enableMode, payParamsList = params))
    }

    private fun client(code: Int, pkgName: String, vararg methods: String) = PayClient(app, code, pkgName, methods.toList()).also { c ->
        clients += c
        c.start()
        // Ready once the init reply is in and every method that has a config has its params; a
        // method with no config, such as C, is not waited for.
        waitFor("$pkgName init and its params") { c.initReply != null && methods.all { it in c.payParams.keys || YsDbManager.getInstance().getPayConfig(it) == null } }
        // Waiting for the worker as well lets whatever the init posted finish before the test's
        // first call.
        workerIdle()
    }

    private fun map(vararg pairs: Pair<Any?, Any?>) = mutableMapOf(*pairs)

    private fun payReq(method: String, orderNo: String, amount: String = "1.00") =
        map("sMsgType" to "payReqPay", "sPayMethod" to method, "sOrderNo" to orderNo, "sAmount" to amount)

    /**
     * jsaAayConfigList is a JSON array of configs held in a string; this reads out their payMethod
     * values.
     */
    private fun methodsIn(initReply: Map<*, *>) = JSON.parseArray(initReply["jsaAayConfigList"] as String).map { JSON.parseObject(it.toString()).getString("payMethod") }

    /**
     * Only wake-ups of type 1 count here, so install wake-ups of type 0 are left out.
     */
    private fun wakeUps() = shadowOf(app).broadcastIntents.filter { it.action == "com.ys.payclient.action.start" && it.getIntExtra("type", -1) == 1 }

    @Before
    fun setUp() {
        // The previous test's handler, so the wait below only ends once this new service has made
        // its own.
        val old = YsAidlControl.getInstance().workerHandler
        val intent = Intent(app, YsService::class.java)
        val binder = Robolectric.buildService(YsService::class.java, intent).create().get().onBind(intent)
        // Binding to YsService by this component now returns this service's binder; the pay
        // clients bind through it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("com.ys.payserver", YsService::class.java.name), binder)
        waitFor("the AIDL worker") { YsAidlControl.getInstance().workerHandler.let { it != null && it != old } }
        vend = IPay.Stub.asInterface(IBinderPool.Stub.asInterface(binder).queryBinder(11))
        // Its value SerialPort names a choice whose value "1" is what getPayFunConfig reports as
        // msDeviceType.
        val deviceType = PayParams("MsDeviceType", "DeviceType", "SerialPort",
            choiceValueList = listOf(PayParams("None", "None", "0"), PayParams("SerialPort", "SerialPort", "1")))
        // A and D are enabled, B, E and X are not; E's commuFrameType 1 routes its payments
        // through the controller, and X's package never gets a client.
        config(A, 0, PKG1, 1, listOf(PayParams("MerchantCode", "MerchantCode", "M01"), PayParams("Merchant Scan", "Merchant Scan", "1", paramValueList = listOf(deviceType))))
        config(B, 0, PKG1, 0)
        config(D, 0, PKG2, 1)
        config(E, 1, PKG2, 0)
        config(X, 0, PKGX, 0)
    }

    @After
    fun tearDown() {
        clients.forEach { it.stop() }
    }

    @Test
    fun initGivesEachClientItsConfigsThenThePayClientItsParams() {
        val r = Replies()
        // bIsUserClient marks the caller as the vending app: its reply lists the enabled configs
        // of every package, so B is left out.
        vend.init(map("sPkgName" to "com.ys.vending.test", "bIsUserClient" to true), r)
        val userInit = r.next()
        assertEquals("init", userInit["sMsgType"])
        assertEquals(true, userInit["bAuthorized"])
        assertTrue(methodsIn(userInit).containsAll(listOf(A, D)) && B !in methodsIn(userInit))
        val c1 = client(21, PKG1, A, B, C)
        // A client's reply lists its own methods that have a config, enabled or not: B is in, C is
        // not.
        assertEquals(listOf(A, B), methodsIn(c1.initReply!!))
        assertTrue(c1.payParams[A]!!.contains("M01"))
        vend.init(map(), r)
        // An init with an empty map is refused with S105.
        assertEquals("S105", r.next()["sErrCode"])
    }

    @Test
    fun reqPayRelaysTheClientsQrCodeThenItsResult() {
        val c1 = client(21, PKG1, A, B, C)
        val r = Replies()
        vend.reqPay(payReq(A, "P1", "12.50"), r)
        val qr = r.next()
        // iType 0 marks the QR-code reply; the pay result that follows has iType 1.
        assertEquals(0, qr["iType"])
        assertEquals("P1", qr["sOrderNo"])
        assertTrue((qr["sQrCode"] as String).contains("P1"))
        // The client holds the order at iPayResult 3 until markPaid; the result then reaches the
        // same listener with iPayResult 1.
        assertEquals(3, c1.orders["P1"]!!.iPayResult)
        assertTrue(c1.markPaid("P1"))
        val result = r.next()
        assertEquals(1, result["iType"])
        assertEquals(1, result["iPayResult"])
    }

    @Test
    fun queryAsksTheClientOfTheBinderCode() {
        val c1 = client(21, PKG1, A, B, C)
        vend.reqPay(payReq(A, "Q1"), Replies())
        waitFor("Q1") { "Q1" in c1.orders.keys }
        val r = Replies()
        // The query goes to the client registered under iBinderCodeDest 21 and returns its current
        // iPayResult for Q1.
        val query = map("sMsgType" to "payQuery", "sOrderNo" to "Q1", "iBinderCodeDest" to 21)
        vend.query(query, r)
        assertEquals(3, r.next()["iPayResult"])
        c1.markPaid("Q1")
        vend.query(query, r)
        assertEquals(1, r.next()["iPayResult"])
    }

    @Test
    fun reqPayGoesToTheClientOfTheMethodUnlessABinderCodeIsNamed() {
        val c1 = client(21, PKG1, A, B, C)
        val c2 = client(22, PKG2, D, E)
        val r = Replies()
        vend.reqPay(payReq(E, "R1"), r) // commuFrameType 1: YsManager -> ComponentController -> the client
        assertEquals("R1", r.next()["sOrderNo"])
        vend.reqPay(payReq(B, "R2"), r)
        assertEquals("R2", r.next()["sOrderNo"])
        // iBinderCodeDest overrides the method's package: A belongs to client 21, but R3 goes to
        // 22.
        vend.reqPay(payReq(A, "R3").apply { put("iBinderCodeDest", 22) }, r)
        assertEquals("R3", r.next()["sOrderNo"])
        // Client 21 got only R2; R1, paid by E, and R3 went to client 22.
        assertEquals(setOf("R2"), c1.orders.keys)
        assertEquals(setOf("R1", "R3"), c2.orders.keys)
        // no map, no method, an empty method, a method without config
        for (bad in listOf(map(), map("sMsgType" to "payReqPay", "sOrderNo" to "R4"), payReq("", "R4"), payReq(C, "R4"))) {
            vend.reqPay(bad, r)
            assertEquals("S105", r.next()["sErrCode"])
        }
    }

    @Test
    fun withNoListenerTheClientIsWokenThenTheCallerGetsTheTimeOut() {
        val r = Replies()
        vend.reqPay(payReq(X, "N1"), r) // never connected: woken, and again after 2 s; the time-out 3 s later
        // The time-out only comes after several seconds of delays, so the reply is awaited by
        // stepping the clock.
        assertEquals("S101", r.nextOnTheClock()["sErrCode"])
        assertEquals(listOf(PKGX, PKGX), wakeUps().map { it.`package` })
        val c1 = client(21, PKG1, A, B, C)
        // Once stopped, the client no longer listens, so A's package has nobody to take the next
        // order.
        c1.stop()
        clients.clear()
        vend.reqPay(payReq(A, "N2"), r) // unregistered: woken once, the time-out 2 s later
        assertEquals("S101", r.nextOnTheClock()["sErrCode"])
        // The third wake-up in all, after X's two, is addressed to PKG1.
        assertEquals(PKG1, wakeUps()[2].`package`)
        assertFalse("N2" in c1.orders.keys)
    }

    @Test
    fun closePayClosesOneMethodOrAllBeingPaidAndReqCloseAllClosesAll() {
        val c1 = client(21, PKG1, A, B, C)
        val c2 = client(22, PKG2, D, E)
        // Each order's QR reply is taken before the next request, so all three orders are open at
        // their clients.
        for ((method, orderNo) in listOf(A to "C1", B to "C2", D to "C3")) Replies().also { vend.reqPay(payReq(method, orderNo), it); it.next() }
        val state = { listOf(c1.orders["C1"]!!.iPayResult, c1.orders["C2"]!!.iPayResult, c2.orders["C3"]!!.iPayResult) }
        val r = Replies()
        vend.closePay(A, "C1", map("sMsgType" to "payClose"), r) // the method and the order from the arguments
        assertEquals("C1", r.next()["sOrderNo"])
        // Only C1 changes, to 4; C2 and C3 stay at 3.
        assertEquals(listOf(4, 3, 3), state())
        // An empty method and order close every order being paid; the closes arrive
        // asynchronously, hence the wait.
        vend.closePay("", "", map("sMsgType" to "payClose"), Replies())
        waitFor("C2 and C3 closed") { state() == listOf(4, 4, 4) }
        Replies().also { vend.reqPay(payReq(A, "C4"), it); it.next() }
        // reqCloseAll closes the new order C4 the same way.
        vend.reqCloseAll(map("sMsgType" to "payClose"), Replies())
        waitFor("C4 closed") { c1.orders["C4"]!!.iPayResult == 4 }
    }

    @Test
    fun refundChecksItsParametersThenTheClientRefundsThePaidOrder() {
        val c1 = client(21, PKG1, A, B, C)
        val r = Replies()
        // Each triple leaves one of method, order number or amount empty, and each is refused with
        // S105.
        for ((method, orderNo, amount) in listOf(Triple("", "F1", "5.00"), Triple(A, "", "5.00"), Triple(A, "F1", ""))) {
            vend.refund(method, orderNo, amount, map(), r)
            assertEquals("S105", r.next()["sErrCode"])
        }
        Replies().also { vend.reqPay(payReq(A, "F1", "5.00"), it); it.next() }
        c1.markPaid("F1")
        vend.refund(A, "F1", "5.00", map("sMsgType" to "payRefund"), r) // the method, order and amount from the arguments
        // The client refunds the paid order and answers with iPayResult 9.
        assertEquals(9, r.next()["iPayResult"])
    }

    @Test
    fun advancePaymentSettlementDoSomethingAndPartialRefundsGoToTheController() {
        // m_IPay holds the controller; the loaded one is kept here and put back in finally, so
        // later tests see it again.
        val field = YsManager::class.java.getDeclaredField("m_IPay").apply { isAccessible = true }
        val shipped = field.get(YsManager.getInstance())
        // With the loaded controller, A is not reported as supporting partial refunds.
        assertFalse(vend.isSupportPartialRefunds(A))
        // the controller is a plug-in loaded by name; this one answers each call with its name and the order
        field.set(YsManager.getInstance(), object : ComponentControllerBase() {
            fun answer(job: String, data: Map<String, Any?>?, result: IOnResultListener?, amount: String? = null) {
                result?.OnResult(map("job" to job, "sOrderNo" to data?.get("sOrderNo"), "sAmount" to amount))
            }
            override suspend fun reqAdvancePayment(dataMap: Map<String, Any?>?, result: IOnResultListener?) = answer("reqAdvancePayment", dataMap, result)
            override suspend fun reqSettlement(dataMap: Map<String, Any?>?, result: IOnResultListener?) = answer("reqSettlement", dataMap, result)
            override suspend fun doSomething(map: Map<String, Any?>?, result: IOnResultListener?) = answer("doSomething", map, result)
            override suspend fun refund(payMethod: String?, orderNo: String?, amount: String?, dataMap: Map<String, Any?>?, result: IOnResultListener?) =
                answer("refund", mapOf("sOrderNo" to orderNo), result, amount)
            override fun isSupportPartialRefunds(dataMap: Map<String, Any?>) = dataMap["sPayMethod"] == A
        })
        try {
            val r = Replies()
            val jobs = listOf<(MutableMap<Any?, Any?>) -> Unit>({ vend.reqAdvancePayment(it, r) }, { vend.reqSettlement(it, r) }, { vend.doSomething(it, r) })
            // A null sOrderNo is refused with S105 for each of the three jobs.
            jobs.forEach { it(map("sOrderNo" to null)); assertEquals("S105", r.next()["sErrCode"]) }
            jobs.forEach { it(map("sOrderNo" to "S1")) }
            // Compared as a set, since the three jobs are not checked for the order of their
            // answers.
            val answers = (1..3).map { r.next() }
            assertEquals(setOf("reqAdvancePayment", "reqSettlement", "doSomething"), answers.map { it["job"] }.toSet())
            assertTrue(answers.all { it["sOrderNo"] == "S1" })
            // Partial-refund support now comes from the controller's answer, chosen by the method
            // in the map.
            assertTrue(vend.isSupportPartialRefunds(A))
            assertFalse(vend.isSupportPartialRefunds(B))
            // Called on YsManager directly; the amount reaches the controller's refund as given.
            YsManager.getInstance().refund(A, "S1", "2.50", mapOf(), r)
            assertEquals("2.50", r.next()["sAmount"])
        } finally {
            field.set(YsManager.getInstance(), shipped)
        }
    }

    @Test
    fun sendMessageAndSendResultGoToTheClientOfTheBinderCode() {
        val c1 = client(21, PKG1, A, B, C)
        Replies().also { vend.reqPay(payReq(A, "M1"), it); it.next() }
        val received = LinkedBlockingQueue<Map<Any?, Any?>>()
        val vendListener = object : IOnPayListener.Stub() {
            override fun OnResult(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?): MutableMap<Any?, Any?> {
                received.add(map)
                return mutableMapOf()
            }
        }
        vend.registerListener(vendListener)
        try {
            vend.sendResult(map("iBinderCode" to 11, "iBinderCodeDest" to 11, "sMsgType" to "toItself"))
            // Delivered to client 21, which answers through sendResult under its own binder code;
            // the listener registered by the vending app receives that answer.
            vend.sendMessage(map("iBinderCode" to 11, "iBinderCodeDest" to 21, "sMsgType" to "payQuery", "sOrderNo" to "M1"))
            val answer = received.poll(20, SECONDS)!! // the client answered by sendResult; the message to itself was dropped
            assertEquals(21, answer["iBinderCode"])
            assertEquals("M1", answer["sOrderNo"])
            assertEquals(3, answer["iPayResult"])
        } finally {
            // Unregistered in finally, so the listener cannot take messages meant for later tests.
            vend.unregisterListener(vendListener)
        }
    }

    @Test
    fun getPayFunConfigAndGetAnswerFromTheConfigsAndTheClients() {
        // Each config comes back as a JSON string under its method; its value object holds the
        // params, with msDeviceType set to the chosen choice's value.
        val a = JSON.parseObject(vend.getPayFunConfig(A)[A] as String)
        assertEquals("Test $A", a.getString("payName"))
        assertEquals("1", JSON.parseObject(a.getString("value")).getString("msDeviceType")) // SerialPort
        // An empty method returns every enabled config.
        val enabled = vend.getPayFunConfig("")
        assertTrue(A in enabled && D in enabled && B !in enabled)
        // The GET_ORG_CFG_ prefix returns the stored config of the method that follows it, with
        // its pkgName.
        assertEquals(PKG1, JSON.parseObject(vend.getPayFunConfig("GET_ORG_CFG_$A")[A] as String).getString("pkgName"))
        // iTypeGetParam 0 lists configs by iEnableMode; type 2 returns one config by sPayMethod.
        val byMode = vend.get(map("iTypeGetParam" to 0, "iEnableMode" to 0))
        assertTrue(B in byMode && A !in byMode)
        assertEquals(PKG2, JSON.parseObject(vend.get(map("iTypeGetParam" to 2, "sPayMethod" to D))[D] as String).getString("pkgName"))

        val c1 = client(21, PKG1, A, B, C)
        Replies().also { vend.reqPay(payReq(B, "G1"), it); it.next() }
        Replies().also { vend.closePay(B, "G1", map("sMsgType" to "payClose", "sPayMethod" to B, "sOrderNo" to "G1"), it); it.next() }
        // The worker must be idle so the close has reached the client before the queries.
        workerIdle()
        val query = { type: Int, method: String? -> map("iTypeGetParam" to type, "sMsgType" to "payQuery", "sOrderNo" to "G1", "sPayMethod" to method) }
        // Type 50 asks the client of the given method: G1 under B is closed and reports 4, while
        // under A the answer carries iResultCode 1.
        assertEquals(4, vend.get(query(50, B))["iPayResult"])
        assertEquals(1, vend.get(query(50, A))["iResultCode"])
        // 51: A (not its order), then B (closed: final), and C is not asked
        val first = vend.get(query(51, null))
        assertEquals(B, first["sPayMethod"])
        assertEquals(4, first["iPayResult"])
        // The client's own record agrees with the relayed result.
        assertEquals(4, c1.orders["G1"]!!.iPayResult)
    }

    @Test
    fun setChangesTheLanguageAndInsertsOrUpdatesAPayConfig() {
        val manager = YsServiceManager.getInstance()
        // The current locale as language_country, restored in finally so later tests read the
        // default strings.
        val before = manager.stateFlowLanguageCodeCountry.value.split("_")
        vend.set(map("iTypeGetParam" to 1, "sLanguage" to "zh", "sCountry" to "CN"))
        try {
            assertEquals("取消", manager.getString(R.string.yspay_cancel))
        } finally {
            manager.getResourceLoader().setLocale(before[0], before.getOrNull(1))
        }
        // iTypeGetParam 2 stores the config given as JSON and returns whether it was stored.
        val set = { config: PayConfig -> vend.set(map("iTypeGetParam" to 2, "jsPayConfig" to JsonUtils.toJson(config))) }
        assertTrue(set(PayConfig(payMethod = "TestPaySet", payName = "Set 1")))
        assertFalse(set(PayConfig(payMethod = "TestPaySet", payName = "Set 2"))) // no id: only a new method is inserted
        // With the stored row's id the same method is updated, so the new name is kept.
        assertTrue(set(YsDbManager.getInstance().getPayConfig("TestPaySet")!!.copy(payName = "Set 2")))
        assertEquals("Set 2", YsDbManager.getInstance().getPayConfig("TestPaySet")!!.payName)
    }

    /**
     * The test's pay methods and client packages; PKGX never gets a client in these tests.
     */
    companion object {
        const val A = "TestPayA"
        const val B = "TestPayB"
        const val C = "TestPayC"
        const val D = "TestPayD"
        const val E = "TestPayE"
        const val X = "TestPayX"
        const val PKG1 = "com.ys.payclient.test"
        const val PKG2 = "com.ys.payclient.test2"
        const val PKGX = "com.ys.payclient.absent"
    }
}
