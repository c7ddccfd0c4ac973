package com.tx.txpda

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tx.txpda.config.ApiConfig
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * Not a test: starts the app under Robolectric (its host here) and prints what a person would see.
 *   mvn -q test -Dtest=AppLauncher
 * It starts the stand-in server (stubs/) and points ApiConfig.baseUrl at it, boots BaseApplication and
 * the manifest's launcher activity, prints each screen's visible views and writes app/target/launcher-N.png,
 * then follows the activities each screen starts (-Dlaunch.follow=N, default 3; a screen that starts nothing
 * at once gets -Dlaunch.wait seconds, default 6, for its timers). -Dlaunch.activity=fqcn starts elsewhere,
 * -Dlaunch.user=account logs in as a seeded user first.
 * The name doesn't match Surefire's *Test pattern, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        val server = StubServer.start()
        ApiConfig.baseUrl = server.baseUrl()
        println("== stand-in server: ${server.baseUrl()}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestApp.setAndroidId()
        System.getProperty("launch.user")?.let { TestApp(server).loginAs(it) }
        println("== Application: ${app.javaClass.name} (package ${app.packageName})")
        var intent: Intent? = System.getProperty("launch.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) error("no launcher activity in the manifest; pass -Dlaunch.activity=...")
        var follow = (System.getProperty("launch.follow") ?: "3").toInt()
        val wait = (System.getProperty("launch.wait") ?: "6").toLong()
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            show(activity)
            var next = shadowOf(activity).nextStartedActivity
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait))
                next = shadowOf(activity).nextStartedActivity
                if (next != null) show(activity)
            }
            intent = if (next != null && follow-- > 0) next else null
            if (next != null) println("== started next: ${next.component?.className}")
        }
        server.stop()
    }

    private fun show(activity: Activity) {
        println("== Activity ${activity.javaClass.name}  title='${activity.title}'  finishing=${activity.isFinishing}")
        dump(activity.window.decorView, 1)
        screenshot(activity.window.decorView, File("target/launcher-${++shots}.png"))
    }

    private var shots = 0

    private fun screenshot(root: View, file: File) {
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${root.width}x${root.height}: ${file.absolutePath}")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " text=\"$it\"" } ?: ""
        val extra = (v as? RecyclerView)?.adapter?.let { " items=${it.itemCount}" } ?: ""
        if (id != null || text.isNotEmpty()) {
            println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + extra)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
