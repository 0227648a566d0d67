/*
 * Renders one payment-method card from a PayConfig and turns its buttons into numbered callbacks.
 * needsConfig, computed from the parameter list, picks the colours, the status text and which
 * controls appear, and enableMode then chooses between the in-use and available looks. A one-time
 * effect reads the installed package's version, shows its suffix, and settles the red badge either
 * from the view model's cached version map or by starting a YsUpdate lookup. User actions reach
 * the caller through onItemClick with code 0 for move up, 1 for apply or confirmed cancel, and 2
 * for configure. Cancelling first passes through a confirm dialog held in local state.
 */
package com.ys.background.composable.pay

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.ys.background.R
import com.ys.background.composable.YsButton
import com.ys.background.composable.payconfig.CancelConfirmDialog
import com.ys.background.model.PayViewModel
import com.ys.controller.update.YsUpdate
import com.ys.db.entity.PayConfig
import com.ys.service.YsServiceManager
import com.ys.service.andoid.YsUtilsAndroid
import com.ys.tools.utils.YsUITools
import java.io.File

/**
 * showUpArrow only takes effect when the item needs no configuration; modelPay defaults to
 * viewModel(), so items under the same owner share one PayViewModel and its
 * clientUpdateVersionMap.
 */
@Composable
fun ItemPayLayout(
    payConfig: PayConfig,
    showUpArrow: Boolean = false,
    modelPay: PayViewModel = viewModel(),
    onItemClick: (Int, PayConfig) -> Unit
) {
    val context = LocalContext.current
    // True only if the list exists and some value is null or empty: a null list gives null ==
    // true, which is false, while a list holding one param with paramValue "" gives true.
    val needsConfig = payConfig.payParamsList?.any { it.paramValue.isNullOrEmpty() } == true
    // Per-item UI state, remembered across recompositions: dialog visibility, the displayed
    // version suffix, and whether the update badge shows.
    val showConfigDialog = remember { mutableStateOf(false) }
    val curVersion = remember { mutableStateOf<String?>(null) }
    val showBadge = remember { mutableStateOf(false) }

    // Keyed on a constant, so it runs once when the item enters composition and never on
    // recomposition; a different payConfig passed to the same slot does not rerun it.
    LaunchedEffect(null) {
        payConfig.pkgName?.takeIf { it.isNotEmpty() }?.let {
            // Skipped entirely when pkgName is null or empty, which leaves curVersion null and the
            // version row hidden.
            val versionName = YsUtilsAndroid.getVersionName(context, payConfig.pkgName)
            // Only the text after the last underscore is displayed, e.g. "pay_1.0.3" shows
            // "1.0.3"; a name with no underscore is shown whole.
            curVersion.value = versionName?.substringAfterLast("_")
            if (!versionName.isNullOrEmpty()) {
                // A cached entry short-circuits the lookup: the badge shows when the full
                // installed versionName, not the suffix, differs from the cached value.
                val version = modelPay.clientUpdateVersionMap[payConfig.pkgName]
                if (!version.isNullOrEmpty()) {
                    showBadge.value = versionName != version
                } else {
                    // Without a cached entry, the updater is initialised with the last package
                    // segment, e.g. "com.ys.alipay" gives "alipay", and then asked for the new
                    // version; the callback object is handed the installed name, the badge state,
                    // the view model and the config.
                    YsUpdate.getInstance().initData(payConfig.pkgName!!.substringAfterLast("."), versionName, context)
                    YsUpdate.getInstance().getNewVersion(
                        ItemPayLayoutNewVersionBadge(versionName, showBadge, modelPay, payConfig)
                    )
                }
            }
        }
    }

    // The whole card is clipped to the 30dp rounding and given the named click and double-click
    // handlers, while the buttons inside take their own taps; TopStart lets the later children
    // overlay this column.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(30.dp))
            .combinedClickable(
                onDoubleClick = ItemPayLayoutIgnoreDoubleClick,
                onClick = ItemPayLayoutIgnoreClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Border and fill switch on needsConfig alone, so the unconfigured look overrides any
        // enableMode.
        Column(
            modifier = Modifier
                .border(
                    1.dp,
                    if (needsConfig) Color(0xFFC9C9C9) else Color(0xFF32C1F5),
                    shape = RoundedCornerShape(30.dp)
                )
                .background(
                    if (needsConfig) Color(0xFFF5F5F5) else Color(0xFFF3FAFF),
                    shape = RoundedCornerShape(30.dp)
                )
                .padding(0.dp, 30.dp, 0.dp, 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 50.dp, bottom = 25.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Logo source: a path under /mnt/sdcard becomes a file Uri, any other non-empty
                // value goes to Coil as a string, and a null or empty logoUrl falls back to a
                // bitmap decoded from the bundled mipmap.
                val imageData = if (!payConfig.logoUrl.isNullOrEmpty()) {
                    if (payConfig.logoUrl?.startsWith("/mnt/sdcard") == true) {
                        // 本地文件
                        Uri.fromFile(payConfig.logoUrl?.let { File(it) })
                    } else {
                        // 网络图片
                        payConfig.logoUrl
                    }
                } else {
                    // 本地 drawable
                    BitmapFactory.decodeResource(context.resources, R.mipmap.bkg_availble_pay_select)
                }
                // Coil is asked to decode at 80 by 80 pixels, while the view itself is sized at
                // 80dp.
                val request = ImageRequest.Builder(context)
                    .data(imageData)
                    .size(80, 80)
                    .build()
                AsyncImage(
                    model = request,
                    contentDescription = "Image",
                    modifier = Modifier.size(80.dp)
                )
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp)
                ) {
                    Text(
                        text = payConfig.payName ?: "",
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = Color.Black,
                        fontSize = 36.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The version row sits 70dp down in the same box as the name, so it renders
                    // below it; it appears only after the effect has stored a non-empty suffix.
                    if (!curVersion.value.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(top = 70.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = curVersion.value ?: "",
                                color = Color.Black,
                                fontSize = 24.sp
                            )
                            // The red dot follows showBadge, which the effect may set after the
                            // first frame, so it can appear later than the version text.
                            if (showBadge.value) {
                                Badge(
                                    modifier = Modifier
                                        .size(15.dp)
                                        .offset(x = (-5).dp),
                                    containerColor = Color.Red
                                )
                            }
                        }
                    }
                }
            }
            // Divider colour: unconfigured items and any enableMode other than 0 or 1 share one
            // colour, and modes 0 and 1 share another.
            HorizontalDivider(
                thickness = 1.dp,
                color = if (needsConfig) {
                    Color(0xFFE8E8E8)
                } else {
                    if (payConfig.enableMode == 1) {
                        Color(0xFFD9E9F6)
                    } else if (payConfig.enableMode == 0) {
                        Color(0xFFD9E9F6)
                    } else {
                        Color(0xFFE8E8E8)
                    }
                }
            )
            Row(
                modifier = Modifier.padding(top = 25.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // needsConfig wins; with enableMode 1 the text depends on payMethodType "0", "1"
                // or "2", and any other type yields an empty string; every other enableMode shows
                // the can-use text.
                val status = if (needsConfig) {
                    YsServiceManager.getInstance().getString(R.string.yspay_to_be_configured)
                } else {
                    if (payConfig.enableMode == 1) {
                        when (payConfig.payMethodType) {
                            "0" -> YsServiceManager.getInstance().getString(R.string.yspay_pay_is_enable)
                            "1" -> YsServiceManager.getInstance().getString(R.string.yspay_card_is_enable)
                            "2" -> YsServiceManager.getInstance().getString(R.string.yspay_cash_is_enable)
                            else -> ""
                        }
                    }else{
                        YsServiceManager.getInstance().getString(R.string.yspay_pay_can_use)
                    }
                }

                // Weight 1 pushes the buttons to the row's end; colour follows the same
                // needsConfig-then-enableMode order as the status text.
                Text(
                    text = status,
                    modifier = Modifier.weight(1f).padding(start = 50.dp),
                    color = if (needsConfig) {
                        Color(0xFF656565)
                    } else {
                        if (payConfig.enableMode == 1) {
                            Color(0xFF1D97EC)
                        } else if (payConfig.enableMode == 0) {
                            Color(0xFF12B1B5)
                        } else {
                            Color(0xFF656565)
                        }
                    },
                    fontSize = 22.sp
                )
                // Hidden for items still needing configuration, except a Card5Inch method, which
                // can be applied before its parameters are filled.
                if (!needsConfig || payConfig.payMethod == "Card5Inch") {
                    val color = if (payConfig.enableMode == 1) {
                        Color(0xFFF18D0C)
                    } else {
                        Color(0xFF12B1B5)
                    }
                    YsButton(
                        text = if (payConfig.enableMode == 1) {
                            YsServiceManager.getInstance().getString(R.string.yspay_cancel_apply)
                        } else {
                            YsServiceManager.getInstance().getString(R.string.yspay_apply)
                        },
                        modifier = Modifier.sizeIn(maxWidth = 200.dp),
                        textSize = 26F,
                        color = color,
                        onClick = {
                            if (payConfig.enableMode == 1) {
                                // Cancelling is not reported directly: it opens the confirm
                                // dialog, and only that dialog's confirm sends code 1.
                                showConfigDialog.value = true
                            } else {
                                // Applying reports code 1 at once; both routes use the same code,
                                // and the caller receives the payConfig carrying its current
                                // enableMode.
                                onItemClick(1, payConfig)
                            }
                        }
                    )
                    Spacer(Modifier.width(30.dp))
                }
                // Always shown; it reports code 2 only when YsUtilsAndroid.isCanConfigured accepts
                // the package name, and otherwise shows the no-apk message through
                // YsUITools.showText.
                YsButton(
                    text = YsServiceManager.getInstance().getString(R.string.yspay_configure),
                    modifier = Modifier.sizeIn(maxWidth = 200.dp),
                    textSize = 26F,
                    onClick = {
                        println("pkgName ${payConfig.pkgName}")
                        if (YsUtilsAndroid.isCanConfigured(context, payConfig.pkgName)) {
                            onItemClick(2, payConfig)
                        } else {
                            YsUITools.showText(
                                context,
                                YsServiceManager.getInstance().getString(R.string.yspay_no_find_apk)
                            )
                        }
                    }
                )
                Spacer(Modifier.width(30.dp))
            }
        }

        // The status icon and up arrow overlay the card's top end, and only for items that need no
        // configuration.
        if (!needsConfig) {
            Image(
                painterResource(
                    id = if (payConfig.enableMode == 1) {
                        R.mipmap.ic_pay_type_using
                    } else {
                        R.mipmap.ic_pay_type_closing
                    }
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
            if (showUpArrow) {
                // An 80dp tap target, inset 41dp from the top and 35dp from the end, that reports
                // code 0 for moving the item up.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(0.dp, 41.dp, 35.dp, 0.dp)
                        .size(80.dp)
                        .clickable { onItemClick(0, payConfig) },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painterResource(id = R.mipmap.bkg_up),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.Center)
                    )
                    Text(
                        text = YsServiceManager.getInstance().getString(R.string.yspay_move_up),
                        modifier = Modifier.align(Alignment.BottomCenter),
                        color = Color(0xFF1C96EC),
                        fontSize = 16.sp
                    )
                }
            }
        }
        // The title is the confirm text followed by the pay name in curly quotes; dismissing only
        // hides the dialog, while confirming sends code 1 and then hides it.
        if (showConfigDialog.value) {
            CancelConfirmDialog(
                YsServiceManager.getInstance().getString(R.string.yspay_confirm_cancel_application)+"“${payConfig.payName}”",
                "",
                YsServiceManager.getInstance().getString(R.string.yspay_think_again),
                YsServiceManager.getInstance().getString(R.string.yspay_confirm),
                dismiss = {
                    showConfigDialog.value = false
                },
                confirm = {
                    onItemClick(1, payConfig)
                    showConfigDialog.value = false
                }
            )
        }
    }
}
