/*
 * Confirms the save prompt by swapping dialogs: the save hint flag is set to false first, then the
 * application flag is set to true.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState

/** 隐藏保存提示并显示申请 */
internal class PayConfiguredScreenConfirmSave(
    private val showSaveHint: MutableState<Boolean>,
    private val showApplication: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSaveHint.value = false
        showApplication.value = true
    }
}
