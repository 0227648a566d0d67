/*
 * Builds Material3 exposed dropdown selectors: a read-only text field that opens a popup menu of
 * string options. The short overload and CustomDropdown both fill in styling and delegate to the
 * full overload. The chosen value lives in a caller-owned MutableState<String>. Picking an item
 * writes that state, calls onItemClick and closes the menu. When canUpdate is false, tapping the
 * field never opens the menu and shows a message through YsUITools.showText instead.
 */
package com.ys.background.composable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ys.background.R
import com.ys.service.YsServiceManager
import com.ys.tools.utils.YsUITools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Preset overload with a black border, transparent background, 5dp rounded corners, the
 * country-or-region hint and editing always enabled; every other value is passed through
 * unchanged.
 */
@ExperimentalMaterial3Api
@Composable
fun DropdownMenu(label: String,
                 optionList: List<String>,
                 selectedOptionLabel: MutableState<String>,
                 onItemClick: (String) -> Unit,) {
    DropdownMenu(
        label = label,
        boardColor = Color.Black,
        backgroundColor = Color.Transparent,
        hintText = YsServiceManager.instance.getString(R.string.yspay_choice_country_or_region),
        boardShape = RoundedCornerShape(5.dp),
        optionList = optionList,
        selectedOptionLabel = selectedOptionLabel,
        canUpdate = true,
        onItemClick = onItemClick
    )
}

/**
 * The field fills its parent's size, so the caller's container decides how big it is. The hint
 * defaults to the same string resource as the preset overload, and the border shape defaults to a
 * plain rectangle.
 */
@ExperimentalMaterial3Api
@Composable
fun DropdownMenu(
    label: String,
    boardColor: Color,
    backgroundColor: Color,
    hintText: String = YsServiceManager.instance.getString(R.string.yspay_choice_country_or_region),
    boardShape: Shape = RectangleShape,
    optionList: List<String>,
    selectedOptionLabel: MutableState<String>,
    canUpdate: Boolean,
    onItemClick: (String) -> Unit,
) {
    // The context is read here during composition because the expand callback later runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Open or closed state is remembered per call site and is not shared with the caller. Only the
    // expand callback, dismissal and item clicks change it.
    var expanded by remember { mutableStateOf(false) }

    // Each tap on the anchor calls this callback. With canUpdate true, the menu flips between open
    // and closed; with it false, expanded stays false.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            if (!canUpdate) {
                // Each blocked tap launches a new coroutine on the main dispatcher, so repeated
                // taps show the message repeatedly.
                CoroutineScope(Dispatchers.Main).launch {
                    YsUITools.showText(context, YsServiceManager.instance.getString(R.string.yspay_cannot_be_modify))
                }
            } else
                expanded = !expanded
        }
    ) {
        // Only an exact match against optionList is shown. With options ["A","B"] and state "C",
        // selectedText is "", so the placeholder appears instead.
        val selectedText =
            optionList.firstOrNull { it == selectedOptionLabel.value } ?: ""

        // 输入框本体（ReadOnly 防止键盘）
        TextField(
            value = selectedText,
            onValueChange = {},
            readOnly = true,
            singleLine = true,
            textStyle = TextStyle(fontSize = 32.sp),
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, boardColor, boardShape)
                .menuAnchor(),

            placeholder = {
                Text(
                    hintText,
                    Modifier
                        .basicMarquee(
                            iterations = Int.MAX_VALUE,
                            initialDelayMillis = 100,
                            velocity = 40.dp,
                        ),
                    color = Color.Black,
                    fontSize = 32.sp,
                )
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_down_choice),
                    contentDescription = "Dropdown Arrow",
                    tint = boardColor,
                )
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                unfocusedTextColor = Color.Black,
                focusedContainerColor = backgroundColor,
                unfocusedContainerColor = backgroundColor,
                disabledContainerColor = backgroundColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
        )

        Spacer(modifier = Modifier.height(10.dp))

        // 下拉列表菜单
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .drawBehind {}
                .clip(RoundedCornerShape(20.dp))
        ) {
            // Each option becomes one item. Duplicate strings give duplicate items that all write
            // the same value.
            optionList.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        selectedOptionLabel.value = option // 设置选中项
                        onItemClick(option)
                        expanded = false // 关闭下拉菜单
                    }
                )
            }
        }
    }
}

/**
 * 参数单选下拉框：选项为参数的可选值
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDropdown(
    selectedOptionLabel: MutableState<String>,
    backgroundColor: Color,
    optionList: List<String>,
    modifier: Modifier,
    canUpdate: Boolean,
    onItemClick: (String) -> Unit,
) {
    // The Box applies the caller's modifier, which bounds the inner field that uses fillMaxSize.
    Box(modifier) {
        // The arguments are positional: an empty label, a grey border, an empty hint so no
        // placeholder text appears, and a rectangular border shape.
        DropdownMenu("", Color(0xFFCECECE), backgroundColor, "", RectangleShape, optionList, selectedOptionLabel, canUpdate, onItemClick)
    }
}
