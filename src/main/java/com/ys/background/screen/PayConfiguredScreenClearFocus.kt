/*
 * Removes focus from whichever field holds it, then hides the soft keyboard. The keyboard step is
 * skipped when no keyboard controller is available.
 */
package com.ys.background.screen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class PayConfiguredScreenClearFocus(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
