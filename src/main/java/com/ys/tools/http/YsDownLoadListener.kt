/*
 * Callbacks for the result of a download: onSuccess passes the saved file, and onFailure passes an
 * error message.
 */
package com.ys.tools.http

import java.io.File

/**
 * 下载结果回调：flag 为下载的 url
 */
interface YsDownLoadListener {

    fun onSuccess(currentDownloadCount: Int, type: Int, flag: String?, file: File?, hashMap: HashMap<*, *>?)

    fun onFailure(currentDownloadCount: Int, type: Int, flag: String?, errMsg: String?, hashMap: HashMap<*, *>?)
}
