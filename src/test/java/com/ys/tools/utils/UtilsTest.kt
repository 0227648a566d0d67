package com.ys.tools.utils

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The file tools that the USB import/export and the logos rest on, and Ping
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val dir = Files.createTempDirectory("utils").toFile()

    /**
     * A file's text defaults to its own path, so a copy can be checked by its content.
     */
    private fun file(path: String, text: String = path) = File(dir, path).apply { parentFile!!.mkdirs(); writeText(text) }

    @Test
    fun copyFolderCopiesSubfoldersAndReportsAFailedOne() {
        file("logo/YsPayServer/card.webp")
        assertTrue(FileUtils.copyFolder("$dir/logo", "$dir/usb/logo"))
        assertEquals("logo/YsPayServer/card.webp", File(dir, "usb/logo/YsPayServer/card.webp").readText())

        // a file of a subfolder can't be written (a folder of that name is in the way); the other file is copied
        file("logo2/YsPayServer/card.webp")
        file("logo2/cash.webp")
        file("usb/logo2/YsPayServer/card.webp/in-the-way")
        // One failed file makes the whole copy report false, even though other files were written.
        assertFalse(FileUtils.copyFolder("$dir/logo2", "$dir/usb/logo2"))
    }

    @Test
    fun copyImageThatCannotBeReadGivesNoPathAndLeavesNoFile() {
        val path = FileUtils.copyImageFromResToExternalStorage(RuntimeEnvironment.getApplication(), null, "logo", null,
            "$dir/out", "webp", "$dir/missing.png")
        // An unreadable source gives "", not null, and no half-written output file.
        assertEquals("", path)
        assertFalse(File(dir, "out/logo.webp").exists())
    }

    @Test
    fun pingThatExitsWithAnErrorGivesTheFullLoss() {
        // ".invalid" is a reserved domain that never resolves, so ping exits with an error. That
        // must report 100 % loss, not zeros.
        val ping = Ping().ping("nonexistent.invalid", 1, 1)
        assertEquals(100, ping.getLoss())
        assertEquals(0, ping.getReceive())
    }
}
