package com.ys.background.composable.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ys.service.YsMenuItem

internal class YsMainTableYsMainTableClosure1x1x1x1(private val rowTabs: List<YsMenuItem>, private val selectedTabIndex: MutableState<Int>, private val onTableClick: (YsMenuItem) -> Unit): (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        var flags = changedFlags
        if ((flags and 0x70) == 0) {
            flags = (if (composer.changed(index)) 32 else 16) or flags
        }
        if ((flags and 721 == 144) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1397811034,
                flags,
                -1,
                "com.ys.background.composable.pay.YsMainTable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (YsMainTable.kt:70)",
            )
        }
        val menuItem = rowTabs[index]
        val selected = selectedTabIndex.value == index
        // the click wrapper is remembered and rebuilt only when onTableClick changes
        composer.startReplaceGroup(2088683059)
        val changed = composer.changed(onTableClick)
        var onClick = composer.rememberedValue()
        if (changed || onClick == Composer.Empty) {
            onClick = { item: YsMenuItem -> onTableClick(item) }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        ItemTab(index, menuItem, selected, onClick as (YsMenuItem) -> Unit, composer, 0x40 or (flags shr 3 and 14))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
