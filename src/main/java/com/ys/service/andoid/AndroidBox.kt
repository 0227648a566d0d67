package com.ys.service.andoid

/**
 * Device access for an Android box: identifiers, app install and removal, storage, accessibility
 * settings and root shell commands. In the shown implementation, Int-returning actions use 0 for
 * success and -1 for failure.
 */
interface AndroidBox {

    /**
     * Cached identifiers. Each getter returns its field once it is non-empty, so an empty value
     * means the next call queries the device again.
     */
    var m_androidSN: String
    var m_iccid: String
    var m_imei: String

    /**
     * getAndroidSN 获取安卓SN 即序列号
     * @return String
     */
    fun getSN(): String

    /**
     * getICCID 获取SIM卡ICCID
     * @return String
     */
    fun getICCID(): String

    /**
     * getIMEI 获取IMEI
     * @return String
     */
    fun getIMEI(): String

    /**
     * installApp 安装APP
     * @param packgName String //安装完要打开的包名 要为空时不打开
     * @param activityName String //安装完要打开的activityName 为空时打开主界面
     * @param start Boolean //安装完要不要打开 true安装完要打开包名 false不用打开
     * @param apkNamePath String //APK路径
     * @return Boolean
     */
    fun installApp(packgName: String, activityName: String, start: Boolean, apkNamePath: String): Boolean

    /**
     * uninstallApp 卸载APP
     * @param packageName String //卸载的包名
     * @return Int //
     */
    fun uninstallApp(packageName: String): Int

    /**
     * updateFirmware 更新固件 用于烧写原厂固件
     * @param type Int //升级类型
     * @param path String //文件路径
     * @return Int //
     */
    fun updateFirmware(type: Int, path: String): Int

    /**
     * execCmd 执行系统命令
     * @param cmd String //系列命令
     * @return Int
     */
    fun execCmd(cmd: String): Int

    /**
     * reboot 重启
     */
    fun reboot(): Unit

    /**
     * getVersion 获取安卓版本号
     * @return String
     */
    fun getVersion(): String

    /**
     * getAndroidModel 获取安卓机型
     * @return String
     */
    fun getAndroidModel(): String

    /**
     * getTotalSpace 获取安卓总空间 单位MB
     * @return Int
     */
    fun getTotalSpace(): Int

    /**
     * getAvaibleSpace 获取安卓剩余空间 单位MB
     * @return Int
     */
    fun getAvaibleSpace(): Int

    /**
     * isAccessibilitySettingsOn 是否有无障碍权限
     */
    fun isAccessibilitySettingsOn(): Boolean

    /**
     *
     * openAccessibility
     * @param serviceName String
     * @return Int
     */
    fun openAccessibility(serviceName: String): Int

    /**
     * openAccessibilitySettingsMenu 打开无障碍权限
     * @return Int
     */
    fun openAccessibilitySettingsMenu(): Int

    /**
     * getSystemProperties
     * @param key String
     * @return String
     */
    fun getSystemProperties(key: String): String

    /**
     * setWifiApEnabled
     * @param enabled Boolean
     * @param ssid String
     * @param preSharedKey String
     * @return Boolean
     */
    fun setWifiApEnabled(enabled: Boolean, ssid: String, preSharedKey: String): Boolean

    /**
     * setAirplaneModeOn
     * @param isEnable Boolean
     */
    fun setAirplaneModeOn(isEnable: Boolean)

    /**
     * getNetworkModuleType
     * @return String
     */
    fun getNetworkModuleType(): String

}
