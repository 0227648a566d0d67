/*
 * Defines the light or dark choice and the app's own colour set. Each colour is Compose state, so
 * update() changes a shared instance in place and recomposes its readers, while copy() gives a
 * separate instance.
 */
package com.ys.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

enum class YsStyleScheme {
    LIGHT, DARK
}

// The app's own colours beside MaterialTheme's; held as state so one provided instance can be updated in place
@Stable
class YsColorScheme(
    text: Color,
    bgSecondary: Color,
    buttonSecondary: Color,
    buttonTertiary: Color,
) {
    var text by mutableStateOf(text)
        private set
    var bgSecondary by mutableStateOf(bgSecondary)
        private set
    var buttonSecondary by mutableStateOf(buttonSecondary)
        private set
    var buttonTertiary by mutableStateOf(buttonTertiary)
        private set

    /**
     * The setters are private, so this is the only way to change the colours after construction.
     */
    fun update(other: YsColorScheme) {
        text = other.text
        bgSecondary = other.bgSecondary
        buttonSecondary = other.buttonSecondary
        buttonTertiary = other.buttonTertiary
    }

    /**
     * The copy holds new state objects, so updating it leaves this instance unchanged.
     */
    fun copy(): YsColorScheme = YsColorScheme(
        text = text,
        bgSecondary = bgSecondary,
        buttonSecondary = buttonSecondary,
        buttonTertiary = buttonTertiary,
    )
}
