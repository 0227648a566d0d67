/*
 * Builds a two-pane payment screen: a left menu list built from model.mainMenu, and a right pane
 * whose content depends on selectedTabIndex. Each menu row is drawn by YsMainTableMenuItem, which
 * receives the same selection state and click callback. Reading selectedTabIndex.value during
 * composition means any write to that state recomposes the right pane with the matching screen.
 * ItemTab draws one menu cell. Its shape comes from its position, its colors and text weight come
 * from the selected flag, and a click passes its YsMenuItem to the callback.
 */
package com.ys.background.composable.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ys.background.composable.pay.available.YsAvailable
import com.ys.background.composable.pay.elect.YsListByPaymentType
import com.ys.background.model.PayViewModel
import com.ys.service.YsMenuItem
import com.ys.service.YsServiceManager

/**
 * 主视图
 */

@Composable
fun YsMainTable(
    navController: NavController,
    selectedTabIndex: MutableState<Int>,
    model: PayViewModel = viewModel(),
    onTableClick: (YsMenuItem) -> Unit
) {
    // remember has no key, so the menu list is read from the view model once when this enters
    // composition. Replacing model.mainMenu later does not change the rows shown here.
    val menuTab = remember {
        model.mainMenu
    }

    // After the two 40dp spacers, the remaining width is split 20:49 between the panes. For
    // example, a 1460dp row leaves 1380dp, which gives 400dp to the menu and 980dp to the content.
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        Column(
            Modifier
                .weight(20f)
                .padding(bottom = 180.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            LazyColumn(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.Start
            ) {
                // The list has one item per menu entry, so the row count follows menuTab.size. The
                // lambda returned by YsMainTableMenuItem is called with the item scope and the
                // index.
                items(
                    menuTab.size,
                    itemContent = { index -> YsMainTableMenuItem(menuTab, selectedTabIndex, onTableClick)(this, index) }
                )
            }
        }

        Spacer(modifier = Modifier.width(40.dp))

        Column(
            modifier = Modifier.weight(49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Indexes 1 to 3 map to the payment type strings "0" to "2". They are offset by one
            // because index 0 shows the available view. Any other index shows placeholder text.
            when (selectedTabIndex.value) {
                0 -> YsAvailable(navController)
                1 -> YsListByPaymentType(navController, "0")
                2 -> YsListByPaymentType(navController, "1")
                3 -> YsListByPaymentType(navController, "2")
                else -> Text("未定义")
            }
        }

        Spacer(modifier = Modifier.width(40.dp))
    }
}

/**
 * items
 */
@Composable
fun ItemTab(
    position: Int,
    menuItem: YsMenuItem,
    isSelected: Boolean,
    onItemClick: (YsMenuItem) -> Unit
) {
    // Only positions 0 and 3 round a corner: the top end and the bottom end respectively. Every
    // other position stays square.
    val selectedShape =
        when (position) {
            0 -> RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 20.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )

            3 -> RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 20.dp,
                bottomStart = 0.dp
            )

            else -> RectangleShape
        }
    // clip comes before clickable, so the press indication is cut to the same shape as the cell. A
    // selected cell drops the light grey fill and becomes transparent. The padding appended below
    // sits inside the clickable area.
    val modifier = Modifier
        .fillMaxWidth()
        .border(
            width = if (isSelected) 0.5.dp else 0.dp,
            color = if (isSelected.not()) Color(0xFFDEDEDE) else Color.Transparent,
            shape = selectedShape
        )
        .background(
            color = if (isSelected) Color.Transparent else Color(0xFFF5F5F5),
            shape = selectedShape
        )
        .clip(selectedShape)
        .clickable { onItemClick(menuItem) }
        .wrapContentSize(Alignment.Center)
    Column(
        modifier = modifier.padding(
            top = 27.dp,
            bottom = 27.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A selected cell uses the same blue for the icon tint and the text, with bold text. An
        // unselected cell uses grey with normal weight.
        Icon(
            painter = painterResource(menuItem.icon),
            contentDescription = "",
            tint = if (isSelected)
                Color(0xFF1C96EC)
            else
                Color(0xFF656565)
        )
        // The label comes from the service manager on every recomposition, using the item's
        // nameRes.
        val buttonText = YsServiceManager.getInstance().getString(menuItem.nameRes)
        Spacer(modifier = Modifier.height(13.dp))
        Text(
            text = buttonText,
            color = if (isSelected)
                Color(0xFF1C96EC)
            else
                Color(0xFF656565),
            fontSize = 36.sp,
            fontWeight = if (isSelected)
                FontWeight.Bold
            else
                FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = TextStyle(letterSpacing = 1.5.sp)
        )
    }
}
