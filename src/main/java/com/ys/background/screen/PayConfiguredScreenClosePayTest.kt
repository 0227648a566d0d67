/*
 * Clears the shared showPayTest flag, which hides whatever that flag controls.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState

class PayConfiguredScreenClosePayTest(private val showPayTest: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPayTest.value = false
    }
}
