/*
 * Shows a full-width modal dialog about a pay method update: a white rounded card with an image
 * and a column of text laid over it, holding a title, a new-version line, a bulleted
 * current-version line, an optional bulleted content line and two equal-width buttons. The caller
 * supplies all the text and two callbacks. dismiss goes straight to the dialog's dismiss request
 * and, through PayMethodUpdateDialogCancel, to the left button. confirm reaches the right button
 * through PayMethodUpdateDialogUpdateNow. No state is kept here, so the caller's composition
 * decides when the dialog is shown.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.ys.background.R
import com.ys.background.composable.YsButton
import com.ys.service.YsServiceManager

/**
 * The opt-in is needed because BasicAlertDialog is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayMethodUpdateDialog(title:String,newVersion:String,curVersion:String,content:String,dismiss:()->Unit,confirm:()->Unit){
    // DialogProperties(true, true, false) lets a back press or an outside tap trigger dismiss, and
    // turns off the platform's default dialog width, so the width comes from fillMaxWidth minus
    // the 80dp padding on each side.
    BasicAlertDialog(onDismissRequest = { dismiss() }, modifier = Modifier
        .fillMaxWidth()
        .padding(start = 80.dp, top = 0.dp, end = 80.dp, bottom = 0.dp)
        .wrapContentHeight(), properties = DialogProperties(true,true,false)) {
        // TopEnd alignment pins the image to the card's top-right corner, and the column is drawn
        // over it in the same Box.
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(30.dp)), contentAlignment = Alignment.TopEnd){
            Image(painter = painterResource(R.mipmap.bg_pay_method_update_dialog), contentDescription = "")
            // The column starts at the card's top edge, so the 360dp top padding pushes the text
            // down below that offset. The 80dp bottom padding keeps the buttons off the card's
            // lower edge.
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 360.dp, end = 0.dp, bottom = 80.dp), horizontalAlignment = Alignment.CenterHorizontally){
                Text(title, modifier = Modifier.align(Alignment.CenterHorizontally), color = Color(0xFF000000), fontSize = 40.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text(newVersion, modifier = Modifier
                    .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp), color = Color(0xFF656565), fontSize = 36.sp, textAlign = TextAlign.Center, lineHeight = 44.sp)
                // align(Alignment.Start) overrides the column's centering so the bullet rows sit
                // left with an 80dp inset, the same start inset the button row uses.
                Row(modifier = Modifier.padding(start = 80.dp, top = 60.dp, end = 0.dp, bottom = 0.dp).align(Alignment.Start), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {
                    // A 10dp blue Badge with no content serves only as a bullet dot.
                    Badge(modifier = Modifier.size(10.dp), containerColor = Color(0xFF3488FF))
                    Text(curVersion, modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp), color = Color(0xFF333333), fontSize = 30.sp, lineHeight = 44.sp)
                }
                // An empty content string skips this whole row, so the buttons follow the
                // current-version line directly, spaced by their own 80dp top padding.
                if(content.isNotEmpty()){
                    Row(modifier = Modifier.padding(start = 80.dp, top = 20.dp, end = 0.dp, bottom = 0.dp).align(Alignment.Start), verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        Badge(modifier = Modifier.size(10.dp), containerColor = Color(0xFF3488FF))
                        Text(content, modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp), color = Color(0xFF333333), fontSize = 30.sp, lineHeight = 44.sp)
                    }
                }
                // This Row stays centered in the column. Both buttons use weight(1F), so they
                // split what remains after the 80dp insets and the spacer. For a column W dp wide,
                // each button gets (W − 160 − 40) / 2 dp.
                Row(modifier = Modifier
                    .padding(start = 80.dp, top = 80.dp, end = 80.dp, bottom = 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){
                    // The button color is transparent, so the grey fill comes from the background
                    // modifier. The click handler is built by passing dismiss to
                    // PayMethodUpdateDialogCancel.
                    YsButton(
                        text = YsServiceManager.getInstance().getString(R.string.yspay_cancel),
                        height = 80,
                        textSize = 36F,
                        fontColor = Color.Black,
                        color = Color.Transparent,
                        modifier = Modifier
                            .weight(1F)
                            .background(
                                color = Color(0xFFE4E4E4)
                            ),
                        shape = RoundedCornerShape(40.dp),
                        onClick = PayMethodUpdateDialogCancel(dismiss)
                    )
                    // Fixed 40dp gap between the two weighted buttons.
                    Spacer(modifier = Modifier.width(40.dp))
                    // The blue fill comes from the background modifier, and the click handler is
                    // built from confirm.
                    YsButton(
                        text = YsServiceManager.getInstance().getString(R.string.update_now),
                        height = 80,
                        textSize = 36F,
                        color = Color.Transparent,
                        modifier = Modifier
                            .weight(1F)
                            .background(
                                color = Color(0xFF169BD4)
                            ),
                        shape = RoundedCornerShape(40.dp),
                        onClick = PayMethodUpdateDialogUpdateNow(confirm)
                    )
                }
            }

        }
    }
}
