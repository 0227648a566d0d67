/*
 * Captures country, the optional method type and the enable flag once at construction. It then
 * applies emitPayFilter with them to each incoming list, emitting one filtered list per input.
 */
package com.ys.background.model

import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * flatMapLatest 的转换：按国家或地区、支付类型（可选）和商户参数筛选支付列表
 */
class PayViewModelPayFilterTransform(
    private val country: String,
    private val payMethodType: String?,
    private val enable: Boolean
) : suspend (FlowCollector<List<PayConfig>>, List<PayConfig>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<PayConfig>>, list: List<PayConfig>) {
        // The filter values are fixed per instance, so changing them needs a new transform object.
        collector.emitAll(flow { emitPayFilter(list, country, payMethodType, enable) })
    }
}
