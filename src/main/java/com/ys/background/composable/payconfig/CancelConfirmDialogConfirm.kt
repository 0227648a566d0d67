package com.ys.background.composable.payconfig

internal class CancelConfirmDialogConfirm(
    private val confirm: () -> Unit,
    private val dismiss: () -> Unit,
) : () -> Unit {
    // Runs the confirm action, then closes the dialog.
    override fun invoke() {
        // If confirm throws, dismiss is not reached and the dialog stays open.
        confirm.invoke()
        dismiss.invoke()
    }
}
