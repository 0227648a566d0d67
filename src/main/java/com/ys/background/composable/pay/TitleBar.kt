/*
 * Draws a 100 dp tall top bar: a clickable back icon with a left label, a centered title, an
 * update button that can carry a red badge, and a rounded box holding the right label. On first
 * composition it reads the suffix of the app's version name and passes it to YsUpdate, along with
 * the view model, context and the isShow state, inside a TitleBarNewVersionBadge object. Clicks go
 * out through onButtonClick: the back group calls it directly with 0, and the update button goes
 * through DoubleClickUtil.
 */
package com.ys.background.composable.pay

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ys.background.R
import com.ys.background.composable.DoubleClickUtil
import com.ys.background.model.PayViewModel
import com.ys.controller.update.YsUpdate
import com.ys.service.YsServiceManager
import com.ys.service.andoid.YsUtilsAndroid

@Composable
fun TitleBar(
    leftText: String,
    middleText: String,
    rightText: String,
    modelPay: PayViewModel = viewModel(),
    onButtonClick: (Int) -> Unit,
) {
    val context = LocalContext.current
    // Held across recompositions. Its only reader here is the badge check below, and it starts
    // false, so no badge shows until isShow is set to true.
    val isShow = remember {
        mutableStateOf(false)
    }
    // The key is a constant, so the version lookup starts once when the bar enters composition and
    // is not restarted on recomposition.
    LaunchedEffect(key1 = null) {
        // Check for a newer version using the suffix after the last "_" of the version name
        val version = YsUtilsAndroid.getVersionName(context)?.substringAfterLast("_") ?: ""
        // isShow goes into this object, which gives code outside this function a handle on the
        // state that decides whether the badge appears.
        YsUpdate.getInstance().getNewVersion(TitleBarNewVersionBadge(modelPay, context, isShow, version))
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 100.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Title and Menu Button
        Row (
            modifier = Modifier
                .clickable {
                    // The icon and the left label are one click target, and both report 0.
                    onButtonClick(0)
                }
                .align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            Image(painter = painterResource(id = R.drawable.icon_back), contentDescription = "", modifier = Modifier.padding(start = 35.dp))
            // sizeIn caps the label at 200 dp. Text wider than that scrolls with a marquee,
            // repeating for Int.MAX_VALUE iterations, which is in effect without end.
            Text(text = leftText, modifier = Modifier
                .padding(start = 15.dp)
                .sizeIn(maxWidth = 200.dp)
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    initialDelayMillis = 100,
                    velocity = 40.dp
                ), color = Color(4280063724), fontSize = 40.sp)
        }

        // weight(1f) gives the title all the width the other children leave over. That keeps the
        // back group at the start and the update and right-label boxes at the end.
        Text(
            text = middleText,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            textAlign = TextAlign.Center,
            color = Color.Black,
            fontSize = 48.sp,
            fontWeight = FontWeight.Medium
        )

        Box(modifier = Modifier
            .clickable {
            // The click is wrapped in TitleBarUpdateClick and passed to DoubleClickUtil, not sent
            // to onButtonClick here.
            DoubleClickUtil.checkDoubleClick(TitleBarUpdateClick(onButtonClick))
        }
            .padding(end = 30.dp)){
            // The badge sits at the top end of the Box. Its zIndex of 3 draws it above the icon,
            // which has a zIndex of 2.
            if (isShow.value) {
                Badge(
                    modifier = Modifier
                        .size(15.dp)
                        .offset(x = -5.dp, y = 0.dp)
                        .align(Alignment.TopEnd)
                        .zIndex(3f)
                    ,
                    containerColor = Color.Red)
            }
            Image(
                painter = painterResource(id = R.mipmap.ic_main_update),
                contentDescription = "",
                modifier = Modifier.zIndex(2f)
            )
            // The label is centered over the update icon and shares the badge's zIndex of 3, so it
            // draws on top of the image.
            Text(
                text = YsServiceManager.getInstance().getString(R.string.yspay_check_update),
                modifier = Modifier.align(Alignment.Center).zIndex(3f),
                color = Color.White, fontSize = 22.sp
            )
        }



        // clip comes before drawBehind, so the background is cut to the 27 dp rounded corners.
        // padding comes after drawBehind, so the background also fills the padded area, including
        // the wide 60 dp start inset.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(27.dp))
            .drawBehind(TitleBarRightTextBackground)
            .padding(start = 60.dp, end = 12.dp, top = 8.dp, bottom = 9.dp)
            .zIndex(1f)) {
            // CenterEnd keeps short text at the right edge of the box. Longer text is capped at
            // 200 dp and scrolls like the left label.
            Text(
                text = rightText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .sizeIn(maxWidth = 200.dp)
                    .basicMarquee(
                        iterations = Int.MAX_VALUE,
                        initialDelayMillis = 100,
                        velocity = 40.dp
                    )
                ,
                color = Color(4280063724),
                fontSize = 32.sp)
        }
    }
}
