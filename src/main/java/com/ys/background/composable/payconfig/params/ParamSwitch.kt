/*
 * Draws a titled on/off switch for one string-valued parameter. It keeps no state of its own: the
 * image reflects value, and a tap reports the opposite value through fillValue. The switch
 * therefore only appears to flip after the caller stores the new value and recomposes.
 */
package com.ys.background.composable.payconfig.params

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.service.YsServiceManager
import com.ys.tools.utils.YsUITools

/**
 * 开关参数设置：值为 "1" 开，其他为关
 */
@Composable
fun ParamSwitch(title: String?, value: String?, canUpdate: Boolean, fillValue: (String) -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 38.dp, end = 40.dp, bottom = 50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "$title:", color = Color(0xFF000000), fontSize = 36.sp)
        Spacer(modifier = Modifier.weight(1f))
        // Only the exact string 1 shows the checked image; null, 0 or any other text shows the
        // default one.
        Image(
            painter = painterResource(if (value == "1") R.mipmap.ic_switch_checked else R.mipmap.ic_switch_default),
            contentDescription = title,
            modifier = Modifier.clickable {
                if (canUpdate) {
                    // Toggle rule: 1 becomes 0, and everything else, null included, becomes 1.
                    fillValue(if (value == "1") "0" else "1")
                } else {
                    YsUITools.showText(context, YsServiceManager.getInstance().getString(R.string.yspay_cannot_be_modify))
                }
            }
        )
    }
}
