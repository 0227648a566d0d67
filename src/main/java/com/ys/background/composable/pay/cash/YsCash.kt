/*
 * Builds a Compose settings panel for cash payment from the "Cash5Inch" pay configuration held by
 * YsDbManager. A header switch turns the configuration's enable mode on or off, and while it is
 * on, each known parameter gets a switch or edit-and-confirm row. Every change is written into the
 * loaded config object, and the whole config is saved through insertOrUpdatePayConfig right away.
 * ItemSwitch and ItemEditConfirm keep their own remembered UI state, seeded once from their
 * initial values, and report changes only through their callbacks.
 */
package com.ys.background.composable.pay.cash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ys.background.R
import com.ys.background.model.PayViewModel
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.service.YsServiceManager

// 投币存入：输入的文字不用（见 YsCashCoinDeposit）
private fun coinDepositCallback(result: String) = YsCashCoinDeposit.invoke(result)

@Composable
fun YsCash(model: PayViewModel = viewModel())
{
    // Runs on every recomposition of YsCash. When the result is null, only the header renders: the
    // switch shows its default image and clicks save nothing.
    val payConfig = YsDbManager.getInstance().getPayConfig("Cash5Inch")
    // Has no remember key, so enableMode is captured only from the first composition. Config
    // changes made elsewhere are not shown until this composable leaves and re-enters composition.
    val enableState = remember { mutableStateOf(payConfig?.enableMode) }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 0.dp))
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically)
        {
            Text(text = YsServiceManager.getInstance().getString(R.string.yspay_open_cash_pay),
                modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 20.dp, bottom = 0.dp),
                color = androidx.compose.ui.graphics.Color.Black,
                fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            Image(painter=if (enableState?.value == 1) painterResource(R.mipmap.ic_switch_checked)
                            else painterResource(R.mipmap.ic_switch_default),
                contentDescription = "",
                modifier = Modifier
                    .clickable {
                        // Flips the mode with (v + 1) % 2, so 0 becomes 1 and 1 becomes 0. Any
                        // other value also ends as 0 or 1, for example 2 becomes 1. A null value
                        // stays null.
                        enableState.value = enableState.value?.plus(1)?.rem(2)
                        // Persists only when both the config and a mode exist. The new mode is
                        // written onto the same object the rows below edit, and the whole config
                        // is saved.
                        if (payConfig != null && enableState.value != null)
                        {
                            payConfig.enableMode = enableState.value!!
                            YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig)
                        }
                    }
            )
        }

        // Parameter rows appear only when the mode is exactly 1. Switching it off hides the rows
        // but leaves their stored values unchanged.
        if (enableState?.value == 1)
        {
            val list: List<PayParams>? = payConfig?.payParamsList
            if (list != null)
            {
                // Rows follow the order of payParamsList. A name that appears twice yields two
                // rows bound to separate items.
                for (item in list)
                {
                    // Names not listed render nothing. A non-null list implies payConfig is
                    // non-null, so the callbacks can save it directly. Switch rows store the
                    // callback's 1 or 0 as "1" or "0". The coin_deposit row shows no text field
                    // and does not touch its item; it passes its unchanged initial text to
                    // coinDepositCallback.
                    when (item.name)
                    {
                        "no_cons_no_refund" ->
                            ItemSwitch(YsServiceManager.getInstance().getString(R.string.yspay_no_cons_no_refund), item.paramValue == "1") { value -> item.paramValue  = value.toString()
                                             YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) }
                        "a_time_amount_switch" ->
                            ItemSwitch(YsServiceManager.getInstance().getString(R.string.yspay_a_time_amount_switch), item.paramValue == "1")  { value -> item.paramValue  = value.toString()
                                YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) }
                        "show_change" ->
                            ItemSwitch(YsServiceManager.getInstance().getString(R.string.yspay_show_change), item.paramValue == "1")  { value -> item.paramValue  = value.toString()
                                YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) }
                        "changeable_balance_capacity" ->
                            ItemEditConfirm(YsServiceManager.getInstance().getString(R.string.yspay_changeable_balance_capacity), item.paramValue, null, true ) { result -> item.paramValue  = result
                                YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) }
                        "coin_deposit" ->
                            ItemEditConfirm(YsServiceManager.getInstance().getString(R.string.yspay_coin_deposit), "", YsServiceManager.getInstance().getString(R.string.yspay_deposit), false) { result ->coinDepositCallback(result) }
                        "manual_change" ->
                            ItemSwitch(YsServiceManager.getInstance().getString(R.string.yspay_manual_change), item.paramValue == "1")  { value -> item.paramValue  = value.toString()
                                YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) }
                        "reminder_of_insufficient_change_balance" ->
                            ItemSwitch(YsServiceManager.getInstance().getString(R.string.yspay_reminder_of_insufficient_change_balance), item.paramValue == "1")  { value -> item.paramValue  = value.toString()
                                YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) }
                    }
                }
            }
        }
    }
}


