/*
 * Composable that lists pay configurations whose names match the search text. It collects a flow
 * from the view model as state that starts at null. Until the first result arrives, only the empty
 * list container renders. A loaded but empty result adds an empty-search image and a localized
 * message above the list. Each configuration becomes an ItemPayLayout row, and row clicks go to
 * the caller's onItemClick with the position and configuration.
 */
package com.ys.background.composable.pay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ys.background.R
import com.ys.background.model.PayViewModel
import com.ys.db.entity.PayConfig
import com.ys.service.YsServiceManager

@Composable
fun SearchPayDisplay(
    searchName: String, modelPay: PayViewModel = viewModel(), onItemClick: (position: Int, payConfig: PayConfig) -> Unit
) {
    // The initial null separates "not loaded yet" from a loaded empty list.
    val paytList by modelPay.getListPayConfigLikeByName(searchName).collectAsState(initial = null)

    Column(
        modifier = Modifier
            .padding(start = 40.dp, end = 40.dp, bottom = 10.dp)
            .height(1330.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a loaded, empty result shows the no-match image and text; null shows nothing here.
        if (paytList != null && paytList!!.isEmpty()) {
            Spacer(modifier = Modifier.height(120.dp))
            Image(
                painter = painterResource(id = R.mipmap.icon_search_empty),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The message comes from YsServiceManager's getString rather than Compose's
            // stringResource.
            Text(
                text = YsServiceManager.instance.getString(R.string.yspay_no_match_result),
                color = Color(0xFF656565),
                fontSize = 32.sp
            )
        }

        // The list is always composed, so it has no rows while the result is null or empty.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(15.dp, 0.dp, 15.dp, 10.dp)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(17.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rows are created only after the flow emits, one per element, addressed by index.
            paytList?.let { list ->
                items(list.size) { index ->
                    val payConfig = paytList!![index]
                    // This lambda passes ItemPayLayout's position and configuration to onItemClick
                    // unchanged.
                    ItemPayLayout(payConfig, onItemClick = { position, payConfig -> onItemClick(position, payConfig) })
                }
            }
        }
    }
}
