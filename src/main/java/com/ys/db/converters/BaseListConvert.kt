/*
 * A generic Room type converter that stores a list column as a fastjson JSON array string;
 * subclasses fix the element type.
 */
package com.ys.db.converters

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

open class BaseListConvert<T> {
    @TypeConverter
    fun revert(jsonString: String): List<T>? {
        try {
            return JSON.parseObject(
                jsonString,
                object : TypeReference<ArrayList<T>>() {}
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure yields null instead of throwing, after the stack trace is printed.
            return null
        }
    }

    @TypeConverter
    fun converter(list: List<T>): String? {
        try {
            return JSON.toJSONString(list)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
