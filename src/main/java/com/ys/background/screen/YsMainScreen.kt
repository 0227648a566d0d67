/*
 * The home destination lays out a title bar, a search row, and either search results or the
 * category table with import and export buttons. These sit in a full-screen column whose tap
 * clears focus and hides the keyboard. Screen-local states live in remember, while the selected
 * tab comes from the PageStatusViewModel singleton so it outlives the screen. Handlers are small
 * YsMainScreen… classes given the states they change. Checking for updates sets showUpdate to 1
 * and passes it with the version texts to the result handler; stage 2 shows the upgrade dialog,
 * and stage 1 shows a cancellable loading arc.
 */
package com.ys.background.screen

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import com.ys.background.R
import com.ys.background.composable.ArcLoading
import com.ys.background.composable.SearchBar
import com.ys.background.composable.YsButton
import com.ys.background.composable.pay.SearchPayDisplay
import com.ys.background.composable.pay.TitleBar
import com.ys.background.composable.pay.YsMainTable
import com.ys.background.composable.payconfig.PayMethodUpdateDialog
import com.ys.background.model.PageStatusViewModel
import com.ys.background.model.YsCommonViewModel
import com.ys.compose.Screen
import com.ys.constant.YsScreen
import com.ys.controller.update.YsUpdate
import com.ys.db.manager.YsDbManager
import com.ys.service.andoid.YsUtilsAndroid

/**
 * 首页：标题栏、支付名称搜索、支付方式分类列表（可用、电子、读卡器、现金），以及从U盘导入/导出配置
 */
class YsMainScreen : Screen {
    /**
     * Navigation to the home screen must use the same YsScreen.HomeScreen route.
     */
    override val route: String
        get() = YsScreen.HomeScreen.route
    internal val TAG = YsMainScreen::class.java.simpleName

