/*
 * Callback that turns the pay-notice flag off; it pairs with PayConfiguredScreenShowNotice, which
 * turns the same flag on.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState

/** 隐藏支付提示弹窗 */
internal class PayConfiguredScreenCloseNotice(private val showPayNotice: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPayNotice.value = false
    }
}
