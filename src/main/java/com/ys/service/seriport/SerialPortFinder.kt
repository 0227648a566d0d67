/*
 * Collects device paths from /dev whose path starts with the node prefix of each driver that
 * /proc/tty/drivers marks as serial.
 */
package com.ys.service.seriport

import java.io.File

/**
 * 查找本机的串口设备：/proc/tty/drivers 中类型为 serial 的驱动，其设备节点前缀（如 /dev/ttyS）下 /dev 里的设备
 */
class SerialPortFinder {

    fun getAllDevicesPath(): Array<String> {
        val devices = mutableListOf<String>()
        try {
            File("/proc/tty/drivers").forEachLine { line ->
                // 驱动名 设备节点前缀 主设备号 次设备号范围 类型（驱动名可能带空格，从后往前取）
                val fields = line.trim().split(Regex("\\s+"))
                if (fields.size >= 5 && fields.last() == "serial") {
                    // The prefix is counted from the end of the line, so spaces inside a driver
                    // name don't shift it.
                    val root = fields[fields.size - 4]
                    File("/dev").listFiles()?.forEach {
                        if (it.absolutePath.startsWith(root)) devices.add(it.absolutePath)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Errors are only printed, so the caller gets whatever was found before them, sorted.
        return devices.sorted().toTypedArray()
    }
}
