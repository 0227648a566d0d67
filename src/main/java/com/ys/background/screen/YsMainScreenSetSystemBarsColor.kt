package com.ys.background.screen

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Makes the system bars transparent.
 * @param systemUiController The controller for managing system UI elements.
 * @param useDarkIcons Boolean indicating whether to use dark icons for the system bars.
 */
internal class YsMainScreenSetSystemBarsColor(
    private val systemUiController: SystemUiController,
    private val useDarkIcons: Boolean
) : () -> Unit {
    override fun invoke() {
        // Both bars are transparent and contrast enforcement is off, so the navigation bar gets no
        // scrim over content behind it.
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = useDarkIcons,
            isNavigationBarContrastEnforced = false
        )
    }

}
