/*
 * Shows a titled grid of selectable options, three per row, matched by name. The chosen names live
 * in a local snapshot state list seeded from selectList. Each tap updates that list and then
 * reports the whole selection to the caller as PayParams taken from choiceList.
 */
package com.ys.background.composable.payconfig.params

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.db.entity.PayParams
import com.ys.service.YsServiceManager
import com.ys.tools.utils.YsUITools

/**
 * 多选参数设置：选中项按可选项的顺序回调
 */
@Composable
fun ParamsMultipleChoice(title: String?, selectList: List<PayParams>?, choiceList: List<PayParams>, canUpdate: Boolean, fillValue: (List<PayParams>) -> Unit) {
    val context = LocalContext.current
    // remember has no keys, so the seed is read only on first composition. A different selectList
    // passed later does not reset the selection while this composable stays in the tree.
    val selectNames = remember { mutableStateListOf<String?>().apply { selectList?.forEach { add(it.name) } } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 38.dp, end = 40.dp, bottom = 50.dp)
    ) {
        Text(text = "$title:", modifier = Modifier.padding(bottom = 19.dp), color = Color(0xFF000000), fontSize = 36.sp)
        // chunked(3) splits seven options into rows of 3, 3 and 1. Every cell has weight 1, so a
        // shorter last row stretches its cells across the full width.
        choiceList.chunked(3).forEach { rowList ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                rowList.forEach { item ->
                    val isChoice = item.name in selectNames
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 15.dp, bottom = 15.dp)
                            .border(1.dp, if (isChoice) Color(0xFF1C96EC) else Color(0xFFCECECE), RoundedCornerShape(14.dp))
                            .clickable {
                                // When editing is locked, the tap only shows a toast and the
                                // selection stays as it was.
                                if (!canUpdate) {
                                    YsUITools.showText(context, YsServiceManager.getInstance().getString(R.string.yspay_cannot_be_modify))
                                    return@clickable
                                }
                                if (isChoice) selectNames.remove(item.name) else selectNames.add(item.name)
                                // The result follows choiceList order, not tap order: with options
                                // A, B, C, tapping C then A reports [A, C]. Seeded names that
                                // match no option stay in the state list but never reach the
                                // callback.
                                fillValue(choiceList.filter { it.name in selectNames })
                            }
                            .padding(20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = item.name ?: "", modifier = Modifier.weight(1f), color = Color.Black, fontSize = 28.sp)
                        if (isChoice) {
                            Image(painter = painterResource(R.mipmap.ic_check), contentDescription = "", modifier = Modifier.size(30.dp))
                        }
                    }
                }
            }
        }
    }
}
