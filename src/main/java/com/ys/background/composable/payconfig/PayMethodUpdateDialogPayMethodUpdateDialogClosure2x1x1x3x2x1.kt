package com.ys.background.composable.payconfig

/**
 * Forwards to the dialog's confirm callback.
 */
internal class PayMethodUpdateDialogPayMethodUpdateDialogClosure2x1x1x3x2x1(
    private val confirm: () -> Unit
) : () -> Unit {
    override fun invoke() = confirm()
}
