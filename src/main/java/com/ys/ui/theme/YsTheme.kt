/*
 * Builds the app theme from a Material 3 color scheme and a custom YsColorScheme, both chosen by
 * dark or light mode. YsAppTheme picks the pair through getTheme, exposes the custom half through
 * ProvideAppColors and LocalYsColors, and wraps the content in MaterialTheme with the Material
 * half.
 */
package com.ys.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

private val LightColorScheme = lightColorScheme(
    primary = Teal200,
    onPrimary = Color.White,
    primaryContainer = DarkGREAY,
    secondary = Teal200,
    onSecondary = Color.Black,
    background = LightGreen,
    onBackground = DarkGreen,
    surface = LightGreen,
    onSurface = DarkGreen,
)

private val DarkColorScheme = darkColorScheme(
    primary = Teal200,
    onPrimary = Color.Red,
    primaryContainer = DarkGreen,
    secondary = DarkGREAY,
    onSecondary = Color.Black,
    background = LightGreen,
    onBackground = DarkGreen,
    surface = LightGreen,
    onSurface = DarkGreen,
)

private val DarkYsColorScheme = YsColorScheme(
    text = Purple700,
    bgSecondary = Color.Black,
    buttonSecondary = DarkGREAY,
    buttonTertiary = DarkGreen,
)
internal val LightYsColorScheme = YsColorScheme(
    text = LightGreen,
    bgSecondary = LightGreen,
    buttonSecondary = DarkGREAY,
    buttonTertiary = Purple700,
)


/**
 * Outside any provider this yields LightYsColorScheme. Being static, swapping the provided object
 * would recompose the whole subtree, which ProvideAppColors avoids by providing its remembered
 * instance.
 */
internal val LocalYsColors = staticCompositionLocalOf { LightYsColorScheme }

@Composable
fun ProvideAppColors(
    colors: YsColorScheme,
    content: @Composable () -> Unit
) {
    // Keep one remembered instance and update it in place so readers of LocalYsColors see the new values
    val colorPalette = remember { colors.copy() }
    // Runs on every recomposition, so after a theme switch the new values reach the copy made on
    // first composition rather than the module-level scheme vals.
    colorPalette.update(colors)
    CompositionLocalProvider(LocalYsColors provides colorPalette, content = content)
}

/**
 * As an expression this when must cover every YsStyleScheme value, so a new style fails to compile
 * until it is mapped here.
 */
private fun getTheme(style: YsStyleScheme): Pair<ColorScheme, YsColorScheme> {
    return when (style) {
        YsStyleScheme.DARK -> Pair(DarkColorScheme, DarkYsColorScheme)
        YsStyleScheme.LIGHT -> Pair(LightColorScheme, LightYsColorScheme)
    }
}

@Composable
fun YsAppTheme(
    darkTheme: Boolean = true,
    content: @Composable() () -> Unit
) {
    // darkTheme defaults to true, so callers get the dark pair unless they pass false.
    val theme =
        getTheme(
            style = when (darkTheme) {
                true -> YsStyleScheme.DARK
                false -> YsStyleScheme.LIGHT
            }
        )
    val colors = theme.first

    ProvideAppColors(
        colors = theme.second,
    ) {
        // typography reads MaterialTheme.typography from the enclosing theme, or the library
        // default when there is none.
        MaterialTheme(
            colorScheme = colors,
            typography = MaterialTheme.typography,
            content = content
        )
    }
}
