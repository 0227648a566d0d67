/*
 * Displays a read-only row in the same bordered card style as the other pay config items. The
 * localized service provider code label sits on the left and the given code on the right. Nothing
 * here is editable and no callback is taken.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.service.YsServiceManager

/**
 * 服务商编码
 */
@Composable
fun ServiceProviderCode(code: String) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(40.dp, 20.dp, 40.dp, 0.dp)
        .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(20.dp))
        .background(Color.White, RoundedCornerShape(20.dp))
        .padding(37.dp, 41.dp, 40.dp, 41.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = YsServiceManager.getInstance().getString(R.string.yspay_service_provider_code),
            color = Color.Black,
            fontSize = 32.sp
        )
        // The weighted spacer takes all leftover width, pushing the code text to the right edge of
        // the card.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = code, color = Color.Black, fontSize = 30.sp)
    }
}
