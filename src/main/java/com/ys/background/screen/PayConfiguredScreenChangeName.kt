/*
 * Callback that writes a new pay name into the current payment config in place. It does nothing
 * when no config is set.
 */
package com.ys.background.screen

import androidx.compose.runtime.MutableState
import com.ys.db.entity.PayConfig

class PayConfiguredScreenChangeName(private val curPayMethod: MutableState<PayConfig?>) : (String) -> Unit {
    override fun invoke(name: String) {
        curPayMethod.value?.payName = name
    }
}
