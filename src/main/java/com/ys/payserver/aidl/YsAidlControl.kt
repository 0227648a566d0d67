/*
 * Routes payment requests between this server process and the client apps bound to it over AIDL.
 * Three maps hold the shared state: clientPkgBindInfoMap records each client's package, binderCode
 * and pay methods; mListenerListBindCodeMap holds the IOnPayListener callbacks registered per
 * binderCode; payingBindInfoMap records the channels that have payments in progress. An outgoing
 * message finds its target by iBinderCodeDest, or else by sPayMethod through the bind info to a
 * binderCode and then to a callback list. Most sends are posted to the worker handler. If no
 * listener is live, repairClientConnection wakes the client before the send continues. initialize
 * must run first, because every post uses mWorkerHandler?. and is dropped while the handler is
 * null.
 */
package com.ys.payserver.aidl

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.RemoteCallbackList
import android.os.RemoteException
import com.alibaba.fastjson.JSONArray
import com.ys.constant.YsResultCode
import com.ys.controller.manager.YsManager
import com.ys.db.entity.ExDeviceInfo
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.log.YsLog
import com.ys.payserver.IOnPayListener
import com.ys.payserver.IOnResultListener
import com.ys.service.YsServiceManager
import com.ys.service.andoid.YsUtilsAndroid
import com.ys.service.pay.YsPayConfig
import com.ys.tools.utils.JsonUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton with a private constructor; every caller reaches the one instance held by Helper
 * through getInstance or instance.
 */
class YsAidlControl private constructor() {

    val TAG = YsAidlControl::class.java.simpleName
    /**
     * Assigned only in initialize. Every post in this class goes through ?., so any work posted
     * before initialize is dropped, and its result listener is never called.
     */
    private var mWorkerHandler: Handler? = null
    val workerHandler: Handler?
        get() = mWorkerHandler
    /**
     * Context used to send the wake-up broadcasts and to read the app version. It stays null until
     * initialize runs.
     */
    private var m_context: Context? = null
    /**
     * Keyed by binderCode as a decimal string, so binderCode 12 is stored under "12". Every lookup
     * must call toString() on the Int to match. A list stays in the map even after all its
     * listeners are unregistered or have died.
     */
    private val mListenerListBindCodeMap = ConcurrentHashMap<String, RemoteCallbackList<IOnPayListener>>()
    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    private val YS_AUTH_FREE_MAX_MILLIS_SECONDS = 60 * 60 * 1000L//免验证最长时间1小时
    /**
     * -1 until the first initAidl. Set to 0 when that call was already authed, otherwise set to
     * the current time in millis.
     */
    private var m_initAidlAuthFreeTime = -1L

    //客户端数据
    private val clientPkgBindInfoMap = ConcurrentHashMap<String, ClientBindInfo>()
    //正在支付中的信息
    private val payingBindInfoMap = ConcurrentHashMap<String, ClientBindInfo>()

    companion object {
        // getInstance and instance both return the same Helper.instance.
        fun getInstance(): YsAidlControl {
            return Helper.getInstance()
        }
        internal val instance get() = getInstance()
    }

    private object Helper {
        /**
         * Created when the Helper object is first touched. JVM class initialisation makes this a
         * single instance across threads.
         */
        private val instance = YsAidlControl()
        fun getInstance(): YsAidlControl {
            return instance
        }
    }

    /**
     * Stores the context and handler before anything else can post work. It then broadcasts the
     * start action with type 0 and no target package, so any receiver of that action can get it.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach apps in the stopped state. The
     * targeted wake-up in repairClientConnection uses type 1 instead.
     */
    fun initialize(context: Context, handler: Handler) {
        m_context = context
        mWorkerHandler = handler
        var intentStart = Intent("com.ys.payclient.action.start")
        intentStart.putExtra("type", 0)
        intentStart.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        m_context?.sendBroadcast(intentStart)
    }

    fun deInit() {

    }

    /**
     * 返回错误消息
     */
    private fun getResultMapErr(sErrCode: String, sErrMsg: String): MutableMap<Any, Any?> {
        // Shape of every failure reply in this class: sErrCode, iResultCode set to CODE_FAIL, and
        // sErrMsg. Callers use "S105" for bad input; only the broadcast path uses "S101" when no
        // listener is live.
        val map = mutableMapOf<Any, Any?>()
        map["sErrCode"] = sErrCode
        map["iResultCode"] = YsResultCode.CODE_FAIL
        map["sErrMsg"] = sErrMsg
        return map
    }

    /**
     * 检查过滤map中的空值及空字段
     */
    private fun checkNullOrEmptyParamsMap(params: Map<*, *>?): MutableMap<String, Any?> {
        // Builds a new map that drops every entry whose key or value is null and turns keys into
        // strings. For example, {1:"a", "b":null} becomes {"1":"a"}. Null or empty input gives an
        // empty map, which most callers reject with S105. Callers add keys to this new map rather
        // than to the map they were passed.
        val mParams = mutableMapOf<String, Any?>()
        if (!params.isNullOrEmpty()) {
            for (value in params) {
                val key = value.key
                val valueBuff = value.value
                if (key != null && valueBuff != null) {
                    mParams[key.toString()] = valueBuff
                }
            }
        }
        return mParams
    }

