/*
 * Keeps one shared view model whose Compose-observable selected tab index starts at 0.
 */
package com.ys.background.model

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

class PageStatusViewModel : ViewModel() {
    val selectedTabIndex = mutableIntStateOf(0)

    /**
     * Created on first access to instance.
     */
    private object Instance {
        val instance = PageStatusViewModel()
    }

    companion object {
        val instance get() = Instance.instance
    }
}
