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

open class YsAppCommon : Application() {

    companion object {
        lateinit var instance: YsAppCommon
    }

    private val TAG = "YsAppCommon"

    override fun onCreate() {
        super.onCreate()

        instance = this

        YsLog.getInstance().initLog(true, YsUtilsAndroid.getVersionName(instance) ?: "", YsUtilsAndroid.getVersionCode(instance))

        val intent = Intent(instance, YsService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }

        YsDataStore.init(instance)

        YsDbManager.getInstance().init(emptyMap(), instance) { code, message ->

            YsLog.getInstance().i(TAG, "数据库初始化回调：$code $message")

        }

        YsManager.getInstance().initialize(instance)

        val receiver = PackageBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme("package")
        //应用安装、更新广播
        registerReceiver(receiver, filter)

        CoroutineScope(Dispatchers.IO).launch {

            //未配置支付方式时写入默认支付配置
            val payMethod = YsDbManager.getInstance().dbFirstData.payMethod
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
                    PayParams("NATIVEPAY Url", "NATIVEPAY Url", fillType = ParamFillType.TEXT),//文本输入框
                    PayParams("appId", "appId", fillType = ParamFillType.TEXT),
                    PayParams("fee_type", "fee_type", "THB", fillType = ParamFillType.RADIO, paramsArray = ksherCurrencyArray),
                )

                val isOlineDefaultVale = "1"
                //Ksher
                val olinePayParams = listOf(
                    PayParams("KsherPAY Url", "KsherPAY Url", fillType = ParamFillType.TEXT),//文本输入框
                    PayParams("appId", "appId", fillType = ParamFillType.TEXT),
                    PayParams("payment method", "payment method", "", fillType = ParamFillType.MULTIPLE_CHOICE, paramsArray = ksherPaySubParams),
                )

                //Ksher
                val kasherParams = listOf(
                    PayParams("Ksher online", "Ksher online", "", fillType = ParamFillType.SWITCH, childs = ksherPayParams),
                    PayParams("Ksher offline", "Ksher offline", isOlineDefaultVale, fillType = ParamFillType.SWITCH, childs = olinePayParams),
                )

                //LinePay
                val lineParams = listOf(
                    PayParams("channel ID", "channel ID", fillType = ParamFillType.NUMBER),//文本输入框
                    PayParams("fee_type", "fee_type", "THB", fillType = ParamFillType.RADIO, paramsArray = ksherCurrencyArray),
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
                    PayParams("iBauRate", "BauRate", fillType = ParamFillType.NUMBER),//文本输入框
                    PayParams("sSerialPort", "SerialPort", fillType = ParamFillType.TEXT),//文本输入扩展框
                )

                //IPAY88
                val ipay88MsDeviceParams = listOf(
                    PayParams("MsDeviceType", "DeviceType", "0", fillType = ParamFillType.RADIO, childs = ipay88MsParams, paramsArray = ipay88DeviceArray),
                )

                //IPAY88
                val ipay88PaymentMethods = listOf(
                    PayParams("Boost_MS", "Boost", "320"),
                    PayParams("Boost_US", "Boost", "327", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_boost.webp"),
                    PayParams("TnG eWallet_MS", "TnG eWallet", "336"),
                    PayParams("TnG eWallet_US", "TnG eWallet", "337", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_ewallet.webp"),
                    PayParams("Mcash_MS", "Mcash", "329"),
                    PayParams("Mcash_US", "Mcash", "328", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_mcash.webp"),
                    PayParams("UnionPay QR_MS", "UnionPay QR", "338"),
                    PayParams("UnionPay QR_US", "UnionPay QR", "339", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_unionpay.webp"),
                    PayParams("MAE by Maybank2u_MS", "MAE", "354"),
                    PayParams("MAE by Maybank2u_US", "MAE", "345", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_mae.webp"),
                    PayParams("GrabPay_MS", "GrabPay", "379"),
                    PayParams("GrabPay_US", "GrabPay", "347", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_grabpay.webp"),
                    PayParams("Weixin Pay_MS", "Weixin Pay", "305"),
                    PayParams("Weixin Pay_US", "Weixin Pay", "317", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_wechatpay.webp"),
                    PayParams("ShopeePay_MS", "ShopeePay", "19"),
                    PayParams("ShopeePay_US", "ShopeePay", "802", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_shopeepay.webp"),
                    PayParams("DuitNow QR_US", "DuitNow QR", "888", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_duitnow.webp"),
                    PayParams("selelPay_MS", "selelPay", "1247", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_setel.webp"),
                    PayParams("AliPay+_MS", "AliPay+", "733", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_alipayj.webp"),
                    PayParams("AliPay+_US", "AliPay+", "737", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_alipayj.webp"),
                    PayParams("Atome(BNPL)_MS", "Atome(BNPL)", "1246"),
                    PayParams("Atome(BNPL)_US", "Atome(BNPL)", "1245", logoPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88_atome.webp"),
                )

                //IPAY88
                val ipay88Params = listOf(
                    PayParams("User Scan", "User Scan", "1", fillType = ParamFillType.SWITCH),
                    PayParams("Merchant Scan", "Merchant Scan", "0", fillType = ParamFillType.SWITCH, childs = ipay88MsDeviceParams),
                    PayParams("MerchantCode", "MerchantCode", "", fillType = ParamFillType.TEXT),
                    PayParams("MerchantKey", "MerchantKey", "", fillType = ParamFillType.TEXT),
                    PayParams("Currency", "Currency", "MYR", fillType = ParamFillType.RADIO, paramsArray = ipay88Currency),
                    PayParams("PaymentMethods", "PaymentMethods", fillType = ParamFillType.MULTIPLE_CHOICE, paramsArray = ipay88PaymentMethods)
                )

                val stationSupport = listOf("TW", "HK", "US", "JP", "SG", "MY", "TH", "ID", "PH", "VN", "KR", "CN")

                val supportStatesIPAY88 = listOf("MY")

                val ysPayBrand = listOf(
                    PayParams("MDB"),
                    PayParams("RS232"),
                    PayParams("USB"),
                )

                val serialPortList = YsServiceManager.getInstance().allDevicesPath

                val serialPortParams = arrayListOf<PayParams>()
                serialPortList.forEach {
                    serialPortParams.add(PayParams(it, it, it))
                }

                val cashCardParams = listOf(
                    PayParams("Communication Interfaces", "Communication Interfaces", fillType = ParamFillType.RADIO, paramsArray = ysPayBrand, defaultVale = "MDB"),
                    PayParams("sSerialPort", "SerialPort", fillType = ParamFillType.RADIO, paramsArray = serialPortParams),
                    PayParams("iBauRate", "BauRate", fillType = ParamFillType.NUMBER),
                )

                val mDBPoradParams =
                    listOf(
                        PayParams(
                            "a_time_amount_switch",
                            "A time amount switch",
                            "0",
                            fillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "manual_change",
                            "Manual change",
                            "0",
                            fillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "no_cons_no_refund",
                            "No cons no refund",
                            "0",
                            fillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "show_change",
                            "Show change",
                            "0",
                            fillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "coin_staging",
                            "Coin staging",
                            "0",
                            fillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "reminder_of_insufficient_change_balance",
                            "Reminder of insufficient change balance",
                            "0",
                            fillType = ParamFillType.SWITCH
                        ),
                        PayParams(
                            "changeable_balance_capacity",
                            "Changeable balance capacity",
                            "0",
                            fillType = ParamFillType.NUMBER
                        ),
                    )

                val cardConfig = PayConfig(
                    brand = "Card5Inch",
                    iconPath = "/mnt/sdcard/YsPay/logo/YsPayServer/cardfiveinch.webp",
                    ys4inchPayType = "1",
                    showStyle = 1,
                    showName = "MDB Card",
                    paramsArray = cashCardParams
                )

                val cashConfig = PayConfig(
                    brand = "Cash5Inch",
                    iconPath = "/mnt/sdcard/YsPay/logo/YsPayServer/cashfiveinch.webp",
                    ys4inchPayType = "2",
                    showStyle = 2,
                    showName = "MDB Cash",
                    paramsArray = mDBPoradParams
                )

                val ipay88Config = PayConfig(
                    brand = "IPay88",
                    ys4inchPayType = "0",
                    iconPath = "/mnt/sdcard/YsPay/logo/ipay88/ipay88.webp",
                    aidlPackageName = "com.ys.payclient.ipay88",
                    supportStates = supportStatesIPAY88,
                    showStyle = 3,
                    showName = "IPay88",
                    paramsArray = ipay88Params,
                )

                val ksherConfig = PayConfig(
                    brand = "Ksher",
                    ys4inchPayType = "0",
                    showStyle = 4,
                    showName = "Ksher",
                    paramsArray = kasherParams,
                )

                val linePayConfig = PayConfig(
                    brand = "LinePay",
                    ys4inchPayType = "0",
                    showStyle = 5,
                    showName = "LinePay",
                    paramsArray = lineParams,
                )

                val conherentConfig = PayConfig(
                    brand = "Conherent",
                    ys4inchPayType = "1",
                    iconPath = "/mnt/sdcard/YsPay/logo/coherent/coherent.webp",
                    aidlPackageName = "com.ys.payclient.coherent",
                    showStyle = 6,
                    showName = "Conherent",
                    paramsArray = listOf(
                        PayParams("iBauRate", "BauRate", "115200", fillType = ParamFillType.NUMBER),
                        PayParams("sSerialPort", "SerialPort", fillType = ParamFillType.RADIO, paramsArray = serialPortParams),
                    ),
                    supportStates = listOf("MY")
                )

                YsDbManager.getInstance().insertOrUpdatePayConfig(cardConfig)
                YsDbManager.getInstance().insertOrUpdatePayConfig(cashConfig)

            }

        }

    }

}
