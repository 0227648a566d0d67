/*
 * Suspend function object that sends pay parameters for each listed pay method in list order,
 * giving each call a fresh logging InitAidlResultListener.
 */
package com.ys.payserver.aidl

import kotlinx.coroutines.CoroutineScope

class YsAidlControlSyncPayParams(private val payMethodList: List<String>,
                                    private val control: YsAidlControl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        payMethodList.forEach {
            control.sendPayParamsToClient(it,InitAidlResultListener(control))
        }
    }
}
