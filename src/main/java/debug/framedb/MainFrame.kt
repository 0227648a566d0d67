/*
 * Logs the default locale each time this composable composes, drawing nothing.
 */
package debug.framedb

import android.util.Log
import androidx.compose.runtime.Composable
import java.util.Locale

@Composable
fun MainFrame() {
    Log.d("0 MainFrame", "sjc----MainFrame db Locale:${Locale.getDefault()}")
}
