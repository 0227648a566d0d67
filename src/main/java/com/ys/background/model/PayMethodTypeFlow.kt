/*
 * Emits the configs of one method type in a single list.
 */
package com.ys.background.model

import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按支付类型筛选，先按 position 升序，再按 enableMode 降序排序
 */
suspend fun FlowCollector<List<PayConfig>>.emitPayByMethodType(
    list: List<PayConfig>,
    payMethodType: String
) {
    // sortedByDescending is stable, so entries with the same enableMode keep the position order
    // from the previous sort.
    emit(list
        .filter { it.payMethodType.equals(payMethodType) }
        .sortedBy { it.position }
        .sortedByDescending { it.enableMode }
    )
}
