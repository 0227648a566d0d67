/*
 * Holds one reusable composable lambda with a RowScope receiver, so it can only be invoked inside
 * a Row-like scope as badge content.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object VersionUpdateContent {
    // Badge content.
    internal val badge: @Composable RowScope.() -> Unit = {
        Text("1", fontSize = 24.sp, fontWeight = FontWeight.Bold)
    }
}
