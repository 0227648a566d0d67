/*
 * Same shape as the click no-op: a shared () -> Unit whose invocation does nothing.
 */
package com.ys.background.composable.pay

internal object ItemPayLayoutIgnoreDoubleClick : () -> Unit {
    override fun invoke() = Unit
}
