/*
 * Shows a modal loading spinner: two white quarter arcs rotate together while a hollow circle in
 * the centre grows and shrinks. Both motions come from one infinite transition, and its values are
 * read inside the canvas draw block, so the spinner redraws as they change. The outer dialog
 * ignores dismiss requests. The inner popup passes back-press dismissal to onDismiss.
 */
package com.ys.background.composable

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun ArcLoading(onDismiss: () -> Unit = {} ) {
    // The starting value of 800 is always overwritten in the draw block before width and height
    // are used.
    var width by remember { mutableStateOf(800f) }
    var height by remember { mutableStateOf(800f) }
    // These are plain locals, not state. They are reassigned and read only inside the draw block.
    var centerX = 0f
    var centerY = 0f
    var radius = 0f
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Goes from 0 to 360 in one second with fast-out-slow-in easing and restarts at 0 (the default
    // repeat mode), so the arcs speed up and slow down within each turn.
    val angleDiff by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        ),
        label = ""
    )
    // This is the centre circle's radius in pixels. Because of RepeatMode.Reverse, it moves
    // linearly from 20 to 60 and back, one second each way.
    val circleSize by infiniteTransition.animateFloat(
        initialValue = 20f,
        targetValue = 60f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    Dialog(onDismissRequest = {}) {
        Popup(alignment = Alignment.Center,
            onDismissRequest = onDismiss,
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true
            )
        )
        {
            Canvas(modifier = Modifier.fillMaxSize().padding(10.dp)) {
                // Example: on a 1000 by 800 canvas, width is 250 and height is 200, centerX is 125
                // and centerY is 100. The radius is max(125, 100) minus 50, which gives 75. A
                // canvas whose larger side is under 400 pixels gives a negative radius.
                width = size.width / 4f
                height = size.height / 4f
                centerX = width / 2f
                centerY = height / 2f
                radius = (centerX.coerceAtLeast(centerY) - 50f)

                // The arc's bounding box is centred on the canvas centre. centerX and centerY only
                // feed the radius. Each arc sweeps 90 degrees from angleDiff, unfilled, with a
                // 10-pixel round-capped stroke.
                drawArc(
                    Color.White,
                    0f + angleDiff,
                    90f,
                    false,
                    Offset(size.width / 2 - radius, size.height / 2 - radius),
                    Size(radius * 2, radius * 2),
                    style = Stroke(10f, cap = StrokeCap.Round)
                )
                // Uses the same box, shifted by 180 degrees, so the two arcs stay opposite each
                // other as they rotate.
                drawArc(
                    Color.White,
                    180f + angleDiff,
                    90f,
                    false,
                    Offset(size.width / 2 - radius, size.height / 2 - radius),
                    Size(radius * 2, radius * 2),
                    style = Stroke(10f, cap = StrokeCap.Round)
                )
                // Drawn as an outline only, at the canvas centre, using the animated radius.
                drawCircle(Color.White, radius = circleSize, Offset(size.width / 2, size.height / 2), style = Stroke(10f))
            }
        }
    }
}
