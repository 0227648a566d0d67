// A stand-in for a pay-client app (the real ones, e.g. com.ys.payclient.ipay88, are other programs that talk to a
// payment provider). Like them it binds YsService, takes its IPay by its binder code, calls init with its
// payMethodList and registers its IOnPayListener. It answers the server's messages from its own order records
// (keyed by sOrderNo): payReqPay opens an unpaid order and answers with a QR code built from the request
// (iType 0); payQuery, payClose and payRefund answer from the order. Only markPaid (a test's call) pays an order,
// which sends the result (iType 1, iPayResult 1) to the pay request's listener. A message relayed by sendMessage
// names its sender (iBinderCode): the answer goes back to it by sendResult.
// iPayResult: 3 waiting for the scan, 1 paid, 4 closed, 9 refunded.
package stubs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.ys.payserver.IBinderPool
import com.ys.payserver.IOnPayListener
import com.ys.payserver.IOnResultListener
import com.ys.payserver.IPay
import java.util.concurrent.ConcurrentHashMap

class PayClient(private val context: Context, val binderCode: Int, val pkgName: String, val payMethodList: List<String>) {

    class Order(val payMethod: String, val orderNo: String, val amount: String, val listener: IOnResultListener?) {
        @Volatile var iPayResult = 3
    }

    val orders = ConcurrentHashMap<String, Order>()
    /** jsasPayParams by sPayMethod, as payParamConfigInfo sent them */
    val payParams = ConcurrentHashMap<String, String>()
    @Volatile var initReply: Map<*, *>? = null
    @Volatile var pay: IPay? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val pay = IPay.Stub.asInterface(IBinderPool.Stub.asInterface(service).queryBinder(binderCode))
            this@PayClient.pay = pay
            pay.init(mutableMapOf<Any?, Any?>("sPkgName" to pkgName, "payMethodList" to payMethodList), object : IOnResultListener.Stub() {
                override fun OnResult(map: MutableMap<Any?, Any?>?) {
                    initReply = map
                }
            })
            pay.registerListener(payListener)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            pay = null
        }
    }

    private val payListener = object : IOnPayListener.Stub() {
        override fun OnResult(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?): MutableMap<Any?, Any?> {
            val answer = answer(map ?: mutableMapOf(), listener)
            listener?.OnResult(answer)
            val sender = map?.get("iBinderCode") as? Int
            if (sender != null && sender != binderCode) {
                pay?.sendResult(HashMap<Any?, Any?>(answer).apply { put("iBinderCode", binderCode); put("iBinderCodeDest", sender) })
            }
            return answer
        }
    }

    fun start() {
        context.bindService(Intent().setComponent(ComponentName("com.ys.payserver", "com.ys.payserver.service.YsService")),
            connection, Context.BIND_AUTO_CREATE)
    }

    fun stop() {
        pay?.unregisterListener(payListener)
        context.unbindService(connection)
        pay = null
    }

    /** The payment provider reports the order paid: the result goes to the pay request's listener. */
    fun markPaid(orderNo: String): Boolean {
        val order = orders[orderNo]?.takeIf { it.iPayResult == 3 } ?: return false
        order.iPayResult = 1
        order.listener?.OnResult(state(order, 1))
        return true
    }

    private fun state(order: Order, iType: Int) = mutableMapOf<Any?, Any?>("iResultCode" to 0, "iType" to iType,
        "sPayMethod" to order.payMethod, "sOrderNo" to order.orderNo, "sAmount" to order.amount, "iPayResult" to order.iPayResult)

    private fun error(msg: String) = mutableMapOf<Any?, Any?>("iResultCode" to 1, "sErrMsg" to msg)

    private fun answer(req: Map<Any?, Any?>, listener: IOnResultListener?): MutableMap<Any?, Any?> {
        val payMethod = req["sPayMethod"] as? String ?: ""
        val orderNo = req["sOrderNo"] as? String ?: ""
        val order = orders[orderNo]
        return when (req["sMsgType"]) {
            "payParamConfigInfo" -> {
                payParams[payMethod] = req["jsasPayParams"] as String
                mutableMapOf<Any?, Any?>("iResultCode" to 0)
            }
            "payReqPay" -> {
                val amount = req["sAmount"] as? String ?: ""
                if (orderNo.isEmpty() || amount.isEmpty() || order != null) return error("bad or repeated order: $orderNo")
                val newOrder = Order(payMethod, orderNo, amount, listener)
                orders[orderNo] = newOrder
                state(newOrder, 0).apply { put("sQrCode", "$pkgName/$payMethod?order=$orderNo&amount=$amount") }
            }
            "payQuery" -> if (order == null || payMethod.isNotEmpty() && payMethod != order.payMethod)
                error("no order $orderNo of $payMethod") else state(order, 1)
            "payClose" -> {
                val open = orders.values.filter {
                    it.iPayResult == 3 && (orderNo.isEmpty() || it.orderNo == orderNo) && (payMethod.isEmpty() || it.payMethod == payMethod)
                }
                open.forEach { it.iPayResult = 4 }
                if (open.isEmpty()) error("no open order") else
                    mutableMapOf<Any?, Any?>("iResultCode" to 0, "sOrderNo" to open.joinToString(",") { it.orderNo }, "iPayResult" to 4)
            }
            "payRefund" -> {
                if (order == null || order.iPayResult != 1) return error("order $orderNo is not paid")
                order.iPayResult = 9
                state(order, 1)
            }
            else -> error("unknown message ${req["sMsgType"]}")
        }
    }
}
