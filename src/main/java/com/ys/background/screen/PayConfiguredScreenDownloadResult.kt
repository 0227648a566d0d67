/*
 * Receives a download status code from the update flow and reports it to the user. Each call
 * launches a new coroutine on the main dispatcher, so the callback may be invoked from any thread.
 * Inside that coroutine the status is logged, a toast is shown for the matching result, and the
 * shared update flag is reset to 0.
 */
package com.ys.background.screen

import android.content.Context

import androidx.compose.runtime.MutableIntState

import com.ys.background.R
import com.ys.controller.update.YsUpdate
import com.ys.log.YsLog
import com.ys.service.YsServiceManager
import com.ys.tools.utils.YsUITools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 下载结果状态处理 */
internal class PayConfiguredScreenDownloadResult(
    private val screen: PayConfiguredScreen,
    private val context: Context,
    private val showUpdate: MutableIntState
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        // The main dispatcher is needed because both the toast and the Compose state write touch
        // the UI. The scope is created inline and is never kept or cancelled.
        CoroutineScope(Dispatchers.Main).launch {
            YsLog.getInstance().i(screen.TAG, "downloadApk result $status")
            // Status values other than the three handled ones are only logged, and the update flag
            // keeps its current value.
            when (status) {
                YsUpdate.DOWNLOAD_SUCCESS -> {
                    YsUITools.showText(
                        context,
                        YsServiceManager.getInstance()
                            .getString(R.string.yspay_download_success)
                    )
                    showUpdate.intValue = 0
                }

                YsUpdate.DOWNLOAD_FAIL -> {
                    YsUITools.showText(
                        context,
                        YsServiceManager.getInstance()
                            .getString(R.string.yspay_download_fail)
                    )
                    showUpdate.intValue = 0
                }

                // A start event also resets the flag to 0, so the update state clears as soon as
                // the download begins rather than when it ends.
                YsUpdate.DOWNLOAD_START -> {
                    YsUITools.showText(
                        context,
                        YsServiceManager.getInstance()
                            .getString(R.string.yspay_download_start)
                    )
                    showUpdate.intValue = 0
                }
            }
        }
    }
}
