package com.ys.tools.utils

import java.util.Date

/**
 * 时间 相关操作
 */
object TimeUtils {
    /**
     * 毫秒值 转 Date
     */
    fun timestampToDate(timestamp: Long): Date {
        // Expects milliseconds since the epoch. A value in seconds must be multiplied by 1000
        // first, e.g. 60 becomes 60000.
        return Date(timestamp) // 假设timestamp是以毫秒为单位的时间戳
    }
}
