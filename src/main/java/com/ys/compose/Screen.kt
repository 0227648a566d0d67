package com.ys.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * An interface representing a screen in the navigation graph.
 * Provides a composable function for the screen's content.
 */
interface Screen {
    /**
     * The route name associated with this screen.
     * Used for navigation within the app.
     */
    val route: String

    /**
     * A composable function that defines the content of this screen.
     *
     * @param navController The NavController managing navigation.
     * @param navBackStackEntry The current back stack entry for this screen.
     */
    @Composable
    fun Content(
        navController: NavController,
        navBackStackEntry: NavBackStackEntry
    )
}
