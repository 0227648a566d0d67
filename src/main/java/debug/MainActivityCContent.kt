/*
 * Holds MainActivityC's composable lambda, which logs and then draws the frame_controller
 * MainFrame.
 */
package debug

import android.util.Log
import androidx.compose.runtime.Composable
import debug.frame_controller.MainFrame

internal object MainActivityCContent {
    @JvmField
    val frame: @Composable () -> Unit = {
        Log.d("00 MainFrame", "sjc----YsAppTheme")
        MainFrame()
    }
}
