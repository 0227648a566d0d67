/*
 * Draws a Material3 button whose container is filled with the given color, or left transparent
 * when isBorder is set, and which is always outlined by a 2dp border in that same color and
 * clipped to the given shape. Inside, a row places an optional icon from a drawable resource id
 * before a padded text label that can scroll as a marquee. The caller's modifier is appended after
 * the clip, height and border, so it adds to them rather than replacing them.
 */
package com.ys.background.composable

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * @Description 自定义按钮
 */
@Composable
fun YsButton(
    text: String,
    width: Int = 250,
    height: Int = 60,
    textSize: Float = 26f,
    fontColor: Color = Color.White,
    isBorder: Boolean = false,
    color: Color = Color(0xFF1D97EC),
    showIcon: Int = 0,
    paddingImgText: Int = 8,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(32.dp),
    isTextMarquee: Boolean = false, //是否启用动画
    onClick: () -> Unit
) {
    // Remembering the interaction source keeps the same press and focus state object across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here: clipping first keeps the ripple and the border inside the
    // shape. Height converts the Int parameter to dp, so the default 60 gives 60.dp.
    Button(
        onClick = onClick,
        modifier = Modifier
            .clip(shape)
            .height(height.dp)
            .border(
                width = 2.dp,
                color = color,
                shape = shape

            ) //按钮边框
            .then(modifier),//追加外部传入的修饰符
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isBorder) Color.Transparent else color
        ),
        interactionSource = interactionSource,
    ) {
        // wrapContentSize with Center keeps the icon and text grouped in the middle of the
        // button's content area.
        Row(
            modifier = Modifier.wrapContentSize(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An id of 0 means no icon. Any other value is loaded through painterResource, so it
            // must be a valid drawable id. The icon is tinted white whatever fontColor is.
            if (showIcon != 0)
                Icon(
                    painter = painterResource(id = showIcon),
                    contentDescription = "", tint = Color.White
                )
            if (isTextMarquee) {
                // 结果未被使用
                Modifier.basicMarquee(
                    //动画开始前的延迟时间
                    initialDelayMillis = 100,
                    //循环次数
                    iterations = Int.MAX_VALUE,
                    //滚动速度
                    velocity = 40.dp,
                )
            }
            // The start padding is applied even when there is no icon. With isTextMarquee set, the
            // label starts scrolling after 100 ms at 40.dp per second for Int.MAX_VALUE
            // iterations, and basicMarquee only moves when the text is wider than its space.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = paddingImgText.dp)
                    .then(if (isTextMarquee) Modifier.basicMarquee(
                        //动画开始前的延迟时间
                        initialDelayMillis = 100,
                        //循环次数
                        iterations = Int.MAX_VALUE,
                        //滚动速度
                        velocity = 40.dp,
                    ) else Modifier),
                color = fontColor,
                fontSize = textSize.sp,
            )
        }
    }
}
