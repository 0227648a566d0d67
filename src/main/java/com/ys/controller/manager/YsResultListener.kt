package com.ys.controller.manager

import com.ys.payserver.IOnResultListener

/**
 * 本地（进程内）结果回调，可当作 AIDL 的 IOnResultListener 传给 YsAidlControl；子类按需重写 OnResult
 */
open class YsResultListener : IOnResultListener.Stub() {
    override fun OnResult(map: MutableMap<Any?, Any?>?) {
    }
}
