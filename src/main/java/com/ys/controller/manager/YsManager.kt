/*
 * YsManager is a process-wide singleton that creates a pay component and a background component by
 * class name and forwards calls to them. initialize must run first, because the delegating methods
 * dereference m_IPay and m_context with !! and throw if they are still null. Most request methods
 * launch on the shared IO scope and return at once, so results arrive only through the listener;
 * set, get, getPayFunConfig and isSupportPartialRefunds run on the caller's thread. Import and
 * export move pay configurations, logos and APKs between the database and a YsPayConfig folder on
 * USB storage. They report 0 for success or 1 for failure through a callback on the main thread.
 */
package com.ys.controller.manager

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.ys.controller.R
import com.ys.controller.interf.IPay
import com.ys.db.entity.PayConfig
import com.ys.db.manager.YsDbManager
import com.ys.log.YsLog
import com.ys.payserver.IOnResultListener
import com.ys.payserver.aidl.WorkThreadAidl
import com.ys.payserver.aidl.YsAidlControl
import com.ys.service.IBackground
import com.ys.service.YsServiceManager
import com.ys.service.andoid.YsUtilsAndroid
import com.ys.tools.utils.ClassUtils
import com.ys.tools.utils.FileUtils
import com.ys.tools.utils.UsbUtils
import com.ys.tools.utils.YsUITools

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YsManager private constructor() {
    val TAG = YsManager::class.java.simpleName

    /**
     * All background work shares this scope. Because deInitialize uses cancelChildren and leaves
     * the scope's own Job alive, coroutines launched after deInitialize still run.
     */
    val coroutineScopeWork: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private var refreshType = -1
    private var m_context: Context? = null
    /**
     * Makes repeated initialize calls no-ops. deInitialize never resets this flag, so components
     * are created at most once per process.
     */
    private var m_isInited = false
    /**
     * Holds the last launched export or import job, so a new request can cancel one that has not
     * finished.
     */
    private var m_exportConfig: Job? = null
    private var m_importConfig: Job? = null
    private var m_IPay: IPay? = null
    private var m_IBackground: IBackground? = null
    private var m_WorkThreadAidl: WorkThreadAidl? = null
    /**
     * When false, import and export first require UsbUtils.scanUsbDevice to succeed; otherwise
     * they report 1 at once.
     */
    private var MEDIA_STATUS_NORMAL = false // 媒体装载完成
    companion object {
        /**
         * Created eagerly when the companion is initialised, so every getInstance call returns the
         * same object.
         */
        private val instance: YsManager =
            YsManager()

        fun getInstance(): YsManager {
            return instance
        }
    }

    fun getMEDIA_STATUS_NORMAL(): Boolean {
        return this.MEDIA_STATUS_NORMAL
    }

    fun setMEDIA_STATUS_NORMAL(mEDIA_STATUS_NORMAL: Boolean) {
        this.MEDIA_STATUS_NORMAL = mEDIA_STATUS_NORMAL
    }

    fun initialize(context: Context) {
        if (m_isInited)
            return
        m_isInited = true
        m_context = context
        YsServiceManager.getInstance().init(context)
        // If the created object is not an IPay, as? yields null, and every pay delegate below then
        // throws on m_IPay!!.
        m_IPay = ClassUtils.createAPIInstance("com.ys.controller.ComponentController") as? IPay
        m_IBackground = ClassUtils.createAPIInstance("com.ys.background.component.ComponentBackground") as? IBackground
        m_IBackground?.init(context, mapOf())
        collectStateChanges()
        // The icon copy runs in the background, so initialize returns before the logos exist on
        // storage.
        coroutineScopeWork.launch {
            suspend {
                initializeSuspend(context)
            }()
        }
    }

    /**
     * 后台初始化：把默认支付方式（刷卡、现金）的图标拷到 /mnt/sdcard/YsPay/logo/YsPayServer，
     * 默认配置的 iconPath 指向这里（带 _b 的是原图，见 FileUtils.getOriginalPicPath）
     */
    private suspend fun initializeSuspend(context: Context) {
        // Each of the four resources is copied as webp into the same folder. The returned path is
        // only logged, and a failed copy does not stop the loop.
        for (resId in arrayOf(R.mipmap.cardfiveinch, R.mipmap.cardfiveinch_b, R.mipmap.cashfiveinch, R.mipmap.cashfiveinch_b)) {
            val logoPath = FileUtils.copyImageFromResToExternalStorage(context, resId, "/mnt/sdcard/YsPay/logo/YsPayServer", "webp")
            YsLog.getInstance().i(TAG, "initializeSuspend logoPath:$logoPath")
        }
    }

    //region 后台工作
    fun startWorkThread() {
        // Quits any running WorkThreadAidl before creating a new one, so at most one is held. The
        // m_context!! below requires initialize to have run.
        if (m_WorkThreadAidl != null) {
            m_WorkThreadAidl!!.quit()
            m_WorkThreadAidl = null
        }
        m_WorkThreadAidl = WorkThreadAidl(m_context!!, "WorkThreadAidl")
        m_WorkThreadAidl!!.start()
    }

    fun stopWorkThread() {
        if (m_WorkThreadAidl != null) {
            m_WorkThreadAidl!!.quit()
            m_WorkThreadAidl = null
        }
    }
    //endregion

    fun deInitialize() {
        // Cancels running jobs such as the flow collection and pending pay requests, while later
        // launches on the scope still work.
        coroutineScopeWork.coroutineContext.cancelChildren()
    }

    private fun collectStateChanges() {
        coroutineScopeWork.launch {
            // Waits one second, then collects with an empty body. collect suspends for as long as
            // the flow emits, so this coroutine stays active until cancelled. Cancellation from
            // deInitialize is also an Exception, so it ends up in this catch and is logged.
            delay(1000)
            try {
                val payConfigListFlow = YsDbManager.getInstance().getPayConfigListFlow()
                payConfigListFlow.collect { }
            } catch (e: Exception) {
                e.printStackTrace()
                YsLog.getInstance().e(TAG, "collectStateChanges e: " + e.message)
            }
        }
    }

    //region 调用支付组件
    fun getPayFunConfig(payMethod: String): MutableMap<String, Any> {
        // Runs synchronously and throws if initialize has not created the pay component.
        return m_IPay!!.getPayFunConfig(payMethod)
    }

    fun isSupportPartialRefunds(dataMap: Map<String, Any?>): Boolean {
        return m_IPay!!.isSupportPartialRefunds(dataMap)
    }

    fun reqAdvancePayment(dataMap: Map<String, Any?>, listener: IOnResultListener?) {
        // Fire-and-forget: the call returns before the pay component runs, and any exception it
        // throws surfaces in the coroutine, not in the caller.
        coroutineScopeWork.launch {
            m_IPay!!.reqAdvancePayment(dataMap, listener)
        }
    }

    fun reqSettlement(dataMap: Map<String, Any?>, listener: IOnResultListener?) {
        coroutineScopeWork.launch {
            m_IPay!!.reqSettlement(dataMap, listener)
        }
    }

    fun reqPay(dataMap: Map<String, Any?>, listener: IOnResultListener?) {
        coroutineScopeWork.launch {
            m_IPay!!.reqPay(dataMap, listener)
        }
    }

    fun query(map: Map<String, Any?>, result: IOnResultListener) {
        coroutineScopeWork.launch {
            m_IPay!!.query(map, result)
        }
    }

    fun closePay(payMethod: String, orderNo: String, dataMap: Map<String, Any?>, listener: IOnResultListener?) {
        coroutineScopeWork.launch {
            m_IPay!!.closePay(payMethod, orderNo, dataMap, listener)
        }
    }

    fun reqCloseAll(dataMap: Map<String, Any?>, listener: IOnResultListener?) {
        coroutineScopeWork.launch {
            m_IPay!!.reqCloseAll(dataMap, listener)
        }
    }

    fun refund(payMethod: String, orderNo: String, amount: String, dataMap: Map<String, Any?>, listener: IOnResultListener?) {
        coroutineScopeWork.launch {
            m_IPay!!.refund(payMethod, orderNo, amount, dataMap, listener)
        }
    }

    fun set(map: Map<String, Any?>): Boolean {
        return m_IPay!!.set(map)
    }

    fun get(map: Map<String, Any?>): MutableMap<String, Any>? {
        return m_IPay!!.get(map)
    }

    fun doSomething(map: Map<String, Any?>, listener: IOnResultListener?) {
        coroutineScopeWork.launch {
            m_IPay!!.doSomething(map, listener)
        }
    }

    fun sendMessageToClient(map: Map<String, Any?>?, listener: IOnResultListener?) {
        coroutineScopeWork.launch {
            suspend {
                sendMessageToClientSuspend(map, listener)
            }()
        }
    }

    private suspend fun sendMessageToClientSuspend(map: Map<String, Any?>?, listener: IOnResultListener?) {
        // Passes null as the middle argument and forwards only the map and listener.
        YsAidlControl.getInstance().sendMessageToClient(map, null, listener)
    }
    //endregion

    //region 调用背景组件
    val background: IBackground?  get() {
        return m_IBackground
    }
    //endregion

    //region 以下为控制接口
    fun sendPayParamsToClient(payMethod: String, listener: IOnResultListener?): Int {
        return YsAidlControl.getInstance().sendPayParamsToClient(payMethod, listener)
    }

    fun sendPayParamsToClient(listener: IOnResultListener?, vararg payConfigs: PayConfig): Int {
        return YsAidlControl.getInstance().sendPayParamsToClient(listener, *payConfigs)
    }

    fun importPayParams(block: (Int) -> Unit) {
        // A repeat call that isDoubleClick rejects returns without ever calling block.
        if (YsUITools.isDoubleClick(2000)) return
        if (!MEDIA_STATUS_NORMAL) {
            // The unbraced if returns block(1) only when the scan fails; a successful scan falls
            // through to the import.
            if (!UsbUtils.scanUsbDevice(m_context))
            return block(1)
        }
        m_importConfig?.cancel()
        m_importConfig = coroutineScopeWork.launch {
            var rootPath = UsbUtils.getUsbPath(m_context)
            if (rootPath == null || rootPath.isEmpty()) {
                withContext(Dispatchers.Main) {
                    block(1)
                }
                return@launch
            }
            // Example: rootPath "/storage/usb0" gives
            // "/storage/usb0/YsPayConfig/YsPayConfig.json", and a rootPath already ending in "/"
            // is not doubled.
            val sbPath = StringBuilder(rootPath)
            if (!sbPath.endsWith("/")) {
                sbPath.append("/")
            }
            sbPath.append("YsPayConfig/")
            val filePath = sbPath.toString() +  "YsPayConfig.json"

            if (!FileUtils.isFileExist(filePath)) {
                withContext(Dispatchers.Main) {
                    block(1)
                }
                return@launch
            }
            // Lines are joined with no separator. A JSON array spread over several lines therefore
            // still parses, unless a string value itself spans lines.
            val lineList = FileUtils.readByLine(filePath)
            val sb = StringBuilder()
            for (i in lineList) {
                sb.append(i)
            }
            val json = sb.toString()
            // An empty file or a parse error gives null, so nothing is inserted and block receives
            // 1.
            val configList = if (json.isNotEmpty()) {
                try {
                    JSON.parseObject(json, object : TypeReference<ArrayList<PayConfig>>(){})
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            configList?.forEach {
                YsDbManager.getInstance().insertOrUpdatePayConfig(it)
            }

            // block is called before the logos are copied and the APKs installed, so a caller sees
            // success while that work is still running.
            withContext(Dispatchers.Main) {
                block(if (configList != null) 0 else 1)
            }

            val logoPath = sbPath.toString()+"logo"
            FileUtils.copyFolder(logoPath, "/mnt/sdcard/YsPay/logo")

            // APK names are split on "--", and the first part is taken as the package name.
            // Example: "com.foo.pay--v3.apk" gives "com.foo.pay". Names without "--" are skipped,
            // and packages that are already installed are not reinstalled.
            val list = FileUtils.getListFilePath(sbPath.toString(), ".apk")
            for (i in list) {
                YsLog.getInstance().i(TAG, "importPayParams filePath:$i")
                val apkName = File(i).name
                val split = apkName.split("--")
                if (split.size >= 2) {
                    val pkgName = split[0]
                    if (!YsUtilsAndroid.isAPPInstalled(m_context!!, pkgName)) {
                        YsLog.getInstance().i(TAG, "importPayParams installApp  pkgName:$pkgName filePath:$i")
                        // If androidBox is null, the safe call skips the install without any log
                        // entry.
                        YsServiceManager.getInstance().androidBox?.installApp(pkgName, "", false, i)
                    }
                }
            }
        }
    }

    fun exportPayParams(block: (Int, String?) -> Unit) {
        if (YsUITools.isDoubleClick(2000)) return
        if (!MEDIA_STATUS_NORMAL) {
            if (!UsbUtils.scanUsbDevice(m_context))
            return block(1, null)
        }
        m_exportConfig?.cancel()
        m_exportConfig = coroutineScopeWork.launch {
            var rootPath = UsbUtils.getUsbPath(m_context)
            if (rootPath == null || rootPath.isEmpty()) {
                withContext(Dispatchers.Main) {
                    block(1, null)
                }
                return@launch
            }
            // Serialises the whole config list before the folder is touched, so the JSON reflects
            // the database at this moment.
            val json = JSON.toJSONString(YsDbManager.getInstance().getPayConfigList())

            val sbPath = StringBuilder(rootPath)
            if (!sbPath.endsWith("/")) {
                sbPath.append("/")
            }
            sbPath.append("YsPayConfig/")

            // deleteAllFile is called on the target folder before anything is written, so files
            // from an earlier export are not mixed with this one.
            FileUtils.deleteAllFile(sbPath.toString())
            val filePath = sbPath.toString() +  "YsPayConfig.json"

            // Write errors are only logged here; the boolean result alone decides the code that
            // block later receives.
            val result = FileUtils.writeByLine(false, filePath, json) {
                YsLog.getInstance().e(TAG, "exportPayParams writeByLine:$it")
            }

            // logo文件拷贝
            val logoPath = sbPath.toString() +"logo"
            FileUtils.copyFolder("/mnt/sdcard/YsPay/logo", logoPath)

            // The outcomes of the logo copy and the APK exports are only logged and never affect
            // the success code.
            val result2 = YsUtilsAndroid.exportApk(m_context!!, null, sbPath.toString())
            YsLog.getInstance().i(TAG, "exportPayParams result2:${result2}")

            val configList = YsDbManager.getInstance().getPayConfigList()
            // Exports one APK per config that has a non-empty pkgName. Configs sharing a package
            // export it again.
            for (i in configList) {
                val pkgName = i.pkgName
                if (pkgName != null && pkgName.isNotEmpty()) {
                    val result3 = YsUtilsAndroid.exportApk(m_context!!, pkgName, sbPath.toString())
                    YsLog.getInstance().i(TAG, "exportPayParams pkgName:$pkgName result3:$result3")
                }
            }

            withContext(Dispatchers.Main) {
                // block receives the folder path even when the write failed.
                block(if (result) 0 else 1, sbPath.toString())
            }
        }
    }

    fun testReqPay(
        amount: String,
        payMethod: String?,
        payMethodSub: String?,
        orderNo: String,
        cardId: String?,
        merchantKey: String?,
        merchantCode: String?,
        currency: String?,
        extraMap: MutableMap<String, Any>?,
        returnAsIsMap: Map<String, Any>?,
        listener: YsResultListener?
    ) {
        // If amount, payMethod or orderNo is missing or empty, the listener gets a map whose
        // sResult is empty and no request is sent.
        if (amount.isEmpty() || payMethod == null || payMethod.isEmpty() || orderNo.isEmpty()) {
            listener?.OnResult(mutableMapOf<Any?, Any?>().apply { this["sResult"] = "" })
            return
        }
        val map = LinkedHashMap<String, Any?>()
        map["sAmount"] = amount
        map["sPayMethod"] = payMethod
        map["sPayMethodSub"] = payMethodSub ?: ""
        map["sOrderNo"] = orderNo
        map["sMsgType"] = "payReqPay"
        map["orderNo"] = orderNo
        map["iPayVaildSeconds"] = 60
        map["sCardId"] = cardId ?: ""

        map["MerchantKey"] = merchantKey
        map["MerchantCode"] = merchantCode
        map["Currency"] = currency

        // extraMap entries are written after the fixed keys, so they can overwrite keys such as
        // sAmount. returnAsIsMap and iBinderCodeDest are set afterwards and cannot be overridden.
        extraMap?.let {
            for (entry in it) {
                val (key, value) = entry
                map[key] = value
            }
        }

        map["returnAsIsMap"] = returnAsIsMap?: LinkedHashMap<String, Any?>()

        map["iBinderCodeDest"] = 22
        // Unlike reqPay, this call goes straight to YsAidlControl on the caller's thread rather
        // than launching on the work scope.
        YsAidlControl.getInstance().reqPay(map, listener)
    }
    //endregion
}
