package com.ys.background.composable.pay

internal object ItemPayLayoutItemPayLayoutClosure3 : () -> Unit {
    override fun invoke() = Unit
}
