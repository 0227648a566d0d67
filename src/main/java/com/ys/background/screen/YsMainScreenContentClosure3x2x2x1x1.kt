package com.ys.background.screen

import androidx.compose.runtime.MutableState

class YsMainScreenContentClosure3x2x2x1x1(
    private val searchText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        searchText.value = it
    }
}
