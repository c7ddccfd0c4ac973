/*
 * Opens the Mine tab through the tab helper, which takes a bound click listener as the sign the
 * tab is ready. The first test reads the version and user fields, clears a file planted in
 * cacheDir, and copies the download link. The second test uploads the log folder and reads the
 * stored zip's entry names back from server state. It then plants dated event files in
 * LogFileManager's folder and writes one log line, which removes the files over a week old.
 */
package com.tx.txpda.main

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.seltavan.baselib.utils.log.LogFileManager
import com.seltavan.baselib.utils.log.LogUtil
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.main.fragment.MineFragment
import java.io.ByteArrayInputStream
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.State

/** The Mine page and its log upload. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun mineShowsVersionAndUserClearsTheCacheAndCopiesTheDownloadLink() {
        val main = openMain()
        // Ready once tvShare has a listener bound.
        val mine = main.tab<MineFragment>(R.id.tvMine, R.id.tvShare)
        assertEquals(listOf("2.2.9", "仓库管理员", "U10001"), listOf(R.id.tvVersion, R.id.userName, R.id.userNo).map { mine.text(it) })

        // This planted file must be gone after the cache row is tapped.
        val junk = File(main.cacheDir, "junk.tmp").apply { writeText("cached") }
        mine.findViewById<View>(R.id.layout_cache).performClick()
        assertFalse(junk.exists())
        assertEquals("0K", mine.text(R.id.tv_cache))
        assertTrue(toasted("清理完成"))

        mine.findViewById<View>(R.id.tvShare).performClick()
        TestApp.waitFor { toasted("下载地址已复制到剪贴板") }
        // The !! fails the test if nothing was copied.
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is built from the server's base URL plus a fixed path.
        assertEquals("TX PDA\n下载地址：${app.server.baseUrl()}/tx/upload/tx-pda-app/tx-pda-app-download.apk",
            clip.getItemAt(0).text.toString())
    }

    @Test
    fun uploadLogSendsTheZippedLogFolderWhichTheServerKeeps() {
        val main = openMain()
        val mine = main.tab<MineFragment>(R.id.tvMine, R.id.tv_upload_log)
        mine.findViewById<View>(R.id.tv_upload_log).performClick()
        TestApp.waitFor { toasted("上传成功") }
        assertTrue(toasted("上传成功"))

        val row = app.server.state().rows(State.LOGS).single()
        assertEquals("用户上传", row.get("logType").asString)
        assertEquals("U10001", row.get("userNo").asString)
        // use closes the stream. Reading stops when nextEntry returns null.
        val entries = ZipInputStream(ByteArrayInputStream(app.server.state().blob(row.get("logId").asString))).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        // On failure the message prints the list of entries.
        assertTrue(entries.toString(), entries.any { it.startsWith("Event") && it.endsWith(".txt") })

        // the next event log written drops event logs over a week old and keeps the rest
        fun log(name: String) = File(LogFileManager.allLogFile(), name).apply { writeText("x") }
        // Names follow the pattern Event plus a yyyyMMdd date plus .txt, for example the file
        // dated ten days before today.
        fun event(daysAgo: Long) = log("Event" + LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyyMMdd")) + ".txt")
        val old = event(10)
        // Files from one to six days old, plus a file not named as an event log, must all survive.
        val kept = (1L..6L).map { event(it) } + log("CrashLog.txt")
        LogUtil.info("MineTest", "logs written")
        // The removal happens asynchronously after the write, so the test waits for it.
        TestApp.waitFor { !old.exists() }
        assertFalse(old.exists())
        assertTrue(kept.all { it.exists() })
    }
}
