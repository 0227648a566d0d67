/*
 * Handles a click on one payment row as a function of button type and config, looking up the row's
 * config in the shared list reference. It reorders or toggles through the database manager, or
 * navigates to the config screen, and never writes to the list itself.
 */
package com.ys.background.composable.pay.elect

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.ys.db.entity.PayConfig
import com.ys.db.manager.YsDbManager
import com.ys.log.YsLog
import java.util.concurrent.atomic.AtomicReference

internal class YsListByPaymentTypeItemClick(
    private val payList: AtomicReference<State<List<PayConfig>>?>,
    private val config: PayConfig,
    private val navController: NavController
) : (Int, PayConfig) -> Unit {

    override fun invoke(buttonType: Int, payConfig: PayConfig){
        // indexOf relies on PayConfig equality and gives -1 when the config is not in the current
        // list.
        val index = payList.get()!!.value.indexOf(config)
        YsLog.getInstance().i("YsListByPaymentType","ItemPayLayout click buttonType:$buttonType payConfig:${payConfig.payName} payMethod:${payConfig.enableMode} index：$index")
        // 0 moves the item up, 1 toggles its enable mode, 2 opens its configuration screen
        when (buttonType) {
            0 -> {
                // Skips the first row (index 0) and a missing config (-1), so a move-up only swaps
                // with an existing previous row.
                if (index > 0) {
                    val pre = payList.get()!!.value[index - 1]
                    YsDbManager.getInstance().swapPosition(pre.payMethod, payConfig.payMethod)
                }
            }

            1 -> {
                // Flips the mode between 0 and 1, for example 1 becomes (1+1)%2 = 0.
                YsDbManager.getInstance().updateEnableMode((payConfig.enableMode + 1) % 2, payConfig.payMethod)
            }

            2 -> {
                // The payMethod goes into the route as a path segment.
                navController.navigate("PayConfiguredScreen/${payConfig.payMethod}")
            }
        }
    }
}
