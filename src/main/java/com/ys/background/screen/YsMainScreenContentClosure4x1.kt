package com.ys.background.screen

import androidx.compose.runtime.MutableIntState

class YsMainScreenContentClosure4x1(
    private val showUpdate: MutableIntState
) : () -> Unit {
    override fun invoke() {
        showUpdate.intValue = 0
    }
}
