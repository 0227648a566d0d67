/*
 * Runs a bound Android service that hands every client the same binder pool object and keeps a
 * shared work thread running while the service exists. onCreate installs a process-wide crash
 * handler and then starts the work thread, and onDestroy stops it. On Android O and later, each
 * start command registers a high-importance notification channel and moves the service to the
 * foreground. A crash on any thread logs the stack trace, sets an alarm to restart this service
 * about half a second later, and kills the process.
 */
package com.ys.payserver.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi

import com.ys.controller.manager.YsManager
import com.ys.log.YsLog
import com.ys.payserver.aidl.BinderPoolImpl

import java.io.PrintWriter
import java.io.StringWriter

class YsService : Service() {
    /**
     * Kept in a field so the handler passed to setDefaultUncaughtExceptionHandler stays referenced
     * by the service.
     */
    private var m_UncaughHandler: Thread.UncaughtExceptionHandler? = null
    private val TAG = "YsService"
    /**
     * One instance is created per service and returned from every onBind, so all bound clients
     * share it.
     */
    private val mBinderPool = BinderPoolImpl()

    override fun onCreate() {
        super.onCreate()
        YsLog.getInstance().i(TAG, "onCreate")
        // On a crash: log the stack trace, schedule a restart of this service and kill the process
        m_UncaughHandler = Thread.UncaughtExceptionHandler { thread, ex ->
            val sw = StringWriter()
            // Writes the whole stack trace into the StringWriter so it goes into a single log
            // entry.
            ex.printStackTrace(PrintWriter(sw))
            val errors = sw.toString()
            YsLog.getInstance().e(TAG, "UncaughtExceptionHandler $errors")
            stopSelf()
            val m_context = applicationContext;
            val restartIntent = Intent(m_context, YsService::class.java)
            // FLAG_ONE_SHOT lets the restart intent fire only once, and FLAG_IMMUTABLE stops the
            // receiver from altering it.
            val flags: Int =
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            val intent = PendingIntent.getService(
                m_context,
                0,
                restartIntent,
                flags
            )
            val manager =
                m_context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Kotlin's indexed assignment calls AlarmManager.set(RTC, now + 500 ms, intent), which
            // is a wall-clock alarm that does not wake the device.
            manager[AlarmManager.RTC, System.currentTimeMillis() + 500] = intent
            // The alarm is set before the process is killed, so the restart comes from the system
            // alarm and not from the dying process.
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        // Replaces the default handler for every thread in the process, not only for this
        // service's threads.
        Thread.setDefaultUncaughtExceptionHandler(m_UncaughHandler)
        YsManager.getInstance().startWorkThread();
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        YsLog.getInstance().i(TAG, "onStartCommand intent:$intent")
        // NotificationChannel and channel-based foreground notifications exist only from API 26,
        // so older devices skip this and the service stays a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // Service's default return value is START_STICKY, which asks the system to recreate the
        // service if it is killed.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        YsLog.getInstance().i(TAG, "onBind intent:$intent")
        return mBinderPool
    }

    override fun onUnbind(intent: Intent?): Boolean {
        YsLog.getInstance().i(TAG, "onUnbind intent:$intent")
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        YsLog.getInstance().i(TAG, "onRebind intent:$intent")
        super.onRebind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        YsLog.getInstance().i(TAG, "onDestroy")
        // Pairs with startWorkThread in onCreate, so the thread lives only as long as the service.
        YsManager.getInstance().stopWorkThread();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val CHANNEL_ID = "YsPayServer";
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelName: CharSequence = "YsPayServer"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel =
            NotificationChannel(CHANNEL_ID, channelName, importance)
        notificationChannel.description = "YsPayServer"
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(
            100,
            200,
            300,
            400,
            500,
            400,
            300,
            200,
            400
        )
        // This runs on every start command, and creating a channel whose id already exists does
        // not add a second channel.
        notificationManager.createNotificationChannel(notificationChannel)
        val notification =
            Notification.Builder(this).setContentTitle("YsPayServer").setContentText("You've received new messages.").setChannelId(
                CHANNEL_ID
            ).build()
        // The notification id is 1, and startForeground requires a non-zero id.
        startForeground(1, notification)
    }
}
