/*
 * Draws one full-width, white, rounded and bordered card row that shows a fixed channel-status
 * label on the left and a status icon with status text on the right. Only `STATUS_WAIT_CONFIG`
 * selects the waiting-for-configuration icon and text. Every other value of `status`, including
 * unknown ones, shows the can-use variant. All strings are fetched from the `YsServiceManager`
 * singleton on each recomposition.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ys.background.R
import com.ys.background.screen.PayConfiguredScreen
import com.ys.service.YsServiceManager

@Composable
fun PayChannelStatus(status: Int) {
    // Padding comes before border and background, so the 40dp side and 20dp top margins fall
    // outside the rounded frame rather than inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp, top = 20.dp)
            .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(20.dp))
            .background(Color.White, RoundedCornerShape(20.dp)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(Modifier.width(37.dp))

        // The row sets no height, so this label's 41dp top and bottom padding decides how tall the
        // card is.
        Text(
            text = YsServiceManager.getInstance()
                .getString(R.string.yspay_pay_channel_status),
            modifier = Modifier.padding(top = 41.dp, bottom = 41.dp),
            color = Color.Black, fontSize = 32.sp
        )

        // This weighted spacer takes all leftover width, pushing the icon and status text against
        // the 40dp end spacer.
        Spacer(Modifier.weight(1f))

        // Uses the same status test as the text below, so the icon and the wording always agree.
        Image(
            painter = if (status == PayConfiguredScreen.STATUS_WAIT_CONFIG) {
                painterResource(R.mipmap.ic_pay_type_state_setting)
            } else {
                painterResource(R.mipmap.icon_pay_status)
            },
            "",
            modifier = Modifier.size(45.dp)
        )

        Spacer(Modifier.width(16.dp))

        Text(
            text = if (status == PayConfiguredScreen.STATUS_WAIT_CONFIG) {
                YsServiceManager.getInstance()
                    .getString(R.string.yspay_pay_channel_status_wait_config)
            } else {
                YsServiceManager.getInstance()
                    .getString(R.string.yspay_pay_channel_status_can_use)
            },
            color = Color.Black, fontSize = 30.sp
        )

        Spacer(modifier = Modifier.width(40.dp))
    }
}
