/*
 * Extends XLog's plain file writer so that each new log file begins with a device and app header
 * block. The block lists the maker, model, serial, build display, OS release and SDK level, the
 * app version name and code, the time zone and the language. The version values come from the
 * constructor, which YsLog fills from initLog's arguments.
 */
package com.ys.log

import android.os.Build
import com.elvishew.xlog.printer.file.writer.SimpleWriter
import java.io.File
import java.util.Locale
import java.util.TimeZone

class YsWriter(val mVersionName: String, val mVersionCode: Int): SimpleWriter() {

    /**
     * Called once for each newly created file, so the header appears before that file's first log
     * line.
     */
    override fun onNewFileCreated(file: File) {
        super.onNewFileCreated(file)
        val header = StringBuilder()
            .append("\n")
            .append(">>>>>>>>>>>>>>>> File Header Start >>>>>>>>>>>>>>>>").append("\n")
            .append("Android Manufacturer: ").append(Build.MANUFACTURER).append("\n")
            .append("Android Model       : ").append(Build.MODEL).append("\n")
            .append("Android sn       : ").apply {
                // API 26 and above read the serial through Build.getSerial(). Older levels read
                // the Build.SERIAL field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    append(Build.getSerial())
                } else {
                    append(Build.SERIAL)
                }
            }.append("\n")
            .append("Android DISPLAY       : ").append(Build.DISPLAY).append("\n")
            .append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n")
            .append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n")
            .append("App VersionName    : ").append(mVersionName).append("\n")
            .append("App VersionCode    : ").append(mVersionCode).append("\n")
            .append("Time Zone ID    : ").append(TimeZone.getDefault().id).append("\n")
            .append("language    : ").append(Locale.getDefault().language).append("\n")
            .append(">>>>>>>>>>>>>>>> File Header End >>>>>>>>>>>>>>>>")

        // The header is written through the same appendLog path as ordinary log lines.
        appendLog(header.toString())
    }
}
