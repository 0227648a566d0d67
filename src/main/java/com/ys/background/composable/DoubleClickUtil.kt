/*
 * Runs a click action only when no tap came within the last 1000 ms.
 */
package com.ys.background.composable

//防双击处理
object DoubleClickUtil {

    //最后一次点击的时间
    var lastClickTime: Long = 0L

    //认为是双击的时间间隔(ms)
    val intervalTime: Long = 1000L

    fun checkDoubleClick(click:() -> Unit){
        if (System.currentTimeMillis() - lastClickTime < intervalTime){
            // Rejected taps also restart the window.
            lastClickTime = System.currentTimeMillis()
            return
        }

        lastClickTime = System.currentTimeMillis()
        click()
    }

}
