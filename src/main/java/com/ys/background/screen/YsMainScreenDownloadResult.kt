/*
 * Turns integer download statuses into on-screen feedback. Each call launches a fresh coroutine on
 * the main dispatcher. That coroutine logs the status, picks a toast text through viewModelCommon
 * and writes 0 to the shared showUpdate state.
 */
package com.ys.background.screen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.ys.background.R
import com.ys.background.model.YsCommonViewModel
import com.ys.controller.update.YsUpdate
import com.ys.log.YsLog
import com.ys.tools.utils.YsUITools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YsMainScreenDownloadResult(
    private val screen: YsMainScreen,
    private val context: Context,
    private val viewModelCommon: YsCommonViewModel,
    private val showUpdate: MutableIntState
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        // UI更新放到主线程
        CoroutineScope(Dispatchers.Main).launch {
            YsLog.getInstance().i(screen.TAG, "downloadApk result $status")
            // Success, failure and start all reset showUpdate to 0, so the prompt already goes
            // away when a download begins. Any other status is only logged.
            when (status) {
                YsUpdate.DOWNLOAD_SUCCESS -> {
                    YsUITools.showText(context, viewModelCommon.getString(R.string.yspay_download_success))
                    showUpdate.intValue = 0 // 下载完成，取消显示
                }

                YsUpdate.DOWNLOAD_FAIL -> {
                    YsUITools.showText(context, viewModelCommon.getString(R.string.yspay_download_fail))
                    showUpdate.intValue = 0 // 下载完成，取消显示
                }

                YsUpdate.DOWNLOAD_START -> {
                    YsUITools.showText(context, viewModelCommon.getString(R.string.yspay_download_start))
                    showUpdate.intValue = 0 // 开始下载取消显示
                }
            }
        }
    }
}
