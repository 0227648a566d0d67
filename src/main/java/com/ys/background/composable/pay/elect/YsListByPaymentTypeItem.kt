/*
 * Draws one row of a lazy list of payment configurations by wrapping ItemPayLayout in an animated
 * box, and hands clicks to YsListByPaymentTypeItemClick along with the payList reference and the
 * navController.
 */
package com.ys.background.composable.pay.elect

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.ys.background.composable.pay.ItemPayLayout
import com.ys.db.entity.PayConfig

import java.util.concurrent.atomic.AtomicReference

class YsListByPaymentTypeItem(private val items: List<PayConfig>, private val payList: AtomicReference<State<List<PayConfig>>?>, private val navController: NavController) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        val modifier = with(scope) {
            // Fade-in, placement and fade-out each last 400 ms, and only placement moves linearly.
            Modifier.animateItem(tween(400), tween(400, easing = LinearEasing), tween(400))
        }
        Box(modifier) {
            ItemPayLayout(item, item.position > 0, onItemClick = YsListByPaymentTypeItemClick(payList, item, navController))
        }
    }
}
