/*
 * A Room converter that maps a list of PayParams to and from a fastjson array string, mirroring
 * the generic list converter with a concrete type.
 */
package com.ys.db.converters

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.ys.db.entity.PayParams

class ParamsListConvert {
    // string转数据库对象
    @TypeConverter
    fun revert(jsonString: String): List<PayParams>? {
        try {
            // The anonymous TypeReference subclass carries the full ArrayList<PayParams> type, so
            // elements are deserialized as PayParams.
            return JSON.parseObject(jsonString, object : TypeReference<ArrayList<PayParams>>() {})
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    // 数据库对象转string
    @TypeConverter
    fun converter(list: List<PayParams>): String? {
        try {
            return JSON.toJSONString(list)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
