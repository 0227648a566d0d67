/*
 * Renders a titled dropdown selector whose options are the names of the given PayParams entries.
 * The selected text lives in a state holder seeded from initValue and shared with CustomDropdown,
 * which is sized to the measured width of the full-width Row. Each selection is passed on as a
 * name string to fillValue.
 */
package com.ys.background.composable.payconfig.params

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.ys.background.composable.CustomDropdown
import com.ys.db.entity.PayParams

/**
 * choiceList and initValue are captured only on first composition, so later calls with different
 * arguments change neither the options nor the current selection.
 */
@Composable
fun ParamsRadio(title: String?, initValue: String?, choiceList: List<PayParams>, canUpdate: Boolean, addPadding: Int, fillValue: (title: String) -> Unit)
{
    // 选项列表
    val choiceListRemember = remember{ choiceList }
    // 选中的值
    val theValue = remember{ mutableStateOf(initValue ?: "") }
    // 容器size
    val rowSize = remember {  mutableStateOf(Size.Zero) }
    // Left padding grows with addPadding, e.g. addPadding 20 gives 60dp on the left against a
    // fixed 40dp on the right.
    Column(
        modifier = Modifier
            .fillMaxWidth() // 填满宽度
            .padding(start = (40 + addPadding).dp, end = (40).dp, top = 0.dp, bottom = 50.dp), //上下左右边框
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Text(
            text = "$title:",
            modifier = Modifier.padding(bottom = 19.dp),
            color = Color.Black,
            fontSize = 36.sp
        )

        // 主Radio
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .onGloballyPositioned { coordinates ->
                    rowSize.value = coordinates.size.toSize() // 获取 Row 的实际宽度
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // On the first pass the width is 0dp, until onGloballyPositioned stores the Row size
            // in pixels and the dropdown recomposes at that width converted to dp. A null name in
            // the list throws at the !! operator, and the background turns light gray when
            // canUpdate is false.
            CustomDropdown(
                theValue,
                if(canUpdate) Color.White else Color(0xFFF3F3F3),
                choiceListRemember.map { it.name!! }.toMutableList(),
                Modifier.width(with(LocalDensity.current) { rowSize.value.width.toDp() }),
                canUpdate,
                { value -> fillValue(value) }
            )
        }
    }
}