    /**
     * 初始化AIDL连接，记录客户端绑定信息并返回支付渠道配置
     * params: isAuthed 是否已经过验证通过
     */
    fun initAidl(isAuthed: Boolean, binderCode: Int, map: Map<*, *>?, result: IOnResultListener?) {
        YsLog.getInstance().i(TAG, "initAidl isAuthed:$isAuthed binderCode:$binderCode map:$map")
        // An empty map is rejected before any bind info or auth-free time is written.
        if (map.isNullOrEmpty()) {
            result?.OnResult(getResultMapErr("S105", "map can not null or empty"))
            return
        }

        val retMap = mutableMapOf<Any, Any?>()
        // sPkgName must be present as a String; otherwise this hard cast throws before the client
        // gets any reply.
        val sPkgName = map["sPkgName"] as String
        //版本名称
        val versionCode: Int = YsUtilsAndroid.getVersionCode(m_context)
        val versionName = YsUtilsAndroid.getVersionName(m_context)
        retMap["sMsgType"] = "init"
        retMap["iVersionCode"] = versionCode
        retMap["sVersionName"] = versionName ?: ""
        //AIDL 已经授权
        retMap["bAuthorized"] = true

        // The safe cast means any value other than Boolean true falls through to the payMethodList
        // branch.
        val bIsUserClient = map.get("bIsUserClient") as? Boolean
        // A user app is recorded without a payMethodList, so getRemoteCallbackList and
        // getClientBindInfo(payMethod) never pick it. Its reply lists every config whose enable
        // mode is 1.
        if (bIsUserClient == true) {
            //用户APP
            val clientBindInfo = ClientBindInfo(sPkgName, bIsUserClient = true, binderCode = binderCode)
            // Keyed by package, so a second initAidl from the same package replaces the earlier
            // entry, including its binderCode.
            clientPkgBindInfoMap[sPkgName] = clientBindInfo
            //把数据库中使能的支付渠道发送给aidl客户端
            val payConfigList = YsDbManager.getInstance().getPayConfigListByEnableMode(1)?: arrayListOf()//使能支付渠道
            val ysPayConfigList = getYsPayConfig(payConfigList)
            val ysJsonArry = JsonUtils.listToJsonArry(ysPayConfigList)
            // Falls back to an empty JSON array string when the list conversion returns null.
            retMap["jsaAayConfigList"] = ysJsonArry?.toJSONString() ?: JSONArray().toJSONString()
            result?.OnResult(retMap)

        } else if (map.containsKey("payMethodList")) {
            //商户给出的支付渠道
            val payMethodList = map["payMethodList"] as List<String>
            // A merchant pay client is recorded with the pay methods it serves. Later sends that
            // name one of these methods resolve to this client's binderCode.
            val clientBindInfo = ClientBindInfo(sPkgName, payMethodList = payMethodList, binderCode = binderCode, bIsUserClient = false)
            clientPkgBindInfoMap[sPkgName] = clientBindInfo
            //把数据库中商户需要的支付渠道发送给aidl客户端
            val payConfigList = YsDbManager.getInstance().getPayConfigList(*payMethodList.toTypedArray())
            val ysPayConfigList = getYsPayConfig(payConfigList)
            val ysJsonArry = JsonUtils.listToJsonArry(ysPayConfigList)
            retMap["jsaAayConfigList"] = ysJsonArry?.toJSONString() ?: JSONArray().toJSONString()
            // The reply is sent first. The parameter sync then starts on the IO dispatcher in a
            // new scope that nothing here cancels.
            result?.OnResult(retMap)

            //同步支付渠道参数给客户端
            CoroutineScope(Dispatchers.IO).launch(block = YsAidlControlSyncPayParams(payMethodList, this))
        }
        // When the map is neither a user client nor has a payMethodList, nothing is recorded and
        // result is never called. The auth-free time below is still updated.
        YsLog.getInstance().i(TAG, "initAidl clientPkgBindInfoMap:${clientPkgBindInfoMap.size} $clientPkgBindInfoMap")
        if (isAuthed) {
            m_initAidlAuthFreeTime = 0L
        } else {
            m_initAidlAuthFreeTime = System.currentTimeMillis()
        }
    }

    /**
     * 设置监听
     */
    fun registerListener(mIOnPayListener: IOnPayListener?, binderCode: Int) {
        // One RemoteCallbackList is kept per binderCode, so several listeners from the same client
        // share one list. A null listener is ignored.
        YsLog.getInstance().i(TAG, "registerListener  listener:$mIOnPayListener binderCode:$binderCode")
        if (null != mIOnPayListener) {
            // The list is created on first registration and then reused. A later registerListener
            // therefore fills the same list object that repairClientConnection may already be
            // holding.
            if (!mListenerListBindCodeMap.containsKey(binderCode.toString())) {
                val mListenerList = RemoteCallbackList<IOnPayListener>()
                mListenerListBindCodeMap.put(binderCode.toString(), mListenerList)
            }
            YsLog.getInstance().i(TAG, "registerListener 11  binderCode:$binderCode listener:$mIOnPayListener")
            val onPayListenerList = mListenerListBindCodeMap[binderCode.toString()]
            onPayListenerList?.register(mIOnPayListener)
        }
    }

    /**
     * 注销监听
     */
    fun unregisterListener(mIOnPayListener: IOnPayListener?, binderCode: Int) {
        // Removes the listener only from that binderCode's list. The emptied list stays in the
        // map, so later sends find a list with zero live items and take the wake-up path.
        YsLog.getInstance().i(TAG, "unregisterListener  listener:$mIOnPayListener binderCode:$binderCode")
        if (null != mIOnPayListener) {
            //只注销对应的binderCode的监听
            val onPayListenerList = mListenerListBindCodeMap[binderCode.toString()]
            onPayListenerList?.unregister(mIOnPayListener)
        }
    }

    /**
     * 获取支付渠道配置参数
     */
    fun getPayFunConfig(payMethod: String): MutableMap<Any, Any> {
        // Three modes, all returning JSON strings: "" gives all enabled configs keyed by
        // payMethod; "GET_ORG_CFG_A" gives the raw stored config of "A"; any other value gives
        // that one converted config.
        val retMap = mutableMapOf<Any, Any>()

        //根据支付渠道机型机型组合获取对应的支付渠道参数，配置信息
        if (payMethod.isEmpty()) {
            //空字符串表示获取所有使能的支付渠道
            val payConfigList = YsDbManager.getInstance().getPayConfigListByEnableMode(1)?: arrayListOf()
            // Enabled configs are converted to YsPayConfig before serialising. Entries without a
            // payMethod are skipped, because it is the map key.
            val ysList = getYsPayConfig(payConfigList)
            println("sjc--------get ysList:$ysList")
            if (ysList.isNotEmpty()) {
                for (config in ysList) {
                    if (config.payMethod.isNullOrEmpty()) continue
                    retMap[config.payMethod] = JsonUtils.toJson(config)
                }
            }
            return retMap
        }

        //GET_ORG_CFG_前缀表示获取数据库中原始的支付渠道配置
        if (payMethod.startsWith("GET_ORG_CFG_")) {
            // replace removes every occurrence of the prefix, so "GET_ORG_CFG_A" becomes "A". A
            // bare prefix leaves an empty code and returns an empty map.
            val organizationCode = payMethod.replace("GET_ORG_CFG_", "")
            if (organizationCode.isNotEmpty()) {
                val payConfig = YsDbManager.getInstance().getPayConfig(organizationCode)
                // A missing row still yields the key, holding the JSON of a default PayConfig, so
                // the caller always finds the code it asked for.
                if(payConfig == null) {
                    retMap[organizationCode] = JsonUtils.toJson(PayConfig())
                } else {
                    retMap[organizationCode] = JsonUtils.toJson(payConfig)
                }
            }
            return retMap
        }

        // Only a stored config with a non-empty payMethod is returned. The key is the converted
        // payMethod, which getYsPayConfig copies from the config unchanged.
        val payConfig = YsDbManager.getInstance().getPayConfig(payMethod)
        if (payConfig != null && !payConfig.payMethod.isNullOrEmpty()) {
            val ysPayConfig =  getYsPayConfig(arrayListOf(payConfig))
            if(ysPayConfig.isEmpty()) return retMap
            retMap[ysPayConfig[0].payMethod] = JsonUtils.toJson(ysPayConfig[0])
        }
        return retMap
    }

