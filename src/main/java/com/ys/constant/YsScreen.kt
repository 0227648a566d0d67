/*
 * Declares a closed set of screens, each carrying a route and title.
 */
package com.ys.constant

sealed class YsScreen(val route: String, val title: String) {

    object HomeScreen : YsScreen("YsMainScreen", "home")
}
