/*
 * Stores the clicked menu item's position in the main menu into selectedTabIndex.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableIntState
import com.ys.controller.manager.YsManager
import com.ys.log.YsLog
import com.ys.service.YsMenuItem

class YsMainScreenSelectTab(
    private val selectedTabIndex: MutableIntState,
    private val screen: YsMainScreen
) : (YsMenuItem) -> Unit {
    override fun invoke(item: YsMenuItem) {
        // Items match by nameRes. No match yields -1, and 0 is used only when background or
        // mainMenu is null.
        selectedTabIndex.intValue =
            YsManager.getInstance().background?.mainMenu?.indexOfFirst { it.nameRes == item.nameRes } ?: 0
        YsLog.getInstance().i(screen.TAG, "click YsMainTable item  $selectedTabIndex")
    }
}
