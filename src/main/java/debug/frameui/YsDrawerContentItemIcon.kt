package debug.frameui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.ys.ui.navigation.NavigationItem

// Icon shown for a single drawer item.
internal class YsDrawerContentItemIcon(private val item: NavigationItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The item's label doubles as the icon's content description, which accessibility services
        // read out.
        Icon(item.icon, item.label)
    }
}
