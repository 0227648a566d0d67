/*
 * Draws a full-width white header with a tappable back control on the left and a centered title
 * built from the given name plus a localized configure label. Taps anywhere on the back row go to
 * backClick. Both labels get their strings from the YsServiceManager singleton and scroll as
 * marquees when they are wider than their width caps.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.service.YsServiceManager

@Composable
fun Title(name: String?, backClick: () -> Unit) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .drawBehind { drawRect(Color.White) }
    ) {
        // clickable comes before padding, so the whole padded 40dp area around the icon and label
        // takes taps.
        Row(modifier = Modifier
            .clickable {
                backClick()
            }
            .padding(40.dp)
            .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Icon(painter = painterResource(R.drawable.icon_back),
                contentDescription = "",
                tint = Color(0xFF1C96EC))
            Spacer(modifier = Modifier.width(15.dp))
            // Capped at 140dp, so a long localized back label scrolls endlessly instead of
            // wrapping.
            Text(text = YsServiceManager.getInstance().getString(R.string.yspay_back),
                fontSize = 40.sp,
                color = Color(0xFF1C96EC),
                modifier = Modifier
                    .sizeIn(maxWidth = 140.dp)
                    .basicMarquee(iterations = Int.MAX_VALUE, initialDelayMillis = 100, velocity = 40.dp))
        }
        // A null or empty name gives an empty title; for example, "Card" becomes "Card " followed
        // by the configure string.
        val str = if (!name.isNullOrEmpty()) "$name ${YsServiceManager.getInstance().getString(R.string.yspay_configure)}" else ""
        // Box layers its children, so this title is centered in the whole bar regardless of the
        // back row and can sit under it when wide.
        Text(text = str,
            color = Color.Black,
            textAlign = TextAlign.Center,
            fontSize = 48.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .sizeIn(maxWidth = 600.dp)
                .basicMarquee(iterations = Int.MAX_VALUE, initialDelayMillis = 100, velocity = 40.dp)
                .align(Alignment.Center))
    }
}
