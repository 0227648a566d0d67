package com.ys.background.model

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ys.background.composable.pay.YsTab
import com.ys.controller.manager.YsManager
import com.ys.db.entity.PayConfig
import com.ys.db.manager.YsDbManager
import com.ys.service.YsMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class PayViewModel : ViewModel() {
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
                    emit(list.sortedByDescending { it.enableMode })
                }
            }
    }

    val listPayAvailabFlow: StateFlow<List<PayConfig>> = _payConfigListFlow.transformLatest(
        PayViewModelSpecialInlinedFlatMapLatestClosure()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = listOf()
    )

    fun listPayFilterFlow(country: String, payMethodType: String?, enable: Boolean): StateFlow<List<PayConfig>> {
        return _payConfigListFlow.transformLatest(
            PayViewModelListPayFilterFlowInlinedFlatMapLatestClosure(country, payMethodType, enable)
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = listOf()
        )
    }

    fun listPayByMethodType(payMethodType: String): StateFlow<List<PayConfig>> {
        return _payConfigListFlow.transformLatest(
            PayViewModelListPayByMethodTypeInlinedFlatMapLatestClosure(payMethodType)
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = listOf()
        )
    }

    val listPayCardFlow: StateFlow<List<PayConfig>> = _payConfigListFlow.transformLatest(
        PayViewModelSpecialInlinedFlatMapLatestClosure2()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = listOf()
    )


    /**
     * 获取所有支付列表，不过滤
     */
    fun getAllPayListFlow(): StateFlow<List<PayConfig>> {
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
        return YsManager.getInstance().background?.mainMenu ?: listOf()
    }

    val mainMenu: List<YsMenuItem> get(){
        return YsManager.getInstance().background?.mainMenu ?: listOf()
    }
}
