package com.ys.background.screen

import androidx.compose.runtime.MutableState

class PayConfiguredScreenContentClosure4x12x1(private val showCountryDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCountryDialog.value = false
    }
}
