/*
 * Keeps one shared update checker that reads a remote update.json and downloads and installs a
 * newer APK. One of the two initData overloads must run first: it stores the context and current
 * version name and builds UPDATE_URL. getNewVersion then downloads update.json into DOWNLOAD_PATH,
 * and analysisData parses it into the new version name, updateMid and MD5 fields. downloadApk
 * reads those fields, so it needs a getNewVersion call after initData. It fetches the APK from the
 * same directory as update.json and hands the file to androidBox for install.
 */
package com.ys.controller.update

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.ys.log.YsLog
import com.ys.service.YsServiceManager
import com.ys.tools.http.YsDownLoadListener
import com.ys.tools.http.YsDownloadFile
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YsUpdate {
	internal val TAG = "YsUpdate"

	private var curVersionCodeApp: Int = 0
	internal var curVersionNameApp: String? = null
	private var newVersionCodeApp: Int = 0
	internal var newVersionNameApp: String? = null

	internal var m_context: Context? = null
	internal var mUpdateMid: String? = null
	private var m_describe: String? = null
	private var mMD5: String? = null
	private var mForceUpdate: Boolean = false

	/**
	 * Empty until an initData overload runs; downloadApk takes the APK location from this URL's
	 * directory.
	 */
	var UPDATE_URL: String = ""

	val UPDATE_URL_BASE = "https://update.example:4103/Android/YsPay/server/"
	val UPDATE_URL_CLENT_BASE = "https://update.example:4103/Android/YsPay/client/"
	/**
	 * Both update.json and the APK are saved under this directory.
	 */
	val DOWNLOAD_PATH = "/mnt/sdcard/YsDownloadFile"

	companion object {
		fun getInstance() = Helper.instance

		/**
		 * Codes passed to downloadApk's callback; DOWNLOAD_START comes before a download's SUCCESS
		 * or FAIL.
		 */
		const val DOWNLOAD_SUCCESS = 0
		const val DOWNLOAD_FAIL = 1
		const val DOWNLOAD_START = 2
	}

	// 单例持有者
	private object Helper {
		/**
		 * Built on first access to Helper, which happens through getInstance, so creation is lazy
		 * and happens once through JVM class initialization.
		 */
		val instance = YsUpdate()
	}

	/**
	 * Takes the version name as given and leaves curVersionCodeApp unchanged; clientName "pos"
	 * gives UPDATE_URL_CLENT_BASE + "pos/update.json".
	 */
	fun initData(
		clientName: String,
		curVersion: String,
		context: Context
	) {
		m_context = context

		curVersionNameApp = curVersion
		// Cleared so that downloadApk reports DOWNLOAD_FAIL until getNewVersion has parsed a
		// versionName again.
		newVersionNameApp = null

		YsLog.getInstance().i(TAG, "initData $clientName curVersionNameApp:$curVersionNameApp")
		UPDATE_URL = UPDATE_URL_CLENT_BASE + clientName + "/" + "update.json"
		YsLog.getInstance().i(TAG, "UPDATE_URL:$UPDATE_URL")
	}

	fun initData(
		context: Context,
		moduleName: String,
		main: String
	) {
		m_context = context

		// -1 when the package lookup fails.
		curVersionCodeApp = getVersionCode(context)
		curVersionNameApp = getVersionName(context)
		newVersionNameApp = null

		YsLog.getInstance()
			.i(TAG, "initData curVersionCodeApp:$curVersionCodeApp curVersionNameApp:$curVersionNameApp")
		// moduleName "pay" and main "main" give UPDATE_URL_BASE + "pay_main/update.json".
		UPDATE_URL = UPDATE_URL_BASE + moduleName + "_" + main + "/" + "update.json"
		YsLog.getInstance().i(TAG, "UPDATE_URL:$UPDATE_URL")
	}

	// 下载并解析 update.json，回调新版本名和 updateMid；失败时回调空字符串
	fun getNewVersion(block: (newVersionNameApp: String, updateMid: String?) -> Unit) {
		// Each listener branch calls block once, with an empty name when no update info is
		// available.
		CoroutineScope(Dispatchers.IO).launch {
			YsDownloadFile.getInstance().downloadFile(
				1,
				0,
				UPDATE_URL,
				"",
				DOWNLOAD_PATH,
				object : YsDownLoadListener {
					override fun onSuccess(
						currentDownloadCount: Int,
						type: Int,
						flag: String?,
						file: File?,
						hashMap: HashMap<*, *>?
					) {
						if (file == null) {
							YsLog.getInstance().e(TAG, "checkUpdate onSuccess file == null")
							block("", "")
							return
						}

						analysisData(file.absolutePath)

						// The curVersionNameApp check means that without initData the result is
						// always "", even if a versionName was parsed.
						if (newVersionNameApp != null && curVersionNameApp != null) {
							block(newVersionNameApp!!, mUpdateMid)
						} else {
							block("", "")
						}
					}

					override fun onFailure(
						currentDownloadCount: Int,
						type: Int,
						flag: String?,
						errMsg: String?,
						hashMap: HashMap<*, *>?
					) {
						YsLog.getInstance().e(TAG, "checkUpdate onFailure $errMsg")
						block("", "")
					}
				})
		}
	}

	fun downloadApk(block: (ret: Int) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {

			YsLog.getInstance()
				.i(TAG, " downloadApk UPDATE_URL " + UPDATE_URL + " " + curVersionNameApp + " -> " + newVersionNameApp + " ")

			val oldVersionName = curVersionNameApp

			if (newVersionNameApp != null && oldVersionName != null) {
				// Only inequality is checked, so a lower or a higher remote name both start a
				// download.
				if (newVersionNameApp != oldVersionName) {
					// 有新版本
					block(DOWNLOAD_START)
					// For ".../pos/update.json" with versionName "2.1.0", this gives
					// ".../pos/2.1.0.apk".
					var down_url = UPDATE_URL.substring(0, UPDATE_URL.lastIndexOf("/"))
					val fullApkUrl = "$down_url/$newVersionNameApp.apk"
					YsLog.getInstance().i(TAG, "checkUpdate start downloadFile..." + fullApkUrl)

					// mMD5 comes from the last analysisData and is null if update.json had no MD5
					// key.
					YsDownloadFile.getInstance().downloadFile(1, 0, fullApkUrl, mMD5, DOWNLOAD_PATH, object : YsDownLoadListener {
						override fun onSuccess(
							currentDownloadCount: Int,
							type: Int,
							flag: String?,
							file: File?,
							hashMap: HashMap<*, *>?
						) {
							if (file == null) {
								block(DOWNLOAD_FAIL)
								return
							}
							// Success is reported when the file arrives, before install is
							// requested, so it does not mean the install ran.
							block(DOWNLOAD_SUCCESS)

							val apkPath = file.absolutePath
							YsLog.getInstance()
								.i(TAG, "checkUpdate download apk onSuccess installSlientSu apkPath: $apkPath")
							// Install is requested only when a context was stored and androidBox
							// is non-null.
							m_context?.let {
								val packageName = it.getPackageName()
								if (packageName != null) {
									YsServiceManager.getInstance().androidBox?.installApp(
										packageName, "$packageName.MainAct", true, apkPath
									)
								}
							}
						}

						override fun onFailure(
							currentDownloadCount: Int,
							type: Int,
							flag: String?,
							errMsg: String?,
							hashMap: HashMap<*, *>?
						) {
							YsLog.getInstance().e(TAG, "checkUpdate download apk onFailure file == null")
							block(DOWNLOAD_FAIL)
						}
					})
				} else block(DOWNLOAD_FAIL)
			} else block(DOWNLOAD_FAIL)
		}
	}

	internal fun analysisData(filePath: String) {

		// These two fields are reset, so a file without their keys leaves them null. The other
		// fields keep earlier values when their key is absent.
		mUpdateMid = null
		mMD5 = null
		try {
			val jsonData = readFileData(filePath)
			YsLog.getInstance().i(TAG, "analysisData jsonData: $jsonData")
			val jobj = JSON.parseObject(jsonData)
			if (jobj.containsKey("versionName"))
				newVersionNameApp = jobj.getString("versionName")


			if (jobj.containsKey("versionCode"))
				newVersionCodeApp = jobj.getIntValue("versionCode")

			if (jobj.containsKey("forceUpdate")) {
				val temp = jobj.getString("forceUpdate")
				try {
					// parseBoolean gives true only for "true" in any case; null or other text
					// gives false.
					mForceUpdate = java.lang.Boolean.parseBoolean(temp)

				} catch (e: Exception) {

				}

			}

			if (jobj.containsKey("updateMid")) {
				mUpdateMid = jobj.getString("updateMid")
			}

			if (jobj.containsKey("describe"))
				m_describe = jobj.getString("describe")


			if (jobj.containsKey("MD5"))
				mMD5 = jobj.getString("MD5")

		} catch (e: Exception) {
			// Read or parse errors are logged and swallowed, and fields assigned before the error
			// keep their new values.
			YsLog.getInstance().e(TAG, "analysisData e: $e")
		}

	}


	private fun getVersionName(context: Context?): String? {
		var version: String? = null
		// Null context or a failed package lookup yields null.
		if (context == null) return null

		try {
			val pi: PackageInfo? = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
			if (pi != null)
				version = pi.versionName
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}

		return version

	}

	private fun getVersionCode(context: Context?): Int {
		// -1 marks a missing context or a failed lookup.
		var codeVer = -1
		if (context == null) return -1

		try {
			val pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
			YsLog.getInstance()
				.i(TAG, "ver " + pi.packageName + " " + pi.versionName + " " + pi.versionCode)

			if (pi != null)
				codeVer = pi.versionCode
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}
		return codeVer
	}


	private fun readFileData(filePathAndName: String?): String? {
		if (TextUtils.isEmpty(filePathAndName)) {
			return null
		}
		// Lines are appended without separators, so a two-line "{" and "}" becomes "{}".
		val fileContent = StringBuffer()
		val file = File(filePathAndName!!)
		if (!file.exists() || file.isDirectory) {
			Log.e(TAG, "readFile return.")
			return null
		}
		var reader: BufferedReader? = null
		try {
			reader = BufferedReader(FileReader(file))
			var tempString: String? = null
			while (true) {
				tempString = reader.readLine()
				if (tempString == null) {
					break
				}
				fileContent.append(tempString)
			}
		} catch (e: FileNotFoundException) {
			e.printStackTrace()
			Log.e(TAG, "readFile FileNotFoundException e: $e")
		} catch (e: IOException) {
			e.printStackTrace()
			Log.e(TAG, "readFile IOException e: $e")
		} catch (e: Exception) {
		} finally {
			try {
				if (reader != null) {
					reader.close()
				}
			} catch (e: IOException) {
				e.printStackTrace()
			}

		}
		// Returns whatever was read, even after a read error. Null is returned only for an empty
		// path, a missing file or a directory.
		return fileContent.toString()
	}


}
