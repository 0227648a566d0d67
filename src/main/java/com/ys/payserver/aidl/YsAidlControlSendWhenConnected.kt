/*
 * Callback that broadcasts a message map to clients when given a listener list. On a null list it
 * instead asks the control to repair the connection for the captured binder code and pay method,
 * passing 3000L and a SendMessageBroadcastCallback that performs the same send later.
 */
package com.ys.payserver.aidl

import android.os.RemoteCallbackList
import com.ys.payserver.IOnPayListener
import com.ys.payserver.IOnResultListener

class YsAidlControlSendWhenConnected(private val control: YsAidlControl,
                               private val iBinderCode:Int,
                               private val payMethod: String?,
                               private val remoteCallbackList: RemoteCallbackList<IOnPayListener>?,
                               private val map: Map<String, Any?>,
                               private val result: IOnResultListener?) : Function1<RemoteCallbackList<IOnPayListener>?,Unit> {
    override fun invoke(list: RemoteCallbackList<IOnPayListener>?) {
        if (list == null) {
            // A null payMethod is passed on as an empty string.
            control.repairClientConnection(iBinderCode,
                payMethod ?: "",
                remoteCallbackList,
                3000L,
                SendMessageBroadcastCallback(control, map, result))
        }  else {
            control.sendMessageToClientBroadcast(map, result,list)
        }
    }
}
