/*
 * Shows and edits one payment method's configuration from the local database, chosen by the
 * pay_method route argument. Content keeps two versions of it. payConfigState is read again from
 * the database on every recomposition and serves as the saved baseline. The remembered payConfig
 * is the copy that the child composables edit. Boolean flags in Content turn the overlays on and
 * off: pay test, country picker, leave prompt, apply confirmation, notice and version update.
 * Saving runs checkParam, then the apply dialog, then save, which writes on an IO coroutine and
 * may move a temporary logo into place; checkIsModify and checkParamsDiff decide whether anything
 * changed.
 */
package com.ys.background.screen

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.ys.background.R
import com.ys.background.composable.ArcLoading
import com.ys.background.composable.DoubleClickUtil
import com.ys.background.composable.PayTest
import com.ys.background.composable.YsButton
import com.ys.background.composable.pay.cash.YsCash
import com.ys.background.composable.payconfig.Country
import com.ys.background.composable.payconfig.IconChange
import com.ys.background.composable.payconfig.NameChange
import com.ys.background.composable.payconfig.NormalAlterDialog
import com.ys.background.composable.payconfig.ParamsConfigure
import com.ys.background.composable.payconfig.PayChannelStatus
import com.ys.background.composable.payconfig.PayMethodUpdateDialog
import com.ys.background.composable.payconfig.PayNotice
import com.ys.background.composable.payconfig.SecondTitle
import com.ys.background.composable.payconfig.ServiceProviderCode
import com.ys.background.composable.payconfig.ShowCountryDialog
import com.ys.background.composable.payconfig.Title
import com.ys.background.composable.payconfig.VersionUpdate
import com.ys.background.model.PayViewModel
import com.ys.compose.Screen
import com.ys.controller.update.YsUpdate
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayConfigDescription
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.log.YsLog
import com.ys.service.YsServiceManager
import com.ys.tools.utils.FileUtils
import com.ys.tools.utils.JsonUtils
import com.ys.tools.utils.YsUITools

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Navigation screen whose Content composes the whole page. The helper methods below hold the
 * validation, change detection and persistence logic that Content calls.
 */
class PayConfiguredScreen : Screen {
    /**
     * The PAY_METHOD placeholder is filled by the caller when navigating, and Content reads it
     * back from the back stack entry's arguments.
     */
    override val route: String
        get() = "PayConfiguredScreen/{${PAY_METHOD}}"
    /**
     * Log tag used by every YsLog call in this class.
     */
    internal val TAG = PayConfiguredScreen::class.java.simpleName

