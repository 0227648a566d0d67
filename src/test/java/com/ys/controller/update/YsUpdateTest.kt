/*
 * Runs YsUpdate against a local HTTP server that serves files from a temp folder. serve writes an
 * APK and its update.json under a directory the checked app maps to. check turns the getNewVersion
 * callback into a blocking result, and downloadApk collects the first two status codes of a
 * download. Each test sets up YsUpdate with initData, in its server or pay-client form, before
 * checking; the folder and the download directory are removed after each test.
 */
package com.ys.controller.update

import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpServer
import com.ys.tools.utils.MD5Utlis
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.UpdateServer

// YsUpdate against the update-server stand-in on 127.0.0.1:4103 (update.example through stubs/hosts)
@RunWith(RobolectricTestRunner::class)
class YsUpdateTest {
    private val folder = Files.createTempDirectory("update-server")
    private lateinit var server: HttpServer
    /**
     * YsUpdate is a singleton, so its DOWNLOAD_PATH is shared by every test and emptied in stop.
     */
    private val update = YsUpdate.getInstance()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = UpdateServer.start(folder, 4103)
    }

    @After
    fun stop() {
        server.stop(0)
        folder.toFile().deleteRecursively()
        File(update.DOWNLOAD_PATH).deleteRecursively()
    }

    /** Puts <versionName>.apk and its update.json (MD5 of the APK unless [md5] is given) in the server's [dir]. */
    private fun serve(dir: String, versionName: String, md5: String? = null): ByteArray {
        val d = Files.createDirectories(folder.resolve(dir))
        val apk = "APK $versionName".toByteArray()
        Files.write(d.resolve("$versionName.apk"), apk)
        // md5 replaces the file's own digest, so a test can make update.json announce one the
        // downloaded APK does not match.
        val json = mapOf("versionName" to versionName, "versionCode" to 2, "forceUpdate" to "false", "updateMid" to "mid $versionName",
            "describe" to "", "MD5" to (md5 ?: MD5Utlis.getFileMD5(d.resolve("$versionName.apk").toFile())))
        Files.writeString(d.resolve("update.json"), JSONObject(json).toJSONString())
        return apk
    }

    private fun check(): Pair<String, String?> {
        val result = CompletableFuture<Pair<String, String?>>()
        update.getNewVersion { version, updateMid -> result.complete(version to updateMid) }
        // Waits at most 10 s; a callback that never fires makes get throw a TimeoutException and
        // fails the test.
        return result.get(10, SECONDS)
    }

    private fun downloadApk(): List<Int?> {
        val rets = LinkedBlockingQueue<Int>()
        update.downloadApk { rets.add(it) }
        // Two polls, the start code then the end code; one that does not arrive within 10 s shows
        // up as null in the list.
        return listOf(rets.poll(10, SECONDS), rets.poll(10, SECONDS))
    }

    @Test
    fun checkFindsTheServersNewerVersionAndDownloadsItsApk() {
        // The server form of initData, with "Ys" and "payserver", is expected to look in
        // Android/YsPay/server/Ys_payserver.
        val apk = serve("Android/YsPay/server/Ys_payserver", "1.1")
        update.initData(context, "Ys", "payserver")
        assertEquals("1.1" to "mid 1.1", check())
        assertEquals(listOf(YsUpdate.DOWNLOAD_START, YsUpdate.DOWNLOAD_SUCCESS), downloadApk())
        assertArrayEquals(apk, File(update.DOWNLOAD_PATH, "1.1.apk").readBytes())
    }

    @Test
    fun checkOfAPayClientFindsItsEqualVersion() {
        serve("Android/YsPay/client/alipay", "2.3")
        // The pay-client form looks in Android/YsPay/client/alipay; a version equal to the
        // installed 2.3 is still reported.
        update.initData("alipay", "2.3", context)
        assertEquals("2.3" to "mid 2.3", check())
    }

    @Test
    fun downloadWithAWrongMD5FailsAndKeepsNoApk() {
        // The announced digest differs from the APK's, so the download must be rejected after it
        // starts.
        serve("Android/YsPay/server/Ys_payserver", "1.2", md5 = "00000000000000000000000000000000")
        update.initData(context, "Ys", "payserver")
        assertEquals("1.2" to "mid 1.2", check())
        assertEquals(listOf(YsUpdate.DOWNLOAD_START, YsUpdate.DOWNLOAD_FAIL), downloadApk())
        assertFalse(File(update.DOWNLOAD_PATH, "1.2.apk").exists())
    }

    @Test
    fun missingUpdateJsonReportsNoVersion() {
        update.initData(context, "Ys", "payserver")
        // Nothing is served for this app: the callback still fires, with no version and no
        // updateMid.
        assertEquals("" to "", check())
    }
}
