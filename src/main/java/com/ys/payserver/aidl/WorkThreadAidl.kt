/*
 * Runs a looper thread that, once prepared, builds a Handler on it and passes that handler with
 * the context to YsAidlControl.initialize. The handler adds no message handling of its own, so it
 * only runs Runnables posted to this thread.
 */
package com.ys.payserver.aidl

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.ys.log.YsLog

class WorkThreadAidl(context: Context, threadName: String) : HandlerThread(threadName) {
    /**
     * Assigned only in onLooperPrepared, so it is unset until the thread has started and its
     * looper exists.
     */
    private lateinit var mWorkerHandler: Handler
    private val TAG = WorkThreadAidl::class.java.simpleName
    private val m_context: Context = context

    private inner class YsAidlHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }


    override fun onLooperPrepared() {
        super.onLooperPrepared()
        mWorkerHandler = YsAidlHandler(looper)
        YsLog.instance.i(TAG, "onLooperPrepared")
        YsAidlControl.instance.initialize(m_context,mWorkerHandler)
    }
}
