/*
 * Shows a country dropdown above a lazy list of payment configs for one payment method type, with
 * each list collected from a view-model flow as Compose state. Choosing a country sets a
 * remembered search key. An empty key collects the unfiltered flow, and any other key collects the
 * filtered flow. The current list state sits in an AtomicReference that is handed to each row, so
 * click handlers read the list that was rendered.
 */
package com.ys.background.composable.pay.elect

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
fun YsListByPaymentType(
    navController: NavController,
    payMethodType: String,
    model: PayViewModel = viewModel(),
) {

    val payList = AtomicReference<State<List<PayConfig>>?>(model.listPayByMethodType(payMethodType).collectAsState(initial = emptyList()))
    // Remembered across recompositions, so changing it recomposes this function and switches which
    // flow is collected.
    val refreshSearch = remember { mutableStateOf("") }
    // Replaced on every recomposition, and collectAsState starts from emptyList, so the list shows
    // no rows until the chosen flow emits.
    payList.set(if (refreshSearch.value.isEmpty()) {
        model.listPayByMethodType(payMethodType).collectAsState(initial = emptyList())
    }else {
        model.listPayFilterFlow(refreshSearch.value, payMethodType, false).collectAsState(initial = emptyList())
    })

    val countryState = remember { mutableStateOf("") }
    Column {
        Row (
            modifier = Modifier.size(450.dp, 80.dp)
        ){
            // The callback gets the selected country string, and an empty selection clears the
            // filter.
            DropdownMenu("country", YsServiceManager.getInstance().getStringArray(R.array.yspay_pay_countrys).toMutableList(),countryState) {
                YsLog.getInstance().i("YsListByPaymentType","DropdownMenu country $it")
                if (it.isEmpty())refreshSearch.value = "" else {
                    val pays = YsServiceManager.getInstance().getStringArray(R.array.yspay_ipay88_pay_countrys)
                    // Countries found in the second array give the key "MY", and any other
                    // non-empty choice gives "2". The key is passed as the first argument of
                    // listPayFilterFlow.
                    if (pays.contains(it))refreshSearch.value = "MY" else refreshSearch.value = "2"
                }
            }
        }
        Spacer(modifier = Modifier.height(40.dp))
        LazyColumn(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 180.dp),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Read inside the LazyColumn scope, so rows are built from whichever state the
            // reference holds at this composition.
            val payConfigs = payList.get()!!.value
            items(
                payConfigs.size,
                key = { index -> payConfigs[index].payMethod!! },
                itemContent = { index -> YsListByPaymentTypeItem(payConfigs, payList, navController)(this, index) }
            )
        }
    }
}
