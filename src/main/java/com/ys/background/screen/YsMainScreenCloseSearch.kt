/*
 * Handles leaving search: it logs the click, hides the search menu and empties the query. It then
 * drops focus and hides the keyboard when a controller is present.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.ys.log.YsLog

class YsMainScreenCloseSearch(
    private val screen: YsMainScreen,
    private val showSearchMenu: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        YsLog.getInstance().e(screen.TAG, "click yspay_search back")
        showSearchMenu.value = false
        // Clearing the text means a reopened search starts with no query.
        searchText.value = ""
        focusManager.clearFocus() // 搜索界面隐藏键盘
        keyboardController?.hide()
    }
}
