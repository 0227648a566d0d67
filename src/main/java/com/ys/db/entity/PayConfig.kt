package com.ys.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/**
 * 支付方式配置表，主要存储一些支付方式的相关信息，如官微配置，是否推荐等
 */
@Entity
data class PayConfig(
    @PrimaryKey(autoGenerate = true)
    var id: Int?=null,
    @ColumnInfo(index = true)
    var payMethod:String?=null,    // 支付方法 如 微信
    @ColumnInfo(index = true)
    var payMethodType:String?=null, // 支付方式，如微信扫码支付，微信H5支付
    var payMethodTypeLogoUrl:String?=null, // 支付图标
    var payName: String?=null,    // 支付名称，
    var logoUrl: String?=null,    // logo
    var pkgName: String?=null,    //  方便维护的名字

    var serviceProviderCode:String?=null, // 服务商代码

    var countryOrRegion:List<String>?=null,// 支持的地区

    var position:Int=-1,// 支付方式的位置排序

    var commuFrameType:Int  = -1,// 通信方式 0 即时通信,1 异步下单通知

    var recommendedPay:Int = -1,// 是否推荐:0HOT;1NEW

    var enableMode:Int  = -1,// 模式:0正式模式，1体验模式，2正式和体验模式

    var supRefundMode:Int = -1,// 支持的退款模式:1线路库自动退款,2线路自主退款,3不可退款

    var enableAutoRefund:Int = -1,// 支持库线路自动退款,1是,0否

    @Ignore     // 配置表不再存储参数配置
    var payParamsList:List<PayParams>?= null, // 如果对某一个字段开启了二维码功能，就需要把对应的二维码字段赋值为二维码地址
    @Ignore
    var description:String?=null, // 描述这个方法树 {"type":[]}

    var extField: String?=null, // {"type":[]}

    var modifyAt: Date? = Date(),
    var createAt: Date? = Date(),
)
