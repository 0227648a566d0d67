package com.ys.background.composable.payconfig

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

/**
 * Holds the slot content that the pay notice passes to SubcomposeAsyncImage.
 */
object PayNoticeContent {
    // Loading placeholder shown while the image is being fetched.
    internal val loading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularProgressIndicator()
    }
}
