package com.ys.background.composable.payconfig

/**
 * Forwards to the dialog's dismiss callback.
 */
internal class PayMethodUpdateDialogCancel(
    private val dismiss: () -> Unit
) : () -> Unit {
    /**
     * Runs the wrapped dismiss callback on each call, with no arguments.
     */
    override fun invoke() = dismiss()
}
