/*
 * Shared no-op callback for places that require a click handler but must do nothing.
 */
package com.ys.background.screen

/** 空操作 */
internal object PayConfiguredScreenIgnoreClick : () -> Unit {
    override fun invoke() {
    }
}
