package com.ys.ui.drawer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the drawer menu.
internal object DrawerMenuContent {
    // "Add" icon shown inside the floating action button
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null
        )
    }

    // Floating action button with no click action
    internal val addButton: @Composable () -> Unit = {
        FloatingActionButton(
            onClick = {},
            content = addIcon
        )
    }
}
