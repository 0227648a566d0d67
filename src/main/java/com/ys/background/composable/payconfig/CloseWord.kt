/*
 * A clickable localized close label drawn in grey 26 sp text. Its default padding is meant for a
 * Box aligned to the top end, as in PayNotice, and callers pass it the same dismiss action as the
 * close icon.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.service.YsServiceManager

/**
 * 关闭按钮（ic_close）的文字：默认在对话框右上角的叉下面
 */
@Composable
fun CloseWord(modifier: Modifier = Modifier.padding(top = 88.dp, end = 38.dp), onClick: () -> Unit) {
    Text(
        text = YsServiceManager.getInstance().getString(R.string.yspay_close),
        modifier = modifier.clickable(onClick = onClick),
        color = Color(0xFF656565),
        fontSize = 26.sp
    )
}