    /**
     * 查询是否支持单笔部分退款（协助结算）
     * @param dataMap 查询参数
     * @return true表示支持，false表示不支持
     */
    fun isSupportPartialRefunds(dataMap: Map<String, Any?>): Boolean {
        // Passes the query straight to YsManager without filtering the map.
        return YsManager.getInstance().isSupportPartialRefunds(dataMap)
    }

    /**
     * 预下单（协助结算）
     */
    fun reqAdvancePayment(map: Map<*, *>?, result: IOnResultListener?) {
        // Nulls are stripped first. An empty result is answered with S105; otherwise YsManager
        // takes over the request and the result listener.
        val mParams = checkNullOrEmptyParamsMap(map)
        if (mParams.isEmpty()) {
            result?.OnResult(getResultMapErr("S105", "map can not null or empty"))
            return
        }
        YsManager.getInstance().reqAdvancePayment(mParams, result)
    }

    /**
     * 结算（协助结算）
     */
    fun reqSettlement(map: Map<*, *>?, result: IOnResultListener?) {
        // Same filtering and S105 check as reqAdvancePayment, then YsManager handles the
        // settlement.
        val mParams = checkNullOrEmptyParamsMap(map)
        if (mParams.isEmpty()) {
            result?.OnResult(getResultMapErr("S105", "map can not null or empty"))
            return
        }
        YsManager.getInstance().reqSettlement(mParams, result)
    }

    /**
     * 请求支付，根据支付渠道配置的commuFrameType判断是由AIDL客户端进行支付，还是由支付模块本地支付
     */
    fun reqPay(map: Map<*, *>?, result: IOnResultListener?) {
        // Needs a non-empty map and a String sPayMethod. It then routes by the commuFrameType
        // stored for that method.
        YsLog.getInstance().i(TAG, "reqPay  map:$map")
        val mParams = checkNullOrEmptyParamsMap(map)
        if (mParams.isEmpty()) {
            result?.OnResult(getResultMapErr("S105", "map can not null or empty"))
            return
        }
        // A missing value or a non-String value both count as empty and are rejected.
        val sPayMethod = (mParams["sPayMethod"] as? String) ?: ""
        if (sPayMethod.isEmpty()) {
            result?.OnResult(getResultMapErr("S105", "PayMethod can not null or empty"))
            return
        }
        val payConfig = YsDbManager.getInstance().getPayConfig(sPayMethod)
        YsLog.getInstance().i(TAG, "reqPay sPayMethod:$sPayMethod payConfig:$payConfig")
        // If no config is stored, commuFrameType is null and the else branch replies with "...not
        // find null".
        when (payConfig?.commuFrameType) {
            0 -> {//由AIDL客户端支付
                // Type 0: the method is recorded as paying, so closePay and reqCloseAll later know
                // which channels to close. The request is then forwarded to the client, found by
                // iBinderCodeDest if the params carry one, otherwise by sPayMethod.
                val pkgName = payConfig?.pkgName ?: ""
                //支付客户端信息
                var payClientInfo = ClientBindInfo(pkgName, payMethodList = listOf(sPayMethod))
                payingBindInfoMap[sPayMethod] = payClientInfo
                sendMessageToClient(mParams, null, object : IOnResultListener.Stub() {
                    override fun OnResult(map: Map<Any?, Any?>?) {
                        YsLog.getInstance().i(TAG, "reqPay OnResult:$map")
                        result?.OnResult(map)
                    }
                })
            }

            // Type 1: YsManager pays locally and owns the result callback.
            1 -> {
                //支付模块本地支付
                YsManager.getInstance().reqPay(mParams, result)
            }

            // Type 2: nothing is sent and result is never called.
            2 -> {
                //不处理
            }

            else -> {
                // Any other value, or a missing config, is answered with S105.
                result?.OnResult(getResultMapErr("S105", "commuFrameType value not find ${payConfig?.commuFrameType}"))
            }
        }
    }

    /**
     * 查询支付状态
     */
    fun query(map: Map<*, *>?, result: IOnResultListener) {
        // Forwards the query to the client chosen by iBinderCodeDest or sPayMethod in the params.
        // The result parameter is non-null here, unlike in the other request methods.
        val mParams = checkNullOrEmptyParamsMap(map)
        if (mParams.isEmpty()) {
            result.OnResult(getResultMapErr("S105", "map can not null or empty"))
            return
        }
        sendMessageToClient(mParams, null, object : IOnResultListener.Stub() {
            override fun OnResult(map: Map<Any?, Any?>?) {
                YsLog.getInstance().i(TAG,"query OnResult:" + map)
                result.OnResult(map)
            }
        })
    }

    /**
     * 关闭支付通道
     * sPayMethod payMethod不为空则只关闭对应的payMethod，为空则关闭所有支付中的渠道
     * map 扩展预留参数
     */
    fun closePay(sPayMethod: String?, sOrderNo: String?, map: Map<*, *>?, result: IOnResultListener?) {
        // With a pay method: one close message, carrying sPayMethod and the optional sOrderNo,
        // goes to that method's client. Without one: every channel in payingBindInfoMap is closed.
        YsLog.getInstance().i(TAG, "closePay payMethod:$sPayMethod orderNo:$sOrderNo  map:$map")
        val mParams = checkNullOrEmptyParamsMap(map)
        // The paying entry is removed right away, while the send runs later on the worker thread.
        // This is harmless because the target is resolved through clientPkgBindInfoMap, not
        // payingBindInfoMap.
        if (!sPayMethod.isNullOrEmpty()) {
            mParams["sPayMethod"] = sPayMethod
            sOrderNo?.let { mParams["sOrderNo"] = it }
            sendMessageToClient(mParams, null, object : IOnResultListener.Stub() {
                override fun OnResult(map: Map<Any?, Any?>?) {
                    YsLog.getInstance().i(TAG, "closePay OnResult:$map")
                    result?.OnResult(map)
                }
            })
            payingBindInfoMap.remove(sPayMethod)
            return
        }
        //都没有则关闭所有支付渠道
        val it = payingBindInfoMap.keys
        for (key in it) {
            sendMessageToClient(mParams, key, object : IOnResultListener.Stub() {
                override fun OnResult(map: Map<Any?, Any?>?) {
                    YsLog.getInstance().i(TAG,"closePay all OnResult:" + map)
                    result?.OnResult(map)
                }
            })
        }
        // Cleared right after the sends are posted, not after their replies arrive.
        payingBindInfoMap.clear()
    }

