/*
 * Save button handler that logs the click with the selected pay method's name and then asks the
 * screen to validate that method.
 */
package com.ys.background.screen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.ys.db.entity.PayConfig
import com.ys.log.YsLog

/** 保存修改点击：校验参数，通过则显示申请对话框 */
internal class PayConfiguredScreenSaveClick(
    private val screen: PayConfiguredScreen,
    private val curPayMethod: MutableState<PayConfig?>,
    private val context: Context,
    private val showApplication: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The safe call means that when no method is selected, the log prints null.
        YsLog.getInstance().i(screen.TAG, "click yspay_save_modify ${curPayMethod.value?.payName}")
        // The value true is passed on to checkParam. The application dialog opens only when
        // validation returns true; otherwise this handler changes no state.
        if (screen.checkParam(context, curPayMethod.value, true)) {
            showApplication.value = true
        }
    }
}