/**
 * Lays out a title with an arrow image at the far end of the row. The row has no click handling of
 * its own.
 */
@Composable
fun ItemRightArrow(title: String)
{
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically)
    {
        Text(text = title,
            modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 20.dp, bottom = 0.dp),
            color = androidx.compose.ui.graphics.Color.Black,
            fontSize = 26.sp)
        Spacer(Modifier.weight(1f))
        Image(painter=painterResource(R.mipmap.ic_right_arrow),
            contentDescription = "",
            modifier = Modifier
                .height(40.dp))
    }
}

/**
 * Shows a title plus a toggle image and reports each toggle as 1 for on or 0 for off.
 */
@Composable
fun ItemSwitch(title: String, initValue: Boolean, callback: (Int) -> Unit)
{
    // Is remembered without a key, so a later change to initValue does not move the switch. Only
    // taps change it.
    var switchState by remember { mutableStateOf(initValue) }
    // Is rebuilt only when a different callback instance is passed. It reads switchState through
    // the delegate, so it always sees the current value.
    val onToggle = remember(callback) {
        {
            // Flips the state before calling back, so the callback gets the new state. A tap on an
            // off switch sends 1.
            switchState = !switchState
            callback(if (switchState) 1 else 0)
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically)
    {
        // Uses weight 3 against the switch column's weight 1, so the title gets three quarters of
        // the row width.
        Text(text = title,
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 20.dp, bottom = 0.dp)
                .weight(3f),
            color = androidx.compose.ui.graphics.Color.Black,
            fontSize = 30.sp,
            style = TextStyle(letterSpacing = 1.5.sp)
            )
        Column(modifier = Modifier
            .height(40.dp)
            .weight(1f))
        {
            Image(painter=if (!switchState) painterResource(R.mipmap.ic_switch_default)
                            else painterResource(R.mipmap.ic_switch_checked),
                contentDescription = "",
                modifier = Modifier
                    .clickable { onToggle() }
                    .height(40.dp)
                    .align(Alignment.End)
            )
        }
    }
}

/**
 * Shows a title, an optional digit-only text field and a confirm button that sends the current
 * text to callback.
 */
@Composable
fun ItemEditConfirm(title: String, initValue: String?, confirmText: String?, showEdit: Boolean, callback: (String) -> Unit)
{
    // Is remembered once, so a later initValue is ignored. A null initValue starts the field
    // empty.
    val textResult = remember { mutableStateOf(initValue ?: "") }

    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, end = 0.dp, top = 20.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Text(text = title,
            color = androidx.compose.ui.graphics.Color.Black,
            fontSize = 32.sp)

        if (showEdit)
        {
            Spacer(Modifier.width(40.dp))
            // When showEdit is false, this field is absent and the text stays at its initial
            // value.
            TextField(
                value = textResult.value,
                onValueChange = remember {
                    { input: String ->
                        if (input.all { it.isDigit() })
                        {
                            // Is reached only when every character of the new input is a digit.
                            // "12a" is rejected and the field keeps "12". An empty input passes
                            // `all`, so the field can be cleared.
                            textResult.value = input
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                textStyle = TextStyle(fontSize = 24.sp, textAlign = TextAlign.Center),
                maxLines = 1,
                modifier = Modifier
                    .border(width = 1.dp, color = androidx.compose.ui.graphics.Color.Black)
                    .weight(1f),
                colors = TextFieldDefaults.textFieldColors(
                    focusedTextColor = androidx.compose.ui.graphics.Color.Black,
                    unfocusedTextColor = androidx.compose.ui.graphics.Color.Black,
                    containerColor = androidx.compose.ui.graphics.Color.White,
                    focusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                    unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent
                )
            )
            Spacer(Modifier.width(20.dp))
        }
        else
        {
            // Stands in for the text field and pushes the confirm button to the end of the row.
            Spacer(Modifier.weight(1f))
        }

        // Reads textResult at click time, so the callback receives the text as it is when confirm
        // is tapped, not as it was when this lambda was remembered.
        val onConfirmClick = remember(callback) {
            { callback(textResult.value) }
        }

        Box(modifier = Modifier
            .background(androidx.compose.ui.graphics.Color(0xFF02A7F0), shape = RoundedCornerShape(10.dp))
            .clickable { onConfirmClick() }
        )
        {
            // Falls back to the yspay_confirm string when confirmText is null or empty.
            Text(text = if (confirmText?.isNotEmpty() == true) confirmText
                        else YsServiceManager.getInstance().getString(R.string.yspay_confirm),
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 0.dp, bottom = 0.dp),
                color = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                fontSize = 24.sp)
        }
    }
}
