package com.ys.db.entity

/**
 * 支付渠道的外接设备信息，以json发给aidl客户端
 */
class ExDeviceInfo {
    var scanType: String? = null     // 0: 系统扫描, 1: 二维码扫描, 2: 系统扫描/二维码扫描
    var msDeviceType: String? = null // 二维码设备类型 0 None, 1 SerialPort, 2 USB
    /**
     * The baud rate is held as text like every other field here. null means the field was not set.
     */
    var iBauRate: String? = null     // 波特率
    var sSerialPort: String? = null  // 串口
}
