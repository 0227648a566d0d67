/*
 * Works out how far an image may be zoomed beyond its fitted size. This is the scale that makes
 * the image cover the whole layout area, floored to two decimals and never below 5.
 */
package com.ys.background.composable.payconfig

import java.math.RoundingMode

object ZoomScaleUtil {

    private const val DEFAULT_MAX_SCALE = 5f

    /**
     * 计算一张图片在屏幕上不被拉伸的情况下，最大可以放大的倍数,确保精确性，代码中使用BigDecimal
     *
     * @param layoutWidth          图片显示区域的宽度
     * @param layoutHeight         图片显示区域的高度
     * @param imageIntrinsicWidth  图片的真实宽度
     * @param imageIntrinsicHeight 图片的真实高度
     */
    fun getMaxZoomScale(
        layoutWidth: Float,
        layoutHeight: Float,
        imageIntrinsicWidth: Float,
        imageIntrinsicHeight: Float
    ): Float {
        val imageWHRatio = imageIntrinsicWidth / imageIntrinsicHeight
        val layoutWHRatio = layoutWidth / layoutHeight
        // 根据宽高比得到放大到铺满显示区域的倍数
        val maxScaleBase = if (layoutWHRatio > imageWHRatio) { //图片高度是显示区域的高度
            layoutWidth / (layoutHeight * imageIntrinsicWidth / imageIntrinsicHeight)
        } else { //图片的宽度是显示区域的宽度
            layoutHeight / (layoutWidth / imageWHRatio)
        }
        val maxScale = maxScaleBase.toBigDecimal()
            .setScale(2, RoundingMode.FLOOR)
            .toFloat()
        // 最大放大倍数的最小值为5
        return maxScale.coerceAtLeast(DEFAULT_MAX_SCALE)
    }
}
