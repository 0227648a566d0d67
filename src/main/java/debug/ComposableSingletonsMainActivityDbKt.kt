package debug

import androidx.compose.runtime.Composable
import debug.framedb.MainFrame

internal object ComposableSingletonsMainActivityDbKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        MainFrame()
    }
}
