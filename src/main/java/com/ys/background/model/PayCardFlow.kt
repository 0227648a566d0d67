/*
 * Emits only the configs whose payMethodType equals "1" (card-reader payment), ordered by position
 * ascending.
 */
package com.ys.background.model

import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * 获取读卡器支付
 *
 */
suspend fun FlowCollector<List<PayConfig>>.emitPayCard(
    list: List<PayConfig>
) {
    emit(list
        .filter {
            // 读卡器支付
            it.payMethodType.equals("1")
        }
        .sortedBy { it.position }
    )
}
