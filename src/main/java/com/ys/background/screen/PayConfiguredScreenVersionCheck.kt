/*
 * Starts an update check for the app bound to the current payment config and drives the update UI
 * through showUpdate. A config with enableMode 1 is refused with a text message. Otherwise
 * showUpdate is set to 1 while YsUpdate is initialised and asked for the newest version. Its
 * callback, moved onto the main dispatcher, sets showUpdate to 0 with a message when there is no
 * newer version. When there is one, it sets showUpdate to 2 and stores the new version name.
 */
package com.ys.background.screen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ys.background.R
import com.ys.controller.update.YsUpdate
import com.ys.db.entity.PayConfig
import com.ys.service.YsServiceManager
import com.ys.tools.utils.YsUITools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayConfiguredScreenVersionCheck(
    private val curPayMethod: MutableState<PayConfig?>,
    private val context: Context,
    private val showUpdate: MutableIntState,
    private val curVersion: MutableState<String?>,
    private val newVersionNameApp: MutableState<String>,
    private val newVersionUpdateMid: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val enableMode = curPayMethod.value?.enableMode
        // Only enableMode 1 blocks the check. A null config yields null here and continues to the
        // check.
        if (enableMode == 1) {
            YsUITools.showText(
                context,
                YsServiceManager.getInstance().getString(R.string.yspay_cannot_be_modify)
            )
            return
        }

        // The value 1 marks the check as running until the callback sets 0 or 2.
        showUpdate.intValue = 1
        // Only the last dot-separated segment of the package name is passed, so a.b.pay gives pay.
        // The non-null assertions throw if the config, its package name or curVersion is null.
        YsUpdate.getInstance().initData(
            curPayMethod.value?.pkgName!!.substringAfterLast("."),
            curVersion.value!!,
            context
        )
        YsUpdate.getInstance().getNewVersion { _newVersionNameApp, _newVersionUpdateMid ->
            CoroutineScope(Dispatchers.Main).launch {
                println("newVersionNameApp: $_newVersionNameApp" + " updateMid:" + _newVersionUpdateMid)

                // An empty name means no version came back, so the check ends with a message and
                // showUpdate set to 0.
                if (_newVersionNameApp.isEmpty()) {
                    showUpdate.intValue = 0
                    YsUITools.showText(
                        context,
                        YsServiceManager.getInstance()
                            .getString(R.string.yspay_on_new_version)
                    )
                } else if (curVersion.value == _newVersionNameApp) {
                    // 最新版本
                    showUpdate.intValue = 0
                    YsUITools.showText(
                        context,
                        YsServiceManager.getInstance()
                            .getString(R.string.yspay_already_the_latest_version)
                    )
                } else {
                    // The value 2 signals a newer version. Any name that differs from curVersion
                    // counts, and the versions are not ordered.
                    showUpdate.intValue = 2
                    newVersionNameApp.value = _newVersionNameApp
                    // When the callback gives a null update mid, the value from an earlier run is
                    // kept.
                    if (_newVersionUpdateMid != null) {
                        newVersionUpdateMid.value = _newVersionUpdateMid
                    }
                }
            }
        }
    }
}
