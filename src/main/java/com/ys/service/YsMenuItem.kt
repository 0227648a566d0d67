/*
 * Menu entry holding two Int values, both zero by default.
 */
package com.ys.service

data class YsMenuItem(
    var nameRes : Int = 0,
    var icon : Int = 0
)
