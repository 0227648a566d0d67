/*
 * A Room converter that stores Date values as yyyy-MM-dd HH:mm:ss text, read and written in the
 * device's default time zone.
 */
package com.ys.db.converters

import androidx.room.TypeConverter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimestampConverter {
    var df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    // string转数据库对象
    @TypeConverter
    fun fromTimestamp(value: String?): Date? {
        // Null or empty text maps to a null Date rather than a parse error.
        if (value.isNullOrEmpty()) {
            return null
        }
        try {
            df.timeZone = TimeZone.getDefault()
            return df.parse(value)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    // 数据库对象转string
    @TypeConverter
    fun dateToTimestamp(value: Date?): String? {
        // The zone is reset before formatting, so both directions use the current default.
        df.timeZone = TimeZone.getDefault()
        return if (value == null) null else df.format(value)
    }
}
