/*
 * Holds one shared string key constant, CASH_INFO, as a compile-time value.
 */
package com.ys.constant

class YsKeyVar {
    companion object {
        /**
         * 纸钞金额
         */
        const val CASH_INFO: String = "CashInfo@js"
    }
}
