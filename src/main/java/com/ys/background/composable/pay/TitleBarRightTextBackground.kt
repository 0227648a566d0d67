/*
 * Fills the whole DrawScope area with one solid light blue rectangle.
 */
package com.ys.background.composable.pay

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object TitleBarRightTextBackground : (DrawScope) -> Unit {
   override fun invoke(scope: DrawScope) {
      return scope.drawRect(Color(0xFFE7F3FC))
   }
}
