package com.ys.background.screen

import androidx.compose.runtime.MutableState

class PayConfiguredScreenContentClosure4x10x1(private val showPayTest: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPayTest.value = false
    }
}
