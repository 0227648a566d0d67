package com.ys.background.composable.payconfig

import kotlin.jvm.internal.Lambda

internal class CancelConfirmDialogConfirm(
    private val confirm: () -> Unit,
    private val dismiss: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    // Runs the confirm action, then closes the dialog.
    override fun invoke() {
        confirm.invoke()
        dismiss.invoke()
    }
}