    /**
     * 结算，关闭所有支付渠道
     */
    fun reqCloseAll(map: Map<*, *>?, result: IOnResultListener?) {
        // Same close-all loop as closePay, but the map may be empty, since mParams is not checked.
        YsLog.getInstance().i(TAG, "reqCloseAll map:$map")
        val mParams = checkNullOrEmptyParamsMap(map)
        //关闭所有支付渠道
        val it = payingBindInfoMap.keys
        for (key in it) {
            sendMessageToClient(mParams, key, object : IOnResultListener.Stub() {
                override fun OnResult(map: Map<Any?, Any?>?) {
                    YsLog.getInstance().i(TAG,"reqCloseAll OnResult:" + map)
                    result?.OnResult(map)
                }
            })
        }
        payingBindInfoMap.clear()
    }

    /**
     * 退款，发送给对应的AIDL客户端处理
     */
    fun refund(payMethod: String?, orderNo: String?, amount:String?, map: Map<*, *>?, result: IOnResultListener?) {
        // All three values are required. They overwrite any sPayMethod, sOrderNo or sAmount
        // already in map before the refund is forwarded.
        if(payMethod.isNullOrEmpty() || orderNo.isNullOrEmpty() || amount.isNullOrEmpty()){
            result?.OnResult(getResultMapErr("S105", "payMethod orderNo amount can not null or empty"))
            return
        }
        val mParams = checkNullOrEmptyParamsMap(map)
        mParams["sPayMethod"] = payMethod
        mParams["sOrderNo"] = orderNo
        mParams["sAmount"] = amount
        sendMessageToClient(mParams, null, object : IOnResultListener.Stub() {
            override fun OnResult(map: Map<Any?, Any?>?) {
                YsLog.getInstance().i(TAG, "refund OnResult:$map")
                result?.OnResult(map)
            }
        })
    }

