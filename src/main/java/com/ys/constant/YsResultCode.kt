package com.ys.constant

/**
 * 支付 提交/取消结果 回调结果
 */
class YsResultCode {
    companion object {
        //0-接口成功 1接口失败
        const val CODE_SUCCESS: Int = 0
        const val CODE_FAIL: Int = 1
    }
}
