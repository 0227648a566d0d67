/*
 * Base activity that other screens extend to share startup handling. onCreate applies an optional
 * language from the launching intent, then checks storage permissions and, if they are missing,
 * starts a coroutine that asks again every five seconds until both are granted. It may then close
 * itself after a plain new-task launch, and it logs the intent flags. onDestroy cancels the
 * polling job so the loop cannot outlive the activity.
 */
package com.ys.payserver.common

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.ys.log.YsLog
import com.ys.payserver.R
import com.ys.service.YsServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class MainActCommon : AppCompatActivity() {
    private val TAG  =  "MainActCommon";
    /**
     * Handle of the permission polling coroutine, kept so that onDestroy can stop it.
     */
    private var mJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        val lang = intent.getStringExtra("cur_language"); // 获取语言设置命令
        // A null or empty extra leaves the current locale untouched; any other value is passed
        // unchanged to the shared resource loader.
        if(lang.isNullOrEmpty() == false){
            YsServiceManager.getInstance().getResourceLoader().setLocale(lang);
            YsLog.getInstance().i(TAG, "onCreate change language:"+lang+" ")
        }
        YsLog.getInstance().i(TAG, "onCreate action:"+intent.action + " intent.flags: "+Integer.toHexString(intent.flags));

        // A false result means the system request was just made; the poll below keeps checking
        // until both grants are seen.
        if (!requestPermission()){  // 获取权限
            mJob?.cancel()
            // Ask again every 5 seconds until the permissions are granted
            mJob = MainScope().launch(Dispatchers.Main) {
                while (true) {
                    delay(5000);

                    if (requestPermission() == true){
                        break;
                    }
                }

            }
        }

        // Matches only when the flags equal NEW_TASK exactly, with no other bit set: flags
        // 0x10000000 finish the activity, but 0x10200000 (NEW_TASK plus RESET_TASK_IF_NEEDED) do
        // not. finish() does not return from onCreate, so the logging below still runs.
        if (Intent.ACTION_MAIN == intent.action && Intent.FLAG_ACTIVITY_NEW_TASK == intent.flags) {
            finish() // Close the launching activity
        }

        // Compares the whole flags value, so a name is logged only when exactly one of these bits
        // is set; combined flags such as 0x10200000 fall to else, which prints the value in
        // decimal, unlike the hex log above.
        when (intent.flags) {
            Intent.FLAG_ACTIVITY_NEW_TASK -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NEW_TASK");
            Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY ->  YsLog.getInstance().i(TAG, "Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY")
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS -> YsLog.getInstance().i(TAG, "Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS")
            Intent.FLAG_ACTIVITY_TASK_ON_HOME -> YsLog.getInstance().i(TAG, "Intent.FLAG_ACTIVITY_TASK_ON_HOME")
            Intent.FLAG_ACTIVITY_CLEAR_TASK -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_CLEAR_TASK");
            Intent.FLAG_ACTIVITY_NO_ANIMATION -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NO_ANIMATION");
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_REORDER_TO_FRONT");
            Intent.FLAG_ACTIVITY_NO_USER_ACTION -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NO_USER_ACTION");
            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");
            Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT");
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS");
            Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP");
            Intent.FLAG_ACTIVITY_FORWARD_RESULT -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_FORWARD_RESULT");
            Intent.FLAG_ACTIVITY_CLEAR_TOP -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_CLEAR_TOP");
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_MULTIPLE_TASK");
            Intent.FLAG_ACTIVITY_SINGLE_TOP -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_SINGLE_TOP");
            Intent.FLAG_ACTIVITY_NO_HISTORY -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NO_HISTORY");
            else -> YsLog.getInstance().i(TAG, "else flags:" + intent.flags);
        }
    }

    /**
     * True when any of NEW_TASK, MULTIPLE_TASK or NO_HISTORY is set, whatever the other bits are;
     * e.g. flags 0x10200000 give true through the NEW_TASK bit, while flags 0 give false.
     */
    fun isStartedByUserClick(): Boolean {
        return (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) != 0 || (intent.flags and Intent.FLAG_ACTIVITY_MULTIPLE_TASK) != 0
                || (intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY) != 0
    }

    override fun onResume() {
        super.onResume()
        YsLog.getInstance().i(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        YsLog.getInstance().i(TAG, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        YsLog.getInstance().i(TAG, "onDestroy")
        // Stops the permission poll so it does not keep requesting permissions after the activity
        // is gone.
        mJob?.cancel()
    }

    // 请求访问sdcard的权限
    private fun requestPermission(): Boolean {
        var ret = true
        // Returns true only when both read and write external storage are granted; if either is
        // missing it shows a toast, asks for both together with request code 1, and returns false.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(this, getString(R.string.request_permission), Toast.LENGTH_SHORT)
                .show()
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 1)
            ret = false
        }

        return ret;
    }

    /**
     * The positive button opens this app's page in system settings, where permissions can be
     * granted by hand; the negative button only dismisses the dialog.
     */
    private fun showPermissionSettingsDialog() {
        AlertDialog.Builder(this)
            .setTitle("R.string.permission_required")
            .setMessage("R.string.permission_settings_explanation")
            .setPositiveButton("R.string.settings") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton("R.string.yspay_cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
