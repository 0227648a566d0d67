/*
 * Layers content from the inside out: frame draws the frameui MainFrame, frameOnBackground places
 * it on a Surface coloured with the theme's background, and themedFrame wraps that in YsAppTheme.
 */
package debug

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.ys.ui.theme.YsAppTheme
import debug.frameui.MainFrame

internal object MainActivityUiContent {
    @JvmField
    val frame: @Composable () -> Unit = {
        MainFrame()
    }

    @JvmField
    val frameOnBackground: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.background,
            content = frame
        )
    }

    @JvmField
    val themedFrame: @Composable () -> Unit = {
        YsAppTheme(
            content = frameOnBackground
        )
    }
}
