/*
 * Lists message-type names as string constants, so code that sends a message and code that checks
 * it compare identical text.
 */
package com.ys.constant

class YsMsgType {
    companion object {
        const val INIT: String = "init"
        const val AUTH: String = "auth"
        /**
         * payConfig, payParamConfigInfo and configInfo are three different values, matched as
         * whole strings.
         */
        const val PAY_PAY_CONFIG: String = "payConfig"
        const val PAY_REQ_PAY: String = "payReqPay"
        const val PAY_QUERY: String = "payQuery"
        const val PAY_CLOSE: String = "payClose"
        const val PAY_REFUND: String = "payRefund"
        const val PAY_PARAM_CONFIG_INFO: String = "payParamConfigInfo"
        const val READ_BARCODE: String = "readBarCode"
        const val CONFIG_INFO: String = "configInfo"
    }
}
