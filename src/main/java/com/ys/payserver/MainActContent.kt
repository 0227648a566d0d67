package com.ys.payserver

import androidx.compose.runtime.Composable
import com.ys.ui.theme.YsAppTheme

/**
 * Composable content used by [MainAct]: [lambda1] shows [ComposeNavigation],
 * and [lambda2] wraps it in [YsAppTheme].
 */
internal object ComposableSingletonsMainAct {
    @JvmStatic
    val lambda1: @Composable () -> Unit = {
        ComposeNavigation()
    }

    @JvmStatic
    val lambda2: @Composable () -> Unit = {
        YsAppTheme() {
            lambda1.invoke()
        }
    }
}
