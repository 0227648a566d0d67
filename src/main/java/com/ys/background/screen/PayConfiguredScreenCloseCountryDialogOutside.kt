/*
 * Sets the shared showCountryDialog flag to false, the same as
 * PayConfiguredScreenCloseCountryDialog does.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState

class PayConfiguredScreenCloseCountryDialogOutside(private val showCountryDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCountryDialog.value = false
    }
}
