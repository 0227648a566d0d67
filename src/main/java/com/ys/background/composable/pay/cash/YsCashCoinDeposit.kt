package com.ys.background.composable.pay.cash

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object YsCashCoinDeposit : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // The entered text is ignored.
    }
}
