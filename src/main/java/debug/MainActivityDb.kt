/*
 * Hosts the framedb MainFrame through MainActivityDbContent; onCreate, onResume and onPause each
 * call the superclass and then log with a db suffix, and with no onDestroy override, destruction
 * is not logged here.
 */
package debug

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

class MainActivityDb : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("000 onCreate MainFrame","sjc----onCreate db")
        setContent(
            content = MainActivityDbContent.frame
        )
    }

    @Composable
    fun ShowTest() {
    }

    override fun onResume() {
        super.onResume()
        Log.d("000 onCreate MainFrame","sjc----onResume db")
    }

    override fun onPause() {
        super.onPause()
        Log.d("000 onCreate MainFrame","sjc----onPause db")
    }

}
