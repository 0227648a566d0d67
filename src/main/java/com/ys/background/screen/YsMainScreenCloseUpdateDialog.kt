/*
 * Dismiss handler that writes 0 into the shared showUpdate state, like the cancel handler.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableIntState

class YsMainScreenCloseUpdateDialog(
    private val showUpdate: MutableIntState
) : () -> Unit {
    override fun invoke() {
        showUpdate.intValue = 0
    }
}
