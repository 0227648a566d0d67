/*
 * Shows the editable name of the card or cash pay method inside a bordered card. Card5Inch gets
 * the card label and any other payMethod gets the cash label. ParamsText draws the field, receives
 * canUpdate and passes edits out through fillValue.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ys.background.R
import com.ys.background.composable.payconfig.params.ParamsText
import com.ys.service.YsServiceManager

/**
 * 刷卡、现金的名称修改
 */
@Composable
fun NameChange(name: String?, payMethod: String, canUpdate: Boolean, fillValue: (String) -> Unit) {
    val title = YsServiceManager.getInstance()
        .getString(if (payMethod == "Card5Inch") R.string.yspay_card_name else R.string.yspay_cash_name)
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(40.dp, 20.dp, 40.dp, 0.dp)
        .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(20.dp))
        .background(Color.White, RoundedCornerShape(20.dp))
        .padding(top = 41.dp)
    ) {
        // The empty lambda fills the sixth parameter of ParamsText, so that callback does nothing
        // here.
        ParamsText(title, name, 0, false, canUpdate, {}, fillValue)
    }
}
