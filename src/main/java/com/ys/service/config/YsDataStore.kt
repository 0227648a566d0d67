/*
 * Keeps app settings in one Preferences DataStore file named "YsPay", held by a process-wide
 * object, and lets callers read and write them without coroutines. init must run first, because
 * every read and write goes through the lateinit dataStore. getData and putData look at the
 * runtime type of the default or value and hand off to a matching private reader or internal
 * suspend writer, wrapping each call in runBlocking. JSON objects, arrays and beans are stored as
 * strings under string keys and parsed back with fastjson on read.
 */
package com.ys.service.config

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

object YsDataStore {
    /**
     * preferencesDataStore returns a property delegate; getValue with a Context yields the store
     * backed by the "YsPay" file.
     */
    private val dataStoreDelegate = preferencesDataStore(name = "YsPay")
    private lateinit var dataStore: DataStore<Preferences>
    private lateinit var m_context: Application

    /**
     * Call this before any other member; until it runs, any access to dataStore throws
     * UninitializedPropertyAccessException.
     */
    fun init(context: Application) {
        m_context = context
        dataStore = getDataStore(m_context)
    }

    private fun getDataStore(context: Context): DataStore<Preferences> {
        // ::dataStore only fills the property parameter that the delegate's getValue signature
        // requires.
        return dataStoreDelegate.getValue(context, ::dataStore)
    }

    /**
     * An absent key gives back the "" default, which becomes a new empty JSONObject instead of
     * being parsed.
     */
    fun getDataJsonObject(key: String): JSONObject {
        val data = getData(key, "")

        return if (data.isEmpty()) {
            JSONObject()
        } else {
            JSONObject.parseObject(data)
        }
    }

    fun getDataJsonArray(key: String): JSONArray {
        val data = getData(key, "")

        return if (data.isEmpty()) {
            JSONArray()
        } else {
            JSONArray.parseArray(data)
        }
    }

    /**
     * reified keeps T's class at runtime; an absent key converts an empty JSONObject to T.
     */
    inline fun <reified T> getDataBean(key: String): T {
        return getDataJsonObject(key).toJavaObject(T::class.java)
    }

    /**
     * Serializes value to a JSON string under a string key, the form getDataBean reads back.
     */
    fun <T> putDataBean(key: String, value: T) {
        return runBlocking {
            putStringData(key, JSON.toJSONString(value))
        }
    }

    /**
     * Chooses the writer from the runtime type of value; any other type throws
     * IllegalArgumentException.
     */
    fun <T> putData(key: String, value: T) {
        return runBlocking {
            when (value) {
                is Int -> putIntData(key, value)
                is Long -> putLongData(key, value)
                is String -> putStringData(key, value)
                is Boolean -> putBooleanData(key, value)
                is Float -> putFloatData(key, value)
                is Double -> putDoubleData(key, value)
                is JSONObject -> putStringData(key, value.toJSONString())
                is JSONArray -> putStringData(key, value.toJSONString())
                else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
            }
        }
    }

    /**
     * The type of defaultValue picks the reader, so getData("n", 0) reads an Int key and returns 0
     * when it is absent. For a JSONObject or JSONArray default, the default is serialized and
     * parsed again on a miss, so the caller gets a fresh copy.
     */
    fun <T> getData(key: String, defaultValue: T): T {

        val dataValue = when (defaultValue) {
            is Int -> getIntData(key, defaultValue)

            is Long -> getLongData(key, defaultValue)
            is String -> getStringData(key, defaultValue)
            is Boolean -> getBooleanData(key, defaultValue)
            is Float -> getFloatData(key, defaultValue)
            is Double -> getDoubleData(key, defaultValue)
            is JSONObject -> JSON.parseObject(getStringData(key, defaultValue.toJSONString()))
            is JSONArray -> JSON.parseArray(getStringData(key, defaultValue.toJSONString()))
            else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
        }
        // Unchecked cast: it only succeeds when the reader's result type fits the T inferred from
        // defaultValue.
        return dataValue as T
    }

    /**
     * Removes every key in the store and returns the empty snapshot that results.
     */
    fun clearData(): Preferences {
        return runBlocking {
            dataStore.edit { it.clear() }
        }

    }

    private fun getIntData(key: String, defaultValue: Int = 0): Int {
        // runBlocking holds the calling thread until first() takes the current snapshot, so each
        // read waits for DataStore.
        return runBlocking {
            //            读取数据
            dataStore.data.map { it[intPreferencesKey(key)] ?: defaultValue }.first()
        }
    }

    private fun getLongData(key: String, defaultValue: Long = 0L): Long {
        return runBlocking {
            dataStore.data.map { it[longPreferencesKey(key)] ?: defaultValue }.first()
        }
    }

    /**
     * Nullable, so an absent key with a null default returns null.
     */
    private fun getStringData(key: String, defaultValue: String? = null): String? {
        return runBlocking {
            dataStore.data.map { it[stringPreferencesKey(key)] ?: defaultValue }.first()
        }
    }

    private fun getBooleanData(key: String, defaultValue: Boolean = false): Boolean {
        return runBlocking {
            dataStore.data.map { it[booleanPreferencesKey(key)] ?: defaultValue }.first()
        }
    }

    private fun getFloatData(key: String, defaultValue: Float = 0f): Float {
        return runBlocking {
            dataStore.data.map { it[floatPreferencesKey(key)] ?: defaultValue }.first()
        }
    }

    private fun getDoubleData(key: String, defaultValue: Double = 0.0): Double {
        return runBlocking {
            dataStore.data.map { it[doublePreferencesKey(key)] ?: defaultValue }.first()
        }
    }

    /**
     * edit applies the change as one transaction and returns the updated Preferences; callers
     * outside a coroutine reach these writers through putData or putDataBean.
     */
    internal suspend fun putIntData(key: String, value: Int): Preferences {
        return dataStore.edit { it[intPreferencesKey(key)] = value }
    }

    internal suspend fun putLongData(key: String, value: Long): Preferences {
        return dataStore.edit { it[longPreferencesKey(key)] = value }
    }

    internal suspend fun putStringData(key: String, value: String): Preferences {
        return dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    internal suspend fun putBooleanData(key: String, value: Boolean): Preferences {
        return dataStore.edit { it[booleanPreferencesKey(key)] = value }
    }

    internal suspend fun putFloatData(key: String, value: Float): Preferences {
        return dataStore.edit { it[floatPreferencesKey(key)] = value }
    }

    internal suspend fun putDoubleData(key: String, value: Double): Preferences {
        return dataStore.edit { it[doublePreferencesKey(key)] = value }
    }
}