    @Composable
    override fun Content(navController: NavController, navBackStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        // viewModel() returns the instance scoped to the current LocalViewModelStoreOwner.
        val viewModelCommon: YsCommonViewModel = viewModel()
        // Collecting the language as state makes a language change recompose the screen, so the
        // strings are read again.
        val languageCode by viewModelCommon.languageCodeCountryFlowUI.collectAsState()
        // 焦点管理器和键盘控制器
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // 选中的分类，返回首页时保持
        val selectedTabIndex = PageStatusViewModel.instance.selectedTabIndex
        val showSearchMenu = remember { mutableStateOf(false) }
        val searchText = remember { mutableStateOf("") }
        // 0 不显示，1 检查更新中，2 升级提示
        val showUpdate = remember { mutableIntStateOf(0) }
        val newVersionNameApp = remember { mutableStateOf("") }
        val newVersionUpdateMid = remember { mutableStateOf("") }

        // The system bar colours are applied through a SideEffect after each successful
        // composition.
        TransparentSystemBars()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null, // 禁用默认水波纹效果
                    onClick = YsMainScreenClearFocus(focusManager, keyboardController)
                ),
            horizontalAlignment = Alignment.Start
        ) {
            // This zero-height text reads languageCode so the Column depends on it and refreshes
            // its strings when the language changes.
            Text(languageCode, modifier = Modifier.height(0.dp))
            TitleBar(
                viewModelCommon.getString(R.string.yspay_back_to_system),
                viewModelCommon.getString(R.string.yspay_ys_pay),
                YsUtilsAndroid.getVersionName(context) ?: ""
            ) {
                // When the context is not an Activity, as? gives null and the back action does
                // nothing.
                if (it == 0) (context as? Activity)?.finish() // 返回系统
                if (it == 1) { // 检查更新
                    // initData runs before each version request, and stage 1 is set first so the
                    // loading arc shows while the request runs.
                    YsUpdate.getInstance().initData(context, "Ys", "payserver")
                    showUpdate.intValue = 1
                    YsUpdate.getInstance().getNewVersion(
                        YsMainScreenNewVersionResult(showUpdate, context, viewModelCommon, newVersionNameApp, newVersionUpdateMid)
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = 20.dp, end = 40.dp, bottom = 40.dp)
                    .height(90.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back control appears only while search results are shown.
                if (showSearchMenu.value) {
                    Row(
                        modifier = Modifier
                            .padding(end = 20.dp)
                            .clickable(onClick = remember {
                                // remember has no keys, so this handler keeps the focus manager
                                // and keyboard controller from the first composition.
                                YsMainScreenCloseSearch(this@YsMainScreen, showSearchMenu, searchText, focusManager, keyboardController)
                            }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_back),
                            contentDescription = viewModelCommon.getString(R.string.yspay_back)
                        )
                        Text(viewModelCommon.getString(R.string.yspay_back), color = Color(0xFF656565), fontSize = 32.sp)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(45.dp))
                        .background(Color(0xFFF5F5F5))
                ) {
                    SearchBar(
                        text = searchText.value,
                        onValueChange = remember { YsMainScreenSearchTextChange(searchText) },
                        keyboardActionsDone = YsMainScreenSearchDone(focusManager),
                        modifier = Modifier.fillMaxWidth(),
                        hint = viewModelCommon.getString(R.string.yspay_search_input_pay_name),
                        startIcon = R.mipmap.ic_search,
                        textStyle = TextStyle(fontSize = 36.sp)
                    ) {
                        // 0 点击搜索，1 获得焦点：显示搜索结果
                        if (it != 2) showSearchMenu.value = true
                    }
                }
            }
            // While search is open, the result list replaces both the table and the import and
            // export buttons.
            if (showSearchMenu.value) {
                SearchPayDisplay(searchText.value) { buttonType, payConfig ->
                    when (buttonType) {
                        // This toggles enableMode between 0 and 1: (0+1)%2 = 1 and (1+1)%2 = 0. It
                        // writes straight to the database, keyed by payMethod.
                        1 -> YsDbManager.getInstance().updateEnableMode((payConfig.enableMode + 1) % 2, payConfig.payMethod)
                        // The pay method is added to the route as a path segment.
                        2 -> navController.navigate("PayConfiguredScreen/${payConfig.payMethod}")
                    }
                }
            } else {
                // weight(1f) gives the table the height left under the title and search rows. The
                // buttons overlay its bottom-left corner.
                Box(modifier = Modifier.weight(1f)) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // This handler is remembered without keys and receives the same singleton
                        // tab state the table reads.
                        YsMainTable(navController, selectedTabIndex, onTableClick = remember {
                            YsMainScreenSelectTab(selectedTabIndex, this@YsMainScreen)
                        })
                    }
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 20.dp, bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        // The import and export handlers receive the screen, the common view model
                        // and the context. Both are remembered without keys.
                        YsButton(
                            text = viewModelCommon.getString(R.string.yspay_import_from_file),
                            height = 70,
                            showIcon = R.mipmap.ic_config_import,
                            modifier = Modifier.width(280.dp),
                            onClick = remember { YsMainScreenImportConfig(this@YsMainScreen, viewModelCommon, context) }
                        )
                        YsButton(
                            text = viewModelCommon.getString(R.string.yspay_output_config),
                            height = 70,
                            showIcon = R.mipmap.ic_config_output,
                            modifier = Modifier.width(280.dp),
                            onClick = remember { YsMainScreenExportConfig(this@YsMainScreen, viewModelCommon, context) }
                        )
                    }
                }
            }
        }
        // The dialogs are drawn outside the Column. Stage 2 shows the new version name and notes,
        // and stage 1 shows an arc whose cancel goes through YsMainScreenCancelUpdateCheck.
        if (showUpdate.intValue == 2) {
            PayMethodUpdateDialog(
                viewModelCommon.getString(R.string.find_new_version),
                newVersionNameApp.value,
                viewModelCommon.getString(R.string.yspay_cur_version) + (YsUtilsAndroid.getVersionName(context) ?: ""),
                newVersionUpdateMid.value,
                YsMainScreenCloseUpdateDialog(showUpdate)
            ) {
                // Confirming starts the download. The result handler receives showUpdate together
                // with the screen, context and view model.
                YsUpdate.getInstance().downloadApk(YsMainScreenDownloadResult(this@YsMainScreen, context, viewModelCommon, showUpdate))
            }
        } else if (showUpdate.intValue == 1) {
            ArcLoading(YsMainScreenCancelUpdateCheck(showUpdate))
        }
    }

    /**
     * 透明状态栏和导航栏
     */
    @Composable
    fun TransparentSystemBars() {
        val systemUiController = rememberSystemUiController()
        val useDarkIcons = !isSystemInDarkTheme()
        SideEffect(remember(systemUiController, useDarkIcons) {
            YsMainScreenSetSystemBarsColor(systemUiController, useDarkIcons)
        })
    }
}
