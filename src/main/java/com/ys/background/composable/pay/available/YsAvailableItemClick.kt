/*
 * Handles a button press on one payment row, given a button type and that row's config. It finds
 * the row's position in the list currently held by the shared AtomicReference, then acts on the
 * database or navigation depending on the type.
 */
package com.ys.background.composable.pay.available

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.ys.db.entity.PayConfig
import com.ys.db.manager.YsDbManager
import com.ys.log.YsLog

import java.util.concurrent.atomic.AtomicReference

internal class YsAvailableItemClick(
    private val payList: AtomicReference<State<List<PayConfig>>?>,
    private val item: PayConfig,
    private val navController: NavController
) : (Int, PayConfig) -> Unit {

    override fun invoke(buttonType: Int, payConfig: PayConfig) {
        // The position comes from indexOf, which uses PayConfig equality; if the item is not found
        // the result is -1, and button 0 then does nothing.
        val index: Int = payList.get()!!.value.indexOf(item)
        YsLog.getInstance().i(
            "YsAvailable",
            "ItemPayLayout click buttonType:$buttonType payConfig:${payConfig.payName}" + " payMethod:${payConfig.enableMode} index：$index"
        )
        when (buttonType) {
            // 上移：与前一项交换位置
            0 -> {
                // The first row has no predecessor, so moving it up is ignored.
                if (index > 0) {
                    val previous = payList.get()!!.value[index - 1]
                    YsDbManager.getInstance().swapPosition(previous.payMethod, payConfig.payMethod)
                }
            }

            // 切换启用状态
            1 -> {
                // (enableMode + 1) % 2 flips 0 to 1 and 1 to 0; for example, enableMode 1 gives (1
                // + 1) % 2 = 0.
                YsDbManager.getInstance().updateEnableMode(
                    (payConfig.enableMode + 1) % 2,
                    payConfig.payMethod
                )
            }

            // 编辑配置
            2 -> navController.navigate(
                "PayConfiguredScreen/${payConfig.payMethod}"
            )
        }
    }
}
