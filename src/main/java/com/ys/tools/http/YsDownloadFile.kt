/*
 * Downloads one URL into a directory and reports to the listener before returning. The try
 * expression yields null on success or an error text, and that one value chooses between onSuccess
 * and onFailure. The singleton keeps no state between calls.
 */
package com.ys.tools.http

import com.ys.log.YsLog
import com.ys.tools.utils.MD5Utlis
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * 下载文件到 path 目录，文件名取 url 最后一段；md5 不为空时校验，不一致则删除文件并回调失败（服务器返回错误时不动已有文件）
 */
class YsDownloadFile private constructor() {

    companion object {
        fun getInstance() = Helper.instance
    }

    private object Helper {
        val instance = YsDownloadFile()
    }

    private val TAG = "YsDownloadFile"

    fun downloadFile(currentDownloadCount: Int, type: Int, url: String, md5: String?, path: String, listener: YsDownLoadListener) {
        val file = File(path, url.substringAfterLast("/"))
        var written = false
        val errMsg = try {
            File(path).mkdirs()
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 30000
            conn.readTimeout = 30000
            try {
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    "HTTP ${conn.responseCode}"
                } else {
                    // Set before copying, so a copy or MD5 failure part-way still deletes the
                    // partial file. A non-200 reply or a connection error leaves written false and
                    // the file untouched.
                    written = true
                    conn.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                    val fileMD5 = MD5Utlis.getFileMD5(file)
                    // A null or empty md5 skips the check, and the comparison ignores case.
                    if (md5.isNullOrEmpty() || md5.equals(fileMD5, true)) null else "MD5 $fileMD5 != $md5"
                }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            e.toString()
        }

        if (errMsg == null) {
            listener.onSuccess(currentDownloadCount, type, url, file, null)
        } else {
            YsLog.getInstance().e(TAG, "downloadFile $url fail: $errMsg")
            if (written) file.delete()
            listener.onFailure(currentDownloadCount, type, url, errMsg, null)
        }
    }
}
