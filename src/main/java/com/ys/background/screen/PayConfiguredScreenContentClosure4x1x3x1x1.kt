package com.ys.background.screen

import androidx.compose.runtime.MutableState
import com.ys.db.entity.PayConfig

class PayConfiguredScreenContentClosure4x1x3x1x1(private val curPayMethod: MutableState<PayConfig?>) : (String) -> Unit {
    override fun invoke(name: String) {
        curPayMethod.value?.payName = name
    }
}
