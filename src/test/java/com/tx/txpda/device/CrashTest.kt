/*
 * Crashes a worker thread through CustomActivityOnCrash's handler and follows the result into
 * CrashActivity. The handler is installed by running the manifest's init provider, and the intent
 * it starts is captured. That intent is then used to build CrashActivity, and the test checks its
 * upload toast, its restart intent and the zipped log the server stored. ShadowCaoc turns each
 * process kill into a counter that the tests read. setUp zeroes the counter, and tearDown puts
 * back the JVM's default handler that was saved at construction, because the provider replaces it
 * for the whole JVM.
 */
package com.tx.txpda.device

import com.tx.txpda.lastToast
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.provider.CaocInitProvider
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.ui.CrashActivity
import com.tx.txpda.ui.LoginActivity
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * An uncaught exception → CustomActivityOnCrash's handler → CrashActivity, which writes the crash log,
 * uploads it and restarts into LoginActivity. The library ends the process after handing over (handler) and
 * after restarting (CrashActivity); here that step is recorded instead, as ending the test JVM is no option.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashTest.ShadowCaoc::class])
class CrashTest {

    @Implements(CustomActivityOnCrash::class)
    class ShadowCaoc {
        companion object {
            /**
             * Shared by both tests and zeroed in setUp. After a full crash it reads 1 once the
             * handler hands over and 2 once CrashActivity restarts.
             */
            var kills = 0

            /**
             * Robolectric shadows static methods only through static methods, so the companion
             * function has to be exposed as a JVM static.
             */
            @JvmStatic
            @Implementation
            fun killCurrentProcess() {
                kills++
            }
        }
    }

    private lateinit var app: TestApp
    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * Read when JUnit constructs the instance, before this test installs the crash handler, so
     * tearDown can restore the earlier default.
     */
    private val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        app = TestApp()
        ShadowCaoc.kills = 0
    }

    @After
    fun tearDown() {
        // Without this, the library's handler would stay as the JVM default and take uncaught
        // exceptions in later tests.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        app.stop()
    }

    /** Installs the handler as Android does at start: through the init provider the app's manifest declares. */
    private fun crashOnAWorkerThread(): android.content.Intent {
        // The lookup uses the authority the manifest declares, and the assertion checks that this
        // authority maps to CaocInitProvider. Dropping the manifest entry therefore fails here.
        val provider = context.packageManager.resolveContentProvider("com.tx.txpda.customactivityoncrashinitprovider", 0)
        assertEquals(CaocInitProvider::class.java.name, provider!!.name)
        // Creating the provider runs its onCreate, which installs the handler the same way process
        // start does.
        Robolectric.setupContentProvider(CaocInitProvider::class.java, provider.authority)
        // join returns only after the handler has run on that thread, so the assertions below see
        // its effects.
        Thread { throw IllegalStateException("boom on a worker") }.apply { start(); join() }
        // Fails unless exactly one kill was recorded when the handler handed over.
        assertEquals("the handler ends the process", 1, ShadowCaoc.kills)
        // This call consumes the intent the handler started, which should target CrashActivity.
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun crashOpensCrashScreenThatUploadsTheLogAndRestartsIntoLogin() {
        // Logging in first means the uploaded log row carries user number U10001.
        app.loginAs("admin")
        val crashIntent = crashOnAWorkerThread()
        assertEquals(CrashActivity::class.java.name, crashIntent.component!!.className)

        val activity = Robolectric.buildActivity(CrashActivity::class.java, crashIntent).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ProgressBar).visibility)
        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        TestApp.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("上传成功", lastToast())
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, restart.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(2, ShadowCaoc.kills)

        // single() fails on zero rows or on several, so exactly one upload must have been stored.
        val log = app.server.state().rows("logs").single()
        assertEquals("APP异常日志", log.get("logType").asString)
        assertEquals("U10001", log.get("userNo").asString)
        val zip = ZipInputStream(app.server.state().blob(log.get("logId").asString).inputStream())
        // generateSequence stops when nextEntry returns null. readBytes reads only the current
        // entry, so the result maps each entry name to its text.
        val entries = generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
        val crashLog = entries.getValue("CrashLog.txt")
        // The crash log is passed as the failure message, so a failed check prints its content.
        assertTrue(crashLog, crashLog.startsWith("Found Crash:") && crashLog.contains("boom on a worker"))
    }

    @Test
    fun withoutCrashDataTheScreenClosesAndBackRestartsWhenTheUploadFails() {
        // opened without the handler's extras: nothing to report
        val bare = Robolectric.buildActivity(CrashActivity::class.java).setup().get()
        // Built without extras, the activity finishes at once and starts nothing.
        assertTrue(bare.isFinishing)
        assertNull(shadowOf(bare).nextStartedActivity)

        // the server can't be reached: the upload fails and the screen stays until the person goes back
        app.loginAs("admin")
        // The server is stopped before the crash, so the upload's request cannot connect.
        app.stop()
        val activity = Robolectric.buildActivity(CrashActivity::class.java, crashOnAWorkerThread()).setup().get()
        // Matches on the toast's prefix only.
        TestApp.waitFor { lastToast()?.startsWith("日志上传失败") == true }
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)

        // The back view sits inside the commonTitle view, so it is looked up there.
        activity.findViewById<View>(R.id.commonTitle).findViewById<View>(R.id.back).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
