package com.ys.background.composable.pay

internal class TitleBarTitleBarClosure2x3x1x1(private val onButtonClick: (Int) -> Unit): () -> Unit {

    override fun invoke() {
        onButtonClick(1)
    }
}
