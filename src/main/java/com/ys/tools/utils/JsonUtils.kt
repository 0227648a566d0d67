/*
 * Wraps fastjson so that callers get null, false or a default value instead of exceptions. The
 * parsers turn text into an object or list and catch every parse failure. Serialization goes
 * through JSON.toJSONString. The lookup helpers guard a nullable JSONObject before reading one
 * key. Only fromJson logs its failure; the other parsers drop it silently.
 */
package com.ys.tools.utils

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import java.lang.reflect.Type

object JsonUtils {

    // Object 转 json
    fun <T> toJson(t: T?): String {
        // A null argument yields an empty string rather than fastjson's serialization of null.
        if (t == null) return ""
        return JSON.toJSONString(t)
    }

    //json转object
    fun <T> fromJson(json: String?, c: Class<T>): T? {
        // Null, empty and unparsable text all give null, so a null result does not say which case
        // occurred; the list parsers below follow the same rule.
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            return JSON.parseObject(json, c)
        } catch (e: Exception) {
            Log.d("000 ComposeNavigation", "fromJson sjc----e:$e")
        }
        return null
    }

    //json转List
    inline fun <reified T> listFromJson(json: String?): List<T>? {
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            // Because T is reified, the anonymous TypeReference subclass records the full List<T>
            // type, so elements are built as T rather than as generic JSON values.
            return  JSON.parseObject(json, object : TypeReference<List<T>>() {})
        } catch (e: Exception) {
        }
        return null
    }

    //json转List
    fun <T> listFromJson(json: String?, type: Type): List<T>? {
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            // The caller must pass a Type describing the wanted list; the result is cast to
            // List<T> without a check.
            return JSON.parseObject(json, type)
        } catch (e: Exception) {
        }
        return null
    }

    fun <T> arraylistFromJson(json: String?, type: Type): ArrayList<T>? {
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            return JSON.parseObject(json, type)
        } catch (e: Exception) {
        }
        return null
    }

    fun <T> listToJsonArry(list: List<T>): JSONArray? {
        try {
            // Converts by serializing the list to text and parsing that text back, so elements
            // become fastjson values (JSONObject, numbers, strings), not the original objects.
            return JSONArray.parseArray(JSON.toJSONString(list))
        } catch (exception: Exception) {
        }
        return null
    }

    fun listToJsonArry(jsonArryData: String): JSONArray? {
        try {
            return JSONArray.parseArray(jsonArryData)
        } catch (exception: Exception) {
        }
        return null
    }

    fun isJsonObjectCotainKey(jsonObject: JSONObject?, key: String?): Boolean {
        if (jsonObject == null) return false
        return jsonObject.containsKey(key)
    }

    fun getAsStringJsonObject(jsonObject: JSONObject?, key: String): String? {
        if (jsonObject == null) return null
        if (jsonObject.isEmpty()) return null
        if (!jsonObject.containsKey(key)) return null
        // A null object, an empty object and an absent key all give null; a present key is read
        // with getString, which returns non-string values in string form.
        return jsonObject.getString(key)
    }

    fun getAsIntJsonObject(jsonObject: JSONObject?, key: String?, defaultValue: Int): Int {
        if (jsonObject == null) return defaultValue
        if (jsonObject.isEmpty()) return defaultValue
        if (!jsonObject.containsKey(key)) return defaultValue
        // defaultValue applies only when the object is null, empty or lacks the key; a present key
        // is converted by fastjson's getIntValue, so defaultValue is not used for a key whose
        // value is null.
        return jsonObject.getIntValue(key)
    }

    fun getAsStringJsonArray(jsonObject: JSONObject?, key: String?): JSONArray? {
        if (jsonObject == null) return null
        if (jsonObject.isEmpty()) return null
        if (!jsonObject.containsKey(key)) return null
        return jsonObject.getJSONArray(key)
    }

    fun isJsonObjectHasKey(jsonObject: JSONObject?, key: String): Boolean {
        if (jsonObject == null) return false
        return jsonObject.containsKey(key)
    }
}
