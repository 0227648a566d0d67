/*
 * Keeps process-wide values only in memory. A getter returns the default when the key is missing
 * or when the stored value has another type.
 */
package com.ys.service.config

import java.util.concurrent.ConcurrentHashMap

/**
 * 运行时变量表（内存中，不持久化；持久化的数据在 YsDataStore）
 * key 的后缀表示类型：@s 字符串，@b 布尔
 */
object YsVarMap {
    private val varMap = ConcurrentHashMap<String, Any>()

    fun getValueString(key: String, defaultValue: String): String {
        return varMap[key] as? String ?: defaultValue
    }

    fun getValueBoolean(key: String, defaultValue: Boolean): Boolean {
        return varMap[key] as? Boolean ?: defaultValue
    }

    fun setValue(key: String, value: Any) {
        varMap[key] = value
    }
}
