package com.ys.background.composable.payconfig

import kotlin.jvm.internal.Lambda

internal class CancelConfirmDialogCloseClick(
    private val dismiss: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        dismiss.invoke()
    }
}
