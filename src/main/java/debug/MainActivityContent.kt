/*
 * Builds MainActivity's content in two layers: frame logs and draws MainFrame, and themedFrame
 * logs before wrapping frame in YsAppTheme, so a first composition emits both log lines.
 */
package debug

import android.util.Log
import androidx.compose.runtime.Composable
import com.ys.ui.theme.YsAppTheme
import debug.frame.MainFrame

internal object MainActivityContent {
    @JvmField
    val frame: @Composable () -> Unit = {
        Log.d("0 MainFrame", "sjc----YsAppTheme")
        MainFrame()
    }

    @JvmField
    val themedFrame: @Composable () -> Unit = {
        Log.d("00 MainFrame", "sjc----YsAppTheme")
        YsAppTheme(
            content = frame
        )
    }
}
