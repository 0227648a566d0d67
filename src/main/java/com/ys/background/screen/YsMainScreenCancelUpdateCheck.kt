/*
 * Click handler that resets the shared showUpdate state to 0.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableIntState

class YsMainScreenCancelUpdateCheck(
    private val showUpdate: MutableIntState
) : () -> Unit {
    override fun invoke() {
        showUpdate.intValue = 0
    }
}
