/*
 * Click handler that starts a pay-parameter export through YsManager. It turns the callback's
 * result code and file name into a toast. The text comes from viewModelCommon, except in the
 * file-name case, which formats through context resources.
 */
package com.ys.background.screen

import android.content.Context
import com.ys.background.R
import com.ys.background.model.YsCommonViewModel
import com.ys.controller.manager.YsManager
import com.ys.log.YsLog
import com.ys.tools.utils.YsUITools

class YsMainScreenExportConfig(
    private val screen: YsMainScreen,
    private val viewModelCommon: YsCommonViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        YsLog.getInstance().i(screen.TAG, "click yspay_output_config")
        // 输出配置文件
        YsManager.getInstance().exportPayParams { result: Int, fileName: String? ->
            YsLog.getInstance().i(screen.TAG, "click yspay_output_config $result $fileName")
            // Codes 1, 2 and 4 each pick their own hint; every other code, such as 0 or 3, falls
            // to the success hint.
            var hint: String = when (result) {
                1 -> {
                    viewModelCommon.getString(R.string.yspay_output_hint_no_device)
                }

                2 -> {
                    viewModelCommon.getString(R.string.yspay_output_hint_no_device_root_directory)
                }

                4 -> {
                    viewModelCommon.getString(R.string.yspay_output_hint_device_error)
                }

                else -> {
                    viewModelCommon.getString(R.string.yspay_output_success_hint)
                }
            }
            // A non-empty file name overrides the hint chosen above, whatever the result code was.
            if (!fileName.isNullOrEmpty()) {
                hint =
                    context.resources.getString(R.string.yspay_output_success_hint, fileName)
            }
            YsUITools.showText(context, hint)
        }
    }
}
