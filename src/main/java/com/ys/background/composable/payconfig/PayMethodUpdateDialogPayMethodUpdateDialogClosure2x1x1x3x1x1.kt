package com.ys.background.composable.payconfig

/**
 * Forwards to the dialog's dismiss callback.
 */
internal class PayMethodUpdateDialogPayMethodUpdateDialogClosure2x1x1x3x1x1(
    private val dismiss: () -> Unit
) : () -> Unit {
    override fun invoke() = dismiss()
}
