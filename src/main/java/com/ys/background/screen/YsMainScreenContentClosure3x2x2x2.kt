package com.ys.background.screen

import androidx.compose.ui.focus.FocusManager

/**
 * 点击时清除焦点
 */
class YsMainScreenContentClosure3x2x2x2(
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
