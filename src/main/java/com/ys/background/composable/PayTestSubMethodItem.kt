/*
 * Draws one selectable payment sub-method card in a lazy grid, reading and writing a shared
 * selected index. Tapping a different card selects it and resets payStatus to 0 with a loading
 * hint. The card shows a check mark when selected. It loads the method's logo through Coil from a
 * bundled bitmap, a local file or the raw logoUrl value.
 */
package com.ys.background.composable

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.ys.background.R
import com.ys.db.entity.PayParams
import com.ys.log.YsLog
import com.ys.service.YsServiceManager
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements the composable grid-item function type, so an instance can be passed directly as item
 * content; i indexes payParamsList.
 */
internal class PayTestSubMethodItem(
    private val choiceIndex: MutableIntState,
    private val payParamsList: List<PayParams>,
    private val subPaymentMethod: AtomicReference<String?>,
    private val payStatus: MutableIntState,
    private val hintText: MutableState<String>,
    private val context: Context
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyGridItemScope,
        i: Int
    ) {
        // Reading choiceIndex here ties this card's recomposition to selection changes.
        val isChoice = (i == choiceIndex.intValue)
        val item = payParamsList[i]
        // Selected: tinted border on a transparent fill; unselected: transparent border on a grey
        // fill.
        val subBorderColor = if (isChoice) {
            Color(0xFF70ABBF)
        } else {
            Color.Transparent
        }
        val subBackground = if (isChoice) {
            Color.Transparent
        } else {
            Color(0xFFEEEEEE)
        }
        Box(
            Modifier
                .border(1.dp, subBorderColor, RoundedCornerShape(14.dp))
                .background(
                    color = subBackground, shape = RoundedCornerShape(14.dp)
                )
                .width(180.dp)
                .height(125.dp)
                .clickable(
                    onClick = {
                        YsLog.getInstance().i(
                            "PayTest",
                            "click pay_sub_method " + subPaymentMethod.get() + " "
                        )
                        if (choiceIndex.intValue != i) {
                            // Only a switch to a different card resets the status; tapping the
                            // selected card again keeps it. The log shows subPaymentMethod's
                            // current value, not this item's.
                            payStatus.intValue = 0
                            hintText.value =
                                YsServiceManager.getInstance()
                                    .getString(R.string.yspay_loading)
                        }
                        choiceIndex.intValue = i
                    }
                ),
            contentAlignment = Alignment.TopEnd) {
            // The check mark sits at the top end with zIndex 2, above the logo at 1.
            if (isChoice) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_payment_method_checked),
                    contentDescription = "",
                    Modifier
                        .width(34.dp)
                        .height(30.dp)
                        .zIndex(2f)
                )
            }

            val model: Any?
            if (item.logoUrl.isNullOrEmpty()) {
                // An empty or null logoUrl falls back to a bundled bitmap, decoded again on every
                // composition.
                model = BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.bkg_availble_pay_select
                )
            } else {
                // Example: /mnt/sdcard/a.png becomes a file Uri, while any other string is handed
                // to Coil unchanged.
                model = if (item.logoUrl?.startsWith("/mnt/sdcard") == true) {
                    Uri.fromFile(item.logoUrl?.let { File(it) })
                } else {
                    item.logoUrl
                }
            }

            // A new request is built on each composition from whichever model was chosen.
            val request = ImageRequest.Builder(context)
                .data(model)
                .build()
            AsyncImage(
                model = request,
                contentDescription = "Image",
                Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                    .align(Alignment.Center)
                    .zIndex(1f),
            )
        }
    }
}
