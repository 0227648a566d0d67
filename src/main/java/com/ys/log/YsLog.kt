/*
 * Wraps XLog in a lazily created singleton that sends every message to logcat, to System.out and
 * to daily files under /mnt/sdcard/YsLog. initLog builds the configuration and the tagged logger.
 * The five level methods prefix each message with its caller tag and the separator, then hand it
 * to that logger.
 */
package com.ys.log

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.interceptor.BlacklistTagsFilterInterceptor
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.ConsolePrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy

class YsLog private constructor(){
    companion object {
        internal val instance: YsLog
            get() = Helper.instance
        fun getInstance() = instance
    }

    private object Helper {
        val instance = YsLog()
    }
    var logger: Logger? = null
    /**
     * 1000L * 60 * 60 * 24 * 30 = 2,592,000,000 ms, which is 30 days. The L suffix is needed
     * because the value is larger than Int.MAX_VALUE.
     */
    val MAX_TIME = 1000L * 60 * 60 * 24 * 30
    val STRING_FENGE = "--"
    /**
     * Shared scratch buffer for all five level methods. Each method locks on it, clears it and
     * refills it, so concurrent calls cannot mix their text.
     */
    val stringBuffer = StringBuffer()

    /**
     * Must run before any v/d/i/w/e call, because until then logger is null and those calls do
     * nothing. A non-debug setup drops v and d output, since the level is INFO.
     */
    fun initLog(isdebug:Boolean,versionName:String,versionCode:Int,filePrex:String = "YsPay") {
        val config = LogConfiguration.Builder()
            .logLevel(if (isdebug) LogLevel.ALL else LogLevel.INFO)  // 指定日志级别，低于该级别的日志将不会被打印
            .tag("YsPayServerApp")                                         // 指定 TAG
            .addInterceptor(BlacklistTagsFilterInterceptor(               // 添加黑名单 TAG 过滤器
                "blacklist1", "blacklist2", "blacklist3"
            ))
            .build()

        val androidPrinter = AndroidPrinter(true)             // 通过 android.util.Log 打印日志的打印器
        val consolePrinter = ConsolePrinter()                 // 通过 System.out 打印日志到控制台的打印器
        // Log files are named by YsFileNameGenerator, begin with YsWriter's header, are never
        // backed up, and are deleted once they have gone unmodified for MAX_TIME.
        val filePrinter = FilePrinter.Builder("/mnt/sdcard/YsLog")      // 指定保存日志文件的路径
                .fileNameGenerator(YsFileNameGenerator(filePrex))   // 根据日期生成命名  yyyy-MM-dd
                .backupStrategy(NeverBackupStrategy())             // 指定日志文件备份策略
                .cleanStrategy(FileLastModifiedCleanStrategy(MAX_TIME))     // 指定日志文件清除策略
                .flattener(ClassicFlattener())
                .writer(YsWriter(versionName, versionCode))
                .build()

        XLog.init(                                                 // 初始化 XLog
            config,                                              // 指定日志配置
            androidPrinter,                                      // 添加打印器
            consolePrinter,
            filePrinter)

        // The logger uses the same tag as the configuration, so the caller's tag appears only
        // inside the message text.
        logger = XLog.tag("YsPayServerApp")
            .build()
    }

    /**
     * Example: v("Pay", "start") logs "Pay--start" under the tag YsPayServerApp.
     */
    fun v(tag: String, msg: String) = synchronized(stringBuffer) {
        stringBuffer.setLength(0)
        stringBuffer.append(tag).append(STRING_FENGE).append(msg)
        logger?.v(stringBuffer)
    }

    fun d(tag: String, msg: String) = synchronized(stringBuffer) {
        stringBuffer.setLength(0)
        stringBuffer.append(tag).append(STRING_FENGE).append(msg)
        logger?.d(stringBuffer)
    }

    fun i(tag: String, msg: String) = synchronized(stringBuffer) {
        stringBuffer.setLength(0)
        stringBuffer.append(tag).append(STRING_FENGE).append(msg)
        logger?.i(stringBuffer)
    }

    fun w(tag: String, msg: String) = synchronized(stringBuffer) {
        stringBuffer.setLength(0)
        stringBuffer.append(tag).append(STRING_FENGE).append(msg)
        logger?.w(stringBuffer)
    }

    fun e(tag: String, msg: String) = synchronized(stringBuffer) {
        stringBuffer.setLength(0)
        stringBuffer.append(tag).append(STRING_FENGE).append(msg)
        logger?.e(stringBuffer)
    }
}
