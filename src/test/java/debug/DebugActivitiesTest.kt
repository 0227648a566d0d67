/*
 * Drives the debug harness activities under Robolectric with a Compose rule that finds whatever
 * Compose content the set-up activity shows. One test opens and tears down three activities in
 * turn. Two use MainActivityUi's visible text to work its drawer and its page navigation. The last
 * one composes YsAppTheme inside MainActivityDb and flips its dark flag, checking the
 * MaterialTheme colours and the custom colour scheme.
 */
package debug

import android.app.Application
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.ys.ui.theme.AppThemeManager
import com.ys.ui.theme.LightGreen
import com.ys.ui.theme.Purple700
import com.ys.ui.theme.YsAppTheme
import com.ys.ui.theme.YsColorScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugActivitiesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun start(cls: Class<out AppCompatActivity>): AppCompatActivity =
        Robolectric.buildActivity(cls).setup().get()

    @Test
    fun harnessActivitiesOpenAndComposeTheirFrames() {
        for (cls in listOf(MainActivity::class.java, MainActivityC::class.java, MainActivityDb::class.java)) {
            val controller = Robolectric.buildActivity(cls).setup()
            compose.onRoot().assertExists()
            // Each activity is destroyed before the next starts, so onRoot, which expects exactly
            // one root, sees only the current one.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun frameUiDrawerListsTheItemsAndClosesOnClick() {
        start(MainActivityUi::class.java)
        // The drawer starts closed, so its items are not displayed until the swipe opens it.
        compose.onNodeWithText("首页").assertIsNotDisplayed()
        compose.onRoot().performTouchInput { swipeRight() }
        compose.onNodeWithText("项目").assertIsDisplayed()
        compose.onNodeWithText("首页").performClick()
        compose.onNodeWithText("首页").assertIsNotDisplayed()
    }

    @Test
    fun frameUiMainFramePagesNavigateToEachOther() {
        start(MainActivityUi::class.java)
        compose.onNodeWithText("Page 1").performClick()
        compose.onNodeWithText("Page 2").performClick()
        compose.onNodeWithText("Page 1").assertIsDisplayed()
    }

    @Test
    fun ysAppThemeSwitchesSchemesAndUpdatesTheProvidedColoursInPlace() {
        // This is Compose state, so setting dark later recomposes YsAppTheme with the other
        // scheme.
        var dark by mutableStateOf(true)
        var onPrimary = Color.Unspecified
        lateinit var colors: YsColorScheme
        start(MainActivityDb::class.java).setContent {
            YsAppTheme(darkTheme = dark) {
                onPrimary = MaterialTheme.colorScheme.onPrimary
                colors = AppThemeManager.customColors
            }
        }
        // Lets composition run, so the captured colours are set before they are read.
        compose.waitForIdle()
        assertEquals(Color.Red, onPrimary)
        assertEquals(Purple700, colors.text)
        val provided = colors
        dark = false
        compose.waitForIdle()
        assertEquals(Color.White, onPrimary)
        // The provided scheme object stays the same across the switch; only its fields change,
        // e.g. text goes from Purple700 to LightGreen.
        assertSame(provided, colors)
        assertEquals(LightGreen, provided.text)
    }
}
