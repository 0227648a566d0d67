/*
 * Leaves the screen without saving: it hides the save hint, then pops the current destination off
 * the NavController back stack.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/** 隐藏保存提示并退出页面 */
internal class PayConfiguredScreenLeaveWithoutSaving(
    private val showSaveHint: MutableState<Boolean>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        showSaveHint.value = false
        navController.popBackStack()
    }
}
