/*
 * Handles a back press on the payment configuration screen. It logs the click, then either raises
 * the save prompt or leaves the screen.
 */
package com.ys.background.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.ys.db.entity.PayConfig
import com.ys.log.YsLog

class PayConfiguredScreenBack(
    private val screen: PayConfiguredScreen,
    private val context: Context,
    private val curPayMethod: MutableState<PayConfig?>,
    private val orgPayConfig: PayConfig?,
    private val showSaveHint: MutableState<Boolean>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        YsLog.getInstance().i(screen.TAG, "click yspay_back")
        // The save prompt appears only when checkParam passes, called with false as its third
        // argument, and checkIsModify reports a difference from orgPayConfig. In every other case
        // the back stack is popped without saving.
        if (screen.checkParam(context, curPayMethod.value, false) && screen.checkIsModify(orgPayConfig, curPayMethod.value)) {
            showSaveHint.value = true
        } else {
            navController.popBackStack()
        }
    }
}
