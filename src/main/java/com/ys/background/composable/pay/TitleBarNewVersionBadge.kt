/*
 * Decides whether the title bar shows a new-version badge. It first checks the version cached in
 * modelPay.clientUpdateVersionMap under this app's package name; otherwise it asks YsUpdate and
 * caches any differing version it reports.
 */
package com.ys.background.composable.pay

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ys.background.model.PayViewModel
import com.ys.controller.update.YsUpdate
import com.ys.service.andoid.YsUtilsAndroid

internal class TitleBarNewVersionBadge(private val modelPay: PayViewModel, private val context: Context, private val showBadge: MutableState<Boolean>, private val installVersion: String): (String, String?) -> Unit {

    override fun invoke(new_version: String, note: String?) {

        val updaVer = modelPay.clientUpdateVersionMap[YsUtilsAndroid.getPackageName(context)]
        // A cached non-empty version skips the update query entirely, and the badge shows only
        // when it differs from installVersion.
        if (updaVer!=null && !updaVer.isEmpty()){
            showBadge.value = installVersion!=updaVer
            return
        }

        YsUpdate.getInstance().initData(context, "Ys", "payserver")
        YsUpdate.getInstance().getNewVersion { new_version, note ->
            if (new_version.isNotEmpty() && installVersion!= new_version) {
                showBadge.value = true
                modelPay.clientUpdateVersionMap[YsUtilsAndroid.getPackageName(context)!!] = new_version
            } else {
                showBadge.value = false
            }

        }
    }
}
