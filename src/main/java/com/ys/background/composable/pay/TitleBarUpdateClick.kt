/*
 * A click handler that always passes button code 1 to onButtonClick.
 */
package com.ys.background.composable.pay

internal class TitleBarUpdateClick(private val onButtonClick: (Int) -> Unit): () -> Unit {

    override fun invoke() {
        onButtonClick(1)
    }
}
