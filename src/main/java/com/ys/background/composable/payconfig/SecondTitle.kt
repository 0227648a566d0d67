/*
 * Renders the read-only header card of a pay method: its logo at 80 dp followed by its name in
 * bold. The logo source is chosen from logoUrl before it reaches Coil, and a null payName shows as
 * empty text.
 */
package com.ys.background.composable.payconfig

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.ys.background.R
import java.io.File

/**
 * 支付方式的图标和名称
 */
@Composable
fun SecondTitle(payName: String?, logoUrl: String?) {
    val context = LocalContext.current
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(40.dp, 20.dp, 40.dp, 0.dp)
        .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(20.dp))
        .background(Color.White, RoundedCornerShape(20.dp))
        .padding(37.dp, 30.dp, 40.dp, 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 本地文件、网络图片，或默认图标
        val imageData: Any = when {
            // A null or empty logoUrl falls back to the bundled mipmap; after this branch Kotlin
            // treats logoUrl as non-null.
            logoUrl.isNullOrEmpty() -> R.mipmap.bkg_availble_pay_select
            // Only paths under /mnt/sdcard become file Uris; any other string, such as an http
            // address, goes to Coil unchanged.
            logoUrl.startsWith("/mnt/sdcard") -> Uri.fromFile(File(logoUrl))
            else -> logoUrl
        }
        AsyncImage(
            model = ImageRequest.Builder(context).data(imageData).size(80, 80).build(),
            contentDescription = "",
            modifier = Modifier.size(80.dp)
        )
        Text(
            text = payName ?: "",
            modifier = Modifier.padding(start = 20.dp),
            color = Color.Black,
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
