package com.tx.txpda

import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.seltavan.baselib.ext.gson
import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.response.UserResponse
import com.tx.txpda.config.ApiConfig
import com.tx.txpda.manager.UserManager
import com.tx.txpda.network.Api
import com.tx.txpda.widget.PickerView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Test helper: the stand-in server for one test, and a logged-in user as UserManager keeps it.
 * Static app state (UserManager, CacheManager's map) outlives a test, so start() clears the login.
 */
class TestApp(val server: StubServer = StubServer.start()) {

    init {
        if (System.getProperty("test.log") != null) ShadowLog.stream = System.out
        ApiConfig.baseUrl = server.baseUrl()
        setAndroidId()
        UserManager.clearUser()
        UserManager.setToken("")
    }

    /** Logs in as a seeded user: stores its token and the server's getUserInfo answer. */
    fun loginAs(account: String = "admin"): UserResponse {
        val token = server.state().find("users", "account", account)!!.get("token").asString
        UserManager.setToken(token)
        val json = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + ApiConfig.getUserInfo).header("token", token).build()
        ).execute().use { it.body!!.string() }
        val user = gson.fromJson(gson.toJsonTree(gson.fromJson(json, BaseBean::class.java).data), UserResponse::class.java)
        UserManager.login(user)
        return user
    }

    /**
     * Stops the server once the app's requests have ended: their answers post to the main looper,
     * and one posted after Robolectric clears it would run in the next test's set-up, laying out
     * this test's screens while no application exists.
     */
    fun stop() {
        waitFor { Api.okhttpLogBody.dispatcher.runningCallsCount() + Api.okhttpHeader.dispatcher.runningCallsCount() == 0 }
        server.stop()
    }

    companion object {
        /** A device has an ANDROID_ID, which CommonInterceptor sends; Robolectric's settings start without one. */
        fun setAndroidId() {
            val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        }

        /** Runs the main looper until [done] holds or [seconds] pass (network answers arrive on other threads). */
        fun waitFor(seconds: Long = 10, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Lets the main looper's clock run, for timers and delayed posts. */
        fun idleFor(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}

/** The text of the latest toast (ToastUtils shows a styled view, whose text ShadowToast doesn't see, or a plain Toast). */
fun lastToast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
}

/** The entries a wheel picker holds (read for waiting on a look-up's answer). */
@Suppress("UNCHECKED_CAST")
fun PickerView.entries(): List<String> =
    PickerView::class.java.getDeclaredField("items").apply { isAccessible = true }.get(this) as List<String>
