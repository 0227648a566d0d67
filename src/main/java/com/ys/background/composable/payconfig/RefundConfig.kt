/*
 * Draws a bordered card with two refund settings: a read-only icon showing whether partial refund
 * is supported, and a tappable switch for automatic refund. The switch value lives in local
 * Compose state, seeded from enableAutoRefund, and each change is reported to the caller through
 * callback as 1 for on or 0 for off. Turning the switch off is not applied at the tap. Instead it
 * sets showDialog, and only the trailing lambda passed to NormalAlterDialog clears the switch and
 * reports 0.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.service.YsServiceManager

@Composable
fun RefundConfig(supRefundMode: Int?, enableAutoRefund: Int?, callback: (Int) -> Unit) {
    // remember has no key, so this value is read only on first composition and a later
    // enableAutoRefund from the caller does not reset the switch. Null or any value other than 1
    // starts the switch off.
    var enable by remember { mutableStateOf(enableAutoRefund != null && enableAutoRefund == 1) }
    // Kept apart from enable so the dialog can be composed after the card Column while a tap
    // inside the card triggers it.
    var showDialog by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp)
            .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(20.dp))
            .background(Color.White, RoundedCornerShape(20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(40.dp, 0.dp, 40.dp, 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(0.dp, 50.dp, 0.dp, 50.dp),
                text = YsServiceManager.getInstance()
                    .getString(R.string.yspay_enable_support_part_refund),
                color = Color.Black,
                fontSize = 36.sp,
            )
            // The weighted spacer takes the leftover width, pushing the icon to the row's right
            // edge.
            Spacer(modifier = Modifier.weight(1F))
            // Only supRefundMode equal to 2 shows icon_pay_status. Null or any other number, for
            // example 0 or 1, shows the unsupported icon.
            val resource: Painter = if (supRefundMode == null || supRefundMode != 2) {
                painterResource(R.mipmap.ic_no_support_part_refund)
            } else {
                painterResource(R.mipmap.icon_pay_status)
            }
            Image(painter = resource, "", Modifier.size(40.dp))
        }
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFF3F3F3))
        Row(
            modifier = Modifier.fillMaxWidth().padding(40.dp, 0.dp, 40.dp, 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(0.dp, 50.dp, 0.dp, 50.dp),
                text = YsServiceManager.getInstance().getString(R.string.yspay_open_auto_refund),
                color = Color.Black,
                fontSize = 36.sp,
            )
            Spacer(modifier = Modifier.weight(1F))
            // This image is picked from enable on each composition, so setting enable below
            // redraws the switch with the other image.
            val resource: Painter = if (!enable) {
                painterResource(R.mipmap.ic_switch_default)
            } else {
                painterResource(R.mipmap.ic_switch_checked)
            }
            // Turning on applies at once; turning off asks for confirmation first
            Image(painter = resource, "", Modifier.clickable {
                if (!enable) {
                    enable = true
                    callback.invoke(1)
                } else {
                    showDialog = true
                }
            })
        }
    }

    if (showDialog) {
        val title = YsServiceManager.getInstance().getString(R.string.yspay_close_auto_refund)
        val hint = YsServiceManager.getInstance().getString(R.string.yspay_close_auto_refund_hint)
        // The third argument only hides the dialog and leaves enable and the caller unchanged. The
        // trailing lambda sets enable to false and sends 0 through callback.
        NormalAlterDialog(title,
            hint, { showDialog = false }) {
            enable = false
            callback.invoke(0)
        }
    }
}
