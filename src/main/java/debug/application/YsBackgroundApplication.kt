/*
 * Keeps the running Application in a static field so code without a Context can reach it.
 */
package debug.application

import android.app.Application
import android.content.res.Configuration

class YsBackgroundApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * Reading this before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var instance: YsBackgroundApplication
    }
}
