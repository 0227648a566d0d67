/*
 * Process-wide holder of the chosen palette and the current custom colors.
 */
package com.ys.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object AppThemeManager {
    /**
     * Backed by Compose state, so composables that read it recompose when it is reassigned.
     */
    var pallet by mutableStateOf(YsStyleScheme.LIGHT)
    /**
     * The getter is composable because it reads a composition local, so it can be called only
     * during composition.
     */
    val customColors
        @Composable
        get() = LocalYsColors.current

}
