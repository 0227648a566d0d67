package com.ys.background.composable.payconfig

/**
 * Forwards to the notice's dismiss callback.
 */
internal class PayNoticePayNoticeClosure1x1x1x1(
    private val dismiss: () -> Unit
) : () -> Unit {
    override fun invoke() = dismiss()
}
