/*
 * Detects an attached USB mass-storage device and reads storage volume paths, both through Android
 * system services.
 */
package com.ys.tools.utils

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbManager
import android.os.storage.StorageManager

/**
 * USB 相关操作
 */
object UsbUtils {

    /**
     * 检测U盘是否插入
     */
    fun scanUsbDevice(context: Context?): Boolean {
        val mUsbManager =  context?.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceMap = mUsbManager.deviceList
        for (mUsb in deviceMap.values) {
            val mInterface = mUsb.getInterface(0)
            // Only interface 0 of each device is examined; the first device whose interface 0 has
            // the mass-storage class ends the scan with true.
            if (mInterface.interfaceClass != UsbConstants.USB_CLASS_MASS_STORAGE) continue  //表示U盘
            return true
        }
        return false
    }

    /**
     * 获取USB的存储路径
     * @param context-上下文
     * @return USB的存储路径
     */
    fun getUsbPath(context: Context?): String? {
        try {
            val mStorageManager = context?.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // getVolumePaths is not public API, so it is looked up and invoked by reflection; any
            // failure in lookup or call ends in null.
            val getVolumePaths = StorageManager::class.java.getMethod("getVolumePaths")
            val paths = getVolumePaths.invoke(mStorageManager) as Array<String>
            // Returns the second listed volume path, or null when at most one volume is listed.
            return if (paths.size > 1) {
                paths[1]
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
