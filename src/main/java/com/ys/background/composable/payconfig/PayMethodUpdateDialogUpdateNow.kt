package com.ys.background.composable.payconfig

/**
 * Forwards to the dialog's confirm callback.
 */
internal class PayMethodUpdateDialogUpdateNow(
    private val confirm: () -> Unit
) : () -> Unit {
    /**
     * Runs the wrapped confirm callback on each call, with no arguments.
     */
    override fun invoke() = confirm()
}
