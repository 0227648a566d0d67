/*
 * Confirms the save prompt by saving the current config with the apply flag set to true, then
 * leaves the screen.
 */
package com.ys.background.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.ys.db.entity.PayConfig

class PayConfiguredScreenSaveAndApply(
    private val showApplication: MutableState<Boolean>,
    private val curPayMethod: MutableState<PayConfig?>,
    private val navController: NavController,
    private val screen: PayConfiguredScreen,
    private val context: Context,
    private val orgPayConfig: PayConfig?,
    private val saveString: String
) : () -> Unit {
    override fun invoke() {
        showApplication.value = false
        // The original logo URL is passed along, or an empty string when there is no original
        // config. With no current config nothing is saved, but the back stack is still popped.
        curPayMethod.value?.also { screen.save(context, it, true, orgPayConfig?.logoUrl ?: "", saveString) }
        navController.popBackStack()
    }
}