    /**
     * map 设置内容
     * bool 是否设置成功
     */
    fun set(map: Map<*, *>?):Boolean {
        // Returns false for an empty map. iTypeGetParam must be an Int; any other value becomes -1
        // and is passed to YsManager.
        val mParams = checkNullOrEmptyParamsMap(map)
        if(mParams.isEmpty()) return false
        val iTypeGetParam = (mParams.get("iTypeGetParam") as? Int) ?: -1
        YsLog.getInstance().i(TAG,"set iTypeGetParam:$iTypeGetParam map:$map")
        // The try covers every branch, so any thrown exception turns into false.
        return try {
            if (iTypeGetParam == 1) {
                //1、设置语言地区
                val sLanguage = (mParams.get("sLanguage") as? String) ?: ""
                val sCountry = (mParams.get("sCountry") as? String) ?: ""
                YsServiceManager.getInstance().resourceLoader.setLocale(sLanguage, sCountry)
                true
            } else if (iTypeGetParam == 2) {
                //2、设置支付渠道配置
                val jsPayConfig = mParams["jsPayConfig"] as? String
                // Type 2: jsPayConfig is parsed as a PayConfig, and a config without a payMethod
                // is refused.
                if (!jsPayConfig.isNullOrEmpty()) {
                    val payConfig = JsonUtils.fromJson(jsPayConfig, PayConfig::class.java)
                    if (payConfig != null) {
                        if (payConfig.payMethod.isNullOrEmpty()) return false
                        // A positive id updates that row. A return value of 0 or less from the
                        // database counts as failure.
                        if (payConfig.id != null && payConfig.id!! > 0 ) {
                            //根据ID存在进行更新操作，保存对应的支付渠道
                            if (YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) <= 0L) return false
                        } else {
                            //ID不存在时，只有数据库中没有该支付渠道才插入
                            var tmpPayConfig = YsDbManager.getInstance().getPayConfig(payConfig.payMethod!!)
                            // With no id, the config is only inserted when no stored row has that
                            // payMethod. For example, id null and method "X" already stored gives
                            // false.
                            if (tmpPayConfig != null && !tmpPayConfig.payMethod.isNullOrEmpty()) {//存在则不处理
                                return false
                            } else {
                                if (YsDbManager.getInstance().insertOrUpdatePayConfig(payConfig) <= 0L) return false
                            }
                        }
                        return true
                    }
                }
                // Reached when jsPayConfig is empty or does not parse.
                false
            } else {
                //3、其他设置参数交给YsManager处理
                YsManager.getInstance().set(mParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            YsLog.getInstance().e(TAG, "set e:$e map:$map")
            false
        }
    }

    /**
     * map 获取内容
     */
    fun get(map: Map<*, *>?): MutableMap<Any, Any?> {
        println("sjc--------get map:$map")
        // Declared var because types 50 and 51 replace it with a client's reply map.
        var retMap = mutableMapOf<Any, Any?>()//通用设置参数返回

        var mParams = checkNullOrEmptyParamsMap(map)
        // An empty request returns an empty map. Unknown type values, including -1, also return it
        // empty.
        if(mParams.isEmpty()) return retMap
        //获取支付通道参数
        val iTypeGetParam = (mParams.get("iTypeGetParam") as? Int) ?: -1
        when(iTypeGetParam){
            //根据使能模式获取支付渠道配置
            0 -> {
                // Type 0: iEnableMode must be an Int. This hard cast sits outside any try, so a
                // bad value throws to the caller.
                val iEnableMode = mParams["iEnableMode"] as Int
                val payConfigList = YsDbManager.getInstance().getPayConfigListByEnableMode(iEnableMode)
                println("sjc--------get payConfigList:$payConfigList")
                if (!payConfigList.isNullOrEmpty()) {
                    for (config in payConfigList) {
                        if (config.payMethod.isNullOrEmpty()) continue
                        retMap[config.payMethod!!] = JsonUtils.toJson(config)
                    }
                }
            }

            //获取指定的支付通道配置
            2 -> {
                //根据支付渠道机型机型组合获取对应的支付渠道参数，配置信息
                val payMethod = (mParams["sPayMethod"] as? String) ?: ""
                // Type 2: same lookup as the GET_ORG_CFG_ path of getPayFunConfig, returning a
                // default PayConfig JSON when no row exists.
                if (payMethod.isNotEmpty()) {
                    val payConfig = YsDbManager.getInstance().getPayConfig(payMethod)
                    if(payConfig == null) {
                        retMap[payMethod] = JsonUtils.toJson(PayConfig())
                    } else {
                        retMap[payMethod] = JsonUtils.toJson(payConfig)
                    }
                }
            }


            //向支付渠道对应的客户端获取参数
            50 -> {
                // Type 50: calls the method's listeners synchronously on the calling thread, with
                // no wake-up step. If no list is found, the reply is an empty map.
                val payMethod : String? = mParams["sPayMethod"] as? String
                val dataMapRet = sendMessageToClientBroadcast(mParams, null, getRemoteCallbackList(payMethod ?: ""))
                // Broadcast replies are keyed "0", "1", and so on by listener index, so only the
                // first listener's reply is used.
                val key = dataMapRet?.keys?.firstOrNull() ?: ""
                if (key.isNotEmpty()) {
                    retMap = dataMapRet?.get(key) as? MutableMap<Any, Any?> ?: mutableMapOf()
                }
            }

            //依次向非用户APP的客户端的各支付渠道获取参数，直到支付结果为完成状态
            51 -> {
                // Type 51: for every binderCode that has listeners, asks each of its pay methods
                // in turn and stops at the first finished payment.
                YsLog.getInstance().i(TAG, "get mListenerListBindCodeMap isEmpty:"+mListenerListBindCodeMap.isEmpty())
                val it = mListenerListBindCodeMap.keys
                end@for (key in it) {
                    val onPayListenerList = mListenerListBindCodeMap[key.toString()]
                    //用户APP跳过
                    val clientBindInfo = getClientBindInfo(key.toInt())
                    if(clientBindInfo != null && clientBindInfo.bIsUserClient) continue
                    val payMethodList = getClientBindInfo(key.toInt())?.payMethodList
                    if (!payMethodList.isNullOrEmpty()) {
                        for(payMethod in payMethodList) {
                            if(payMethod.isEmpty()) continue
                            // The same mParams map is reused, with sPayMethod overwritten for each
                            // method.
                            mParams["sPayMethod"] = payMethod
                            val dataMapRet = sendMessageToClientBroadcast(mParams, null, onPayListenerList)
                            val key = dataMapRet?.keys?.firstOrNull() ?: ""
                            // retMap keeps the latest non-empty reply. If no client reports 4 or
                            // 9, the reply from the last method asked is returned.
                            if (key.isNotEmpty()) {
                                retMap = dataMapRet?.get(key) as? MutableMap<Any, Any?> ?: mutableMapOf()
                                YsLog.getInstance().i(TAG, "get 51 payMethod:$payMethod dataMapRet:$retMap")
                                if(retMap.containsKey("iPayResult")) {
                                    // iPayResult must be an Int; otherwise this hard cast throws
                                    // out of get.
                                    val iPayResult = retMap["iPayResult"] as Int
                                    //完成状态：4、9
                                    if (iPayResult == 4
                                        || iPayResult == 9) {
                                        // Leaves both loops at once.
                                        break@end
                                    }
                                }
                            }
                        }
                    } else {
                        // The logged flag is the emptiness of the listener map, not of the method
                        // list.
                        YsLog.getInstance().i(TAG, "get payMethodList isEmpty:"+mListenerListBindCodeMap.isEmpty())
                    }
                }
            }
        }
        return retMap
    }

    /**
     * 发送指令，交给YsManager处理
     */
    fun doSomething(map: Map<*, *>?, result: IOnResultListener?) {
        // Rejects an empty request with S105; otherwise YsManager handles the command.
        val mParams = checkNullOrEmptyParamsMap(map)
        if(mParams.isEmpty()) {
            result?.OnResult(getResultMapErr("S105", "map can not null or empty"))
            return
        }
        YsManager.getInstance().doSomething(mParams, result)
    }

    /**
     * 发送消息给目标客户端
     */
    fun sendMessage(map: Map<*, *>?):Int {
        YsLog.getInstance().i(TAG, "sendMessage map:$map")
        // A missing or negative iBinderCodeDest returns 0 without forwarding anything to a client.
        val iBinderCodeDest = (map?.get("iBinderCodeDest") as? Int ) ?: -1
        val sMsgType = (map?.get("sMsgType") as? String ) ?: ""

        if(iBinderCodeDest < 0) {
            if(sMsgType == "readBarCode") {
                //扫描枪
                val sStrData = map?.get("sStrData") as? String
                val iUsbProductId = map?.get("iUsbProductId") as? Int
                val iVendorId = map?.get("iVendorId") as? Int
                val iBauRate = map?.get("iBauRate") as? Int
                val sSerialPort = map?.get("sSerialPort") as? String
            } else {
                YsLog.getInstance().i(TAG, "sendMessage iBinderCode < 0 sMsgType:$sMsgType")
            }
            return 0
        }
        // Because iBinderCodeDest is set, sendMessageToClient targets that binderCode's listeners
        // directly. The reply is only logged, and the return value is always 0.
        val mParams = checkNullOrEmptyParamsMap(map)
        sendMessageToClient(mParams, null, object : IOnResultListener.Stub() {
            override fun OnResult(map: Map<Any?, Any?>?) {
                YsLog.getInstance().i(TAG, "sendMessage map:$map")
            }
        })
        return 0
    }

    /**
     * 把结果转发给目标客户端
     */
    fun sendResult(map: Map<*, *>?):Int {
        YsLog.getInstance().i(TAG, "sendResult map:$map")
        // Forwards only when both source and destination are non-negative and differ. For example,
        // source 3 and destination 3 send nothing. The return value is always 0.
        val iBinderCode = (map?.get("iBinderCode") as? Int ) ?: -1
        if(iBinderCode < 0) {
            return 0
        }
        val iBinderCodeDest = (map?.get("iBinderCodeDest") as? Int ) ?: -1
        if(iBinderCodeDest < 0) {
            return 0
        }
        if(iBinderCodeDest == iBinderCode) {
            //目标与来源相同则不发送
            return 0
        }
        val mParams = checkNullOrEmptyParamsMap(map)
        sendMessageToClient(mParams, null, object : IOnResultListener.Stub() {
            override fun OnResult(map: Map<Any?, Any?>?) {
                YsLog.getInstance().i(TAG, "sendResult map:$map")
            }
        })
        return 0
    }

    /**
     * 发送支付参数配置给客户端
     */
    fun sendPayParamsToClient(payMethod: String, result: IOnResultListener?):Int {
        // Returns 0 at once. The database read and the send run later on the worker thread. A
        // missing config ends the post silently, without calling result.
        mWorkerHandler?.post {
            val payConfig = YsDbManager.getInstance().getPayConfig(payMethod) ?: return@post
            val map = mutableMapOf<String, Any?>()
            //AIDL发送消息的唯一识别标识
            map["sMsgType"] = "payParamConfigInfo"
            //支付渠道路径(机型 组合)
            map["sPayMethod"] = payMethod
            //参数
            map["jsasPayParams"] = JsonUtils.toJson(payConfig.payParamsList ?: arrayListOf())
            // No destination is given, so the client is resolved by the sPayMethod set above.
            sendMessageToClient(map, null, result)
        }
        return 0
    }

    /**
     * 把支付渠道配置发送给该包名对应的AIDL客户端
     */
    fun sendPayConfigToClientByPkgName(pkgName: String, payConfig: PayConfig, result: IOnResultListener?): Int {
        // Returns -1 when the package never called initAidl or its binderCode is -1. Otherwise it
        // posts a payConfig message with an explicit destination and returns 0.
        val clientBindInfo = clientPkgBindInfoMap[pkgName]
        if(clientBindInfo == null || clientBindInfo.binderCode == -1) return -1
        mWorkerHandler?.post {
            val map = mutableMapOf<String, Any?>()
            //AIDL发送消息的唯一识别标识
            map["sMsgType"] = "payConfig"
            map["iBinderCodeDest"] = clientBindInfo.binderCode
            map["sPayMethod"] = payConfig.payMethod ?: ""
            map["jsPayConfig"] = JsonUtils.toJson(payConfig)
            sendMessageToClient(map, null, result)
        }
        return 0
    }

    /**
     * 把信息发给对应的支付客户端和用户APP
     * payConfig 最新有效的支付路径配置信息
     */
    fun sendPayParamsToPayAndUserClient(payConfig: PayConfig): Int {
        // For a user-client entry, the config goes to that entry itself. For any other entry, the
        // first bind info whose payMethodList contains the method is searched across all entries,
        // not only the current one.
        val it = clientPkgBindInfoMap.entries
        for (entry in it) {
            // A config without a payMethod sends nothing, whatever the entries are.
            if(payConfig.payMethod.isNullOrEmpty()) continue
            val clientBindInfo = if(entry.value.bIsUserClient) entry.value
            else clientPkgBindInfoMap.values.firstOrNull { it?.payMethodList?.contains(payConfig.payMethod) == true }
            if(clientBindInfo == null || clientBindInfo.pkgName.isEmpty()) continue
            sendPayConfigToClientByPkgName(clientBindInfo.pkgName, payConfig, object : IOnResultListener.Stub() {
                override fun OnResult(map: Map<Any?, Any?>?) {
                    YsLog.getInstance().i(TAG,"sendPayParamsToPayAndUserClient OnResult map:$map")
                }
            })
        }
        return 0
    }

    /**
     * 发送支付参数配置给客户端 传数据更灵活
     * payConfigs 需要发送的支付配置，包括参数等信息
     */
    fun sendPayParamsToClient(result: IOnResultListener?, vararg payConfigs: PayConfig):Int {
        // Posts one payParamConfigInfo message per config and skips configs without a payMethod,
        // so result may fire once per config.
        for(payConfig in payConfigs) {
            if(payConfig.payMethod.isNullOrEmpty()) continue
            val map = mutableMapOf<String, Any?>()
            //AIDL发送消息的唯一识别标识
            map["sMsgType"] = "payParamConfigInfo"
            //支付渠道路径
            map["sPayMethod"] = payConfig.payMethod
            //参数
            map["jsasPayParams"] = JsonUtils.toJson(payConfig.payParamsList ?: arrayListOf())
            sendMessageToClient(map, null, result)
        }
        return 0
    }

    /**
     * 发送信息给客户端
     */
    fun sendMessageToClient(map: Map<String, Any?>?, payMethodIn: String? = null, result: IOnResultListener?) {
        // All the work runs on the worker thread. Replies and errors reach result from there.
        mWorkerHandler?.post {
            if(map == null) {
                result?.OnResult(getResultMapErr("S105", "map and can not null"))
                return@post
            }
            // map is non-null here, so this only rejects an empty map that also comes with no
            // payMethodIn.
            if(map.isNullOrEmpty() && payMethodIn.isNullOrEmpty()) {
                result?.OnResult(getResultMapErr("S105", "map and payMethod can not null or empty"))
                return@post
            }

            // iBinderCodeDest takes priority over the pay method. payMethodIn takes priority over
            // sPayMethod in the map.
            val iBinderCodeDest = (map["iBinderCodeDest"] as? Int ) ?: -1
            //未指定iBinderCodeDest时，通过支付渠道路径查找对应的客户端
            val payMethod : String = if (payMethodIn.isNullOrEmpty().not()) payMethodIn!! else ((map["sPayMethod"] as? String ) ?: "")
            // The list may be null. repairClientConnection is given 2*1000 = 2000 ms to wake the
            // client, and then hands the resolved list on to YsAidlControlSendWhenConnected.
            val remoteCallbackList = if(iBinderCodeDest > -1) mListenerListBindCodeMap[iBinderCodeDest.toString()] else getRemoteCallbackList(payMethod)
            //先尝试唤醒，再发送
            repairClientConnection(iBinderCodeDest,payMethod,remoteCallbackList,2*1000,
                YsAidlControlSendWhenConnected(this, iBinderCodeDest, payMethod, remoteCallbackList, map, result))
        }
    }

    /**
     * 修复与客户端连接
     * 当与客户端没有连接时，重新启动连接客户端
     */
    internal fun repairClientConnection(iBinderCode: Int, payMethod:String, remoteCallbackList: RemoteCallbackList<IOnPayListener>?, delayMillis: Long=5000L, result: (remoteCallbackList: RemoteCallbackList<IOnPayListener>?) -> Unit) {
        // Ends by calling result exactly once on each path that does not throw, either at once or
        // after delayMillis on the worker handler.
        try {
            YsLog.getInstance().i(TAG, "repairClientConnection clientBindInfo size :" + clientPkgBindInfoMap.size)
            // The pay method is preferred for the bind-info lookup; the binderCode is used only
            // when the method is empty.
            var clientBindInfo: ClientBindInfo? = null
            if (payMethod.isNotEmpty()) {
                clientBindInfo = getClientBindInfo(payMethod)
            } else {
                clientBindInfo = getClientBindInfo(iBinderCode)
            }
            YsLog.getInstance().i(TAG, "repairClientConnection payMethod:$payMethod iBinderCode:$iBinderCode pkgName:${clientBindInfo?.pkgName}")
            // No list yet: the package to wake comes from the bind info, or else from the stored
            // config's pkgName. The broadcast uses type 1 and setPackage, so only that app is
            // targeted.
            if (remoteCallbackList == null) {
                YsLog.getInstance().i(TAG,"repairClientConnection payMethod:$payMethod iBinderCode:$iBinderCode" + " remoteCallbackList == null")
                //获取指定的支付通道配置
                val payConfig = YsDbManager.getInstance().getPayConfig(payMethod)
                var pkgName : String? = if (clientBindInfo != null && clientBindInfo.pkgName.isNotEmpty()) clientBindInfo.pkgName else payConfig?.pkgName
                if(!pkgName.isNullOrEmpty()) {
                    //拉起AIDL客户端对应
                    var intentStart = Intent("com.ys.payclient.action.start")
                    intentStart.putExtra("type", 1)
                    intentStart.putExtra("pkgName", pkgName)
                    intentStart.setPackage(pkgName)
                    intentStart.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    m_context?.sendBroadcast(intentStart)
                    //开启延时结果回调，给时间一定时间使客户端服务连接起来
                    mWorkerHandler?.postDelayed({
                        var remoteCallbackListReturn: RemoteCallbackList<IOnPayListener>? = null
                        // Looked up again after the delay, so a listener the client registered in
                        // the meantime is found. It can still be null, and result then gets null.
                        remoteCallbackListReturn = if (iBinderCode > -1) mListenerListBindCodeMap[iBinderCode.toString()] else getRemoteCallbackList(payMethod)
                        if(remoteCallbackListReturn == null) {
                            YsLog.getInstance().e(TAG,"repairClientConnection remoteCallbackListReturn is null,repair fail. payMethod:$payMethod iBinderCode:$iBinderCode")
                        }
                        result(remoteCallbackListReturn)
                    }, delayMillis)
                } else {
                    // No package is known, so nothing is woken and result gets the null list at
                    // once.
                    YsLog.getInstance().e(TAG,"repairClientConnection remoteCallbackList pkgName is null " +
                            "payMethod:$payMethod iBinderCode:$iBinderCode clientBindInfo:$clientBindInfo")
                    result(remoteCallbackList)
                }
                return
            }

            // beginBroadcast must be matched by finishBroadcast before the list can be broadcast
            // again. Each path below finishes before calling result.
            val N = remoteCallbackList.beginBroadcast()
            // Zero live listeners, for example after the client process died: the app is woken and
            // the same list object is handed on after the delay, by which time registerListener
            // may have refilled it.
            if (N <= 0) {
                YsLog.getInstance().i(TAG,"repairClientConnection N:" + N)
                remoteCallbackList.finishBroadcast()

                //拉起AIDL客户端对应
                var intentStart = Intent("com.ys.payclient.action.start")
                intentStart.putExtra("type", 1)
                val pkgName = clientBindInfo?.pkgName ?: ""
                intentStart.setPackage(pkgName)
                intentStart.putExtra("pkgName", pkgName)
                intentStart.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                m_context?.sendBroadcast(intentStart)
                //开启延时结果回调，给时间一定时间使客户端服务连接起来
                mWorkerHandler?.postDelayed({
                    result(remoteCallbackList)
                }, delayMillis)
            } else {
                // At least one live listener: result runs at once, with no delay.
                remoteCallbackList.finishBroadcast()
                result(remoteCallbackList)
            }
        } catch (e: Exception) {
            YsLog.getInstance().e(TAG, "repairClientConnection e:$e")
            //异常
            try {
                // Finishing is tried again in a separate try, because finishBroadcast throws when
                // no broadcast is active. result then gets null.
                remoteCallbackList?.finishBroadcast()
            } catch (e: Exception) {
                YsLog.getInstance().e(TAG, "repairClientConnection e:$e")
            }
            result(null)
        }
    }

    /**
     * 发送信息给客户端并返回结果 广播发送，所有的监听都会收到
     */
    internal fun sendMessageToClientBroadcast(map: Map<String, Any?>?, result: IOnResultListener?, remoteCallbackList: RemoteCallbackList<IOnPayListener>?): MutableMap<String, Any?> {
        // Calls each live listener synchronously and collects the filtered replies under "0", "1",
        // and so on by index. The returned map is empty if nothing answered.
        var dataMap = mutableMapOf<String, Any?>()
        val N = remoteCallbackList?.beginBroadcast() ?: -1
        // A null list counts as -1. Both cases report S101 to result and return an empty map;
        // finishBroadcast pairs the begin call when a list exists.
        if (N <= 0) {
            YsLog.getInstance().i(TAG,"sendMessageToClientBroadcast N:" + N)
            result?.OnResult(getResultMapErr("S101", "send time out"))
            remoteCallbackList?.finishBroadcast()
            return dataMap
        }
        try {
            if (map != null) {
                YsLog.getInstance().i(TAG,"sendMessageToClientBroadcast map:" + map)
                // An exception from a listener stops the loop, but earlier replies are kept. For
                // example, with 3 listeners and the second throwing, only "0" is returned.
                for (i in 0 until N) {
                    val mListener = remoteCallbackList?.getBroadcastItem(i)
                    val map2 = mListener?.OnResult(map, result)
                    val map2Return = checkNullOrEmptyParamsMap(map2)
                    dataMap.set(i.toString(), map2Return)
                }
            } else {
                YsLog.getInstance().e(TAG,"sendMessageToClientBroadcast map is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            YsLog.getInstance().e(TAG,"sendMessageToClientBroadcast RemoteException e:" + e + "  map:" + map)
        } catch (e: Exception) {
            YsLog.getInstance().e(TAG,"sendMessageToClientBroadcast e:" + e + " map:" + map)
        } finally {
            // Always ends the broadcast, so the list can be used again.
            remoteCallbackList?.finishBroadcast()
        }
        return dataMap
    }

    /**
     * 通过支付渠道查找对应的remoteCallbackList
     */
    private fun getRemoteCallbackList(payMethod: String): RemoteCallbackList<IOnPayListener>?{
        // Returns the listeners of the first client whose methods include payMethod. With two
        // clients claiming the same method, ConcurrentHashMap iteration order decides which one is
        // chosen.
        if(payMethod.isEmpty()) return null
        if(clientPkgBindInfoMap.isEmpty()) return null
        val iBinderCode= clientPkgBindInfoMap.values.firstOrNull{ it?.payMethodList?.contains(payMethod) == true }?.binderCode ?: -1
        if(iBinderCode < 0) return null
        return mListenerListBindCodeMap[iBinderCode.toString()]
    }

    /**
     * 通过binderCode获取绑定客户端消息
     */
    private fun getClientBindInfo(iBinderCode: Int): ClientBindInfo?{
        // Finds the first bind info with that binderCode. Negative codes, including the -1
        // default, return null.
        if(iBinderCode < 0) return null
        if(clientPkgBindInfoMap.isEmpty()) return null
        return clientPkgBindInfoMap.values.firstOrNull{ it?.binderCode == iBinderCode }
    }

    /**
     * 通过payMethod查找对应的ClientBindInfo
     */
    private fun getClientBindInfo(payMethod: String): ClientBindInfo?{
        // Same first-match rule as getRemoteCallbackList, but returns the bind info itself.
        if(payMethod.isEmpty()) return null
        if(clientPkgBindInfoMap.isEmpty()) return null
        return clientPkgBindInfoMap.values.firstOrNull{ it?.payMethodList?.contains(payMethod) == true }
    }

    /**
     * 从数据库PayConfig查询，转换层YsPayConfig
     */
    private fun getYsPayConfig(payConfigList: List<PayConfig>):MutableList<YsPayConfig>{
        // Converts each PayConfig into one YsPayConfig, in input order. Type "2" configs turn
        // every parameter into a sub-entry; other types collect device settings and sub-methods by
        // parameter name.
        val ysConfigList = mutableListOf<YsPayConfig>()
        var ysPayConfig: YsPayConfig
        for (config in payConfigList) {
            val payParamsList = config.payParamsList ?: ArrayList<PayParams>()
            val payMethod = config.payMethod ?: ""
            val payName = config.payName ?: ""
            val payMethodType = config.payMethodType
            ysPayConfig = YsPayConfig(payMethod, payName, payMethodType, null, config.position, config.recommendedPay, config.logoUrl, null)

            val ysSubPayList = mutableListOf<YsPayConfig>()
            var countPayment = 0
            var exDeviceInfo: ExDeviceInfo? = null

            for (params in payParamsList) {
                // Each parameter becomes a sub-entry with an empty payMethod, its name, its
                // paramValue and its logoUrl.
                if(payMethodType == "2") {
                    val subPayName = params.name ?: ""
                    ysSubPayList.add(YsPayConfig("", subPayName, null, params.paramValue, null, null, params.logoUrl, null))
                    continue
                } else {
                    // The device info is created as soon as the parameter is seen, even when its
                    // value is not "1", so it is still serialised later.
                    if (params.name == "User Scan") {//系统扫描类型
                        if (null == exDeviceInfo) exDeviceInfo = ExDeviceInfo()
                        if(params.paramValue == "1") {
                            countPayment += 1
                            exDeviceInfo.scanType = "0"//0: 系统扫描
                        }
                    }
                    // Besides the scan flag, its nested values set the device type, baud rate and
                    // serial port.
                    if (params.name == "Merchant Scan") {//二维码扫描类型
                        if (null == exDeviceInfo) exDeviceInfo = ExDeviceInfo()
                        if(params.paramValue == "1") {
                            countPayment += 1
                            exDeviceInfo.scanType = "1"//1: 二维码扫描
                        }
                        if (params.paramValueList != null) {
                            val ps = params.paramValueList
                            if (ps != null) {
                                for (p in ps) {
                                    if (p.name == "MsDeviceType") {
                                        //识别 二维码串口 刷卡 接口 POS机型
                                        val choiceValueList = p.choiceValueList
                                        if (choiceValueList != null) {
                                            for (choiceItem in choiceValueList) {
                                                // Takes the paramValue of the choice whose name
                                                // equals the selected value. For example, selected
                                                // "A" with choice {name "A", paramValue "7"} gives
                                                // msDeviceType "7".
                                                if (choiceItem.name.equals(p.paramValue)) exDeviceInfo.msDeviceType = choiceItem.paramValue
                                            }
                                        }
                                        if (p.paramValueList != null) {
                                            for (ps1 in p.paramValueList!!) {
                                                if (ps1.name == "iBauRate") {
                                                    exDeviceInfo.iBauRate = ps1.paramValue
                                                } else if (ps1.name == "sSerialPort") {
                                                    exDeviceInfo.sSerialPort = ps1.paramValue
                                                }
                                            }
                                        }
                                    } else {
                                        println("sjc--------payParam:$p")
                                    }
                                }
                            }
                        }
                    }

                    // Top-level baud rate and serial port fields. Whichever of these or the nested
                    // Merchant Scan values is processed later wins.
                    if (params.name == "iBauRate" || params.name == "sSerialPort") {
                        if (null == exDeviceInfo) exDeviceInfo = ExDeviceInfo()
                        if (params.name == "iBauRate") {
                            exDeviceInfo.iBauRate = params.paramValue
                        } else if (params.name == "sSerialPort") {
                            exDeviceInfo.sSerialPort = params.paramValue
                        }
                    }

                    if (params.name == "PaymentMethods") {
                        val subPayList = params.paramValueList
                        //组合渠道
                        if (!subPayList.isNullOrEmpty()) {
                            val ysSubPayList = mutableListOf<YsPayConfig>()
                            for(subPay in subPayList) {
                                val subPayMethod = subPay.name ?: ""
                                val subPayName = subPay.displayName ?: ""
                                ysSubPayList.add(YsPayConfig(subPayMethod, subPayName, null, subPay.paramValue, null, null, subPay.logoUrl, null))
                            }
                            ysPayConfig.subPayList = ysSubPayList
                        }
                    }
                }
            }
            if(ysSubPayList.isNotEmpty()) {
                ysPayConfig.subPayList = ysSubPayList
            }
            if (null != exDeviceInfo) {
                // Both scan types at "1" give a count of 2, and scanType "2" replaces whichever
                // single type was written last. The device info is stored as JSON only when one of
                // the scan, baud-rate or serial-port parameters was seen.
                if (countPayment == 2) exDeviceInfo.scanType = countPayment.toString() //: 系统扫描/二维码扫描类型
                ysPayConfig.value = JsonUtils.toJson(exDeviceInfo)
            }

            ysConfigList.add(ysPayConfig)
        }
        return ysConfigList
    }

    /**
     * 启动指定包名的APP
     */
    private fun startApp(packageName: String) {
        // Starts the package's launch intent. Any failure, including a package that has no launch
        // intent, is caught and only printed.
        val TAG = this.TAG + " sjc----startApp"
        println("$TAG packageName: $packageName")
        if (m_context == null) return
        if (packageName.isEmpty()) return

        try {
            val launchIntentForPackage = m_context!!.getPackageManager().getLaunchIntentForPackage(packageName)
            m_context!!.startActivity(launchIntentForPackage)
        } catch (e: Exception) {
            println("$TAG e: $e")
        }
    }
}
