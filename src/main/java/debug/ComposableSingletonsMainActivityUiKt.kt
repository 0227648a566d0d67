package debug

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.ys.ui.theme.YsAppTheme
import debug.frameui.MainFrame

internal object ComposableSingletonsMainActivityUiKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        MainFrame()
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.background,
            content = lambda_1
        )
    }

    @JvmField
    val lambda_3: @Composable () -> Unit = {
        YsAppTheme(
            content = lambda_2
        )
    }
}
