/*
 * Opens the payment notice by setting its flag to true; PayConfiguredScreenCloseNotice sets it
 * back to false.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState

/** 显示支付提示弹窗 */
internal class PayConfiguredScreenShowNotice(private val showPayNotice: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPayNotice.value = true
    }
}
