/*
 * Callback that receives a result map and returns a Boolean.
 */
package com.ys.service

interface IResultListener {
    fun onResult(map: Map<String, Any?>): Boolean
}
