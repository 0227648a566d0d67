package com.ys.background.composable.payconfig

import kotlin.jvm.internal.Lambda

internal class CancelConfirmDialogCancelConfirmDialogClosure1x1x2x2x1x1(
    private val confirm: () -> Unit,
    private val dismiss: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    // Runs the confirm action, then closes the dialog.
    override fun invoke() {
        confirm.invoke()
        dismiss.invoke()
    }
}
