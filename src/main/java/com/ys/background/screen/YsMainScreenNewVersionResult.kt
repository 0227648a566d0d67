/*
 * Handles the answer of a version check in a new main-dispatcher coroutine. It compares the
 * reported name with the installed version name. It then either resets showUpdate to 0 with a
 * toast, or sets it to 2 and stores the new version details.
 */
package com.ys.background.screen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ys.background.R
import com.ys.background.model.YsCommonViewModel
import com.ys.service.andoid.YsUtilsAndroid
import com.ys.tools.utils.YsUITools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YsMainScreenNewVersionResult(
    private val showUpdate: MutableIntState,
    private val context: Context,
    private val viewModelCommon: YsCommonViewModel,
    private val newVersionNameApp: MutableState<String>,
    private val newVersionUpdateMid: MutableState<String>,
) : (String, String?) -> Unit {
    override fun invoke(newVersion: String, updateMid: String?) {
        // 更新UI必须在主线程执行
        CoroutineScope(Dispatchers.Main).launch {
            println("newVersionNameApp: $newVersion updateMid:$updateMid")
            // An empty name ends the check with showUpdate 0 and a toast, without comparing
            // versions.
            if (newVersion.isEmpty()) {
                showUpdate.intValue = 0
                YsUITools.showText(context, viewModelCommon.getString(R.string.yspay_on_new_version))
            } else if (YsUtilsAndroid.getVersionName(context).equals(newVersion)) {
                showUpdate.intValue = 0
                YsUITools.showText(context, viewModelCommon.getString(R.string.yspay_already_the_latest_version))
            } else {
                showUpdate.intValue = 2 // 升级提示
                newVersionNameApp.value = newVersion
                // A null updateMid keeps whatever the state held before.
                updateMid?.let { newVersionUpdateMid.value = it }
            }
        }
    }
}
