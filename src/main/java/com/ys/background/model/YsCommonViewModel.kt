/*
 * ViewModel that sends locale changes and string lookups to the resource loader held by the
 * YsServiceManager singleton. It exposes the singleton's language/country flow as read-only and
 * turns null loader results into empty strings or arrays. When the ViewModel is cleared, it
 * cancels the loader's jobs and clears the loader's cache.
 */
package com.ys.background.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.ys.service.YsServiceManager
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class YsCommonViewModel : ViewModel() {

    // 语言与国家代码的状态流
    private val _languageCodeCountryFlow: MutableStateFlow<String> =
        YsServiceManager.getInstance().stateFlowLanguageCodeCountry

    // 暴露一个只读 StateFlow 以便观察
    val languageCodeCountryFlowUI: StateFlow<String>
        get() = _languageCodeCountryFlow

    val languageChange: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 设置语言 [language]-语言代码 [country]-国家代码
     */
    fun setLocale(language: String, country: String? = null) {
        // 检查当前的 Locale 是否已经与新的 Locale 相同
        val currentLocale = Locale.getDefault()
        if (currentLocale.language == language && (country.isNullOrEmpty() || currentLocale.country == country)) {
            // 即使相同也继续设置
        }

        YsServiceManager.getInstance().resourceLoader.setLocale(language, country)
    }

    /**
     * 根据字符串 ID 获取字符串资源 [resourceId]-字符串资源 ID
     */
    fun getString(resourceId: Int): String {
        // A null from the loader becomes "", so callers cannot tell a missing resource from an
        // empty one.
        return YsServiceManager.getInstance().resourceLoader.getStringSync(resourceId) ?: ""
    }

    /**
     * 获取一个字符串资源的回调 [resourceId]-字符串资源 ID [callback]-回调函数
     */
    fun getString(resourceId: Int, callback: (String) -> Unit) {
        // The wrapper maps a null async result to "" before calling the caller's callback, so
        // callers always receive a non-null String.
        YsServiceManager.getInstance().resourceLoader.getStringAsync(
            resourceId,
            callback = { callback(it ?: "") })
    }

    /**
     * 获取字符串数组资源 [resourceId]-字符串数组资源 ID
     */
    fun getStringArray(resourceId: Int): Array<String> {
        return YsServiceManager.getInstance().resourceLoader.getStringArraySync(resourceId) ?: emptyArray()
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        // These calls act on the singleton's loader, not on state owned by this ViewModel.
        YsServiceManager.getInstance().resourceLoader.cancelAllJobs()
        YsServiceManager.getInstance().resourceLoader.clearCache()
    }
}
