/*
 * Declares a composable that logs on every composition and sets up drawer, coroutine and
 * navigation state without emitting any UI.
 */
package debug.frame

import android.util.Log
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController
import com.ys.ui.navigation.NavigationItem

@Composable
fun MainFrame() {
    Log.d("0 MainFrame", "sjc----MainFrame")

    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    // Not remembered, so each recomposition creates a new empty list.
    val navigationItems = mutableListOf<NavigationItem>()
}
