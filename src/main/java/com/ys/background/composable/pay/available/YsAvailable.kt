/*
 * Shows the available payment configurations as a scrolling list, with a country dropdown that
 * filters it. The list state sits in an AtomicReference so that each row's click handler can read
 * the list currently on screen. When the dropdown changes, it writes a filter code into search,
 * and that change causes recomposition. On recomposition, the holder is set either to the
 * unfiltered flow (search empty) or to listPayFilterFlow with that code. The LazyColumn then reads
 * the holder and renders one YsAvailableItem per config, keyed by payMethod.
 */
package com.ys.background.composable.pay.available

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.ys.background.R
import com.ys.background.composable.DropdownMenu
import com.ys.background.model.PayViewModel
import com.ys.db.entity.PayConfig
import com.ys.log.YsLog
import com.ys.service.YsServiceManager

import java.util.concurrent.atomic.AtomicReference

@Composable
fun YsAvailable(navController: NavController, model: PayViewModel = viewModel()) {

    //全部支付方式
    val payList = AtomicReference<State<List<PayConfig>>?>()
    payList.set(model.listPayAvailabFlow.collectAsState(emptyList()))
    //选择的支持国家
    var search = remember { mutableStateOf("") }
    // selected is the choice shown in the dropdown; search holds the filter code derived from it,
    // and only search drives which flow is collected.
    var selected = remember { mutableStateOf("") }

    //支持国家变动，重新筛选数据
    payList.set(
        if (search.value.isEmpty())
            model.listPayAvailabFlow.collectAsState(emptyList())
        else model.listPayFilterFlow(search.value, null, true).collectAsState(emptyList())
    )

    //顶部分布
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A fixed 450x80 dp row reserves space for the dropdown above the list.
        Row(
            modifier = Modifier.size(450.dp, 80.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            //国家数组
            val contrys = YsServiceManager.getInstance()
                .getStringArray(R.array.yspay_pay_countrys).toMutableList()
            // The callback receives the chosen country string, and the filter code is worked out
            // from it.
            DropdownMenu("country", contrys, selected) {
                YsLog.getInstance().i("YsAvailable", "DropdownMenu country $it")
                // An empty choice clears search, so the next composition goes back to
                // listPayAvailabFlow.
                if (it.isEmpty()) search.value = ""
                else {
                    val payCountrys = YsServiceManager.getInstance()
                        .getStringArray(R.array.yspay_ipay88_pay_countrys)
                    // Countries in the second array map to "MY" and any other non-empty choice
                    // maps to "2"; for example, a listed country sets search to "MY", and
                    // recomposition then collects listPayFilterFlow("MY", null, true).
                    if (payCountrys.contains(it)) {
                        search.value = "MY"
                    } else {
                        search.value = "2"
                    }
                }
            }
        }
        // Leaves a 40 dp gap between the dropdown row and the list.
        Spacer(modifier = Modifier.height(40.dp))


        //定义无限滚动list方式
        LazyColumn(
            modifier = Modifier
                //居中，底部空间180
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 180.dp),
            //间距22
            verticalArrangement = Arrangement.spacedBy(22.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            //定义渲染，如果报错注意这里，基本上是key重复导致的
            val payConfigs = payList.get()!!.value
            // Each row receives the whole list, the shared holder and navController; the value
            // returned by YsAvailableItem is then called with the item scope and the row index.
            items(
                count = payConfigs.size,
                key = { index -> payConfigs[index].payMethod!! },
                itemContent = { index ->
                    YsAvailableItem(
                        payConfigs,
                        payList,
                        navController
                    )(this, index)
                }
            )
        }
    }
}
