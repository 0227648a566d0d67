/*
 * Holds MainActivityDb's content: the framedb MainFrame, drawn with no theme wrapper or logging.
 */
package debug

import androidx.compose.runtime.Composable
import debug.framedb.MainFrame

internal object MainActivityDbContent {
    @JvmField
    val frame: @Composable () -> Unit = {
        MainFrame()
    }
}
