package com.ys.payserver

import androidx.compose.runtime.Composable
import com.ys.ui.theme.YsAppTheme

/**
 * Composable content used by [MainAct]: [navigation] shows [ComposeNavigation],
 * and [themedNavigation] wraps it in [YsAppTheme].
 */
internal object MainActContent {
    @JvmStatic
    val navigation: @Composable () -> Unit = {
        ComposeNavigation()
    }

    /**
     * Wraps the same navigation lambda in the theme, so both entry points render the same graph.
     */
    @JvmStatic
    val themedNavigation: @Composable () -> Unit = {
        YsAppTheme() {
            navigation.invoke()
        }
    }
}
