/*
 * Holds one index as Compose state, writable only through setIndexBootom; composables reading it
 * recompose when it changes.
 */
package com.ys.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class DrawerViewModel: ViewModel() {
    var currentIndexBootom by mutableStateOf(0)
        private set

    fun setIndexBootom(index: Int) {
        currentIndexBootom = index
    }
}
