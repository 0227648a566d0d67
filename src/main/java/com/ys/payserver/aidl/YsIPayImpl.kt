/*
 * Binder stub bound to one binder code that forwards each IPay call to the YsAidlControl
 * singleton. Calls with a result listener, plus sendMessage and sendResult, are posted to the
 * control's workerHandler and return at once, so results come back only through listeners. Config
 * lookups, get, set, listener registration and deInit run directly on the caller's thread. If
 * workerHandler is null, posted calls are dropped without any error.
 */
package com.ys.payserver.aidl

import com.ys.payserver.IOnPayListener
import com.ys.payserver.IOnResultListener
import com.ys.payserver.IPay

class YsIPayImpl(private val binderCode: Int) : IPay.Stub() {
    override fun init(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        // Posted work runs in order on the handler's single looper thread, so init is queued
        // behind any requests posted before it.
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.initAidl(true,binderCode,map,listener)
        }
    }

    override fun registerListener(listener: IOnPayListener?) {
        // Listeners are registered under this stub's binderCode, not under any code the client
        // supplies.
        YsAidlControl.instance.registerListener(listener,binderCode)
    }

    override fun unregisterListener(listener: IOnPayListener?) {
        YsAidlControl.instance.unregisterListener(listener,binderCode)
    }

    override fun getPayFunConfig(payMethod: String?): MutableMap<Any, Any> {
        return YsAidlControl.instance.getPayFunConfig(payMethod?:"")
    }

    override fun isSupportPartialRefunds(payMethod: String?): Boolean {
        // The pay method is wrapped in a map under the key sPayMethod. A null stays a null value
        // here, unlike getPayFunConfig, which turns it into an empty string.
        return YsAidlControl.instance.isSupportPartialRefunds(mutableMapOf("sPayMethod" to payMethod))
    }

    override fun reqAdvancePayment(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.reqAdvancePayment(map,listener)
        }
    }

    override fun reqSettlement(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.reqSettlement(map,listener)
        }
    }

    override fun reqPay(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.reqPay(map,listener)
        }
    }

    override fun query(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            // Without a listener the posted block returns and the query is skipped, because the
            // control's query takes a non-null listener.
            YsAidlControl.instance.query(map,listener ?: return@post)
        }
    }

    override fun closePay(payMethod: String?, orderNo: String?,map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.closePay(payMethod,orderNo,map,listener)
        }
    }

    override fun refund(payMethod: String?,
                        orderNo: String?,
                        amount: String?,
                        map: MutableMap<Any?, Any?>?,
                        listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.refund(payMethod,orderNo,amount,map,listener)
        }
    }

    override fun reqCloseAll(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.reqCloseAll(map,listener)
        }
    }

    override fun doSomething(map: MutableMap<Any?, Any?>?, listener: IOnResultListener?) {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.doSomething(map,listener)
        }
    }

    override fun sendMessage(map: MutableMap<Any?, Any?>?): Int {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.sendMessage(map)
        }
        // 0 is returned as soon as the post is attempted. It does not show whether the control
        // handled the message or whether a handler existed.
        return 0
    }

    override fun sendResult(map: MutableMap<Any?, Any?>?): Int {
        val handler = YsAidlControl.instance.workerHandler
        handler?.post {
            YsAidlControl.instance.sendResult(map)
        }
        // As with sendMessage, 0 only means the call returned.
        return 0
    }

    override fun get(map: MutableMap<Any?, Any?>?): MutableMap<Any, Any?> {
        return YsAidlControl.instance.get(map)
    }

    override fun set(map: MutableMap<Any?, Any?>?): Boolean {
        return YsAidlControl.instance.set(map)
    }

    override fun deInit() {
        // This runs directly rather than through workerHandler, so it can execute while earlier
        // posted requests are still queued.
        YsAidlControl.instance.deInit()
    }
}
