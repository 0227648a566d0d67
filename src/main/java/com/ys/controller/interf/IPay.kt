/*
 * Declares what a payment component offers its caller. Eight operations are suspend functions that
 * take a nullable parameter map and a nullable IOnResultListener instead of returning a value.
 * getPayFunConfig, get, isSupportPartialRefunds and set answer synchronously, and receiveMessage
 * returns nothing.
 */
package com.ys.controller.interf

import com.ys.payserver.IOnResultListener

/**
 * 支付组件接口：YsManager 通过它调用支付组件（com.ys.controller.ComponentController，反射创建）
 */
interface IPay {
    fun getPayFunConfig(payMethod: String): MutableMap<String, Any>

    suspend fun reqAdvancePayment(dataMap: Map<String, Any?>?, result: IOnResultListener?)

    suspend fun reqSettlement(dataMap: Map<String, Any?>?, result: IOnResultListener?)

    suspend fun reqPay(dataMap: Map<String, Any?>?, result: IOnResultListener?)

    suspend fun query(map: Map<String, Any?>?, result: IOnResultListener?)

    suspend fun closePay(payMethod: String?, orderNo: String?, dataMap: Map<String, Any?>?, result: IOnResultListener?)

    suspend fun refund(payMethod: String?, orderNo: String?, amount: String?, dataMap: Map<String, Any?>?, result: IOnResultListener?)

    suspend fun reqCloseAll(dataMap: Map<String, Any?>?, result: IOnResultListener?)

    /**
     * Marked operator, so a caller can write pay[map] and get back a mutable map.
     */
    operator fun get(map: Map<String, Any?>): MutableMap<String, Any>

    suspend fun doSomething(map: Map<String, Any?>?, result: IOnResultListener?)

    fun isSupportPartialRefunds(dataMap: Map<String, Any?>): Boolean

    fun receiveMessage(map: Map<String, Any>)

    fun set(map: Map<String, Any?>): Boolean
}
