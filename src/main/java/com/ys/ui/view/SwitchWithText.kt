/*
 * Draws a fixed-size row with a rounded yellow border, holding an optional tinted icon, a text
 * label and a switch. The switch keeps no state of its own: the caller passes isChecked and must
 * feed back the value it gets through onCheckedChange.
 */
package com.ys.ui.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The with and heigh values are the row's outer size in dp, and icon is a drawable resource id.
 */
@Composable
fun SwitchWithText(
    with: Int,
    heigh: Int,
    innerHeigh: Int,
    left: Int,
    top: Int,
    icon: Int,
    text: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit) {
    // The row is clipped before the border is drawn, so content is cut to the same rounded
    // outline. RoundedCornerShape(10) means 10 percent of the shorter side, so heigh 80 gives 8dp
    // corners.
    Row(modifier = Modifier
        .clip(RoundedCornerShape(10))
        .border(
            width = 2.dp,
            color = Color(0xFFFDC300),
            shape = RoundedCornerShape(10))
        .width(with.dp)
        .height(heigh.dp)
        .padding(0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        // An icon id of 0 leaves the icon out, so the label then starts 43dp from the row's left
        // edge.
        if (icon != 0) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.padding(start = 54.dp),
                tint = Color(0xFFFDC300)
            )
        }

        // Padding comes before width, so the label takes 443dp in all, whatever the length of
        // text.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 43.dp)
                .width(400.dp),
            fontSize = 26.sp
        )

        // The fixed offsets add up to 54dp plus the icon plus 443dp plus 280dp before the switch,
        // so with must be larger than that for the switch to get its full width.
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .wrapContentSize(Alignment.CenterEnd)
                .padding(start = 280.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color(0xFF0B315E))
        )

    }
}
