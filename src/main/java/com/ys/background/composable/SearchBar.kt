/*
 * Renders a single-line search field on BasicTextField with a custom decoration: an optional
 * leading icon and a scrolling hint while the text is empty, a clear icon while focused with text,
 * and a trailing gradient search button. Focus changes are stored in remembered state and reported
 * to onSearchClick as 1 (focused) or 2 (unfocused), and the same callback also backs the search
 * button. The caller owns the text: the field shows the text parameter and only forwards edits
 * through onValueChange, so the caller must feed each new value back.
 */
package com.ys.background.composable

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ys.background.R
import com.ys.service.YsServiceManager

@Composable
fun SearchBar(
    text: String = "",
    onValueChange:(String) ->Unit,
    keyboardActionsDone: () -> Unit,
    modifier: Modifier,
    hint: String = "请输入",
    @DrawableRes startIcon: Int = -1,
    iconSpacing: Dp = 20.dp,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(
        onDone =  { keyboardActionsDone() }
    ),

    visualTransformation: VisualTransformation =
        VisualTransformation.None,
    cursorBrush: Brush = SolidColor(MaterialTheme.colorScheme.primary),
    onSearchClick: (Int) -> Unit
){
    // 使用 remember 来持有焦点状态的变化
    // 记录是否有焦点的状态
    val hasFocus = remember { mutableStateOf(false) }
    // The caller's modifier is extended rather than replaced, so its size and styling still apply
    // to the whole field; hasFocus is written here and read in the decoration box, which redraws
    // when it changes.
    val focusModifier  = modifier.onFocusChanged { isFocused ->
        hasFocus.value = isFocused.isFocused
        Log.d("00 MainFrame", "sjc----SearchBar hasFocus:${hasFocus.value}}")

        // Each focus change reports one code, so a caller sees 1 and then 2 as the field gains and
        // then loses focus.
        if (hasFocus.value){
            onSearchClick(1)
        }else{
            onSearchClick(2)
        }

    }

    // singleLine keeps Enter from inserting a newline; with the default keyboardActions the Done
    // action calls keyboardActionsDone, but passing any other keyboardActions replaces that call.
    BasicTextField(value = text,
        onValueChange = onValueChange,
        modifier = focusModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Row(modifier =  Modifier.fillMaxWidth()
                .padding(start = 20.dp, top = 3.dp, bottom = 3.dp, end = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // -1 is the no-icon value of startIcon; the icon and its spacer show only while
                // text is empty, so typing the first character removes them and moves the text to
                // the start.
                if (startIcon !=-1 && !text.isNotEmpty()){
                    Image(painter = painterResource(startIcon), null, modifier =  Modifier.size(34.dp))
                    Spacer(modifier = Modifier.width(iconSpacing))
                }
                // weight(1f) gives this Box whatever width the icon, clear icon and button leave;
                // the Box stacks its children, so the hint and the inner text field share the same
                // space.
                Box(modifier = Modifier.weight(1f)){
                    if (!text.isNotEmpty())
                    // The hint's color and 36 sp size override those in textStyle, and the marquee
                    // scrolls a hint wider than the Box for as long as it shows.
                    Text(text = hint, style = textStyle,
                        modifier = Modifier.basicMarquee(
                            iterations = Int.MAX_VALUE, // 设置动画迭代次数，Int.MAX_VALUE 为无限循环
                            initialDelayMillis = 100,
                            velocity = 40.dp
                        ),
                        color = Color(0xFF656565),fontSize = 36.sp   )
                    innerTextField()
                }
                Log.d("00 MainFrame", "sjc----SearchBar hasFocus:${hasFocus.value} isNotEmpty:${text.isNotEmpty()}")
                // Both conditions are needed, so an unfocused field that holds text shows no clear
                // icon.
                if(hasFocus.value && text.isNotEmpty()){
                    Icon(imageVector = Icons.Filled.Clear, null,
                        modifier =  Modifier.clickable (onClick = remember(onValueChange) {
                            SearchBarClearText(onValueChange)
                        }).padding(end =20.dp)
                    )
                }
                // The gradient is applied before the padding, so it also fills the 64 dp side
                // padding around the label.
                YsButton(
                text = YsServiceManager.getInstance().getString(R.string.yspay_search),
                height = 90,
                textSize = 36f,
                color = Color.Transparent,
                modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFF3BD2F8), Color(0xFF1C96EC)),
                       )
                )
                .padding( start = 64.dp, top = 0.dp, end = 64.dp, bottom = 0.dp)
            , shape = RoundedCornerShape(45.dp)
                , onClick = remember(onSearchClick) { SearchBarSearchClick(onSearchClick) })

            }

        })
}
