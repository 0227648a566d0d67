/*
 * Checks that YsServiceManager's resource loader switches language at run time: strings, formatted
 * strings, string arrays and the language state flow follow each setLocale, both in direct calls
 * and in the callback form of getString.
 */
package com.ys.service

import android.os.Looper
import com.ys.background.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YsServiceManagerTest {
    @Test
    fun setLocaleChangesStrings() {
        val manager = YsServiceManager.getInstance()
        // With a language and a country, the flow value is the two joined by an underscore; with a
        // language alone, as below, it is just "en".
        manager.getResourceLoader().setLocale("zh", "CN")
        assertEquals("zh_CN", manager.stateFlowLanguageCodeCountry.value)
        assertEquals("取消", manager.getString(R.string.yspay_cancel))
        assertEquals("X 的修改将立即生效", manager.getString(R.string.yspay_applied_immediately, "X"))
        assertEquals("中国台湾", manager.getStringArray(R.array.yspay_pay_countrys)[0])

        manager.getResourceLoader().setLocale("en")
        assertEquals("en", manager.stateFlowLanguageCodeCountry.value)
        var async = ""
        manager.getString(R.string.yspay_cancel, arrayOf()) { async = it }
        // The callback may arrive later, so the loop waits at most 100 × 20 ms = 2 s, idling the
        // main looper each round so that work posted to it runs.
        for (i in 0 until 100) {
            if (async.isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Cancel", async)
        assertEquals("", manager.getString(0))
    }
}
