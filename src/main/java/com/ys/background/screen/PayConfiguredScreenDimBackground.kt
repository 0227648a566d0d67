/*
 * Stateless draw-behind callback that dims content beneath it by filling the whole DrawScope area
 * with one translucent black rectangle.
 */
package com.ys.background.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** 绘制半透明黑色背景 */
internal object PayConfiguredScreenDimBackground : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // With only a color given, drawRect starts at the origin and uses the scope's full size.
        drawBehind.drawRect(Color(0x99000000))
    }
}
