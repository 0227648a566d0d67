/*
 * Shows a modal confirmation dialog with a title, a body text and cancel and confirm buttons, plus
 * an optional close control. The shorter overload always shows the close control. The dialog stays
 * on screen only while the caller keeps composing it, so both callbacks must make the caller drop
 * it. The button labels are read through YsServiceManager each time the dialog composes.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
 * Delegates with showClose set to true, so back press and outside taps both reach dismiss.
 */
@Composable
fun NormalAlterDialog(title: String, content: String, dismiss: () -> Unit, confirm: () -> Unit) {
    NormalAlterDialog(title, content, true, dismiss, confirm)
}

/**
 * When showClose is false, back press and outside taps do nothing, but the cancel button still
 * calls dismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalAlterDialog(title: String, content: String,showClose: Boolean, dismiss: () -> Unit, confirm: () -> Unit) {
    // usePlatformDefaultWidth is false, so the width comes from fillMaxWidth minus the 80dp side
    // padding instead of the platform's default dialog width.
    BasicAlertDialog(
        onDismissRequest = {
            if (showClose) dismiss()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 80.dp, end = 80.dp)
            .wrapContentHeight(),
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)
    ) {
        // TopEnd alignment puts the close controls in the top-right corner of the white rounded
        // card, 50dp in from each edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    Color.White, shape = RoundedCornerShape(30.dp),
                ),
            contentAlignment = Alignment.TopEnd
        ) {
            // The same flag that gates onDismissRequest also hides these controls, so a dialog
            // without them can only be left through the buttons.
            if (showClose) {
                Image(
                    painter = painterResource(R.mipmap.ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 50.dp, end = 50.dp)
                        .size(35.dp)
                        .clickable {
                            dismiss()
                        }
                )
                // CloseWord receives the same dismiss callback as the close image.
                CloseWord { dismiss() }
            }
            // The Column is drawn after the close controls and fills the card's width, with its
            // own 60dp top and bottom and 80dp side padding.
            Column (modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 80.dp, top = 60.dp, end = 80.dp, bottom = 60.dp),
                horizontalAlignment = Alignment.CenterHorizontally){

                Text(
                    text = title ,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color(0xFF000000),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = content,
                    modifier = Modifier.padding(top = 60.dp),
                    color = Color(0xFF000000),
                    fontSize = 30.sp,
                    lineHeight = 44.sp,
                    textAlign = TextAlign.Center
                )

                // Each button has weight 1f, so the two buttons split the row's width equally
                // after the 40dp spacer.
                Row(modifier = Modifier.padding(top = 60.dp),verticalAlignment = Alignment.CenterVertically, ) {
                    // The button color is transparent, so the visible fill comes from the
                    // rectangular gray background modifier and not from the rounded shape.
                    YsButton(
                        YsServiceManager.getInstance().getString(R.string.yspay_cancel),
                        height = 80,
                        fontColor = Color.Black,
                        shape = RoundedCornerShape(40.dp),
                        color = Color.Transparent,
                        modifier = Modifier
                            .weight(1f)
                            .background(color = Color(0xFFE4E4E4))
                    ) {
                        dismiss()
                    }
                    Spacer(modifier = Modifier.width(40.dp))
                    // Confirm only calls the confirm callback and does not call dismiss, so
                    // closing the dialog after confirming is left to the caller.
                    YsButton(
                        YsServiceManager.getInstance().getString(R.string.yspay_confirm),
                        height = 80,
                        shape = RoundedCornerShape(40.dp),
                        color =  Color.Transparent,
                        modifier = Modifier
                            .weight(1f)
                            .background(color = Color(0xFF169BD4))
                    ) {
                        confirm()
                    }
                }
            }
        }
    }
}
