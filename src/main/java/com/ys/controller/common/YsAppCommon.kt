/*
 * Base Application class that prepares the app's shared services when the process starts. onCreate
 * stores itself in the companion instance, sets up logging, starts YsService, and initialises
 * YsDataStore, the database and YsManager, in that order, on the main thread. It then registers a
 * receiver for package install and update broadcasts. Last, it launches an IO coroutine that seeds
 * default pay configurations when the first database record has no pay method. onCreate returns
 * before that seeding finishes, so code that runs right after startup may find no pay
 * configurations yet.
 */
package com.ys.controller.common

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.ys.controller.manager.YsManager
import com.ys.db.entity.ParamFillType
import com.ys.db.entity.PayConfig
import com.ys.db.entity.PayParams
import com.ys.db.manager.YsDbManager
import com.ys.log.YsLog
import com.ys.payserver.service.YsService
import com.ys.service.YsServiceManager
import com.ys.service.andoid.YsUtilsAndroid
import com.ys.service.config.YsDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open so an app module can subclass it; Android only runs this onCreate if the manifest names
 * this class or a subclass as the application.
 */
open class YsAppCommon : Application() {

    companion object {
        /**
         * Assigned in onCreate; because it is lateinit, reading it before the Application has been
         * created throws UninitializedPropertyAccessException.
         */
        lateinit var instance: YsAppCommon
    }

    private val TAG = "YsAppCommon"

