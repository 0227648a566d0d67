/*
 * Shows large centered toasts and detects rapid repeat clicks by comparing each call's time with
 * the last recorded click time.
 */
package com.ys.tools.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.widget.Toast

/***
 * 项目通用的 UI 方法
 */
object YsUITools {

    /** 通用Toast */
    fun showText(context: Context, message: String, length: Int = Toast.LENGTH_SHORT) {
        val ss = SpannableString(message)
        // Enlarges the whole message to 30 dp; the true flag makes the size device-independent.
        ss.setSpan(AbsoluteSizeSpan(30, true), 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val toast = Toast.makeText(context, ss, length)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    private const val DOUBLE_CLICK_TIME_DELTA = 500L//milliseconds
    /**
     * Shared by both isDoubleClick overloads and updated on every call, so a tap checked by one
     * overload affects the next check by the other.
     */
    private var lastClickTime: Long = 0

    /**
     * 判断短时间 内是否 点击 两次 的时间间隔
     * @return true 是两次 ； false 不是两次
     * */
    fun isDoubleClick(): Boolean {
        var isDoubleClick = false
        val currentClickTime = System.currentTimeMillis()
        // Clicks at 1000 ms and 1300 ms give a gap of 300, under 500, so the result is true; a
        // third click at 2000 ms gives 700 and false. Because the time is updated either way, a
        // steady series of quick taps returns true for each tap after the first.
        if ((currentClickTime - lastClickTime) < DOUBLE_CLICK_TIME_DELTA) {
            isDoubleClick = true
            lastClickTime = currentClickTime
            return isDoubleClick
        }
        lastClickTime = currentClickTime
        return isDoubleClick
    }

    /**
     * 判断短时间 内是否 点击 两次 的时间间隔
     * @return true 是两次 ； false 不是两次
     * */
    fun isDoubleClick(clickMillsDelay: Long): Boolean {
        var isDoubleClick = false
        val currentClickTime = System.currentTimeMillis()
        // Same rule, with the caller's threshold in milliseconds in place of 500.
        if ((currentClickTime - lastClickTime) < clickMillsDelay) {
            isDoubleClick = true
            lastClickTime = currentClickTime
            return isDoubleClick
        }
        lastClickTime = currentClickTime
        return isDoubleClick
    }
}
