package com.ys.background.composable.payconfig

import kotlin.jvm.internal.Lambda

internal class CancelConfirmDialogHintClick(
    private val dismiss: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        dismiss.invoke()
    }
}
