package com.ys.background.screen

import androidx.compose.ui.focus.FocusManager

class PayConfiguredScreenContentClosure4x1x3x4x1(private val focusManager: FocusManager) : (Int) -> Unit {
    override fun invoke(index: Int) {
        focusManager.clearFocus()
    }
}
