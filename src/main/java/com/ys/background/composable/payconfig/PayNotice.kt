/*
 * A pay method's explanation is shown in a dialog as a rounded white card. The card holds a close
 * icon and a close label, both dismissing through PayNoticeClose, then the name, the text and a
 * height-capped lazy list built by PayNoticePhotoList. Each picture is a ZoomablePhotoItem that
 * loads its URL with Coil, records the image's intrinsic size on success, and passes pointer
 * handling to PayNoticeDoubleTapZoom, with which it shares its press-time and z-index states.
 * While the z-index is 1, the item is drawn above its neighbours and scaled by ZoomScaleUtil.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import coil3.compose.SubcomposeAsyncImage

import com.ys.background.R

/**
 * 支付方式说明：文字和图片（图片可双击放大）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayNotice(payName: String?, content: String?, imgUrls: List<String>?, dismiss: () -> Unit) {
    BasicAlertDialog(
        onDismissRequest = dismiss,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 80.dp, end = 80.dp)
            .wrapContentHeight(),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(30.dp)),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 50.dp, end = 50.dp)
                    .size(35.dp)
                    .clickable(onClick = PayNoticeClose(dismiss))
            )
            CloseWord(onClick = PayNoticeClose(dismiss))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 80.dp, top = 60.dp, end = 80.dp, bottom = 60.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null name or content shows as empty text instead of "null".
                Text(text = payName ?: "", color = Color.Black, fontSize = 36.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text(text = content ?: "", modifier = Modifier.padding(top = 40.dp), color = Color.Black, fontSize = 30.sp, lineHeight = 44.sp)
                // The height cap is needed because a LazyColumn cannot measure with the unbounded
                // height that the wrapping Column gives it. The URL list, null included, is passed
                // on as given.
                LazyColumn(modifier = Modifier.heightIn(max = 1200.dp), content = PayNoticePhotoList(imgUrls))
            }
        }
    }
}

/**
 * 说明图片：双击在原始大小和不拉伸的最大倍数之间切换，放大的图片在上层
 */
@Composable
fun ZoomablePhotoItem(url: String) {
    val lastDown = remember { mutableLongStateOf(0L) }
    // This value doubles as the zoom flag: at 1 the item is raised by zIndex and scaled below.
    val indexZ = remember { mutableFloatStateOf(0f) }
    // The size stays Unspecified until the image loads, so no scaling happens before the real size
    // is known.
    val imageSize = remember { mutableStateOf(Size.Unspecified) }
    // remember keeps one handler per item, so the state it holds survives recomposition.
    val doubleTapZoom = remember { PayNoticeDoubleTapZoom(lastDown, indexZ) }
    SubcomposeAsyncImage(
        model = url,
        contentDescription = "",
        loading = PayNoticeContent.loading,
        onSuccess = { imageSize.value = it.painter.intrinsicSize },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .zIndex(indexZ.floatValue)
            .graphicsLayer {
                // Scaling applies only when zoomed and loaded; otherwise both scales stay at their
                // default of 1. scaleY copies scaleX so the aspect ratio is kept.
                if (indexZ.floatValue == 1f && imageSize.value != Size.Unspecified) {
                    scaleX = ZoomScaleUtil.getMaxZoomScale(size.width, size.height, imageSize.value.width, imageSize.value.height)
                    scaleY = scaleX
                }
            }
            .pointerInput(Unit) { while (true) awaitPointerEventScope(doubleTapZoom.block) }
    )
}
