/*
 * Sets up a Compose screen inside an AppCompat activity. onCreate logs, then sets the content to
 * FrameUi with the two navigation items and MainActivityUiContent.themedFrame as its body. The
 * resume and pause callbacks only log, all under one shared tag, so lifecycle order can be
 * followed in logcat.
 */
package debug

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import com.ys.ui.navigation.NavigationItem

class MainActivityUi : AppCompatActivity() {
    /**
     * Built once per activity instance, so a recreated activity gets a new list; the first entry
     * uses the Home icon, the second Settings.
     */
    val navigationItems = listOf(
        NavigationItem(label = "首页", icon = Icons.Filled.Home),
        NavigationItem(label = "项目", icon = Icons.Filled.Settings),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("000 onCreate MainFrame", "sjc----onCreate ui")

        this.setContent(content = {
            FrameUi(
                navItems = this.navigationItems,
                content = MainActivityUiContent.themedFrame
            )
        })
    }

    override fun onResume() {
        super.onResume()
        Log.d("000 onCreate MainFrame", "sjc----onResume ui")
    }

    override fun onPause() {
        super.onPause()
        Log.d("000 onCreate MainFrame", "sjc----onPause ui")
    }

    @Composable
    fun ShowTest() {
    }
}
