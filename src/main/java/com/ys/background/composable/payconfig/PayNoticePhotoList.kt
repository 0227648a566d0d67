/*
 * Builds `LazyColumn` content as a function object, adding no items when the url list is null.
 */
package com.ys.background.composable.payconfig

import androidx.compose.foundation.lazy.LazyListScope

/**
 * LazyColumn content: one zoomable photo per non-empty image url.
 */
internal class PayNoticePhotoList(
    private val imgUrls: List<String>?
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val urls = imgUrls ?: return
        // Empty urls still take an item slot but draw nothing.
        lazyColumn.items(urls.size) { index ->
            if (urls[index].isNotEmpty()) {
                ZoomablePhotoItem(urls[index])
            }
        }
    }
}
