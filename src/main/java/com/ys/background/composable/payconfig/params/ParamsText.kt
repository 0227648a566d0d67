/*
 * Renders one labelled text setting for the pay config screen: a title, then an editable
 * single-line field or a read-only grey box, then a red warning while the value is empty. The
 * value lives in local Compose state, seeded once from initValue. Each accepted edit is written to
 * that state and then passed to fillValue. When the keyboard's Done action fires, keyboardActions
 * is called with 0.
 */
package com.ys.background.composable.payconfig.params

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.service.YsServiceManager
import com.ys.tools.utils.YsUITools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文本参数设置
 */
@Composable
fun ParamsText(
    title : String?,    //参数标题名
    initValue : String?,    //初始化值
    addPadding : Int,
    isNumber : Boolean, //是否是纯数字
    canUpdate : Boolean,
    keyboardActions : (Int) -> Unit,
    fillValue : (String) -> Unit,
){
    // With no keys on remember, initValue is read only on the first composition, so a later
    // initValue does not reset the field. A null or empty initValue starts as "".
    val textResult =  remember { mutableStateOf(if (!initValue.isNullOrEmpty()) initValue else "") }
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 38.dp.plus(addPadding.dp), end = 40.dp, bottom = 50.dp)
    ) {
        Text(
            text = "$title:",
            color = Color(0xFF000000),
            fontSize = 36.sp
        )
        // When canUpdate is false, the value cannot be edited here, and the box keeps showing the
        // initial value.
        if (canUpdate) {
            TextField(
                value = textResult.value,
                onValueChange = {
                    if (isNumber) {
                        // Every character of the proposed value is checked, so a paste of "12a" is
                        // rejected as a whole while "123" is accepted. An empty value has no
                        // characters to check, so clearing the field is still allowed.
                        for (char in it) {
                            if (!char.isDigit()) {
                                // Returning from the onValueChange lambda drops the edit, so the
                                // field keeps its previous text and fillValue is not called.
                                return@TextField
                            }
                        }
                    }
                    textResult.value = it
                    fillValue(textResult.value)
                },
                placeholder = {
                    Text(
                        text = YsServiceManager.getInstance()
                            .getString(R.string.yspay_please_enter) + title,
                        color = Color(0xFF989898),
                        fontSize = 28.sp
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 27.dp)
                    .border(1.dp, Color(0xFFCECECE)),
                textStyle = TextStyle(fontSize = 32.sp),
                maxLines = 1,
                keyboardOptions = KeyboardOptions(keyboardType = if (isNumber) KeyboardType.Number else KeyboardType.Text),
                keyboardActions = KeyboardActions(onDone = {keyboardActions(0)}),
                colors = TextFieldDefaults.textFieldColors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    containerColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        } else {
            // This read-only box shows the stored value and, when tapped, tells the user the
            // setting cannot be modified.
            Column(
                modifier = Modifier
                    .padding(top = 27.dp)
                    .border(1.dp, Color(0xFFCECECE))
                    .background(Color(0xFFF3F3F3))
                    .clickable(
                        onClick = {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The message is shown from a coroutine launched on the Main
                                // dispatcher, so the tool call runs on the UI thread.
                                YsUITools.showText(
                                    context,
                                    YsServiceManager.getInstance().getString(R.string.yspay_cannot_be_modify)
                                )
                            }
                        }
                    )
            ) {
                Text(
                    text = textResult.value,
                    color = Color.Black,
                    fontSize = 32.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 14.dp, top = 20.dp, bottom = 20.dp),
                )
            }
        }
        // The warning appears in both editable and read-only modes and is re-evaluated on each
        // recomposition, so it disappears as soon as a value is entered.
        if (textResult.value.isEmpty()) {
            Text(
                text = "$title ${YsServiceManager.getInstance().getString(R.string.yspay_not_be_null)}",
                color = Color(0xFFFF120F),
                fontSize = 36.sp
            )
        }
    }
}
