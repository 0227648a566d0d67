/*
 * Shows a modal confirmation dialog on Material 3's BasicAlertDialog: a white rounded card with a
 * close icon at the top right, a hint icon, a bold title, an optional description and a row of two
 * equal-width buttons. The caller supplies all the text and two callbacks. The dialog's own
 * dismiss request uses dismiss directly. The close icon, the close word, the hint icon and the
 * cancel button get handlers built from dismiss. The confirm button's handler is built from both
 * confirm and dismiss. The dialog keeps no state of its own, so the caller decides when it is
 * shown.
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.ys.background.R
import com.ys.background.composable.YsButton

/**
 * The opt-in is needed because BasicAlertDialog is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelConfirmDialog(
    title: String,
    description: String,
    cancelText: String,
    confirmText: String,
    dismiss: () -> Unit,
    confirm: () -> Unit
) {
    // Back presses and taps outside the card both call dismiss. Turning off the platform default
    // width lets fillMaxWidth with 80 dp side padding set the card width instead of the system's
    // narrower dialog width.
    BasicAlertDialog(
        onDismissRequest = dismiss,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 80.dp, end = 80.dp)
            .wrapContentHeight(),
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // TopEnd alignment pins the close icon to the card's top-right corner. The Column below
        // fills the width, so its own CenterHorizontally alignment places its content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(30.dp)),
            contentAlignment = Alignment.TopEnd
        ) {
            // The 50 dp padding comes before size and clickable, so it insets the 35 dp icon from
            // the card edge and lies outside the tappable area.
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 50.dp, end = 50.dp)
                    .size(35.dp)
                    .clickable(onClick = CancelConfirmDialogCloseClick(dismiss))
            )
            // This sits in the same Box as the close icon and gets a handler built from dismiss in
            // the same way.
            CloseWord(onClick = CancelConfirmDialogCloseClick(dismiss))

            // The 120 dp bottom padding is larger than the 80 dp top and sides, which leaves extra
            // space under the button row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 80.dp, top = 80.dp, end = 80.dp, bottom = 120.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_hint),
                    contentDescription = "",
                    modifier = Modifier
                        .size(144.dp)
                        .clickable(onClick = CancelConfirmDialogHintClick(dismiss))
                )

                // The 175 dp bottom padding separates the title from the description, or from the
                // buttons when no description is shown.
                Text(
                    title,
                    modifier = Modifier.padding(top = 60.dp, bottom = 175.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 32.sp,
                    color = Color.Black,
                    style = TextStyle(letterSpacing = 1.5.sp)
                )
                // An empty description is skipped entirely, so its 60 dp bottom padding is not
                // added either.
                if (description.isNotEmpty())
                    Text(description, modifier = Modifier.padding(bottom = 60.dp), fontSize = 30.sp, color = Color.Black)
                // Both colours use alpha 0xBF, so the gradient on the second button is partly
                // transparent over the white card.
                val colorGradientSelected =
                    listOf(Color(0xBF3BD2F8), Color(0xBF1C96EC))
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons take weight 1f, so they split the width left after the 40 dp
                    // spacer equally. This first button shows confirmText on a grey background,
                    // and its handler is built from confirm and dismiss.
                    YsButton(
                        text = confirmText,
                        height = 80,
                        fontColor = Color.Black,
                        color = Color.Transparent,
                        modifier = Modifier
                            .weight(1.0f)
                            .background(Color(0xFFE4E4E4)),
                        shape = RoundedCornerShape(40.dp),
                        onClick = CancelConfirmDialogConfirm(confirm, dismiss)
                    )
                    Spacer(modifier = Modifier.width(40.dp))
                    // This button shows cancelText over the gradient, and its handler is built
                    // from dismiss alone, without confirm.
                    YsButton(
                        text = cancelText,
                        height = 80,
                        color = Color.Transparent,
                        modifier = Modifier
                            .weight(1.0f)
                            .background(brush = Brush.linearGradient(colorGradientSelected)),
                        shape = RoundedCornerShape(40.dp),
                        onClick = CancelConfirmDialogCancel(dismiss)
                    )
                }
            }
        }
    }
}
