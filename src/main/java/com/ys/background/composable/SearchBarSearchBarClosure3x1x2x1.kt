package com.ys.background.composable

internal class SearchBarSearchBarClosure3x1x2x1(
    private val onValueChange: Function1<String,Unit>
) : Function0<Unit> {
    override fun invoke() {
        onValueChange("")
    }
}
