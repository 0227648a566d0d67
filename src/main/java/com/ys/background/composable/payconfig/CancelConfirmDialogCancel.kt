/*
 * Function object whose only action is running the supplied dismiss callback.
 */
package com.ys.background.composable.payconfig

internal class CancelConfirmDialogCancel(
    private val dismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dismiss.invoke()
    }
}
