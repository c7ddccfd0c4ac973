/*
 * Robolectric checks of start-up. They confirm that BaseApplication sets up its cache, log folder
 * and crash screens. They also confirm that the splash screen, started with the manifest's
 * launcher intent, counts down, opens LoginActivity once and finishes. Each test advances the main
 * looper's clock by hand with idleFor, so timers fire only as far as the test moves time.
 */
package com.tx.txpda

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.seltavan.baselib.helper.CacheManager
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.ui.CrashActivity
import com.tx.txpda.ui.LoginActivity
import com.tx.txpda.ui.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App start-up and splash, started as the app starts: from the manifest's launcher. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    /**
     * setup runs create through resume, so the countdown is already running when each test body
     * starts.
     */
    private fun launchSplash() = Robolectric.buildActivity(
        SplashActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup()

    @Test
    fun applicationStartsItsServices() {
        // Robolectric builds the application class the manifest names, so this checks the manifest
        // entry.
        assertEquals(BaseApplication::class.java, app.javaClass)
        // Room cache database behind CacheManager
        CacheManager.encode("start-test", "value")
        assertEquals("value", CacheManager.decodeString("start-test", isUseCache = false))
        // log folder, crash handler config
        assertTrue(File(app.filesDir, "CustomLog").isDirectory)
        val config = CustomActivityOnCrash.getConfig()
        assertEquals(CrashActivity::class.java, config.errorActivityClass)
        assertEquals(LoginActivity::class.java, config.restartActivityClass)
    }

    @Test
    fun splashCountsDownThenOpensLogin() {
        val controller = launchSplash()
        val jump = controller.get().findViewById<TextView>(R.id.tvJump)
        // Both 3 and 4 are accepted, so the check does not depend on exactly when the first tick
        // lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(jump.text.toString(), jump.text.toString().matches(Regex("立即跳过\\([34]s\\)")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // nextStartedActivity removes the intent it returns, so a later call sees only newer
        // starts.
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun tappingSkipOpensLoginAtOnce() {
        val controller = launchSplash()
        controller.get().findViewById<TextView>(R.id.tvJump).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
        // Runs past the whole countdown to catch a second start from the timer. The earlier read
        // has already taken the first start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse("the countdown must not open Login a second time", shadowOf(app).nextStartedActivity != null)
    }

    @Test
    fun leavingTheSplashEarlyOpensNothing() {
        // Destroyed before any time passes, so a countdown still running would show up as a start
        // below.
        launchSplash().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse("the countdown must not open Login after the splash is gone", shadowOf(app).nextStartedActivity != null)
    }
}