    /**
     * Builds the page from two versions of the config. The baseline (payConfigState) is read on
     * each recomposition and is never edited. The working copy (payConfig) lives in remember and
     * is replaced by copy() calls or changed in place by the child editors. All dialogs are flags
     * in this function, so showing one means setting its flag and letting recomposition draw it
     * over the content in the outer Box.
     */
    @OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
    @Composable
    override fun Content(navController: NavController, entry: NavBackStackEntry) {
        // Null when the route has no pay_method argument; in that case both configs below stay
        // null and most sections are skipped.
        val paymethod = entry?.arguments?.getString(PAY_METHOD)
        // Not wrapped in remember, so it is reloaded from the database on each recomposition. It
        // is the unchanged baseline that checkIsModify and the save dialogs compare against.
        val payConfigState = if(paymethod == null) null else YsDbManager.getInstance().getPayConfig(paymethod)
        YsLog.getInstance().i(TAG, paymethod.toString())
        // Working copy that holds the user's edits. It is loaded once per composition, so later
        // recompositions keep the edited value instead of reloading it.
        var payConfig by remember {
            mutableStateOf(if(paymethod == null) null else YsDbManager.getInstance().getPayConfig(paymethod))
        }
        // Computed from the first loaded config only; remember has no keys, so edits on this
        // screen do not change the status shown by PayChannelStatus.
        var payStatus by remember { mutableIntStateOf(getPayStatus(payConfig)) }
        val scrollState = rememberScrollState()
        var showSave by remember { mutableStateOf(false) }
        var showApplicaTion by remember { mutableStateOf(false) }
        var showNotice by remember { mutableStateOf(false) }
        val context = LocalContext.current
        var showPayTest by remember { mutableStateOf(false) }
        var showCountryDialog by remember { mutableStateOf(false) }
        // True when at least one parameter still has an empty value. Together with enableMode ==
        // 0, it decides whether the editors are enabled and whether the bottom buttons appear.
        var isCash = payConfig?.payParamsList?.any { it.paramValue.isNullOrEmpty() } ?: false
        // Parsed from the JSON description string. A non-null result with text or images turns on
        // the notice button in the lower right corner.
        val description = JsonUtils.fromJson(payConfig?.description, PayConfigDescription::class.java)
        // 焦点管理器和键盘控制器
        val focusManager = LocalFocusManager.current
        // Nullable. The hide() calls below use ?. so they do nothing when no controller is
        // available.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Holds the current-version message returned by the remote version check. The version row
        // appears only after it becomes non-null, and its text is cut at the last "_".
        val versionUpdateMessage = remember {
            mutableStateOf<String?>(null)
        }
        // Set to true only when the remote check reports a non-empty newer version. VersionUpdate
        // receives it to mark that an update exists.
        val showVersionUpdate = remember { mutableStateOf(false)}
        // Supplies checkVersionFromRemoteJson, which is used once from the LaunchedEffect below.
        val viewModel: PayViewModel = viewModel()
        // Update flow state: 0 shows nothing, 1 shows the ArcLoading spinner, 2 shows
        // PayMethodUpdateDialog. The version check helper and the download result callback receive
        // this holder and change it.
        val showUpdateDialog = remember {
            mutableIntStateOf(0)
        }
        // Filled by the version check helper and shown as the new version in the update dialog.
        val latestVersion = remember { mutableStateOf("") }
        val updateInfo = remember { mutableStateOf("") }
        // Collected from the service's language flow, so a language change triggers recomposition.
        val languageCode by YsServiceManager.getInstance().stateFlowLanguageCodeCountry.collectAsState("")

        // The key null never changes, so the remote check runs once when the screen enters
        // composition, not on every recomposition. It needs the baseline's pkgName and is skipped
        // when no config was found.
        LaunchedEffect(null) {
            if (payConfigState != null) {
                viewModel.checkVersionFromRemoteJson(this,context, payConfigState.pkgName) { message, version, infoMessage ->
                    versionUpdateMessage.value = message
                    if (!version.isNullOrEmpty()) {
                        showVersionUpdate.value = true
                    }
                }
            }
        }

        // Clicks that no child consumes land on this Box. They clear focus so that an open text
        // field loses focus and the keyboard closes.
        Box(modifier = Modifier
                .background(Color(0xFFF3F3F3))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null // 禁用默认水波纹效果
                ) {
                    // 点击空白处清除输入焦点并收起键盘
                    focusManager.clearFocus() // 清除文本框焦点
                    keyboardController?.hide() // 隐藏键盘（备用方案）
                },
            contentAlignment = Alignment.Center){
            // Reading languageCode here makes a language change recompose the screen, so that each
            // getString call below runs again. Height 0 keeps the text from taking any visible
            // space.
            Text("$languageCode", modifier = Modifier.height(0.dp))
            Column(modifier = Modifier
                ,horizontalAlignment = Alignment.Start
            ) {
                // Back action. With unsaved changes (baseline versus working copy), it opens the
                // leave prompt instead of leaving. DoubleClickUtil wraps it so a quick second tap
                // is filtered.
                Title(payConfigState?.payName, {
                    DoubleClickUtil.checkDoubleClick {
                        if (checkIsModify(payConfigState, payConfig)) {
                            showSave = true
                        } else {
                            navController.popBackStack()
                        }
                    }
                })
                //show notify
                if(payConfig?.enableMode==1){
                    // Banner shown when enableMode is 1. In that state the editors below get
                    // editable = false unless some parameter is still empty (isCash).
                    Row (modifier = Modifier
                        .background(Color(0xFFFCEDDA))
                        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
                        Icon(
                            painter = painterResource(id = R.drawable.pay_notify),
                            contentDescription = "",
                            tint = Color(0xFFF23E07),
                            modifier = Modifier.padding(35.dp,0.dp,0.dp,0.dp)
                        )
                        Text(text =  YsServiceManager.getInstance().getString(R.string.yspay_cannot_be_modify_please_cancel),
                            color = Color(0xFFF23E07),
                            modifier = Modifier.padding(start = 20.dp, top = 20.dp, bottom = 20.dp)
                                .basicMarquee(iterations = Int.MAX_VALUE,
                                    initialDelayMillis = 1500,
                                    velocity = 60.dp
                                ),
                            fontSize = 29.sp,
                        )
                    }
                }
                //content
                Column(modifier = Modifier
                    .verticalScroll(scrollState)
                    ,horizontalAlignment = Alignment.Start
                ) {
                    // Only these two built-in methods let the user rename the entry and change its
                    // icon. Every other method gets a read-only title row.
                    if(paymethod == "Card5Inch" || paymethod == "Cash5Inch"){
                        // The third argument enables the editor only while the config is untested
                        // (enableMode 0) or still has an empty parameter.
                        NameChange(payConfig?.payName,paymethod, payConfig?.enableMode== 0 ||  isCash){
                            // copy() gives a new object, so the state write triggers
                            // recomposition.
                            payConfig = payConfig?.copy(payName = it)
                            val payparams = payConfig?.payParamsList
                            if(payparams != null){
                                // Keeps the "Name" parameter equal to the display name. The value
                                // is written into the list item in place, and then the config is
                                // copied again with that same list.
                                payConfig?.payParamsList?.find { it.name == "Name" }
                                    ?.let {
                                        it.paramValue = payConfig?.payName
                                    }
                                payConfig?.let {
                                    payConfig = it.copy(
                                        payParamsList = payparams
                                    )
                                }
                            }
                        }
                        // Stores the new logo path in the working copy only. save later hands it
                        // to changeLogo, which acts on it only when the path contains TEMP_FILE.
                        IconChange(payConfig?.logoUrl,paymethod, payConfig?.enableMode== 0 ||  isCash){
                            payConfig = payConfig?.copy(logoUrl = it)
                        }
                    }
                    else {
                        SecondTitle(payConfig?.payName,payConfig?.logoUrl)
                    }
                    // Shows the status computed once at first composition: 1 = waiting for config,
                    // 2 = waiting for test, 3 = usable.
                    PayChannelStatus(payStatus)
                    // The Country row appears only for a non-empty region. Tapping it opens the
                    // country dialog drawn further down.
                    if(payConfig?.countryOrRegion != null && payConfig?.countryOrRegion?.isNotEmpty() == true){
                        Country(payConfig?.countryOrRegion){
                            showCountryDialog = true
                        }
                    }
                    if(payConfig?.serviceProviderCode?.isNotEmpty() == true){
                        ServiceProviderCode(code = payConfig?.serviceProviderCode!!)
                    }
                    // A cash config with no parameters shows a setup hint plus YsCash instead of a
                    // parameter form.
                    if(payConfig?.payMethod == "Cash5Inch" && payConfig?.payParamsList.isNullOrEmpty()){
                        Text(
                            text = YsServiceManager.getInstance().getString(R.string.yspay_cash_set_config),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(40.dp, 50.dp, 40.dp, 0.dp),
                            fontSize = 36.sp,
                            lineHeight = 44.sp,
                        )
                        YsCash()

                    }
                    // The editor receives the working copy's parameter list, and its edits change
                    // those items directly. The callback only drops text field focus.
                    val config = payConfig?.payParamsList
                    if(config != null){
                        ParamsConfigure(config, payConfig?.enableMode== 0 ||  isCash) {
                            focusManager.clearFocus() // 清除文本框焦点
                        }
                    }
                    if(versionUpdateMessage.value != null){
                        // Only the part after the last "_" is shown. For example, a message
                        // "pkg_1.2.0" would display "1.2.0".
                        VersionUpdate(versionUpdateMessage.value?.substringAfterLast("_"), showVersionUpdate.value ){
                            // Builds the version check helper with a fresh state wrapping the
                            // current working copy and runs it at once. It receives the holders
                            // that drive the update dialog at the end of this function.
                            PayConfiguredScreenVersionCheck(mutableStateOf(payConfig), context, showUpdateDialog, versionUpdateMessage, latestVersion, updateInfo)()
                        }
                    }
                    // Bottom padding so the last fields can scroll above the white button bar
                    // aligned to the bottom of the Box.
                    Spacer(modifier = Modifier.height(200.dp))
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            // 添加右下角图片按钮
            if (description != null && (description.content.length > 0 || !description.imgUrls.isNullOrEmpty())) {
                // The image and the text next to it both open PayNotice. They are placed by
                // padding from the bottom-right corner, above the button bar.
                Image(
                    painter = painterResource(id = R.mipmap.ic_pay_info),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            showNotice = true
                        }
                        .align(Alignment.BottomEnd)
                        .padding(0.dp, 0.dp, 50.dp, 200.dp)
                )
                Text(
                    text = YsServiceManager.getInstance().getString(R.string.yspay_pay_notice),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(0.dp, 0.dp, 150.dp, 225.dp)
                        .clickable { showNotice = true },
                    color = Color(0xFF1C96EC),
                    fontSize = 30.sp
                )
            }
            // Button bar pinned to the bottom. It shows only when the config can be edited
            // (enableMode 0 or a parameter still empty) and has at least one parameter.
            Column(
                modifier = Modifier
                    .background(color = Color.White)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.Start,
            ) {
                if(isCash || (payConfig?.enableMode== 0)) {
                    if (payConfig != null && payConfig?.payParamsList != null && payConfig?.payParamsList?.isNotEmpty() == true) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 100.dp,
                                    end = 100.dp,
                                    top = 30.dp,
                                    bottom = 30.dp
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Pay test is offered only for methods other than the two built-in
                            // 5-inch ones.
                            if (payConfig?.payMethod != "Card5Inch" && payConfig?.payMethod != "Cash5Inch") {
                                YsButton(
                                    text = YsServiceManager.getInstance().getString(R.string.yspay_pay_test),
                                    textSize = 36f,
                                    color = Color.Transparent,
                                    height = 90,
                                    modifier = Modifier
                                        .background(
                                            brush = Brush.linearGradient(
                                                listOf(
                                                    Color(0xFFF1AE56), Color(0xFFFF0C0C)
                                                )
                                            )
                                        )
                                        .weight(1f),
                                    shape = RoundedCornerShape(44.dp),
                                ) {
                                    YsLog.getInstance().i(TAG, "click yspay_pay_test ${payConfig?.payName}")
                                    // Only payMethodType "0" can be tested. Any other value,
                                    // including null, shows a "not supported" toast.
                                    if (!payConfig?.payMethodType.equals("0")) {
                                        YsUITools.showText(context, YsServiceManager.getInstance().getString(R.string.yspay_no_suport))
                                    } else {
                                        showPayTest = true
                                    }
                                }
                                Spacer(modifier = Modifier.width(80.dp))
                            }
                            // Save first validates every parameter with toasts enabled. Only when
                            // checkParam passes does the apply confirmation open, and that dialog
                            // does the actual save.
                            YsButton(
                                text = YsServiceManager.getInstance().getString(R.string.yspay_save_modify),
                                textSize = 36f,
                                color = Color.Transparent,
                                height = 90,
                                modifier = Modifier
                                    .background(
                                        brush = Brush.linearGradient(
                                            listOf(
                                                Color(0xBF3BD2F8), Color(0xBF1C96EC)
                                            )
                                        )
                                    )
                                    .weight(1f),
                                shape = RoundedCornerShape(44.dp),
                                onClick = {
                                    DoubleClickUtil.checkDoubleClick {
                                        // checkParam returns false at the first problem and has
                                        // already shown a toast naming it.
                                        if (checkParam(context, payConfig, true)) {
                                            showApplicaTion = true
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
            // show pay test
            if(showPayTest){
                //Currency exchange rate
                var exchangeRate = "￥"
                // Filled with the sub-list of the parameter named "PaymentMethods", if there is
                // one, and passed to PayTest.
                var paymentMethods: List<PayParams>? = null
                payConfig?.payParamsList?.let { paramlist->
                    paramlist?.forEach { item->
                        if("PaymentMethods" == item.name){
                            paymentMethods = item.paramValueList
                        }
                        if("Currency" == item.name){
                            // The selected currency is matched by name against the parameter's
                            // choices, and that choice's paramValue replaces the default. For
                            // example, a currency value "MYR" with a choice named "MYR" whose
                            // paramValue is "RM" gives exchangeRate "RM".
                            val currency = item.paramValue
                            if(!currency.isNullOrEmpty()){
                                item.choiceValueList?.forEach {
                                    if(currency == it.name){
                                        val rate = it.paramValue
                                        if(rate != null){
                                            exchangeRate = rate
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // IPay88 cannot be tested until its four key parameters are set.
                if(payConfig?.payMethod == "IPay88") {
                    // Each missing parameter name is appended to the localized "please set" text,
                    // with no separator added between names.
                    var buffer = StringBuilder(YsServiceManager.getInstance().getString(R.string.yspay_please_set_param))
                    var isIpay8Params = false

                    payConfig?.let {
                        payConfig?.payParamsList?.let { paramlist ->
                            paramlist?.forEach { item ->
                                if(item.name == "MerchantCode" || item.name == "MerchantKey" || item.name == "Currency" || item.name == "PaymentMethods"){
                                    if(item.paramValue.isNullOrEmpty()){
                                        buffer.append(item.name)
                                        YsLog.getInstance().i(TAG, "click yspay_pay_test ${item.name} is null")
                                        isIpay8Params = true
                                    }
                                }
                            }
                            if(isIpay8Params){
                                YsUITools.showText(context, buffer.toString())
                                showPayTest =  false
                                // let is inline, so this return exits Content itself. Nothing
                                // below it is composed in this pass, and the cleared flag keeps
                                // the test from reopening.
                                return
                            }
                        }
                    }
                }
                // Falls back to the default symbol when the matched choice had an empty value.
                if (exchangeRate.isNullOrEmpty()) {
                    exchangeRate = "￥"
                }
                // Dim backdrop under PayTest. Its empty click handler consumes taps, so the page
                // underneath cannot be used while the test is open.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawBehind { // 绘制背景
                            drawRect(Color(0x99000000))
                        }
                        .clickable(
                            onClick = {} // 空操作阻止事件传递
                        )
                )
                // The callback closes the test overlay. PayTest receives the working copy,
                // including unsaved edits.
                PayTest(exchangeRate, paymentMethods ,payConfig){
                    showPayTest = false
                }
            }

            if (showCountryDialog) {
                // The country list is read once and kept across recompositions while the context
                // stays the same.
                val countryCodes = remember(context) {
                    YsServiceManager.getInstance().getStringArray(R.array.yspay_ipay88_pay_countrys)
                }
                // Tapping the dimmed area outside the dialog closes it, and so does the dialog's
                // own callback.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawBehind {
                            drawRect(Color(0x99666666))
                        }
                        .clickable { showCountryDialog = false } // 点击外部区域关闭
                )
                ShowCountryDialog(countryCodes) {
                    showCountryDialog = false
                }
            }

            // Both buttons of this dialog do the same thing. When the working copy differs from
            // the baseline, they save and leave the screen. When nothing changed, they only close
            // the dialog and the user stays on the page.
            if (showApplicaTion){
                val saveDoneText = YsServiceManager.getInstance().getString(R.string.yspay_save_modify_done)
                // The message is filled with the method name, or with an empty string when the
                // working copy is null.
                NormalAlterDialog("",
                    YsServiceManager.getInstance().getString(R.string.yspay_applied_immediately, payConfig?.payName?:""),
                    false,
                    dismiss = {
                        showApplicaTion = false
                        if(checkIsModify(payConfigState, payConfig)) {
                            payConfig?.let {
                                // The third argument is true only when the parameters changed. In
                                // that case save also sets enableMode to 1. The baseline's logo
                                // path is passed so changeLogo can replace the old file.
                                save(context, it,  checkParamsDiff(payConfig?.payParamsList, payConfigState?.payParamsList),
                                    payConfigState?.logoUrl ?: "", saveDoneText)
                            }
                            // Navigation happens right away. The database write in save runs on
                            // its own coroutine and may finish after this screen is gone.
                            navController.popBackStack()
                        }
                    },
                    confirm = {
                        showApplicaTion = false
                        if(checkIsModify(payConfigState, payConfig)) {
                            payConfig?.let {
                                save(context, it,  checkParamsDiff(payConfig?.payParamsList, payConfigState?.payParamsList),
                                    payConfigState?.logoUrl ?: "", saveDoneText)
                            }
                            navController.popBackStack()
                        }
                    },)
            }

            if (showSave){
                // Leave prompt from the back button. Dismiss throws the edits away and leaves.
                // Confirm moves on to the apply dialog, which saves only when something actually
                // changed.
                NormalAlterDialog("",
                    YsServiceManager.getInstance().getString(R.string.yspay_save_hint, payConfigState?.payName?:""),
                    false,
                    dismiss = {
                        showSave = false
                        navController.popBackStack()
                    },
                    confirm = {
                        showSave = false
                        showApplicaTion = true
                    },)
            }

            // The notice gets its text and images from the description parsed at the top of
            // Content.
            if(showNotice) {
                println("description ${description?.content}  ${description?.imgUrls.toString()}")
                PayNotice(payConfig?.payName,description?.content,description?.imgUrls){
                    showNotice = false
                }
            }

            // Shows the update dialog in state 2 and the spinner in state 1. Confirm starts the
            // APK download with a result object that receives this screen, the context and the
            // state holder, so the result can move the dialog state on.
            if (showUpdateDialog.intValue == 2) {
                PayMethodUpdateDialog(
                    title = YsServiceManager.getInstance().getString(R.string.find_new_version),
                    newVersion = latestVersion.value,
                    curVersion = YsServiceManager.getInstance().getString(R.string.yspay_cur_version)+versionUpdateMessage.value,
                    content = updateInfo.value,
                    dismiss = {showUpdateDialog.intValue = 0},
                    confirm = {
                        YsUpdate.getInstance().downloadApk(PayConfiguredScreenDownloadResult(this@PayConfiguredScreen, context, showUpdateDialog))
                    },
                )
            }else if(showUpdateDialog.intValue == 1){
                // The spinner's callback resets the state to 0, which hides both the spinner and
                // the dialog.
                ArcLoading {
                    showUpdateDialog.intValue = 0
                }
            }
        }
    }

    /**
     * The database work runs in a new CoroutineScope that has no parent job, so it keeps running
     * after the screen leaves. The toast is shown at once on the calling thread, before the write
     * has finished. When enableMode is true, the config is written with enableMode 1. changeLogo
     * runs before the write so that the new logo path is stored.
     */
    internal fun save(context: Context, payConfig: PayConfig , enableMode : Boolean, orgPath: String, content: String){
        CoroutineScope(Dispatchers.IO).launch{
            YsLog.getInstance().i(TAG, "updatePayConfigParams:${JsonUtils.toJson(payConfig)}")
            changeLogo(context, payConfig, orgPath)
            if (enableMode) {
                payConfig.enableMode = 1
            }
            YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig)
        }
        YsUITools.showText(context,content)
    }

    /**
     * Moves a newly picked logo into place. It works only when both paths are present and the new
     * path contains TEMP_FILE; otherwise logoUrl is left as it is. It then calls the file copy
     * helper and deletes both the temporary file and the old logo.
     */
    private fun changeLogo(context: Context, payConfig: PayConfig, orgPath: String) {
        if(payConfig.logoUrl.isNullOrEmpty() || orgPath.isNullOrEmpty()){
            return
        }
        if (!payConfig.logoUrl!!.contains(TEMP_FILE)) {
            return
        }
        // Despite its name, this holds the extension: for "a/temp_change.png" it is "png".
        val fileName = payConfig.logoUrl!!.substringAfterLast(".")
        // The new name is the method plus the current time in milliseconds, and the target folder
        // is the old logo's folder. For example, orgPath "/d/logos/old.png" gives folder
        // "/d/logos" and a name like "Cash5Inch_1700000000000".
        val logoUrl = FileUtils.copyImageFromResToExternalStorage(
            context,
            null,
            "${payConfig.payMethod}_${System.currentTimeMillis()}",
            null,
            orgPath.substringBeforeLast("/"), fileName,
            payConfig.logoUrl
        )
        // The temporary file and the old logo are both deleted after the copy call, and the
        // helper's return value becomes the stored logoUrl.
        FileUtils.deleteDirAndFile(File(payConfig.logoUrl!!))
        FileUtils.deleteDirAndFile(File(orgPath))
        payConfig.logoUrl = logoUrl
    }

    /**
     * Checks in order. A non-empty parameter list with any empty value gives STATUS_WAIT_CONFIG.
     * Otherwise enableMode 0 gives STATUS_WAIT_TEST. Anything else, including a null config, gives
     * STATUS_CAN_USE. For example, parameters all set with enableMode 0 give 2.
     */
    private fun getPayStatus(payConfig: PayConfig?):Int{
        if(!payConfig?.payParamsList.isNullOrEmpty() && payConfig?.payParamsList?.any { it.paramValue.isNullOrEmpty() } == true){
            return STATUS_WAIT_CONFIG
        }

        if(payConfig?.enableMode == 0){
            return STATUS_WAIT_TEST
        }
        return  STATUS_CAN_USE
    }

    /**
     * Returns false at the first problem found. When showToast is true, it shows a toast naming
     * the parameter. The returns inside forEach leave checkParam itself because forEach is inline.
     * A null config or empty list passes the first check; for non-IPay88 methods that means true.
     */
    internal fun checkParam(context: Context, payConfig: PayConfig?, showToast: Boolean): Boolean {
        if(!payConfig?.payParamsList.isNullOrEmpty()){
            payConfig?.payParamsList?.forEach {
                if(it.paramValue.isNullOrEmpty()){
                    if(showToast){
                        YsUITools.showText(context, YsServiceManager.getInstance().getString(R.string.yspay_please_set_param)+" ${it.displayName}")
                    }
                    YsLog.getInstance().i(TAG, "checkParam ${it.paramValue} is null")
                    return  false
                }
            }
        }
        // IPay88 also needs at least one scan mode turned on ("1"). When Merchant Scan is on, its
        // MsDeviceType must be set and not "None". When that device type is "SerialPort", every
        // one of its own sub-parameters must be set as well.
        if(payConfig?.payMethod == "IPay88"){//Additional interception params
            //判断用户是否选择支付方式 USER SCAN\MerchantScan
            var isUserScan = false
            payConfig?.payParamsList?.forEach {
                // && binds tighter than ||, so this reads as (User Scan is "1") or (Merchant Scan
                // is "1").
                if(it.name.equals("User Scan") && "1".equals(it.paramValue)
                    || it.name.equals("Merchant Scan") && "1".equals(it.paramValue)){
                    isUserScan = true
                    if(it.name.equals("Merchant Scan") && "1".equals(it.paramValue)){
                        it.paramValueList?.forEach {
                            if(it.name.equals("MsDeviceType")){
                                if(it.paramValue.isNullOrEmpty() || "None" == it.paramValue){//Is None
                                    if(showToast){
                                        YsUITools.showText(context, YsServiceManager.getInstance().getString(R.string.yspay_please_set_param)+" ${it.displayName}")
                                    }
                                    YsLog.getInstance().i(TAG, "checkParam ${it.paramValue} is null")
                                    return  false
                                }
                                if( "SerialPort" == it.paramValue){
                                    it.paramValueList?.forEach {
                                        if(it.paramValue.isNullOrEmpty()){
                                            if(showToast){
                                                YsUITools.showText(context, YsServiceManager.getInstance().getString(R.string.yspay_please_set_param)+" ${it.displayName}")
                                            }
                                            YsLog.getInstance().i(TAG, "checkParam ${it.paramValue} is null")
                                            return  false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when neither scan mode is "1". This also covers an IPay88 config with no
            // parameters at all.
            if(!isUserScan){
                if(showToast){
                    YsUITools.showText(context, "User Scan\\Merchant Scan "+YsServiceManager.getInstance().getString(R.string.yspay_please_choice_one))
                }
                YsLog.getInstance().i(TAG, "checkParam checkIpa88 User Scan/Merchant Scan all close")
                return false
            }
        }
        return true
    }

    /**
     * A null on either side counts as unchanged, so the caller leaves or skips saving without a
     * prompt. Otherwise it compares name, then logo path, then the parameter lists through
     * checkParamsDiff.
     */
    internal fun checkIsModify(pc1:PayConfig?, pc2:PayConfig?):Boolean{
        if(pc1 == null || pc2 == null){
            return false
        }
        if(pc1.payName != pc2.payName){
            return true
        }
        if(pc1.logoUrl != pc2.logoUrl){
            return true
        }
        return checkParamsDiff(pc1.payParamsList, pc2.payParamsList)

    }

    /**
     * Compares two parameter trees. It first checks whether one list is empty while the other is
     * not. After that, only parameters whose names appear in both lists are compared: first their
     * values, then their sub-lists, checked recursively. Every pair with the same name is checked,
     * in nested loops. For example, [A=1] against [A=2] is true, while [A=1] against [B=5] is
     * false.
     */
    private fun checkParamsDiff(list1:List<PayParams>?, list2:List<PayParams>?):Boolean{
        if(list1.isNullOrEmpty() != list2.isNullOrEmpty()){
            return true
        }
        list1?.forEach { pp1->
            list2?.forEach { pp2->
                if(pp1.name == pp2.name){//find
                    if(pp1.paramValue != pp2.paramValue){
                        return true
                    }
                    //判断子集合
                    if(checkParamsDiff(pp1.paramValueList,pp2.paramValueList)){
                        return true
                    }
                }
            }
        }
        return false
    }



    /**
     * Shared keys and status codes. PAY_METHOD is the route argument name. TEMP_FILE is the marker
     * that changeLogo looks for in a newly chosen logo path.
     */
    companion object {
        var PAY_METHOD = "pay_method"
        val TEMP_FILE = "temp_change"
        /**
         * The three status codes returned by getPayStatus and shown by PayChannelStatus.
         */
        var STATUS_WAIT_CONFIG = 1
        var STATUS_WAIT_TEST = 2
        var STATUS_CAN_USE = 3
    }
}
