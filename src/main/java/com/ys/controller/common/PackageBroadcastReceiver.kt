/*
 * Listens for package-install broadcasts. When the installed package's data string contains the
 * pay client's package name, it broadcasts a start action with type 0 to that client.
 */
package com.ys.controller.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ys.log.YsLog

class PackageBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Returning early on null lets the code below use both values without further checks.
        if (context == null || intent == null) {
            return
        }
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                YsLog.instance.i("PackageBroadcastReceiver","${"PackageBroadcastReceiver " + "ACTION_PACKAGE_ADDED "+intent.dataString}")
                val dataString: String? = intent.dataString
                //支付客户端安装后通知其启动
                if (dataString?.contains("com.ys.payclient") == true){
                    val intent = Intent("com.ys.payclient.action.start")
                    intent.putExtra("type",0)
                    // A newly installed app stays stopped until it is first launched, and this
                    // flag lets the broadcast reach it anyway.
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    context.sendBroadcast(intent)
                }
            }
        }
    }
}
