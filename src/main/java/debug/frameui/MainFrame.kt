/*
 * Shows two full-screen text pages inside a Compose navigation host, and a tap on either page
 * opens the other. MainFrame creates one navigation controller and passes it to both pages, which
 * use it only to navigate by route name. Each composable writes a debug log line every time it
 * composes.
 */
package debug.frameui

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ys.ui.navigation.NavigationItem

@Composable
fun MainFrame() {
    Log.d("0 MainFrame", "dev----MainFrame ui")
    // The controller is remembered, so recomposition keeps the same back stack, and both pages act
    // on that one stack.
    val navController = rememberNavController()
    val items = listOf(
        NavigationItem("首页", Icons.Filled.Home),
        NavigationItem("项目", Icons.Filled.Settings)
    )
    var selectedItem by remember { mutableStateOf(0) }
    // The route strings here must match the strings passed to navigate in Page1 and Page2; "page1"
    // is shown first.
    NavHost(navController = navController, startDestination = "page1") {
        composable("page1") { Page1(navController) }
        composable("page2") { Page2(navController) }
    }
}

@Composable
fun Page1(navController: NavHostController) {
    Log.d("0 Page1", "dev----Page1")
    Text(
        text = "Page 1",
        modifier = Modifier.fillMaxSize().clickable {
            // Each tap pushes a new back-stack entry instead of returning, so alternating taps
            // grow the stack: page1, page2, page1, and so on.
            navController.navigate("page2")
        },
        color = Color.Blue
    )
}

@Composable
fun Page2(navController: NavHostController) {
    Log.d("0 Page2", "dev----Page2")

    Text(
        text = "Page 2",
        modifier = Modifier.fillMaxSize().clickable {
            // This opens a fresh page1 entry rather than popping back, so pressing Back from it
            // returns here.
            navController.navigate("page1")
        },
        color = Color.Red
    )
}
