package com.ys.background.composable.pay

internal object ItemPayLayoutItemPayLayoutClosure2 : () -> Unit {
    override fun invoke() = Unit
}
