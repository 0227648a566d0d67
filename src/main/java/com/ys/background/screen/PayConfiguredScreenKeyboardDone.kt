/*
 * Keyboard action handler that only clears focus. It ignores the index argument it receives.
 */
package com.ys.background.screen

import androidx.compose.ui.focus.FocusManager

class PayConfiguredScreenKeyboardDone(private val focusManager: FocusManager) : (Int) -> Unit {
    override fun invoke(index: Int) {
        focusManager.clearFocus()
    }
}
