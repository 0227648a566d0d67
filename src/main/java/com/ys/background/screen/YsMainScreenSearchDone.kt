/*
 * Clears focus only; unlike the close handler, it keeps the query and menu state.
 */
package com.ys.background.screen

import androidx.compose.ui.focus.FocusManager

/**
 * 点击时清除焦点
 */
class YsMainScreenSearchDone(
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
