/*
 * A stateless transform that maps each incoming payment list to its card-reader subset through
 * emitPayCard.
 */
package com.ys.background.model

import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * flatMapLatest 的转换：获取读卡器支付
 */
class PayViewModelPayCardTransform :
    suspend (FlowCollector<List<PayConfig>>, List<PayConfig>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<PayConfig>>, list: List<PayConfig>) {
        // Wrapping the call in flow lets emitPayCard, a FlowCollector extension, run and forward
        // its result.
        collector.emitAll(flow { emitPayCard(list) })
    }
}
