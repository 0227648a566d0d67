package com.ys.background.screen

/** 空操作 */
internal object PayConfiguredScreenContentClosure4x9 : () -> Unit {
    override fun invoke() {
    }
}
