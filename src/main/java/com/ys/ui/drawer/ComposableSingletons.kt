package com.ys.ui.drawer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the drawer menu.
internal object `ComposableSingletons$DrawerMenuKt` {
    // "Add" icon shown inside the floating action button
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null
        )
    }

    // Floating action button with no click action
    internal val `lambda-2`: @Composable () -> Unit = {
        FloatingActionButton(
            onClick = {},
            content = `lambda-1`
        )
    }
}
