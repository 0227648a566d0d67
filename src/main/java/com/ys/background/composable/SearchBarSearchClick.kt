/*
 * Search action that calls onSearchClick, always passing 0.
 */
package com.ys.background.composable

internal class SearchBarSearchClick(
    private val onSearchClick: Function1<Int,Unit>
) : Function0<Unit> {
    override fun invoke() {
        onSearchClick(0)
    }
}
