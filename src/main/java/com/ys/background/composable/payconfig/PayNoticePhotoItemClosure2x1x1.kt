package com.ys.background.composable.payconfig

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Pointer handler of PhotoItem: waits for one pointer event and toggles [indexZ]
 * between 0 and 1 for every change arriving within 400 ms of the previous one.
 */
internal class PayNoticePhotoItemClosure2x1x1(
    lastDown: MutableState<Long>,
    indexZ: MutableState<Float>
) {
    val block: suspend AwaitPointerEventScope.() -> Unit = {
    val event = awaitPointerEvent()
    event.changes.forEach { pointer ->
        if (pointer.uptimeMillis - lastDown.value < 400L) {
            if (indexZ.value == 0f) {
                indexZ.value = 1f
            } else {
                indexZ.value = 0f
            }
        }
        lastDown.value = pointer.uptimeMillis
    }
}
}
