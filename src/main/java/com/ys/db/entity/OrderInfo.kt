package com.ys.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.ys.db.constant.TableName
import java.util.Date

/**
 * 订单表，存储每笔支付订单及其支付、退款、上传状态
 */
@Entity(tableName = TableName.ORDER_INFO, indices = [Index(value = ["order_no"], unique = true)])
data class OrderInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    @ColumnInfo(name = "order_no") var orderNo: String? = null,         // 订单号
    @ColumnInfo(name = "third_order_no") var thirdOrderNo: String? = null, // 第三方订单号
    @ColumnInfo(name = "device_sn") var deviceSn: String? = null,       // 设备序列号
    @ColumnInfo(name = "termina_id") var terminaId: String? = null,     // 终端号
    @ColumnInfo(name = "business_termina_id") var businessTerminaId: String? = null, // 商户终端号
    var cardId: String? = null,
    var price: String? = null,
    @ColumnInfo(name = "pay_amount") var payAmount: String? = null,     // 支付金额
    @ColumnInfo(name = "pay_method") var payMethod: String? = null,     // 支付方法
    @ColumnInfo(name = "pay_method_sub") var payMethodSub: String? = null, // 子支付方式
    @ColumnInfo(name = "pay_status") var payStatus: Int = 0,            // 支付状态
    @ColumnInfo(name = "refund_status") var refundStatus: Int = 0,      // 退款状态
    @ColumnInfo(name = "refund_amount") var refundAmount: String? = null, // 退款金额
    @ColumnInfo(name = "business_trans_id") var businessTransId: String? = null,
    @ColumnInfo(name = "req_pay_at") var reqPayAt: Date? = null,        // 请求支付时间
    @ColumnInfo(name = "pay_result_at") var payResultAt: Date? = null,  // 支付结果时间
    @ColumnInfo(name = "total_amount") var totalAmount: String? = null,
    @ColumnInfo(name = "order_desc_json") var orderDescJson: String? = null, // 订单描述 json
    @ColumnInfo(name = "upload_count", defaultValue = "0") var uploadCount: Int = 0,   // 上传次数
    @ColumnInfo(name = "upload_status", defaultValue = "0") var uploadStatus: Int = 0, // 上传状态
    @ColumnInfo(name = "ext_field") var extField: String? = null,
    @ColumnInfo(name = "modify_at") var modifyAt: Date = Date(),
    @ColumnInfo(name = "create_at") var createAt: Date = Date(),
)
