/*
 * Draws a rounded, bordered settings row with a localized version-update label, the current
 * version and an optional red badge, and runs the caller's block when the row content is tapped.
 * The outer Row gives the card look, and the inner Row holds all content and the click handler.
 * The caller owns all state: the version text and badge flag come in as parameters and are only
 * read here.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ys.background.R
import com.ys.service.YsServiceManager

@Composable
fun VersionUpdate(curVersion:String?,showBadge:Boolean,block: () -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 40.dp, top = 20.dp, end = 40.dp)
        .border(1.dp, Color(0xffc9c9c9), RoundedCornerShape(20.dp))
        .clip(RoundedCornerShape(20.dp))
        .background(Color.White, RoundedCornerShape(20.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this inner Row is clickable, and the outer Row's clip keeps its click ripple inside
        // the rounded corners.
        Row(modifier = Modifier.clickable {
            block()
        }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Spacer(modifier = Modifier.width(37.dp))
            Text(
                modifier = Modifier.padding(
                    top = 41.dp, bottom = 41.dp
                ),
                text = YsServiceManager.getInstance()
                    .getString(R.string.yspay_version_update),
                color = Color.Black,
                fontSize = 32.sp
            )
            // The weighted spacer takes the leftover width, which pushes the version text and
            // badge to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // A null version is shown as empty text, so the row keeps its layout.
            Text(
                text = curVersion?:"",
                color = Color.Black,
                fontSize = 30.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            if (showBadge) {
                Badge(
                    modifier = Modifier.size(30.dp),
                    containerColor = Color.Red,
                    contentColor = Color.White,
                    content = VersionUpdateContent.badge
                )
                // The trailing gap keeps the badge off the border, and without the badge the 16dp
                // spacer before it does the same.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
