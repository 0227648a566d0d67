/*
 * Fills a modal drawer with one item per navigation entry, in list order. No item is marked
 * selected. Each click runs the handler that YsDrawerContentCloseDrawer builds from the scope and
 * drawer state, and each icon invokes the composable that YsDrawerContentItemIcon returns.
 */
package debug.frameui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ys.ui.navigation.NavigationItem
import kotlinx.coroutines.CoroutineScope

@Composable
fun YsDrawerContent(navItems: List<NavigationItem>, scope: CoroutineScope, drawerState: DrawerState) {
    ModalDrawerSheet {
        navItems.forEach { item ->
            NavigationDrawerItem(
                label = { Text(item.label) },
                selected = false,
                onClick = YsDrawerContentCloseDrawer(scope, drawerState),
                icon = { YsDrawerContentItemIcon(item)() }
            )
        }
    }
}
