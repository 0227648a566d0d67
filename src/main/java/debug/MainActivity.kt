/*
 * Hosts a Compose screen: onCreate installs MainActivityContent.themedFrame as the activity's
 * content, and the resume, pause and destroy callbacks only call the superclass and then log their
 * event under a shared tag.
 */
package debug

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("000 onCreate MainFrame","sjc----YsAppTheme")
        // Passes a stored lambda, so every creation of this activity shows the same themed frame.
        setContent(
            content = MainActivityContent.themedFrame
        )
    }

    @Composable
    fun ShowTest() {
    }

    override fun onResume() {
        super.onResume()
        Log.d("000 onCreate MainFrame","sjc----onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d("000 onCreate MainFrame","sjc----onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("000 onCreate MainFrame","sjc----onDestroy")
    }
}
