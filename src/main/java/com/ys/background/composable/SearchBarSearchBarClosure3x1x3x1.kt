package com.ys.background.composable

internal class SearchBarSearchBarClosure3x1x3x1(
    private val onSearchClick: Function1<Int,Unit>
) : Function0<Unit> {
    override fun invoke() {
        onSearchClick(0)
    }
}
