package com.ys.compose

import android.content.Context

class YsManagerCompose {
    private val TAG: String = YsManagerCompose::class.java.simpleName

    private var m_context: Context? = null

    // 存储路由到 Screen 的映射关系，用于 Compose 导航中查找对应页面
    private val routeToScreenMap = mutableMapOf<String, Screen>()

    // 单例 helper 类
    private object Helper {
        // Kotlin creates the object on first access of Helper, so there is exactly one
        // YsManagerCompose behind instance and getInstance.
        val instance = YsManagerCompose()
    }

    companion object {
        internal val instance: YsManagerCompose
            get() = Helper.instance
        fun getInstance() = instance
    }

    // 注册路由和页面的映射
    fun registerRoute(route: String, screen: Screen) {
        // Registering an existing route again replaces the earlier screen. The last registration
        // wins.
        routeToScreenMap[route] = screen
    }

    /**
     * 根据路由查找页面
     * @param route 路由名称
     * @return 查找到的页面实例，未找到则返回 null
     */
    fun getScreen(route: String): Screen? {
        return routeToScreenMap[route]
    }

    /**
     * 获取注册的所有 Composable 页面
     * @return 返回路由和页面的映射表
     */
    val composableMap: Map<String, Screen> get() {
        // This returns the backing map itself, not a copy, so later registrations show up in it.
        return routeToScreenMap
    }

    /**
     * 初始化插件
     */
    fun initialize(context: Context) {
    }
}
