/*
 * Renders a titled, bordered card of payment parameters and picks an editor widget for each
 * PayParams by its paramFillType. Edits are written straight back into the PayParams objects, so
 * callers read the same list afterwards instead of receiving a result. Switch and radio entries
 * keep a remembered copy of their value, so their child parameters in paramValueList appear or
 * disappear on recomposition. Children are rendered recursively with 60 more padding per level,
 * and keyboardActions is handed down unchanged to the text editors.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ys.background.R
import com.ys.background.composable.payconfig.params.ParamSwitch
import com.ys.background.composable.payconfig.params.ParamsMultipleChoice
import com.ys.background.composable.payconfig.params.ParamsRadio
import com.ys.background.composable.payconfig.params.ParamsText
import com.ys.db.entity.ParamFillType
import com.ys.db.entity.PayParams
import com.ys.service.YsServiceManager

/**
 * 支付参数配置
 */
@Composable
fun ParamsConfigure(payParamsList:List<PayParams>,enable:Boolean,keyboardActions:(type:Int)->Unit) {
    Text(
        text = YsServiceManager.getInstance().getString(R.string.yspay_pay_params_config),
        modifier = Modifier.padding(start = 40.dp, top = 44.dp, end = 0.dp, bottom = 35.dp),
        color = Color.Black,
        fontSize = 40.sp,
        fontWeight = FontWeight.Bold
    )
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 40.dp, end = 40.dp)
        .border(
            width = 1.dp,
            color = Color(0xFFC9C9C9),
            shape = RoundedCornerShape(20.dp)
        )
        .background(
            color = Color.White,
            shape = RoundedCornerShape(20.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        // Top-level entries start with no extra padding, and enable becomes canUpdate for the
        // whole tree.
        payParamsList.forEach {params ->
            ParamsShowFromType(params,0,enable) { keyboardActions(it) }
        }
    }
}
@Composable
fun ParamsShowFromType(params: PayParams, addPadding:Int, canUpdate:Boolean, keyboardActions:(type:Int)->Unit) {
    // A fill type not matched by any branch renders nothing.
    when{
        params.paramFillType == ParamFillType.SWITCH ->{
            // value is Compose state, so setting it in the callback recomposes this branch and
            // re-checks the child condition below. It is read from paramValue only on first
            // composition.
            var value by remember { mutableStateOf(params.paramValue) }
            ParamSwitch(params.displayName,value,canUpdate){
                params.paramValue = it
                value = it
            }
            // Children show only while the switch value is the string "1". A grandchild of a
            // top-level switch gets addPadding 120 (0 + 60 + 60).
            if (value == "1" && !params.paramValueList.isNullOrEmpty()){
                params.paramValueList?.forEach {
                    ParamsShowFromType(it,addPadding + 60,canUpdate,keyboardActions)
                }
            }
        }
        params.paramFillType == ParamFillType.TEXT ->{
            // TEXT and NUMBER share the same editor and differ only in isNumber.
            ParamsText(title =  params.displayName, initValue = params.paramValue, keyboardActions = { keyboardActions(it) }, canUpdate = canUpdate, addPadding = addPadding, isNumber = false){
                params.paramValue = it
            }
        }
        params.paramFillType == ParamFillType.NUMBER ->{
            ParamsText(title =  params.displayName, initValue = params.paramValue, keyboardActions = { keyboardActions(it) }, canUpdate = canUpdate, addPadding = addPadding, isNumber = true,){
                params.paramValue = it
            }
        }

        params.paramFillType == ParamFillType.RADIO -> {
            var value by remember { mutableStateOf(params.paramValue) }
            // With a null choiceValueList no radio is drawn, but children can still appear if the
            // stored value already equals "SerialPort".
            params.choiceValueList?.let { ParamsRadio(title = params.displayName,  initValue = params.paramValue,
                choiceList = it, canUpdate = canUpdate, addPadding = addPadding){
                params.paramValue = it
                value = it
            } }
            // Nested parameters are shown only while "SerialPort" is the selected choice.
            if (value == "SerialPort" && !params.paramValueList.isNullOrEmpty()){
                params.paramValueList?.forEach {
                    ParamsShowFromType(it,addPadding + 60,canUpdate,keyboardActions)
                }
            }
        }

        params.paramFillType == ParamFillType.MULTIPLE_CHOICE ->{
            // The selection is stored twice: as the list in paramValueList and as a comma-joined
            // string of names in paramValue.
            params.choiceValueList?.let { ParamsMultipleChoice(params.displayName,params.paramValueList, it, canUpdate) {reslut->
                val builder = StringBuilder("")
                reslut.forEach {
                    // A separator goes before every name except the first. For example, selections
                    // named A, B and C give "A,B,C", and an empty selection gives an empty string.
                    if (builder.isNotEmpty()) builder.append(",")
                    builder.append(it.name)
                }
                params.paramValue = builder.toString()
                params.paramValueList = reslut
            }
            }
        }
    }
}
