/*
 * Hands out one cached IPay binder per binder code, building a YsIPayImpl on first query for any
 * code from 11 through 999 and throwing for every other code.
 */
package com.ys.payserver.aidl

import android.os.IBinder
import com.ys.payserver.IBinderPool
import java.util.concurrent.ConcurrentHashMap

class BinderPoolImpl : IBinderPool.Stub() {
    private val binderMap = ConcurrentHashMap<Int, IBinder>()
    val BINDER_CODE_PAY_SD = 11
    val BINDER_CODE_PAY_YSSERVER = 12


    override fun queryBinder(binderCode: Int): IBinder {
        // computeIfAbsent makes repeat queries share one instance: two calls with 12 return the
        // same stub. A code that throws leaves nothing cached.
        return binderMap.computeIfAbsent(binderCode) { binderCode ->
            when (binderCode) {
                BINDER_CODE_PAY_SD -> YsIPayImpl(binderCode)

                BINDER_CODE_PAY_YSSERVER -> YsIPayImpl(binderCode)

                else -> if (binderCode in BINDER_CODE_PAY_SD..<1000) {
                    YsIPayImpl(binderCode) // 默认
                }else throw IllegalArgumentException("Unknown binder code")
            }
        }
    }
}
