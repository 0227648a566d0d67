/*
 * Fixed ARGB colour constants for the Compose theme.
 */
package com.ys.ui.theme

import androidx.compose.ui.graphics.Color

val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val DarkGreen = Color(0xFF006400)
val LightGreen = Color(0xFF90EE90)
val DarkGREAY = Color(0xFFA9A9A9)
