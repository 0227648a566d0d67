/*
 * Dialog-dismiss callback with the same effect as PayConfiguredScreenCancelUpdateCheck: it writes
 * 0 to the shared update flag.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableIntState

/** 重置更新状态 */
internal class PayConfiguredScreenCloseUpdateDialog(private val showUpdate: MutableIntState) : () -> Unit {
    override fun invoke() {
        showUpdate.intValue = 0
    }
}
