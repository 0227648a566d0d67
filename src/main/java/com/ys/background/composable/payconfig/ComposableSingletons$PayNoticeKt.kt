package com.ys.background.composable.payconfig

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

object `ComposableSingletons$PayNoticeKt` {
    // Loading placeholder shown while the image is being fetched.
    internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularProgressIndicator()
    }
}
