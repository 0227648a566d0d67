/*
 * Renders one tab of a lazy list. It looks up the menu item at the given index, marks it selected
 * when the index equals selectedTabIndex, and hands both to ItemTab with a click callback.
 */
package com.ys.background.composable.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ys.service.YsMenuItem

internal class YsMainTableMenuItem(private val rowTabs: List<YsMenuItem>, private val selectedTabIndex: MutableState<Int>, private val onTableClick: (YsMenuItem) -> Unit): @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within rowTabs, or this lookup throws.
        val menuItem = rowTabs[index]
        val selected = selectedTabIndex.value == index
        // the click wrapper is remembered and rebuilt only when onTableClick changes
        val onClick = remember(onTableClick) { { item: YsMenuItem -> onTableClick(item) } }
        ItemTab(index, menuItem, selected, onClick)
    }
}