    override fun onCreate() {
        super.onCreate()

        // Assigned before anything else so that every later call in onCreate, and any code those
        // calls reach through instance, already sees a set value.
        instance = this

        // A null version name is replaced with an empty string so initLog receives a non-null
        // String; the true flag and the version code are passed through unchanged.
        YsLog.getInstance().initLog(true, YsUtilsAndroid.getVersionName(instance) ?: "", YsUtilsAndroid.getVersionCode(instance))

        val intent = Intent(instance, YsService::class.java)
        // From API 26 (Android 8.0) an app in the background may not start a plain service, so
        // startForegroundService is used there; the started service must then call startForeground
        // within the system time limit, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }

        YsDataStore.init(instance)

        // The callback only logs the result code and message; onCreate neither waits for it nor
        // reacts to a failure, so the next steps run whatever the outcome.
        YsDbManager.getInstance().init(emptyMap(), instance) { code, message ->

            YsLog.getInstance().i(TAG, "数据库初始化回调：$code $message")

        }

        YsManager.getInstance().initialize(instance)

        // Registered on the Application context and never unregistered, so it stays active for as
        // long as the process runs.
        val receiver = PackageBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a package: data URI; without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package")
        //应用安装、更新广播
        registerReceiver(receiver, filter)

        // A new scope on the IO dispatcher keeps database reads and writes off the main thread;
        // the scope is not stored anywhere, so nothing in this class can cancel the job.
        CoroutineScope(Dispatchers.IO).launch {

            //未配置支付方式时写入默认支付配置
            val payMethod = YsDbManager.getInstance().dbFirstData?.payMethod
            // Seeding runs when dbFirstData is null, when its payMethod is null, or when payMethod
            // is empty. Any non-empty payMethod skips this whole block, so existing settings are
            // left as they are.
            if (payMethod == null || payMethod.isEmpty()) {

                //Ksher
                val ksherCurrencyArray = ArrayList<PayParams>().apply {
                    add(PayParams("CNY"))
                    add(PayParams("INR"))
                    add(PayParams("USD"))
                    add(PayParams("TWD"))
                    add(PayParams("EUR"))
                    add(PayParams("THB"))
                }

                //Ksher
                val ksherPaySubParams = ArrayList<PayParams>().apply {
                    add(PayParams("true money"))
                    add(PayParams("Prompt Pay"))
                    add(PayParams("WeChat Pay"))
                    add(PayParams("AliPay"))
                    add(PayParams("LINE Pay"))
                    add(PayParams("KTC"))
                }

                //Ksher
                val ksherPayParams = listOf(
                    PayParams("NATIVEPAY Url", "NATIVEPAY Url", paramFillType = ParamFillType.TEXT),//文本输入框
                    PayParams("appId", "appId", paramFillType = ParamFillType.TEXT),
                    PayParams("fee_type", "fee_type", "THB", paramFillType = ParamFillType.RADIO, choiceValueList = ksherCurrencyArray),
                )

                val isOlineDefaultVale = "1"
                //Ksher
                val olinePayParams = listOf(
                    PayParams("KsherPAY Url", "KsherPAY Url", paramFillType = ParamFillType.TEXT),//文本输入框
                    PayParams("appId", "appId", paramFillType = ParamFillType.TEXT),
                    PayParams("payment method", "payment method", "", paramFillType = ParamFillType.MULTIPLE_CHOICE, choiceValueList = ksherPaySubParams),
                )

                //Ksher
                val kasherParams = listOf(
                    PayParams("Ksher online", "Ksher online", "", paramFillType = ParamFillType.SWITCH, paramValueList = ksherPayParams),
                    PayParams("Ksher offline", "Ksher offline", isOlineDefaultVale, paramFillType = ParamFillType.SWITCH, paramValueList = olinePayParams),
                )

                //LinePay
                val lineParams = listOf(
                    PayParams("channel ID", "channel ID", paramFillType = ParamFillType.NUMBER),//文本输入框
                    PayParams("fee_type", "fee_type", "THB", paramFillType = ParamFillType.RADIO, choiceValueList = ksherCurrencyArray),
                )

                //IPAY88
                val ipay88Currency = listOf(
                    PayParams("MYR", "MYR", "RM"),
                )

                val ipay88DeviceArray = listOf(
                    PayParams("None", "None", "0"),
                    PayParams("SerialPort", "SerialPort", "1"),
                    PayParams("USB", "USB", "2"),
                )

                val ipay88MsParams = listOf(
                    PayParams("iBauRate", "BauRate", paramFillType = ParamFillType.NUMBER),//文本输入框
                    PayParams("sSerialPort", "SerialPort", paramFillType = ParamFillType.TEXT),//文本输入扩展框
                )

                //IPAY88
                val ipay88MsDeviceParams = listOf(
                    PayParams("MsDeviceType", "DeviceType", "0", paramFillType = ParamFillType.RADIO, paramValueList = ipay88MsParams, choiceValueList = ipay88DeviceArray),
                )

                //IPAY88
                val ipay88PaymentMethods = listOf(
                    PayParams("Boost_MS", "Boost", "320"),
                    PayParams("Boost_US", "Boost", "327", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_boost.webp"),
                    PayParams("TnG eWallet_MS", "TnG eWallet", "336"),
                    PayParams("TnG eWallet_US", "TnG eWallet", "337", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_ewallet.webp"),
                    PayParams("Mcash_MS", "Mcash", "329"),
                    PayParams("Mcash_US", "Mcash", "328", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_mcash.webp"),
                    PayParams("UnionPay QR_MS", "UnionPay QR", "338"),
                    PayParams("UnionPay QR_US", "UnionPay QR", "339", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_unionpay.webp"),
                    PayParams("MAE by Maybank2u_MS", "MAE", "354"),
                    PayParams("MAE by Maybank2u_US", "MAE", "345", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_mae.webp"),
                    PayParams("GrabPay_MS", "GrabPay", "379"),
                    PayParams("GrabPay_US", "GrabPay", "347", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_grabpay.webp"),
                    PayParams("Weixin Pay_MS", "Weixin Pay", "305"),
                    PayParams("Weixin Pay_US", "Weixin Pay", "317", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_wechatpay.webp"),
                    PayParams("ShopeePay_MS", "ShopeePay", "19"),
                    PayParams("ShopeePay_US", "ShopeePay", "802", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_shopeepay.webp"),
                    PayParams("DuitNow QR_US", "DuitNow QR", "888", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_duitnow.webp"),
                    PayParams("selelPay_MS", "selelPay", "1247", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_setel.webp"),
                    PayParams("AliPay+_MS", "AliPay+", "733", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_alipayj.webp"),
                    PayParams("AliPay+_US", "AliPay+", "737", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_alipayj.webp"),
                    PayParams("Atome(BNPL)_MS", "Atome(BNPL)", "1246"),
                    PayParams("Atome(BNPL)_US", "Atome(BNPL)", "1245", logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_atome.webp"),
                )

                //IPAY88
                val ipay88Params = listOf(
                    PayParams("User Scan", "User Scan", "1", paramFillType = ParamFillType.SWITCH),
                    PayParams("Merchant Scan", "Merchant Scan", "0", paramFillType = ParamFillType.SWITCH, paramValueList = ipay88MsDeviceParams),
                    PayParams("MerchantCode", "MerchantCode", "", paramFillType = ParamFillType.TEXT),
                    PayParams("MerchantKey", "MerchantKey", "", paramFillType = ParamFillType.TEXT),
                    PayParams("Currency", "Currency", "MYR", paramFillType = ParamFillType.RADIO, choiceValueList = ipay88Currency),
                    PayParams("PaymentMethods", "PaymentMethods", paramFillType = ParamFillType.MULTIPLE_CHOICE, choiceValueList = ipay88PaymentMethods)
                )

                val stationSupport = listOf("TW", "HK", "US", "JP", "SG", "MY", "TH", "ID", "PH", "VN", "KR", "CN")

                val supportStatesIPAY88 = listOf("MY")

                // Choices for the card config's Communication Interfaces radio; that field's
                // paramValue "MDB" is the first of these entries, so it starts preselected.
                val ysPayBrand = listOf(
                    PayParams("MDB"),
                    PayParams("RS232"),
                    PayParams("USB"),
                )

                // Device paths are read once, when seeding runs; a serial device attached later
                // does not appear in the choices stored below.
                val serialPortList = YsServiceManager.getInstance().allDevicesPath

                val serialPortParams = arrayListOf<PayParams>()
                // Each path becomes a choice whose three fields all hold the path, for example
                // "/dev/ttyS1" gives PayParams("/dev/ttyS1", "/dev/ttyS1", "/dev/ttyS1"). With no
                // devices the list is empty and the SerialPort radio offers nothing to pick.
                serialPortList.forEach {
                    serialPortParams.add(PayParams(it, it, it))
                }

                // Settings stored with cardConfig. The interface radio defaults to "MDB". The
                // serial port radio uses the device list built above, and the baud rate is a
                // NUMBER field. Neither of those two gets a value here.
                val cashCardParams = listOf(
                    PayParams("Communication Interfaces", "Communication Interfaces", paramFillType = ParamFillType.RADIO, choiceValueList = ysPayBrand, paramValue = "MDB"),
                    PayParams("sSerialPort", "SerialPort", paramFillType = ParamFillType.RADIO, choiceValueList = serialPortParams),
                    PayParams("iBauRate", "BauRate", paramFillType = ParamFillType.NUMBER),
                )

                // Settings stored with cashConfig: six SWITCH entries and one NUMBER entry,
                // changeable_balance_capacity. All seven start at "0", so every switch is off and
                // the capacity is zero until edited.
                val mDBPoradParams =
                    listOf(
                        PayParams(
                            "a_time_amount_switch",
                            "A time amount switch",
                            "0",
                            paramFillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "manual_change",
                            "Manual change",
                            "0",
                            paramFillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "no_cons_no_refund",
                            "No cons no refund",
                            "0",
                            paramFillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "show_change",
                            "Show change",
                            "0",
                            paramFillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "coin_staging",
                            "Coin staging",
                            "0",
                            paramFillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "reminder_of_insufficient_change_balance",
                            "Reminder of insufficient change balance",
                            "0",
                            paramFillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "changeable_balance_capacity",
                            "Changeable balance capacity",
                            "0",
                            paramFillType = ParamFillType.NUMBER
                        ),
                    )

                // Gets payMethodType "1" and position 1, while cashConfig gets type "2" and
                // position 2. The logo paths point to files on external storage, and this code
                // does not check that those files exist.
                val cardConfig = PayConfig(
                    payMethod = "Card5Inch",
                    logoUrl = "/mnt/sdcard/YsPay/logo/YsPayServer/cardfiveinch.webp",
                    payMethodType = "1",
                    position = 1,
                    payName = "MDB Card",
                    payParamsList = cashCardParams
                )

                val cashConfig = PayConfig(
                    payMethod = "Cash5Inch",
                    logoUrl = "/mnt/sdcard/YsPay/logo/YsPayServer/cashfiveinch.webp",
                    payMethodType = "2",
                    position = 2,
                    payName = "MDB Cash",
                    payParamsList = mDBPoradParams
                )

                val ipay88Config = PayConfig(
                    payMethod = "IPay88",
                    payMethodType = "0",
                    logoUrl = "/mnt/sdcard/YsPay/logo/ipay88/ipay88.webp",
                    pkgName = "com.ys.payclient.ipay88",
                    countryOrRegion = supportStatesIPAY88,
                    position = 3,
                    payName = "IPay88",
                    payParamsList = ipay88Params,
                )

                val ksherConfig = PayConfig(
                    payMethod = "Ksher",
                    payMethodType = "0",
                    position = 4,
                    payName = "Ksher",
                    payParamsList = kasherParams,
                )

                val linePayConfig = PayConfig(
                    payMethod = "LinePay",
                    payMethodType = "0",
                    position = 5,
                    payName = "LinePay",
                    payParamsList = lineParams,
                )

                val conherentConfig = PayConfig(
                    payMethod = "Conherent",
                    payMethodType = "1",
                    logoUrl = "/mnt/sdcard/YsPay/logo/coherent/coherent.webp",
                    pkgName = "com.ys.payclient.coherent",
                    position = 6,
                    payName = "Conherent",
                    payParamsList = listOf(
                        PayParams("iBauRate", "BauRate", "115200", paramFillType = ParamFillType.NUMBER),
                        PayParams("sSerialPort", "SerialPort", paramFillType = ParamFillType.RADIO, choiceValueList = serialPortParams),
                    ),
                    countryOrRegion = listOf("MY")
                )

                // The card config is written before the cash config, one call each, both inside
                // the coroutine and only after the empty-payMethod check has passed.
                YsDbManager.getInstance().insertOrUpdatePayConfig(cardConfig)
                YsDbManager.getInstance().insertOrUpdatePayConfig(cashConfig)

            }

        }

    }

}
