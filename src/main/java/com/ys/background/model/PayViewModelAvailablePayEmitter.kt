package com.ys.background.model

import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * A config with a null param list counts as available. A single null or empty paramValue excludes
 * it. sortedBy is stable, so equal positions keep their input order.
 */
internal class PayViewModelAvailablePayEmitter(
    private val list: List<PayConfig>
) : suspend (FlowCollector<List<PayConfig>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<PayConfig>>) {
        // keep only configs whose params all carry a value, ordered by position
        val availabList = list.filter { item ->
            item.payParamsList?.all { payPrams ->
                !payPrams.paramValue.isNullOrEmpty()
            } ?: true
        }.sortedBy { it.position }
        collector.emit(availabList)
    }
}
