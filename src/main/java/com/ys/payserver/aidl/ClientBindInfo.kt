/*
 * Holds a bound client's package name, user-client flag, pay methods and binder code, which
 * defaults to -1.
 */
package com.ys.payserver.aidl

data class ClientBindInfo(var pkgName: String,
                          var bIsUserClient: Boolean = false,
                          var payMethodList: List<String>? = null,
                          var binderCode: Int = -1)
