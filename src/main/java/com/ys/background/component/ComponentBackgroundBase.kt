/*
 * Default IBackground: init does nothing, and mainMenu hands back the protected list that
 * subclasses fill during their own init.
 */
package com.ys.background.component

import android.content.Context
import com.ys.service.IBackground
import com.ys.service.YsMenuItem

open  class ComponentBackgroundBase :IBackground{
    private val TAG= ComponentBackgroundBase::class.java.simpleName

    protected val meunList = mutableListOf<YsMenuItem>()

    /////////////// IBackground Start //////////////
    /**
     * 初始化
     */
    override fun init(context: Context, map: Map<String, Any>) {
    }

    /**
     * Returns the same list object, not a copy, so entries added later are visible to earlier
     * callers.
     */
    override val mainMenu: List<YsMenuItem>
        get() = meunList

    /////////////// IBackground End //////////////
}
