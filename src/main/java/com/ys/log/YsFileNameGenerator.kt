/*
 * Builds date-stamped log file names for the XLog file printer, in the form
 * "<prefix>-<yyyy-MM-dd>.txt".
 */
package com.ys.log

import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class YsFileNameGenerator(private val filePrex: String) : FileNameGenerator {

    /**
     * One formatter per thread, because SimpleDateFormat cannot be shared safely between threads.
     */
    var mLocalDateFormat: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.US
                )
            }
        }

    /**
     * Returning true makes the printer ask for the name again on each write, so logging moves to a
     * new file when the date changes.
     */
    override fun isFileNameChangeable(): Boolean {
        return true
    }

    override fun generateFileName(logLevel: Int, timestamp: Long): String {
        // The time zone is reset on every call, so a change to the device's default zone shows up
        // in the next name.
        val sdf = mLocalDateFormat.get()!!.apply {
            timeZone =
                TimeZone.getDefault()
        }
        return "$filePrex-${sdf.format(Date(timestamp))}.txt"
    }
}
