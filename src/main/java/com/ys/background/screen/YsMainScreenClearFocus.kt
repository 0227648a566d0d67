package com.ys.background.screen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 点击后，清焦和隐藏键盘
 * 执行清除焦点操作
 * 隐藏软件键盘
 *
 * @param focusManager 焦点管理器，用于清除当前焦点元素
 * @param keyboardController 可选的键盘控制器，用于隐藏软件键盘
 */
class YsMainScreenClearFocus(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    /**
     * A null keyboardController only skips hiding the keyboard. Focus is still cleared.
     */
    override fun invoke() {
        // 清除焦点
        focusManager.clearFocus()
        // 隐藏键盘（如果键盘控制器不为null）
        keyboardController?.hide()
    }
}
