/*
 * Suspending loader that reads the installed version of the app named by the original config's
 * package. It stores that version in curVersion. It then compares the version with the maximum
 * version PayViewModel holds for that package to decide whether to show the update badge.
 */
package com.ys.background.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ys.background.model.PayViewModel
import com.ys.db.entity.PayConfig
import com.ys.service.andoid.YsUtilsAndroid
import kotlinx.coroutines.CoroutineScope

class PayConfiguredScreenLoadVersion(
    private val orgPayConfig: PayConfig?,
    private val context: Context,
    private val curVersion: MutableState<String?>,
    private val modelPay: PayViewModel,
    private val showBadge: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val packageName = orgPayConfig?.pkgName
        // Returns without touching either state when there is no original config or when its
        // package name is null or empty.
        if (orgPayConfig == null || packageName.isNullOrEmpty()) return
        val version = YsUtilsAndroid.getVersionName(context, orgPayConfig.pkgName)
        curVersion.value = version
        // A null or empty version is still written to curVersion before returning, so the badge
        // stays as it was.
        if (version.isNullOrEmpty()) {
            return
        }
        val maxVersion: String? = modelPay.clientUpdateVersionMap[orgPayConfig.pkgName]
        if (!maxVersion.isNullOrEmpty()) {
            // The badge changes only when a maximum is known. It shows on any string inequality,
            // for example installed 1.2.0 against maximum 1.3.0.
            showBadge.value = version != maxVersion
        }
    }
}
