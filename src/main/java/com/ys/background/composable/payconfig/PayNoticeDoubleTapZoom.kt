package com.ys.background.composable.payconfig

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToDown

/**
 * Pointer handler of PhotoItem: waits for one pointer event and toggles [indexZ]
 * between 0 and 1 for every press arriving within 400 ms of the previous one (a double tap).
 */
internal class PayNoticeDoubleTapZoom(
    lastDown: MutableState<Long>,
    indexZ: MutableState<Float>
) {
    /**
     * Only presses count. A press less than 400 ms after the previous one toggles zoom: downs at
     * 1000 and 1300 toggle, downs at 1000 and 1500 do not.
     */
    val block: suspend AwaitPointerEventScope.() -> Unit = {
    val event = awaitPointerEvent()
    event.changes.filter { it.changedToDown() }.forEach { pointer ->
        if (pointer.uptimeMillis - lastDown.value < 400L) {
            if (indexZ.value == 0f) {
                indexZ.value = 1f
            } else {
                indexZ.value = 0f
            }
        }
        // Updated on every press, so a third quick press toggles zoom again.
        lastDown.value = pointer.uptimeMillis
    }
}
}
