/*
 * Wraps content in MaterialTheme with shared typography and shapes, choosing a light or dark color
 * scheme by a flag that defaults to the system dark mode setting.
 */
package com.ys.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val ColorPalette = lightColorScheme(
    primary = Teal200,
    primaryContainer = DarkGREAY,
    secondary = Teal200,
    background = LightGreen,
    surface = LightGreen,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = DarkGreen,
    onSurface = DarkGreen
)

/**
 * Keeps the same background and surface as the light scheme; it differs only in primaryContainer,
 * secondary and onPrimary.
 */
private val ColorPaletteDark = darkColorScheme(
    primary = Teal200,
    primaryContainer = DarkGreen,
    secondary = DarkGREAY,
    background = LightGreen,
    surface = LightGreen,
    onPrimary = Color.Red,
    onSecondary = Color.Black,
    onBackground = DarkGreen,
    onSurface = DarkGreen
)

@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {

    // On a device in dark mode with no argument passed, darkTheme is true and ColorPaletteDark is
    // used.
    val colors = if (darkTheme) {
        ColorPaletteDark
    } else {
        ColorPalette
    }

    MaterialTheme(
        colorScheme = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
