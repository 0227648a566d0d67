/*
 * PayViewModel turns the database's pay-config list flow into several StateFlows for the UI, each
 * shared in viewModelScope while collected, kept alive 5 seconds after the last collector leaves,
 * and starting as an empty list. Filtering and ordering are handed to transform objects given to
 * transformLatest, so each new database list cancels work on the previous one. Menus are read from
 * YsManager's background on every access. The version check reports the installed version at once,
 * then a newer remote one later, and remembers it in clientUpdateVersionMap.
 */
package com.ys.background.model

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ys.background.composable.pay.YsTab
import com.ys.controller.manager.YsManager
import com.ys.controller.update.YsUpdate
import com.ys.db.entity.PayConfig
import com.ys.db.manager.YsDbManager
import com.ys.service.YsMenuItem
import com.ys.service.andoid.YsUtilsAndroid
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class PayViewModel : ViewModel() {
    /**
     * Keyed by package name and written only when checkVersionFromRemoteJson finds a differing
     * remote version; entries are never removed here.
     */
    val clientUpdateVersionMap: MutableMap<String, String> = mutableMapOf()

    private val _payConfigListFlow = YsDbManager.getInstance().payConfigListFlow

    val uiStatePayConfigListFlow: StateFlow<List<PayConfig>> = _payConfigListFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = listOf()
    )

    val uiStatePayTabList: SnapshotStateList<YsTab> = mutableStateListOf<YsTab>()

    val payTabList: List<YsTab>
        get() = uiStatePayTabList

    fun getListPayConfigLikeByName(searchPayName: String): Flow<List<PayConfig>> {
        return YsDbManager.getInstance().getListPayConfigLikeByNameFlow(searchPayName)
            .flatMapLatest { list ->
                flow {
                    // Enabled modes sort first because the ordering is descending on enableMode.
                    emit(list.sortedByDescending { it.enableMode })
                }
            }
    }

    val listPayAvailabFlow: StateFlow<List<PayConfig>> = _payConfigListFlow.transformLatest(
        PayViewModelAvailablePayTransform()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = listOf()
    )

    /**
     * Each call builds a separate StateFlow in viewModelScope, so a caller that wants one shared
     * stream must keep the returned instance.
     */
    fun listPayFilterFlow(country: String, payMethodType: String?, enable: Boolean): StateFlow<List<PayConfig>> {
        return _payConfigListFlow.transformLatest(
            PayViewModelPayFilterTransform(country, payMethodType, enable)
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = listOf()
        )
    }

    /**
     * Like listPayFilterFlow, every call creates a new StateFlow rather than reusing one.
     */
    fun listPayByMethodType(payMethodType: String): StateFlow<List<PayConfig>> {
        return _payConfigListFlow.transformLatest(
            PayViewModelPayByMethodTypeTransform(payMethodType)
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = listOf()
        )
    }

    val listPayCardFlow: StateFlow<List<PayConfig>> = _payConfigListFlow.transformLatest(
        PayViewModelPayCardTransform()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = listOf()
    )


    /**
     * 获取所有支付列表，不过滤
     */
    fun getAllPayListFlow(): StateFlow<List<PayConfig>> {
        // Each list is passed through unchanged; only the sharing and empty initial value are
        // added.
        return _payConfigListFlow.flatMapLatest { list ->
            flow {
                emit(list)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = listOf()
        )
    }

    fun getTabListMenu(): List<YsMenuItem> {
        // Yields an empty list while background is null.
        return YsManager.getInstance().background?.mainMenu ?: listOf()
    }

    val mainMenu: List<YsMenuItem> get(){
        return YsManager.getInstance().background?.mainMenu ?: listOf()
    }

    /**
     * 支付客户端的版本：先回调已安装的版本，再从更新服务器的 update.json 取新版本，
     * 有新版本时回调 (已安装版本, 新版本, 更新说明)
     */
    fun checkVersionFromRemoteJson(scope: CoroutineScope, context: Context, pkgName: String?, callback: (String?, String?, String?) -> Unit) {
        // Returns without calling the callback when there is no package name or no installed
        // version to report.
        if (pkgName.isNullOrEmpty()) return
        val curVersion = YsUtilsAndroid.getVersionName(context, pkgName)
        if (curVersion.isNullOrEmpty()) return
        callback(curVersion, null, null)
        // The update lookup uses the last package segment, so a name like a.b.wallet becomes
        // wallet.
        YsUpdate.getInstance().initData(pkgName.substringAfterLast("."), curVersion, context)
        scope.launch {
            // Suspends until getNewVersion invokes its callback, turning that callback into the
            // returned pair.
            val (newVersion, updateMid) = suspendCoroutine { YsUpdate.getInstance().getNewVersion { version, mid -> it.resume(version to mid) } }
            // When the remote version is empty or equal to the installed one, the callback is not
            // called a second time.
            if (newVersion.isNotEmpty() && newVersion != curVersion) {
                clientUpdateVersionMap[pkgName] = newVersion
                callback(curVersion, newVersion, updateMid)
            }
        }
    }
}
