/*
 * Builds the app's navigation graph by turning each route/screen pair in YsManagerCompose's
 * composableMap into a destination, with the home screen's route as the start. Each destination
 * draws its screen's Content with the shared nav controller.
 */
package com.ys.payserver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ys.compose.YsManagerCompose
import com.ys.constant.YsScreen

@Composable
fun ComposeNavigation() {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Keep track of the rememberNavController
    val navController = rememberNavController()

    System.out.println("sjc----ComposeNavigation")

    // YsManagerCompose.instance must already be set, or the !! below throws; the start route
    // should also be one of the map's keys.
    NavHost(navController = navController, startDestination = YsScreen.HomeScreen.route) {

        // One destination per registered screen, keyed by its route
        YsManagerCompose.instance!!.composableMap.forEach { (route, screen) ->
            composable(route) {
                System.out.println("sjc----route:" + route + " screen:" + screen)
                // It is the destination's back stack entry, passed along so the screen can read
                // its arguments.
                screen.Content(navController, it)
            }
        }
    }

}
