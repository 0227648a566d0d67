/*
 * Wraps Android system services in stateless helpers that report network connectivity, installed
 * packages, running processes and services, and that copy an installed APK into a folder.
 * Everything sits on one object with no fields, so calls need no setup and may come in any order.
 * Most package lookups go through PackageManager.getPackageInfo with flags 0. Those lookups
 * swallow exceptions and return null, false or -1 instead. getAppInfo is shared by
 * getVersionName(context, pkgName) and exportApk, so an empty package name there falls back to the
 * calling app.
 */
package com.ys.service.andoid

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import com.ys.tools.utils.FileUtils
import java.io.File
import java.util.Calendar

object YsUtilsAndroid {

    /**
     * Returns true as soon as any network qualifies, and a null context returns false at once. The
     * first pass over allNetworkInfo needs a network to be both connected and available.
     */
    fun isNetConnected(context: Context?): Boolean {
        context ?: return false
        val connec = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val infos = connec.allNetworkInfo
        for (netinfo in infos) {
            if (netinfo.isConnected && netinfo.isAvailable) {
                return true
            }
        }
        // 再逐个检查 allNetworks 中的网络状态
        val networks = connec.allNetworks
        // The second pass needs only state CONNECTED, so it can accept a network the first loop
        // rejected because isAvailable was false.
        for (net in networks) {
            val network = connec.getNetworkInfo(net)
            if (null != network && network.state != null) {
                if (network.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A package counts as present only if the usage stats of the last three days list it, so an
     * installed app unused in that window gives false. Without usage-access permission the query
     * can return an empty list, and the result is then false.
     */
    fun isHasPackage(context: Context, packageName: String): Boolean {
        val um = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val calendar = Calendar.getInstance()
        val time = calendar.timeInMillis
        // time already holds the current instant before this shift, so the window runs from three
        // days ago to now. For example, at noon on the 10th the start becomes noon on the 7th.
        calendar.add(Calendar.DAY_OF_MONTH, -3)
        val appList = um.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            calendar.timeInMillis, time
        )

        if (appList != null && !appList.isEmpty()) {
            for (usageStats in appList) {
                if (packageName == usageStats.packageName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取当前应用的VersionName，versionName是在manifest中配置的
     */
    fun getVersionName(context: Context?): String? {
        // A null context gives the same null result as a failed lookup.
        if (context == null) {
            return null
        }
        var versionName: String? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            if (packageInfo != null) {
                versionName = packageInfo.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }
    /**
     * Delegates to getAppInfo, so a null or empty pkgName reports the calling app's version, and
     * an unknown package yields null instead of throwing.
     */
    fun getVersionName(context: Context, pkgName: String?): String? {
        var versionName: String? = null
        val packageInfo = getAppInfo(context, pkgName)
        if (packageInfo != null) {
            versionName = packageInfo.versionName
        }
        return versionName
    }

    /**
     * 获取当前应用的VersionCode，versionCode是在manifest中配置的
     */
    fun getVersionCode(context: Context?): Int {
        // -1 is returned both for a null context and for a failed lookup.
        if (context == null) {
            return -1
        }
        var versionCode = -1
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 获取当前应用的PackageName
     */
    fun getPackageName(context: Context?): String? {
        // The result comes from the PackageInfo found for context.packageName, and it is null when
        // the context is null or the lookup throws NameNotFoundException.
        if (context == null) {
            return null
        }
        var pkgName: String? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            if (packageInfo != null) {
                pkgName = packageInfo.packageName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return pkgName
    }

    /**
     * A null or empty name counts as not installed, and so does any exception from the lookup.
     */
    fun isAPPInstalled(context: Context, pkgName: String?): Boolean {
        if (TextUtils.isEmpty(pkgName)) {
            return false
        }
        var packageInfo: PackageInfo? = null
        try {
            val pm = context.packageManager
            packageInfo = pm.getPackageInfo(pkgName!!, 0)
        } catch (e: Exception) {
        }

        return if (packageInfo != null) true else false
    }

    /**
     * This reverses the empty case: with no package name there is nothing to check, so the result
     * is true, while a non-empty name must be installed. For example, "" gives true and an unknown
     * name gives false.
     */
    fun isCanConfigured(context: Context, pkgName: String?): Boolean {

        if (TextUtils.isEmpty(pkgName)) {
            return true
        }
        return isAPPInstalled(context, pkgName)
    }
    /**
     * 判断包名为packageName的app是否为系统应用, true--系统应用，false--非系统应用或不存在
     */
    fun isSystemApp(context: Context, packageName: String?): Boolean {
        var isSys = false

        try {

            val pm = context.packageManager
            // A null packageName throws at !!, and the catch turns that into false, the same
            // result as for a package that does not exist.
            val packageInfo = pm.getPackageInfo(packageName!!, 0) ?: return false // 该包名的应用不存在

            // 判断是否是“系统应用”
            if (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                isSys = true
            }
        } catch (e: Exception) {
        }

        return isSys
    }

    /**
     * 获取包名为pkgName的应用信息，pkgName为空时取当前应用
     */
    fun getAppInfo(context: Context, pkgName: String?): PackageInfo? {
        // A null or empty name falls back to the calling app's package, and the second check skips
        // the lookup if that name is empty too.
        var pkgName = pkgName
        if (pkgName == null || pkgName.length == 0) {
            pkgName = context.packageName
        }
        var packageInfo: PackageInfo? = null
        if (pkgName != null && pkgName.length != 0) {
            try {
                packageInfo = context.packageManager.getPackageInfo(
                    pkgName, 0
                )
            } catch (e: Exception) {
            }

        }
        return packageInfo
    }

    /**
     * 获取设备上安装的app列表
     */
    fun getAppList(context: Context): List<PackageInfo> {
        val packageManager = context.packageManager
        // Context.MODE_PRIVATE is 0 here, so no extra PackageManager flags are requested.
        val packageInfos = packageManager.getInstalledPackages(Context.MODE_PRIVATE)

        val packageArray = ArrayList<PackageInfo>()
        // Non-system packages are always kept, and system packages are kept only when no filter
        // below matches them.
        for (packageInfo in packageInfos) {
            //过滤掉系统自身的app
            if (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0) {

                // Prints each kept non-system package name to standard output.
                println("ys-- 非系统应用 getAppList, packageInfo=" + packageInfo.packageName)

                packageArray.add(packageInfo)
            } else {

                // These tests use contains, which matches anywhere in the name and not only at its
                // start, so any system package with "com.android" in its name is skipped.
                if (packageInfo.packageName.contains("com.android")) {
                    continue
                }
                if (packageInfo.packageName.contains("com.google")) {
                    continue
                }
                if (packageInfo.packageName.contains("com.rockchip")) {
                    continue
                }
                if (packageInfo.packageName.contains("android.ext")) {
                    continue
                }
                if (packageInfo.packageName.contains("com.svox.pico")) {
                    continue
                }
                if (packageInfo.packageName.contains("com.kiayo")) {
                    continue
                }
                if (packageInfo.packageName.contains("jp.co.omronsoft.openwnn")) {
                    continue
                }
                if (packageInfo.packageName.contains("com.ezrobot.ewatchdog")) {
                    continue
                }
                // This test uses equality, so only the package named exactly android is dropped
                // here.
                if (packageInfo.packageName == "android") {
                    continue
                }
                if (packageInfo.packageName.contains("com.DeviceTest")) {
                    continue
                }
                // A system package that passes every filter is added to the list.
                packageArray.add(packageInfo)

            }
        }
        return packageArray
    }


    /**
     * Returns the process name in the package's ApplicationInfo, which is the package name unless
     * the manifest sets another one. An empty name or a failed lookup yields null.
     */
    fun getProcessName(context: Context, pkgName: String?): String? {
        if (TextUtils.isEmpty(pkgName))
            return null
        try {
            val pm = context.packageManager
            return pm.getPackageInfo(pkgName!!, 0).applicationInfo!!.processName
        } catch (e: Exception) {
        }

        return null
    }


    /**
     * Returns false only when a process whose name equals pkgName has importance FOREGROUND or
     * VISIBLE. Any other importance, such as a service process, gives true.
     */
    fun isBackground(context: Context, pkgName: String): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in am.runningAppProcesses) {
            if (appProcess.processName == pkgName) {
                return if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    false
                } else {
                    if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        false
                    } else {
                        true
                    }
                }
            }
        }
        // If no process has that name, the app is treated as being in the background.
        return true
    }


    /**
     * 判断指定的进程名是不是正在运行，true - 正在运行，false--不在运行
     */
    fun isRunningProcess(context: Context, processname: String): Boolean {
        // Matches process names exactly, like isAppAlive does, but a null or empty process list
        // gives false instead of failing.
        var isRunning = false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procList = am.runningAppProcesses
        if (procList != null && procList.size > 0) {
            for (procInfo in procList) {
                if (procInfo.processName == processname) {
                    isRunning = true
                    break
                }
            }
        }
        return isRunning
    }

    /**
     * 判断指定的服务，true - 正在运行，false--不在运行
     */
    fun isServiceWorked(context: Context, serviceName: String): Boolean {
        val myManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every running service. The match is on the full class name,
        // so serviceName must include its package.
        val runningService = myManager.getRunningServices(Integer.MAX_VALUE) as ArrayList<ActivityManager.RunningServiceInfo>

        for (i in runningService.indices) {
            if (runningService[i].service.className == serviceName) {
                return true
            }
        }
        return false
    }

    /**
     * 获取以pkgName开头的正在运行服务的包路径名+类名，未找到返回null
     */
    fun getServicePath(context: Context, pkgName: String?): String? {
        // Returns the class name of the first running service, in list order, whose name starts
        // with pkgName. A null pkgName throws at !!, and an empty one matches the first service.
        val myManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningService = myManager.getRunningServices(Integer.MAX_VALUE) as ArrayList<ActivityManager.RunningServiceInfo>

        for (i in runningService.indices) {
            if (runningService[i].service.className.startsWith(pkgName!!)) {
                return runningService[i].service.className
            }
        }
        return null
    }

    fun isAppAlive(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager.runningAppProcesses
        // Exact equality means a process with a suffix, such as "pkg:remote", does not count as
        // the app.
        for (i in processInfos.indices) {
            if (processInfos[i].processName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Tests whether Build.MODEL contains "K518", and an empty model gives false.
     */
    fun isAndroidBoardQiay3288(): Boolean {
        var ret = false
        val model = android.os.Build.MODEL

        if (!TextUtils.isEmpty(model)) {
            ret = model.contains("K518")
        }
        return ret
    }

    /**
     * Runs ubiot if it exists in either system binary folder, and runs su otherwise. The caller
     * owns the returned Process and its streams, and null means exec threw.
     */
    fun getBoardSU(): Process? {
        try {
            if (judeFileExists(File("/system/bin/ubiot"))
                || judeFileExists(File("/system/xbin/ubiot"))
            ) {
                return Runtime.getRuntime().exec("ubiot")
            } else {
                return Runtime.getRuntime().exec("su")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun judeFileExists(file: File): Boolean {
        if (file.exists()) {
            return true
        }
        return false
    }

    /**
     * Returns ApplicationInfo.sourceDir, the path of the installed APK. A null or empty pkgName
     * means the calling app, and any failure yields null.
     */
    fun getApkPath(context: Context, pkgName: String?): String? {

        try {
            var pkgName = pkgName
            if (pkgName == null || pkgName.length == 0) {
                pkgName = context.packageName
            }
            if (pkgName == null || pkgName.length == 0) {
                return null
            }
            val pm = context.packageManager
            return pm.getPackageInfo(pkgName, 0).applicationInfo!!.sourceDir
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Copies the APK to destinationFolder under the name packageName--versionName.apk. For
     * example, folder "/sdcard/out" with package com.x at version 1.2 gives
     * "/sdcard/out/com.x--1.2.apk". The result is false if the info, path, version name or package
     * name is missing, and otherwise it is whatever FileUtils.copyFile returns.
     */
    fun exportApk(context: Context, pkgName: String?, destinationFolder: String): Boolean {

        val packageInfo = getAppInfo(context, pkgName) ?: return false
        val apkpath = packageInfo.applicationInfo!!.sourceDir ?: return false
        val destinationFullName = StringBuilder(destinationFolder)
        // A separator is added only when it is missing, so both "/a" and "/a/" become "/a/".
        if (!destinationFullName.endsWith("/")) {
            destinationFullName.append("/")
        }
        val verName = packageInfo.versionName ?: return false
        // An empty version name stops the export instead of producing a file named
        // "packageName--.apk".
        if (verName.isEmpty()) {
            return false
        }
        val packageName = packageInfo.packageName ?: return false
        destinationFullName.append(packageName + "--" + verName + ".apk")

        return FileUtils.copyFile(apkpath, destinationFullName.toString())
    }
}
