/*
 * Callback that receives a reported version string and an optional second value, turns a badge
 * flag on or off, and records a differing version in the view model's map keyed by package name.
 */
package com.ys.background.composable.pay

import androidx.compose.runtime.MutableState

import com.ys.background.model.PayViewModel
import com.ys.db.entity.PayConfig

/**
 * 客户端更新版本回调监听器
 */
internal class ItemPayLayoutNewVersionBadge(
    private val installVersion: String,
    private val showBadge: MutableState<Boolean>,
    private val modelPay: PayViewModel,
    private val payConfig: PayConfig
) : (String, String?) -> Unit {
    override fun invoke(newVersion: String, updateMid: String?) {
        // An empty version or one equal to the installed version clears the badge. For example,
        // installed "1.2" and reported "1.3" sets the badge and stores "1.3". updateMid is not
        // used.
        if (newVersion.isNotEmpty() && installVersion != newVersion) {
            showBadge.value = true
            // The !! throws if this config has no package name.
            modelPay.clientUpdateVersionMap[payConfig.pkgName!!] = newVersion
        } else {
            showBadge.value = false
        }
    }
}
