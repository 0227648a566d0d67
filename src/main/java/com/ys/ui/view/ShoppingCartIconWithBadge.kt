/*
 * Draws a shopping-cart icon button with a count badge laid over it.
 */
package com.ys.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ShoppingCartIconWithBadge(itemCount: Int) {
    // Box layers its children, so TopStart puts the Badge over the icon's top-left corner rather
    // than beside it.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = { }
        ) {
            Icon(
                imageVector = Icons.Filled.ShoppingCart,
                contentDescription = "Shopping Cart"
            )
        }

        // The badge is always shown at a fixed 24dp; itemCount is printed as given, so 0 shows "0"
        // and a long number must fit that size.
        Badge(
            modifier = Modifier
                .size(24.dp),
            containerColor = Color.White,
            contentColor = Color(0xFF00A5D6)
        ) {
            Text(
                text = itemCount.toString()
            )
        }
    }
}
