/*
 * Renders a centred white payment-test card with close controls, a fixed 0.01 test amount, a
 * status image or QR code, a hint line and, when several sub-methods exist, a selectable grid. The
 * selected index, status code, hint text and QR bitmap are Compose state shared by the card, the
 * grid items and the effect at the bottom. Whenever the selected index changes, the effect creates
 * a new trade number and, for the IPay88 method only, sends a test payment request. The request's
 * listener receives that same state, so its updates redraw the card.
 */
package com.ys.background.composable

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import com.ys.background.R
import com.ys.background.composable.payconfig.CloseWord
import com.ys.controller.manager.YsManager
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.service.YsServiceManager
import java.util.concurrent.atomic.AtomicReference

@Composable
fun PayTest(symbol: String?,payParamsList: List<PayParams>?,payConfig: PayConfig?,close:()->Unit) {
    // Remembered but never read or written anywhere in this function.
    val paymentMethodState = remember { mutableStateOf("1") }
    // Index into payParamsList of the chosen sub-method. It starts at 0, the grid items receive
    // it, and it is the key that restarts the payment effect.
    val choiceIndex = remember {
        mutableIntStateOf(0)
    }
    val context = LocalContext.current
    var qrCode = remember { mutableStateOf<Bitmap?>(null) }
    // Not remembered, so a fresh reference is built on every recomposition. It then holds the
    // current choice's name, which the grid items and the effect read.
    val subPaymentMethod = AtomicReference<String?>("")
    if (!payParamsList.isNullOrEmpty()){
        // Assumes choiceIndex stays within the list bounds. Index 0 is always valid here because
        // this branch only runs for a non-empty list.
        subPaymentMethod.set(payParamsList[choiceIndex.intValue].name.toString())
    }
    // The hint shows the loading string until the result listener replaces it.
    val pay_hint = remember { mutableStateOf(YsServiceManager.getInstance().getString(R.string.yspay_loading)) }
    // Status code driving the image: 0 means loading, 1 success and 2 error.
    val payStatusTemp = remember { mutableIntStateOf(0) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // Together with the matching spacer, weights 1:5:1 give the card five sevenths of the row
        // width, centred.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
                .weight(5f)
                .wrapContentHeight()
                .background(
                    Color.White,
                    RoundedCornerShape(30.dp)
                )
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Both this icon and CloseWord below call the same close callback.
            Image(
                painter = painterResource(id = R.mipmap.ic_close), contentDescription = "", modifier = Modifier
                    .padding(end = 20.dp, top = 20.dp)
                    .size(35.dp)
                    .clickable {
                        close()
                    }
                    .align(alignment = Alignment.End))
            CloseWord(Modifier
                .padding(end = 10.dp)
                .align(alignment = Alignment.End)) {
                close()
            }
            Text(text = YsServiceManager.getInstance().getString(R.string.yspay_pay_test), modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 32.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Row(modifier = Modifier
                .padding(top = 40.dp, bottom = 60.dp)
                .background(Color(0xFFF3FAFF)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(text = YsServiceManager.getInstance().getString(R.string.yspay_slot)+"test", modifier = Modifier
                    .weight(2f)
                    .padding(top = 20.dp, bottom = 20.dp), color = Color.Black, fontSize = 28.sp, textAlign = TextAlign.Center)
                // Kotlin string concatenation turns a null symbol into the text "null" rather than
                // failing.
                Text(text = YsServiceManager.getInstance().getString(R.string.yspay_amount)+symbol+"0.01", modifier = Modifier
                    .weight(4f), color = Color.Black, fontSize = 28.sp, textAlign = TextAlign.Center)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(600.dp)
                    .padding(bottom = 90.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Status image, or the payment QR code once it is available
                    val img = when {
                        // Branches are tested in order, and status 0 maps to the loading image.
                        // The QR bitmap is therefore chosen only when the status is a value other
                        // than 0, 1 or 2 and the bitmap is non-null.
                        payStatusTemp.intValue == 1 -> R.drawable.pay_success
                        payStatusTemp.intValue == 2 -> R.drawable.pay_error
                        payStatusTemp.intValue == 0 -> R.mipmap.ic_loading
                        ((qrCode?.value?.asImageBitmap()) != null) -> qrCode.value
                        else -> R.mipmap.ic_loading
                    }

                    // The image may be a resource id or a Bitmap, and the request is sized to 400
                    // pixels.
                    val imageRequest = ImageRequest.Builder(context).data(img).size(400).build()

                    // A new loader is built on each recomposition. On Android P and later the
                    // platform animated decoder is used, and earlier versions use the GIF decoder,
                    // so animated resources play on both.
                    val imageLoader = ImageLoader.Builder(context).components {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(AnimatedImageDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }.build()

                    // AsyncImage loads the request through the loader above, scaled to fit.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = "",
                        imageLoader = imageLoader,
                        contentScale = ContentScale.Fit
                    )
                    // 文字描述
                    Text(
                        text = pay_hint.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp),
                        color = Color.Black,
                        fontSize = 28.sp,
                        lineHeight = 40.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // With zero or one entry there is nothing to choose, so the grid is left out.
            if (payParamsList != null && payParamsList.size > 1){
                val itemHeight = 100.dp // 项目的高度
                // Caps the grid height at 100 dp per entry: for example, 5 entries cap it at 500
                // dp across 4 columns.
                val gridHeight = itemHeight * payParamsList.size
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.heightIn(max=gridHeight),
                    verticalArrangement = Arrangement.spacedBy(15.dp), // 调整行间距
                    horizontalArrangement = Arrangement.spacedBy(15.dp) // 调整列间距
                ) {
                    // PayTestSubMethodItem receives the shared choice, sub-method, status and hint
                    // state, plus the context. The resulting content is called with the grid item
                    // scope and the item index.
                    items(
                        payParamsList.size,
                        itemContent = { PayTestSubMethodItem(choiceIndex, payParamsList, subPaymentMethod, payStatusTemp, pay_hint, context)(this, it) }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
    val outTradeNo = remember { mutableStateOf("") }

    // Runs on first composition and again on each change of choiceIndex. A change cancels the run
    // still in progress.
    LaunchedEffect(key1 = choiceIndex.intValue) {
        // Appends the index digits after the millisecond time, so a time of 1000 with index 3
        // gives "10003". Different choices at the same instant therefore get distinct numbers.
        outTradeNo.value = ""+System.currentTimeMillis() + choiceIndex.intValue
        // Any other method, or a null config, sends no request, so the hint stays at its loading
        // text.
        when(payConfig?.payMethod){
            "IPay88" -> {
                var merchantKey: String? = null
                var merchantCode: String? = null
                var currency: String? = null
                // Picks out three parameters by exact name. A later duplicate overwrites an
                // earlier one, and a missing name leaves its value null.
                payConfig.payParamsList?.forEach { p ->
                    if ("MerchantKey" == p.name) merchantKey = p.paramValue
                    if ("MerchantCode" == p.name) merchantCode = p.paramValue
                    if ("Currency" == p.name) currency = p.paramValue
                }
                // Sends the fixed 0.01 test amount with the chosen sub-method and the new trade
                // number. The listener receives the status, hint, trade number and QR state, along
                // with the value 400, which matches the image request size.
                YsManager.getInstance().testReqPay(
                    "0.01",
                    payConfig.payMethod,
                    subPaymentMethod.get(),
                    outTradeNo.value,
                    null,
                    merchantKey,
                    merchantCode,
                    currency,
                    null,
                    null,
                    PayTestResultListener(payStatusTemp, pay_hint, outTradeNo, 400, qrCode)
                )
            }
            else -> {}
        }
    }
}
