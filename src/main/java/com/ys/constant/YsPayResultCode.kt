/*
 * Numbers the payment outcomes as Int constants from -1 to 9, each value used once, so a result
 * can be tested with plain equality or a when branch.
 */
package com.ys.constant

class YsPayResultCode {
    companion object {
        //支付结果
        const val PAY_CODE_INVALID: Int = -1
        const val PAY_CODE_NOT_PAID: Int = 0
        const val PAY_CODE_SUCCESS: Int = 1
        const val PAY_CODE_FAIL: Int = 2
        const val PAY_CODE_PAYING: Int = 3
        const val PAY_CODE_PAYING_CANNOT_CANCEL: Int = 4
        const val PAY_CODE_RSP_TIMEOUT: Int = 5
        const val PAY_CODE_RSP_FAIL: Int = 6
        const val PAY_CODE_RSP_SUCCESS: Int = 7
        const val PAY_CODE_PAYING_QUERY: Int = 8
        const val PAY_CODE_BUSY_CANNOT_REQ: Int = 9
    }
}
