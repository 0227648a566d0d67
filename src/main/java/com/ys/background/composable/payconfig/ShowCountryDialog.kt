/*
 * Shows a white, rounded panel that lists country or region names in a three-column grid under a
 * heading. The caller passes the names and a close callback, and the panel keeps no state of its
 * own. Both the close icon and CloseWord call the same callback, so the caller decides how the
 * dialog is hidden.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ys.background.R
import com.ys.service.YsServiceManager

/**
 * The number of names sets the number of tiles. An empty array still shows the heading and the
 * 800dp-minimum column, but the grid is empty.
 */
@Composable
fun ShowCountryDialog(
    countryArray: Array<String>,
    close: () -> Unit
) {
    // Padding comes before background, so the 80dp inset stays outside the white card. TopEnd
    // places the close icon in the top-right corner.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(80.dp)
            .background(Color.White, RoundedCornerShape(30.dp))
            .wrapContentHeight(), contentAlignment = Alignment.TopEnd
    ) {
        Image(painter = painterResource(id = R.mipmap.ic_close),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 50.dp, end = 50.dp)
                .size(35.dp)
                .clickable { close() }
        )
        // Gets the same close callback as the icon, so both controls close the dialog the same
        // way.
        CloseWord { close() }
        // The 70dp top padding leaves room for the close icon above the heading.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 800.dp)
                .padding(top = 70.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = YsServiceManager.getInstance()
                    .getString(R.string.yspay_apply_country_or_region),
                modifier = Modifier.padding(bottom = 87.dp),
                color = Color.Black,
                fontSize = 48.sp
            )
            // Three fixed columns fill rows left to right, so seven names make three rows with one
            // tile in the last.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                content = {
                    items(countryArray.size) { index ->
                        Box(
                            Modifier
                                .background(Color(0xFFF5F5F5), RoundedCornerShape(20.dp))
                                .padding(top = 38.dp, bottom = 38.dp),
                            Alignment.Center
                        ){
                            // Long names wrap inside their tile and stay centred.
                            Text(
                                text = countryArray[index],
                                color = Color.Black,
                                fontSize = 36.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            )
        }
    }
}
