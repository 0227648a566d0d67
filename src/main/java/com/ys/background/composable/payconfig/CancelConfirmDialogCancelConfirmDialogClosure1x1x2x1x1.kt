package com.ys.background.composable.payconfig

import kotlin.jvm.internal.Lambda

internal class CancelConfirmDialogCancelConfirmDialogClosure1x1x2x1x1(
    private val dismiss: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        dismiss.invoke()
    }
}
