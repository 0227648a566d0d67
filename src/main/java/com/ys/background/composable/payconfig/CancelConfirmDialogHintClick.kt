/*
 * Function object that does nothing beyond running the supplied dismiss callback.
 */
package com.ys.background.composable.payconfig

internal class CancelConfirmDialogHintClick(
    private val dismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dismiss.invoke()
    }
}
