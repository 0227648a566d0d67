package debug.frameui

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Closes the navigation drawer when a drawer item is clicked.
internal class YsDrawerContentCloseDrawer(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : () -> Unit {
    /**
     * DrawerState.close() suspends while the drawer animates, so it runs in the scope and the
     * click callback returns at once.
     */
    override fun invoke(): Unit {
        scope.launch {
        drawerState.close() }
    }
}
