/*
 * Adapts the control's sendMessageToClientBroadcast into a callback on a listener list, with the
 * message map and result listener fixed at construction. YsAidlControlSendWhenConnected hands it
 * to repairClientConnection.
 */
package com.ys.payserver.aidl

import android.os.RemoteCallbackList
import com.ys.payserver.IOnPayListener
import com.ys.payserver.IOnResultListener

class SendMessageBroadcastCallback(private val control: YsAidlControl,
                                   private val map: Map<String, Any?>,
                                   private val result: IOnResultListener?) : Function1<RemoteCallbackList<IOnPayListener>?,Unit> {
    override fun invoke(list: RemoteCallbackList<IOnPayListener>?) {
        control.sendMessageToClientBroadcast(map, result,list)
    }
}
