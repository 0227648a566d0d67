/*
 * Clear-button action that calls onValueChange with an empty string.
 */
package com.ys.background.composable

internal class SearchBarClearText(
    private val onValueChange: Function1<String,Unit>
) : Function0<Unit> {
    override fun invoke() {
        onValueChange("")
    }
}
