/*
 * Table-name constants shared by Room queries, such as PayConfigDao's SQL.
 */
package com.ys.db.constant

class TableName {
    companion object {
        const val PAY_CONFIG = "pay_config"
        const val ORDER_INFO = "order_info"
    }
}
