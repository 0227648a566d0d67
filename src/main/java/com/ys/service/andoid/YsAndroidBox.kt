/*
 * Implements AndroidBox with platform APIs, reflection on the hidden SystemProperties class,
 * broadcasts and root shells. The SN, ICCID and IMEI getters cache the first accepted value in the
 * m_ fields, so later calls return it without a lookup, and some failures fall back to that cache.
 * Installing, uninstalling and airplane mode pipe shell commands into a su process, either through
 * execCmd or through the process from YsUtilsAndroid.getBoardSU. Storage figures come from StatFs
 * on YsConstantFile.PATH_SDCARD, and the accessibility methods read and write Settings.Secure
 * entries.
 */
package com.ys.service.andoid

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.ys.constant.YsConstantFile
import com.ys.log.YsLog
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * 获取SN  getSN
 * 安装apk  installApp
 * 卸载apk  uninstallApp
 * 升级固件  updateFirmware
 * execCmd 执行系统命令
 * 重启  reboot
 * 安卓版本号  getVersion
 * 安卓机型  getAndroidModel
 * 安卓总空间  getTotalSpace
 * 安卓剩余空间  getAvaibleSpace
 */
class YsAndroidBox constructor(val context: Context) : AndroidBox {

    /**
     * The string holds two newline-separated lines, so the su shell fed by execCmd runs them as
     * two commands: it first writes the global setting, then sends the airplane-mode broadcast
     * with the new state.
     */
    private val COMMAND_AIRPLANE_ON =
        ("settings put global airplane_mode_on 1 \n" + " am broadcast -a android.intent.action.AIRPLANE_MODE --ez state true\n ")
    /**
     * Same as the ON command but with 0 and state false; setAirplaneModeOn picks one of the two.
     */
    private val COMMAND_AIRPLANE_OFF =
        ("settings put global airplane_mode_on 0 \n" + " am broadcast -a android.intent.action.AIRPLANE_MODE --ez state false\n ")


    //安卓SN 序列
    override var m_androidSN = ""
    /**
     * Cache for getICCID; an empty string means no ICCID has been stored yet.
     */
    override var m_iccid = ""
    /**
     * Cache for getIMEI; an empty string means no IMEI has been stored yet.
     */
    override var m_imei = ""

