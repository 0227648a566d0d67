package com.ys.background.composable.pay.cash

/**
 * A shared handler that accepts text input and does nothing with it.
 */
internal object YsCashCoinDeposit : (String) -> Unit {
    override fun invoke(it: String) {
        // The entered text is ignored.
    }
}
