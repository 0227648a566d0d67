/*
 * Composable that logs each time it composes and remembers a closed drawer state and a coroutine
 * scope, drawing nothing.
 */
package debug.frame_controller

import android.util.Log
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun MainFrame() {
    Log.d("0 MainFrame", "sjc----MainFrame")

    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()
}
