/*
 * Extends the shared app setup by registering Coil3Application as the factory for the process-wide
 * Coil image loader.
 */
package com.ys.payserver.common

import coil3.SingletonImageLoader
import com.ys.controller.common.YsAppCommon

class YsApp : YsAppCommon(){
    override fun onCreate() {
        super.onCreate()
        SingletonImageLoader.setSafe(Coil3Application())
    }
}
