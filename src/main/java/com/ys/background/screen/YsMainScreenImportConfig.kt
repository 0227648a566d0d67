/*
 * Click handler that starts a pay-parameter import through YsManager. It logs the callback's
 * result code and shows a toast chosen from that code.
 */
package com.ys.background.screen

import android.content.Context
import com.ys.background.R
import com.ys.background.model.YsCommonViewModel
import com.ys.controller.manager.YsManager
import com.ys.log.YsLog
import com.ys.tools.utils.YsUITools

class YsMainScreenImportConfig(
    private val screen: YsMainScreen,
    private val viewModelCommon: YsCommonViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        YsLog.getInstance().i(screen.TAG, "click yspay_import_from_file")
        // The callback supplies only a code; unlike export, there is no file name to show.
        YsManager.getInstance().importPayParams { result: Int ->
            YsLog.getInstance().i(screen.TAG, "click yspay_import_from_file result $result")
            // Codes 2 and 3 share the root-directory hint and 1 gives the no-device hint. Any
            // other code, for example 0 or -1, shows the import success hint.
            val hint: String = when (result) {
                2 -> {
                    viewModelCommon.getString(R.string.yspay_output_hint_no_device_root_directory)
                }

                3 -> {
                    viewModelCommon.getString(R.string.yspay_output_hint_no_device_root_directory)
                }

                1 -> {
                    viewModelCommon.getString(R.string.yspay_output_hint_no_device)
                }

                else -> {
                    viewModelCommon.getString(R.string.yspay_import_success_hint)
                }
            }
            YsUITools.showText(context, hint)
        }
    }
}
