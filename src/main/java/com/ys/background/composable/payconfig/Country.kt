/*
 * Draws a rounded white card with a country-or-region label on the left and a horizontal lazy row
 * of flag icons with their codes on the right. Tapping any flag or code calls the caller's
 * no-argument callback. showCountry turns the same kind of list into a short summary string. The
 * two functions share no state, so the caller passes each of them its list.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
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
import com.ys.service.YsServiceManager

@Composable
fun Country(list : List<String>?,choiceCallback : () -> Unit) {
    Box(contentAlignment = Alignment.Center) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(40.dp, 20.dp, 40.dp, 0.dp)
            .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(20.dp))
            .background(Color.White, RoundedCornerShape(20.dp)),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.padding(37.dp,41.dp,0.dp,41.dp),
                text = YsServiceManager.getInstance().getString(R.string.yspay_apply_country_or_region),
                color = Color(0xFF000000),
                fontSize = 32.sp
            )
            // The weighted spacer takes all free width, which pushes the flags against the right
            // end of the card.
            Spacer(modifier = Modifier.weight(1f))
            LazyRow {
                // The loop runs in the LazyRow's list scope and adds one item per mapped code, so
                // a null or empty list gives an empty row.
                list?.forEach { countryCode ->
                    // Only country codes with a flag icon are shown
                    val resId = when(countryCode){
                        "MY"->R.mipmap.ic_country_my
                        else->{0}
                    }
                    // A resId of 0 means the code has no mapping, and skipping it keeps
                    // painterResource from getting an invalid id; ["MY", "SG"] gives one item,
                    // "MY".
                    if(resId!=0) {
                        item {
                            Image(
                                painter = painterResource(resId),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(70.dp)
                                    .clickable {
                                        // The callback gets no argument, so the caller is not told
                                        // which code was tapped.
                                        choiceCallback()
                                    }
                            )
                            // the country code beside its flag (an item's parts follow each other along the row)
                            Text(
                                text = countryCode,
                                modifier = Modifier
                                    .padding(start = 10.dp, top = 17.dp)
                                    .clickable {
                                        choiceCallback()
                                    },
                                color = Color(0xFF010066),
                                fontSize = 28.sp
                            )
                        }
                    }
                }
            }
            // This gap is inside the border and matches the room the label leaves on the left.
            Spacer(modifier = Modifier.width(40.dp))
        }
    }
}

/**
 * An empty string comes back for null or empty input, the only code for ["MY"], and for ["MY",
 * "SG"] the counted resource string with 2 passed as its argument.
 */
@Composable
fun showCountry(list : List<String>?): String {
    return if (!list.isNullOrEmpty()){
        if(list.size==1){
            list[0]
        }else{
            YsServiceManager.getInstance().getString(R.string.yspay_count_apply_country_or_region,list.size)
        }
    }else{
        ""
    }
}
