package debug

import android.util.Log
import androidx.compose.runtime.Composable
import com.ys.ui.theme.YsAppTheme
import debug.frame.MainFrame

internal object ComposableSingletonsMainActivityKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Log.d("0 MainFrame", "sjc----YsAppTheme")
        MainFrame()
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Log.d("00 MainFrame", "sjc----YsAppTheme")
        YsAppTheme(
            content = lambda_1
        )
    }
}
