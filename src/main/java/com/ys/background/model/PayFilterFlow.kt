/*
 * Narrows a payment config list through three filters in turn: region, an optional method type,
 * then merchant parameters. The survivors are emitted as one list sorted by position.
 */
package com.ys.background.model

import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * country 国家或地区
 * payMethodType 支付类型（可选）
 * enable 为 true 时去掉商户参数未填写完整的支付
 *
 */
suspend fun FlowCollector<List<PayConfig>>.emitPayFilter(
    list: List<PayConfig>,
    country: String,
    payMethodType: String?,
    enable: Boolean
) {
    // A config whose countryOrRegion is null never passes this filter.
    emit(list
        .filter {
            // 地区过滤
            it.countryOrRegion?.contains(country) == true
        }
        .filter {

            // A null payMethodType keeps every entry; otherwise only exact matches pass.
            if (payMethodType == null) true else {// 支付类型过滤（可选）
                it.payMethodType.equals(payMethodType)
            }
        }
        .filter {
            // With enable set, a config passes if it has no params at all or if none of its params
            // has a null or empty paramValue. Without enable, every config passes.
            if (enable) {
                // 过滤未配置商户数据的支付
                it.payParamsList.isNullOrEmpty() ||
                        (it.payParamsList?.filter { paramVo ->
                            paramVo.paramValue.isNullOrEmpty()
                        }?.isEmpty() == true)
            } else
                true
        }
        .sortedBy { it.position }
    )
}
