/*
 * Contract: set up with a context and settings map, then supply main menu items.
 */
package com.ys.service

import android.content.Context

interface IBackground {
    fun init(context: Context, map: Map<String, Any>)
    val mainMenu: List<YsMenuItem>
}
