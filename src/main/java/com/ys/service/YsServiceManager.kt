/*
 * Holds one process-wide manager that, once init has run, owns a resource loader for strings and,
 * on some device models, an Android box object. It also reads and writes the machine id, machine
 * key, online flag and server address through YsVarMap and YsDataStore. A state flow carries a
 * shared map that updateMap replaces copy-on-write. init must come before any string lookup,
 * because resourceLoader is lateinit and stays unset until then, and every init call after the
 * first is ignored.
 */
package com.ys.service

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.ys.constant.YsConstantFile
import com.ys.service.andoid.AndroidBox
import com.ys.service.andoid.YsAndroidBox
import com.ys.service.config.YsDataStore
import com.ys.service.config.YsVarMap
import com.ys.service.resource.ResourceLoader
import com.ys.service.seriport.SerialPortFinder

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow

class YsServiceManager private constructor() {

    companion object {
        /**
         * Filled from SingletonHolder the first time the companion object is accessed.
         */
        internal val instance: YsServiceManager = SingletonHolder.getHolder()
        fun getInstance(): YsServiceManager {
            return instance
        }
    }

    /**
     * After the first init sets this flag, later init calls return at once and keep the first
     * context.
     */
    private var m_bIsInited: Boolean = false
    internal lateinit var resourceLoader: ResourceLoader
    private var m_UncaughHandler: Thread.UncaughtExceptionHandler? = null
    private var m_context: Context? = null
    private val TAG: String = YsServiceManager::class.java.simpleName

    /**
     * Stays null unless init matched a model that creates a YsAndroidBox.
     */
    private var mAndroidBox: AndroidBox? = null;

    /**
     * StateFlow compares values by equality, so assigning a map with the same contents emits
     * nothing to collectors.
     */
    val stateFlow = MutableStateFlow(ConcurrentHashMap<String, Any>())

    val androidBox: AndroidBox? get() {
        return mAndroidBox
    }

    fun init(context: Context) {
        if (m_bIsInited) return;
        m_bIsInited = true
        m_context = context;
        resourceLoader = ResourceLoader(
            context,
            YsConstantFile.PATH_SDCARD,
            YsConstantFile.PATH_YSPAY_RESOURCE,
            YsConstantFile.DEFAULT_RESOURCE_FILE_NAME_PREFIX,
            "com.ys.resource"
        )
        val androidModel = android.os.Build.MODEL
        println("$TAG .......init androidModel:$androidModel")
        // Build.MODEL must match exactly. The K518 variants and rk3568_r get a YsAndroidBox, while
        // every other listed or unknown model leaves androidBox null.
        when (androidModel) {
                "K518","K518_ALI","K518_ALI_FBG","K518_WX","K518_Google"->{
                    mAndroidBox = YsAndroidBox(context);
                }
               "K628","K628A","K628A_MODEL","m3021","m5622","SUMSZET8909","BKX16","msm8953 for arm64"->{

                }
               "T1Zpro"->{

                }
               "rk3568_r"->{
                    mAndroidBox = YsAndroidBox(context);
                }
               else->{
                    println("$TAG .......init...else")
                }
        }
    }

    /**
     * 获取资源加载器
     *
     * @return ResourceLoader 返回资源加载器实例
     */
    fun getResourceLoader(): ResourceLoader {
        return resourceLoader
    }

    fun getString(resourceId: Int, vararg formatArgs: Any): String {
        // A null result from the loader, for example a missing resource, becomes "".
        return resourceLoader.getStringSync(resourceId, *formatArgs) ?: ""
    }

    /**
     * 异步获取字符串资源
     * @param resourceId 字符串资源ID
     * @param formatArgs 格式化参数，用于填充字符串中的占位符
     * @param callback 回调函数，返回格式化后的字符串
     */
    fun getString(
        resourceId: Int,
        formatArgs: Array<out Any?>,
        callback: (String) -> Unit
    ) {
        // The callback gets "" whenever the loader delivers null.
        return resourceLoader.getStringAsync(resourceId, *formatArgs) {
            callback(it ?: "")
        }
    }

    fun getStringArray(resourceId: Int): Array<String> {
        return resourceLoader.getStringArraySync(resourceId) ?: arrayOf()
    }
    fun updateMap(key: String, value: Any) {
        // Copies the current map, changes the copy, then assigns it, so anyone holding the old map
        // never sees it change.
        val map = ConcurrentHashMap(stateFlow.value)
        map[key] = value
        stateFlow.value = map
    }
    /**
     * Reads resourceLoader on every access, so touching this before init throws
     * UninitializedPropertyAccessException.
     */
    val stateFlowLanguageCodeCountry get() = resourceLoader.getStateFlowLanguageCodeCountry()

    fun getMachineId(): String {
        // The in-memory YsVarMap value is tried first, and YsDataStore is read only when that
        // value is empty.
        var machineId = YsVarMap.getValueString("machineId@s","")
        if (machineId.isEmpty()) {
            machineId = YsDataStore.getData("machineId@s","")
        }
        return machineId;
    }
    /**
     * Uses the same order as getMachineId: in-memory value first, stored value only when that is
     * empty.
     */
    fun getMachineKey(): String {
        var machinekey = YsVarMap.getValueString("machineKey@s","")
        if (machinekey.isEmpty()) {
            machinekey = YsDataStore.getData("machinekey@s","")
        }
        return machinekey;
    }

    fun getServerIp(): String {
        var serverIp = ""

        val jsonArray = YsDataStore.getDataJsonArray("ServerInfo@jsa")
        // Only the first element of the ServerInfo@jsa array is used, and an empty array or a
        // missing serverIp gives "".
        if (jsonArray.size > 0) {
            // Throws ClassCastException if the first element is not a JSONObject.
            val jsonObject: JSONObject =  jsonArray.get(0)  as JSONObject
            serverIp = jsonObject.getString("serverIp") ?: serverIp

        }

        return serverIp;
    }

    /**
     * Saves both values, then reloads them from the store into YsVarMap, so the getters' first
     * lookup finds them.
     */
    fun setMachineIdAndKey(machineId: String, machineKey: String) {
        YsDataStore.putData("machineId@s",machineId)
        YsDataStore.putData("machinekey@s",machineKey)

        YsVarMap.setValue("machineId@s",YsDataStore.getData("machineId@s",""))
        YsVarMap.setValue("machineKey@s",YsDataStore.getData("machinekey@s",""))
    }

    fun isMachineOnline():Boolean {
        // Returns false when the flag has never been set.
        return YsVarMap.getValueBoolean("machineIsOnline@b",false)
    }

    val allDevicesPath: List<String> get() {
        val data = SerialPortFinder().getAllDevicesPath();
        var result = data
        // When the finder reports no devices, a fixed list of seven paths is returned instead, so
        // the result is never empty.
        if (data.isEmpty()) {
            result = arrayOf("/dev/ttyS1","/dev/ttyS2","/dev/ttyS3","/dev/ttysWK0","/dev/ttysWK1","/dev/ttysWK2","/dev/ttysWK3")
        }
        return result.toList()
    }

    /**
     * The JVM initializes a Kotlin object once, in a thread-safe way, so exactly one
     * YsServiceManager is built.
     */
    private object SingletonHolder {
        private val holder = YsServiceManager()
        fun getHolder(): YsServiceManager {
            return holder
        }
    }



}
