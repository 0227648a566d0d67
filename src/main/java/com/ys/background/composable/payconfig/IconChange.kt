/*
 * Draws one bordered settings row for a card or cash pay method's icon: a label, the current logo
 * and a change button. When canUpdate allows it, the button opens the system content picker. The
 * picked image is copied into the logo's folder, and the String returned by
 * FileUtils.copyImageFromResToExternalStorage goes back through fillValue, so the caller owns the
 * logo state. When canUpdate is false, the button only shows a toast.
 */
package com.ys.background.composable.payconfig

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

import com.ys.background.R
import com.ys.background.composable.YsButton
import com.ys.background.screen.PayConfiguredScreen
import com.ys.service.YsServiceManager
import com.ys.tools.utils.FileUtils
import com.ys.tools.utils.YsUITools
import java.io.File

/**
 * 刷卡、现金的图标更换：选中的图片先存为 temp_change 临时文件，保存配置时再改名（见 PayConfiguredScreen.changeLogo）
 */
@Composable
fun IconChange(logoUrl: String?, payMethod: String, canUpdate: Boolean, fillValue: (String) -> Unit) {
    val context = LocalContext.current
    // GetContent hands back a null Uri when the user leaves the picker without choosing; then
    // nothing is copied or reported.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // The copy goes next to the current logo. For a logoUrl of
            // /mnt/sdcard/YsPay/logo/a.webp the folder is /mnt/sdcard/YsPay/logo. Without a logo,
            // the fixed default folder is used.
            val folder = logoUrl?.substringBeforeLast("/") ?: "/mnt/sdcard/YsPay/logo/YsPayServer"
            fillValue(FileUtils.copyImageFromResToExternalStorage(context, PayConfiguredScreen.TEMP_FILE, uri, folder, "webp"))
        }
    }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(40.dp, 20.dp, 40.dp, 0.dp)
        .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(20.dp))
        .background(Color.White, RoundedCornerShape(20.dp))
        .padding(37.dp, 30.dp, 40.dp, 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any payMethod other than Card5Inch gets the cash label.
        Text(
            text = YsServiceManager.getInstance()
                .getString(if (payMethod == "Card5Inch") R.string.yspay_card_icon else R.string.yspay_cash_icon),
            color = Color.Black,
            fontSize = 32.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        AsyncImage(
            model = logoUrl?.let { Uri.fromFile(File(it)) },
            contentDescription = "",
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.width(30.dp))
        YsButton(text = YsServiceManager.getInstance().getString(R.string.yspay_change_icon)) {
            if (canUpdate) {
                launcher.launch("image/*")
            } else {
                YsUITools.showText(context, YsServiceManager.getInstance().getString(R.string.yspay_cannot_be_modify))
            }
        }
    }
}
