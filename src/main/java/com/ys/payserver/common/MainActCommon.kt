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
    private var mJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        val lang = intent.getStringExtra("cur_language"); // 获取语言设置命令
        if(lang.isNullOrEmpty() == false){
            YsServiceManager.getInstance().getResourceLoader().setLocale(lang);
            YsLog.getInstance().i(TAG, "onCreate change language:"+lang+" ")
        }
        YsLog.getInstance().i(TAG, "onCreate action:"+intent.action + " intent.flags: "+Integer.toHexString(intent.flags));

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

        if (Intent.ACTION_MAIN == intent.action && Intent.FLAG_ACTIVITY_NEW_TASK == intent.flags) {
            finish() // Close the launching activity
        }

        when (intent.flags) {
            268435456 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NEW_TASK");
            1048576 ->  YsLog.getInstance().i(TAG, "Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY")
            4194304 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            8192 -> YsLog.getInstance().i(TAG, "Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS")
            16384 -> YsLog.getInstance().i(TAG, "Intent.FLAG_ACTIVITY_TASK_ON_HOME")
            32768 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_CLEAR_TASK");
            65536 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NO_ANIMATION");
            131072 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_REORDER_TO_FRONT");
            262144 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NO_USER_ACTION");
            524288 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
            2097152 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");
            4096 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT");
            8388608 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS");
            16777216 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP");
            33554432 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_FORWARD_RESULT");
            67108864 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_CLEAR_TOP");
            134217728 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_MULTIPLE_TASK");
            536870912 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_SINGLE_TOP");
            1073741824 -> YsLog.getInstance().i(TAG,"Intent.FLAG_ACTIVITY_NO_HISTORY");
            else -> YsLog.getInstance().i(TAG, "else flags:" + intent.flags);
        }
    }

    fun isStartedByUserClick(): Boolean {
        return (intent.flags and 268435456) != 0 || (intent.flags and 134217728) != 0
                || (intent.flags and 1073741824) != 0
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
        mJob?.cancel()
    }

    // 请求访问sdcard的权限
    private fun requestPermission(): Boolean {
        var ret = true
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
