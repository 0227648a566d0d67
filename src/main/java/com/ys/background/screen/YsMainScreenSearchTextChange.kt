/*
 * Text-change callback that copies each new input string into the shared searchText state.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState

class YsMainScreenSearchTextChange(
    private val searchText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        searchText.value = it
    }
}
