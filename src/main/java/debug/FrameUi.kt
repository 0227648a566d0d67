/*
 * Wraps screen content in a modal drawer and passes the drawer state and a coroutine scope to
 * YsDrawerContent. The scope is tied to FrameUi, so work launched in it is cancelled when FrameUi
 * leaves the composition.
 */
package debug

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.ys.ui.navigation.NavigationItem
import debug.frameui.YsDrawerContent

// The ui module's frame: a navigation drawer listing navItems beside the content
@Composable
fun FrameUi(navItems: List<NavigationItem>, content: @Composable () -> Unit) {
    // The state is remembered across recompositions and starts closed.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    ModalNavigationDrawer(
        drawerContent = { YsDrawerContent(navItems, scope, drawerState) },
        drawerState = drawerState,
        content = content
    )
}
