/*
 * Provides default implementations of the IPay operations. Only reqPay does any work: it forwards
 * the request map to the client through the YsAidlControl singleton. The map getters return new
 * empty maps, and the boolean checks answer false. Subclasses such as ComponentController can
 * override single operations and keep the rest. The class keeps no state besides its log tag, so
 * its methods can be called in any order.
 */
package com.ys.controller

import com.ys.controller.interf.IPay
import com.ys.payserver.IOnResultListener
import com.ys.payserver.aidl.YsAidlControl

open class ComponentControllerBase: IPay {

    //日志标签Tag
    private val TAG: String = ComponentControllerBase::class.java.simpleName

    /**
     * A new mutable map is built on each call, so a caller can fill it without affecting later
     * calls.
     */
    override fun getPayFunConfig(payMethod: String): MutableMap<String, Any> {
        return mutableMapOf()
    }


    override suspend fun reqAdvancePayment(
        dataMap: Map<String, Any?>?,
        result: IOnResultListener?
    ) {

    }

    override suspend fun reqSettlement(
        dataMap: Map<String, Any?>?,
        result: IOnResultListener?
    ) {

    }

    override suspend fun reqPay(dataMap: Map<String, Any?>?, result: IOnResultListener?) {
        // dataMap, even when null, is passed on unchanged along with result, and null is the
        // second argument.
        YsAidlControl.instance.sendMessageToClient(dataMap, null, result)
    }

    override suspend fun query(map: Map<String, Any?>?, result: IOnResultListener?) {

    }

    override suspend fun closePay(
        payMethod: String?,
        orderNo: String?,
        dataMap: Map<String, Any?>?,
        result: IOnResultListener?
    ) {

    }

    override suspend fun refund(
        payMethod: String?,
        orderNo: String?,
        amount: String?,
        dataMap: Map<String, Any?>?,
        result: IOnResultListener?
    ) {

    }

    override suspend fun reqCloseAll(
        dataMap: Map<String, Any?>?,
        result : IOnResultListener?
    ) {

    }


    /**
     * Description:获取参数
     * @param map
     */
    override operator fun get(map: Map<String, Any?>): MutableMap<String, Any> {
        return mutableMapOf()
    }

    /**
     * Description:通知插件执行某项流程
     */
    override suspend fun doSomething(map: Map<String, Any?>?, result: IOnResultListener?) {

    }

    /**
     * Description:支付插件是否支持部分退款
     * @return true 支持部分退款，false 不支持
     */
    override fun isSupportPartialRefunds(dataMap: Map<String, Any?>) :Boolean{
        // Ignores dataMap and always reports that partial refunds are not supported.
        return false
    }

    /**
     * Description:客户端返回支付信息
     * @param map 客户端返回的数据
     */
    override fun receiveMessage(map: Map<String, Any>) {

    }

    /**
     * Description:修改参数
     * @param map
     */
    override fun set(map: Map<String, Any?>): Boolean {
        // Ignores the map and always answers false.
        return false
    }

}
