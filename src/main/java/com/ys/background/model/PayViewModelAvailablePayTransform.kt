/*
 * A function-type class that, for each incoming payment list, re-emits everything
 * PayViewModelAvailablePayEmitter produces for that list.
 */
package com.ys.background.model

import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * flatMapLatest 的转换：对最新的支付列表计算可用的支付
 */
class PayViewModelAvailablePayTransform :
    suspend (FlowCollector<List<PayConfig>>, List<PayConfig>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<PayConfig>>, list: List<PayConfig>) {
        // flow() takes the emitter as its block, so the emitter must be a suspend FlowCollector
        // extension function.
        collector.emitAll(flow(PayViewModelAvailablePayEmitter(list)))
    }
}
