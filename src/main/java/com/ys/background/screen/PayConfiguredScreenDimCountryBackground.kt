/*
 * Draw callback that fills the whole draw scope with black at alpha 0x99, which is about 60%
 * opacity.
 */
package com.ys.background.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object PayConfiguredScreenDimCountryBackground : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color = Color(0x99000000))
    }
}