    /**
     * Sources are tried in order: the cache, Build.SERIAL, ro.serialno read by reflection, then
     * Build.getSerial on API 26 and above.
     */
    override fun getSN(): String {
        if (this.m_androidSN.length > 0) return this.m_androidSN
        try {
            val rkSN: String = Build.SERIAL
            if (rkSN != "" && rkSN != "unknown") {
                this.m_androidSN = rkSN
                return rkSN
            }
        } catch (e: Exception) {
        }
        return try {
            val cls = Class.forName("android.os.SystemProperties")
            val mtd = cls.getMethod("get", String::class.java)
            val snTemp = mtd.invoke(cls, "ro.serialno") as String
            if (snTemp != "" && snTemp != "unknown") {
                this.m_androidSN = snTemp

                return snTemp
            }
            // Reached only when ro.serialno is "" or "unknown". Below API 26 that value is cached
            // as is, so an "unknown" result has length 7 and is returned by every later call
            // without a new lookup.
            val sNum = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Build.getSerial()
            } else {
                snTemp
            }
            this.m_androidSN = sNum
            sNum
        } catch (e: Exception) {
            // Every earlier assignment in this method is followed at once by a return, so the
            // cache is still empty here and the caller gets "".
            this.m_androidSN;
        }
    }

    /**
     * A non-empty ICCID is cached. An empty result is not cached, so the next call looks again.
     */
    override fun getICCID(): String {
        if (m_iccid.length > 0) return m_iccid
        try {
            val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var sIccid = ""
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // simSerialNumber is read only when READ_PHONE_STATE is granted; a null value
                // becomes "".
                sIccid = telephonyManager.simSerialNumber ?: ""
            }
            //=====   如果上面无效再使用SubscriptionManager的方法获取ICCID
            try {
                // Any value shorter than 20 characters, including "", triggers the
                // SubscriptionManager lookup. For example, a 19-character value is replaced when
                // the first active subscription has a non-empty iccId and kept otherwise.
                if (sIccid.length < 20) {
                    val mSubscriptionManager = SubscriptionManager.from(context)
                    if (mSubscriptionManager != null) {
                        val subscriptionInfoList = mSubscriptionManager.activeSubscriptionInfoList
                        if (subscriptionInfoList != null) {
                            // Only the first active subscription is consulted. An empty list
                            // throws here, and the inner catch keeps the current sIccid.
                            val subscriptionInfo = subscriptionInfoList[0]
                            if (subscriptionInfo != null) {
                                val sIccidTemp = subscriptionInfo.iccId ?: ""
                                if (sIccidTemp.isNotEmpty()) {
                                    sIccid = sIccidTemp
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (sIccid.isNotEmpty()) {
                m_iccid = sIccid
            }
            return sIccid
        } catch (e: Exception) {
            e.printStackTrace();
            // Failures outside the inner try return the cache, which is still empty at this point.
            return m_iccid;
        }
    }

    override fun getIMEI(): String {
        if (m_imei.length > 0) return m_imei
        try {
            val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // API 26 and above read imei, older versions read deviceId; null becomes "".
                var imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    telephonyManager?.imei ?: ""
                } else {
                    telephonyManager?.deviceId ?: ""
                }
                try {
                    // An empty IMEI falls back to the device serial.
                    if (TextUtils.isEmpty(imei)) {
                        imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Build.getSerial()
                        } else {
                            Build.SERIAL
                        }
                    }
                    // The check is an exact, case-sensitive match on "UNKNOWN". A rejected value
                    // goes on to return "" below and is not cached.
                    if (imei.isNotEmpty() && "UNKNOWN" != imei) {
                        m_imei = imei
                        return imei;
                    }
                } catch (e: Exception) {
                    // Only the serial lookup can throw here, and it runs only when imei was empty,
                    // so this path stores and returns "". The next call therefore tries again.
                    e.printStackTrace();
                    m_imei = imei
                    return imei
                }
            }
            // Reached without READ_PHONE_STATE or after a rejected value; nothing is cached.
            return ""
        } catch (e: Exception) {
            e.printStackTrace();
            return m_imei;
        }
    }

    /**
     * Returns true once the work is dispatched. The result of the su install is only logged, so
     * true does not confirm that the APK was installed. The broadcast and the su install always
     * run, and boards matched by isAndroidBoardQiay3288 get one more broadcast.
     */
    override fun installApp(packgName: String, activityName: String, start: Boolean, apkNamePath: String): Boolean {
        if (apkNamePath.isEmpty()) return false

        val intent = Intent("com.ys.installapk");
        intent.putExtra("uri", apkNamePath)
        // start is sent as an Int extra, 1 or 0, rather than as a Boolean.
        intent.putExtra("start", if (start) 1 else 0)
        intent.putExtra("pkgName", packgName)
        intent.putExtra("activityName", activityName)
        context.sendBroadcast(intent)
        if (YsUtilsAndroid.isAndroidBoardQiay3288()) {
            println("update isAndroidBoardQiay3288")
            installQiaYouApk(context, apkNamePath);
        }
        println("update apkNamePath $apkNamePath");
        installSlientSuRyd(apkNamePath);
        return true;
    }

    /**
     * Broadcasts "pm install -r" with the path inserted as is in the "cmd" extra, then returns
     * false without waiting.
     */
    fun installQiaYouApk(context: Context, apkPath: String): Boolean {
        var intent = Intent();
        intent.setAction("com.kiayo.cmd.custom");
        intent.putExtra("cmd", "pm install -r $apkPath");
        context.sendBroadcast(intent);
        return false;
    }

    /**
     * 通过su静默安装APK
     */
    private fun installSlientSuRyd(apkPath: String): Boolean {
        // 路径加单引号 防止被shell拆分或解释
        val cmd = "pm install -r '${apkPath.replace("'", "'\\''")}'"
        var flag = false;
        var process: Process? = null
        var os: DataOutputStream? = null
        var successResult: String = "";
        var errorResult: String = "";
        var successMsg: StringBuilder;
        var errorMsg: StringBuilder;
        var successReader: BufferedReader? = null
        var errorReader: BufferedReader? = null;
        try {
            process = YsUtilsAndroid.getBoardSU()
            os = DataOutputStream(process?.outputStream)


            // cmd wraps the path in single quotes and turns each embedded quote into '\'' . For
            // example, /sdcard/a'b.apk becomes '/sdcard/a'\''b.apk'.
            os.write(cmd.toByteArray())

            os.writeBytes("\n")

            // The newline ends the install command, and "exit" ends the shell, so waitFor below
            // can return.
            os.writeBytes("exit\n")
            os.flush()
            val exitCode = process?.waitFor()

            successMsg = StringBuilder();
            errorMsg = StringBuilder();
            // The output streams are read only after the process has exited and are used only for
            // the log line.
            successReader = BufferedReader(InputStreamReader(process?.inputStream))
            errorReader = BufferedReader(InputStreamReader(process?.errorStream))
            while ((successReader.readLine()?.also { successResult = it }) != null) {
                successMsg.append(successResult)
            }
            while ((errorReader.readLine()?.also { errorResult = it }) != null) {
                errorMsg.append(errorResult)
            }
            YsLog.getInstance().i("YsAndroidBox", "update exitCode:$exitCode suceess:$successMsg errMsg:$errorMsg")
            // The flag is true only for exit code 0.
            flag = exitCode == 0;

        } catch (e: Exception) {
            e.printStackTrace()
            flag = false;

        } finally {
            try {
                os?.close()
                process?.destroy()
                successReader?.close()
                errorReader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        println("update installSlientSuRyd $flag")
        return flag;
    }

    /**
     * Returns -1 for an empty name, a package that is not installed, or a system app whose pm
     * uninstall failed. Returns 0 when pm uninstall exits with 0, or when the system uninstall
     * screen has been started, which means only that the request was made.
     */
    override fun uninstallApp(packageName: String): Int {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        if (!YsUtilsAndroid.isAPPInstalled(context, packageName)) {
            return -1;//未安装
        } else {
            val command: String =
                "pm uninstall $packageName" + "\n";
            val result: Int = execCmd(command)
            if (result == 0) {
                return 0;
            } else {
                return if (YsUtilsAndroid.isSystemApp(context, packageName)) {
                    -1
                } else {
                    val uri: Uri = Uri.parse("package:$packageName")
                    val intent: Intent = Intent(Intent.ACTION_DELETE, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    0
                }
            }
        }
    }

    override fun updateFirmware(type: Int, path: String): Int {
        TODO("Not yet implemented")
    }

    /**
     * Writes cmd to the stdin of a su process. Closing that input ends the shell, so waitFor
     * returns su's exit status, which comes from the shell's last command. Any exception gives -1.
     */
    override fun execCmd(cmd: String): Int {
        try {
            val process: Process? = Runtime.getRuntime().exec("su")
            if (process == null) {
                return -1
            }
            //创建输出流 用于执行命令
            val os = process.outputStream
            val dos = DataOutputStream(os)
            dos.writeBytes(cmd)
            dos.flush()
            //关闭输出流
            dos.close()
            os.close()
            //等待命令执行完，返回它的退出码
            return process.waitFor().also { process.destroy() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1;
    }

    /**
     * Sends a reboot broadcast and also starts "su -c reboot" without waiting for it; an
     * IOException is ignored.
     */
    override fun reboot() {
        val intent: Intent = Intent("com.android.action.REBOOT");
        context.sendBroadcast(intent);
        try {
            Runtime.getRuntime().exec("su -c reboot")
        } catch (e: IOException) {

        }
    }

    /**
     * Build.DISPLAY is the build display string, not the SDK level.
     */
    override fun getVersion(): String {
        return Build.DISPLAY;
    }

    override fun getAndroidModel(): String {
        return Build.MODEL;
    }

    //MB
    override fun getTotalSpace(): Int {
        // The product is computed as a Long, then floored to MB and narrowed to Int. For example,
        // 7,634,944 blocks of 4096 bytes give 31,272,730,624 bytes, which is 29,824 MB.
        val stat = StatFs(YsConstantFile.PATH_SDCARD)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return (totalBlocks * blockSize / 1024 / 1024).toInt()
    }

    override fun getAvaibleSpace(): Int {
        val stat = StatFs(YsConstantFile.PATH_SDCARD)
        val blockSize = stat.blockSizeLong
        // availableBlocksLong counts only the blocks that apps can use, so this is at most the
        // total space.
        val availableBlocks = stat.availableBlocksLong

        return (availableBlocks * blockSize / 1024 / 1024).toInt()
    }

    /**
     * Entries are scanned only when ACCESSIBILITY_ENABLED is 1; a missing setting counts as 0. The
     * value is colon-separated, so "com.a/.S1:com.b/.S2" gives true for package com.b.
     */
    override fun isAccessibilitySettingsOn(): Boolean {
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                context.applicationContext.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                context.applicationContext.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()
                    // The match ignores case, and the "/" keeps a package such as com.bx from
                    // matching com.b.
                    if (accessibilityService?.startsWith(context.packageName + "/", true) == true) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Appends "<package>/<serviceName>", with a ':' separator when entries already exist, then
     * turns on the master switch. Calling it twice adds the entry twice. Writing Secure settings
     * requires WRITE_SECURE_SETTINGS. The method returns 0 whenever it completes without throwing.
     */
    override fun openAccessibility(serviceName: String): Int {
        val enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        Settings.Secure.putString(
            context.getContentResolver(),
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            (if (enabled.isNullOrEmpty()) "" else "$enabled:") + context.packageName + "/" + serviceName
        )
        //开启辅助服务总开关
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, "1")
        return 0;
    }

    override fun openAccessibilitySettingsMenu(): Int {
        // The accessibility screen opens only while isAccessibilitySettingsOn is false. If that
        // fails, the general settings screen opens instead, and 0 is returned either way.
        if (!isAccessibilitySettingsOn())
            try {
                //无障碍ACTION
                context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            } catch (e: Exception) {
                context.startActivity(Intent(Settings.ACTION_SETTINGS))
                e.printStackTrace()
            }

        return 0;
    }

    override fun getSystemProperties(key: String): String {
        var value = ""

        try {
            // The class is loaded by reflection because it is hidden. Any failure, or a missing
            // property, leaves the result "".
            val spClz = context.getClassLoader().loadClass("android.os.SystemProperties") ?: return ""
            val method = spClz.getMethod("get", String::class.java) ?: return ""
            value = method.invoke(spClz, key) as String
        } catch (e: Exception) {
        }
        return value
    }

    override fun getNetworkModuleType(): String {
        TODO("Not yet implemented")
    }

    override fun setWifiApEnabled(enabled: Boolean, ssid: String, preSharedKey: String): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * The exit code from execCmd is discarded, so callers cannot tell whether the switch worked.
     */
    override fun setAirplaneModeOn(isEnable: Boolean) {
        if (isEnable) {
            execCmd(COMMAND_AIRPLANE_ON)
        } else {
            execCmd(COMMAND_AIRPLANE_OFF)
        }
    }
}
