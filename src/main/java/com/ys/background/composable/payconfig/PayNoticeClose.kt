package com.ys.background.composable.payconfig

/**
 * Forwards to the notice's dismiss callback.
 */
internal class PayNoticeClose(
    private val dismiss: () -> Unit
) : () -> Unit {
    /**
     * Runs the wrapped dismiss callback on each call, with no arguments.
     */
    override fun invoke() = dismiss()
}
