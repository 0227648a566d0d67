package com.ys.service.pay

/**
 * 发给 AIDL 客户端的支付渠道配置（由数据库的 PayConfig 转换而来）
 * value: 外设信息 ExDeviceInfo 的 json，或子支付的参数值；subPayList: 组合渠道的子支付
 */
data class YsPayConfig(
    val payMethod: String,
    val payName: String,
    val payMethodType: String?,
    var value: String?,
    val position: Int?,
    val recommendedPay: Int?,
    val logoUrl: String?,
    var subPayList: List<YsPayConfig>?
)
