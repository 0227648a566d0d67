/*
 * Listens for broadcasts and tells YsManager whether storage media is usable: true on media
 * mounted, false on media eject. A null context or intent, and any other action, are ignored.
 */
package com.ys.controller.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ys.controller.manager.YsManager

class YsServerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        when (intent.action) {

            Intent.ACTION_MEDIA_MOUNTED -> {
                YsManager.getInstance().setMEDIA_STATUS_NORMAL(true)
            }

            Intent.ACTION_MEDIA_EJECT -> {
                YsManager.getInstance().setMEDIA_STATUS_NORMAL(false)
            }

        }

    }

}
