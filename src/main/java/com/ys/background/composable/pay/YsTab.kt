/*
 * Pairs a tab title with the composable content drawn for it.
 */
package com.ys.background.composable.pay

import androidx.compose.runtime.Composable

data class YsTab(val title: String, val content: @Composable () -> Unit)
