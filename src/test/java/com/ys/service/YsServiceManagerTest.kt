package com.ys.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ys.background.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YsServiceManagerTest {
    @Test
    fun setLocaleChangesStrings() {
        val manager = YsServiceManager.getInstance()
        manager.init(ApplicationProvider.getApplicationContext())
        manager.getResourceLoader().setLocale("en")
        assertEquals("Cancel", manager.getString(R.string.yspay_cancel))
        assertEquals("en", manager.stateFlowLanguageCodeCountry.value)
        manager.getResourceLoader().setLocale("zh", "CN")
        assertEquals("取消", manager.getString(R.string.yspay_cancel))
        assertEquals("zh_CN", manager.stateFlowLanguageCodeCountry.value)
        println(manager.getStringArray(R.array.yspay_pay_countrys).toList())
        println(manager.getString(R.string.yspay_applied_immediately, "X"))
    }
}
