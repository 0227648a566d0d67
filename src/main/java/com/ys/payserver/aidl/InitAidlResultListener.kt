/*
 * Receives results of the sendPayParamsToClient calls made by YsAidlControlSyncPayParams and only
 * logs the returned map under the control's tag.
 */
package com.ys.payserver.aidl

import com.ys.log.YsLog
import com.ys.payserver.IOnResultListener

class InitAidlResultListener(private val control: YsAidlControl) : IOnResultListener.Stub() {
    override fun OnResult(map: MutableMap<Any?, Any?>?) {
        YsLog.instance.i(control.TAG, "initAidl sendPayParamsToClient OnResult map:$map")
    }
}
