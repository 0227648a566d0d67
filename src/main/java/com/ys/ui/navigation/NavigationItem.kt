/*
 * Pairs a text label with a vector icon; data class gives value equality.
 */
package com.ys.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class NavigationItem(
    val label: String,
    val icon: ImageVector,
)
