package com.ys.log

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

// YsApp has set up YsLog (tag YsPayServerApp); its lines reach android.util.Log, which Robolectric keeps
@RunWith(RobolectricTestRunner::class)
class YsLogTest {
    @Test
    fun linesLoggedByTwoThreadsAtOnceStayWhole() {
        ShadowLog.clear()
        // 200 lines per thread, each logged as "<tag>--line <n>".
        val threads = listOf("A", "B").map { tag -> Thread { repeat(200) { YsLog.getInstance().i(tag, "line $it") } } }
        threads.forEach { it.start() }
        threads.forEach { it.join() }
        // the app's own lines (other threads) aside, each line is one thread's whole line, once
        val lines = ShadowLog.getLogsForTag("YsPayServerApp").map { it.msg }.filter { it.startsWith("A--") || it.startsWith("B--") || "--line " in it }
        // Sorted, because the order between threads is free. Each of the 400 lines must appear
        // whole and once.
        assertEquals(listOf("A", "B").flatMap { tag -> (0 until 200).map { "$tag--line $it" } }.sorted(), lines.sorted())
    }
}
