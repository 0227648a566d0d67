/*
 * Supplies one shared no-op () -> Unit callback; invoking it does nothing.
 */
package com.ys.background.composable.pay

internal object ItemPayLayoutIgnoreClick : () -> Unit {
    override fun invoke() = Unit
}
