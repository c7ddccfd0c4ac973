/*
 * Drives LoginActivity by typing into the inner EditText of each LoginEditTextView and tapping the
 * login button, against the server TestApp starts. The login route's handler is wrapped so that
 * loginCalls counts every request that reaches it. UserManager's flags and fields persist between
 * tests, so setUp clears auto-login, the remembered password, the account and the password first.
 * The tests then check the next started activity, toasts, shown dialogs, and the token and user
 * that UserManager keeps.
 */
package com.tx.txpda.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.lastToast
import com.tx.txpda.manager.UserManager
import com.tx.txpda.ui.LoginActivity
import com.tx.txpda.ui.main.MainActivity
import com.tx.txpda.widget.LoginEditTextView
import java.util.concurrent.atomic.AtomicInteger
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Handler

/** Log in: LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var app: TestApp
    /**
     * Incremented inside the server's handler and read from the test, so an atomic counter is
     * used. It is new for each test instance.
     */
    private val loginCalls = AtomicInteger()

    @Before
    fun setUp() {
        app = TestApp()
        // the stored flags and fields outlive a test (CacheManager's map)
        UserManager.setAutoLogin(false)
        UserManager.setSavePassWord(false)
        UserManager.setAccount("")
        UserManager.setPassword("")
        // The existing handler is taken before it is replaced, so the wrapper can delegate to the
        // real login answer. The !! fails setup if the route is missing.
        val login = app.server.handlers()["/system/auth/login"]!!
        app.server.register("/system/auth/login", Handler { loginCalls.incrementAndGet(); login.handle(it) })
    }

    @After
    fun tearDown() = app.stop()

    private fun open(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The text lives in the composite field's child view with id edit, not in the
     * LoginEditTextView itself.
     */
    private fun LoginActivity.field(id: Int): EditText = findViewById<LoginEditTextView>(id).findViewById(R.id.edit)

    private fun LoginActivity.logIn(account: String, password: String) {
        field(R.id.account_edit).setText(account)
        field(R.id.password_edit).setText(password)
        findViewById<View>(R.id.login_tv).performClick()
    }

    /**
     * Checks toasts shown with a custom view whose android.R.id.message view holds the text.
     */
    private fun toasted(text: String) = ShadowToast.showedCustomToast(text, android.R.id.message)

    @Test
    fun rightLoginStoresTokenAndUserOpensMainAndIsRemembered() {
        val login = open()
        assertEquals(app.server.baseUrl(), login.findViewById<TextView>(R.id.tvApi).text.toString())
        // Turns on remembering the password before logging in, which is why the second open below
        // finds both fields filled.
        login.findViewById<View>(R.id.savePasswordTv).performClick()
        login.logIn("admin", "123456")
        TestApp.waitFor { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        // The token UserManager stored has to be one the server knows, and it has to belong to
        // U10001.
        assertEquals("U10001", app.server.state().userByToken(UserManager.getToken())!!.get("userNo").asString)
        val user = UserManager.getUser()!!
        assertEquals("仓库管理员", user.userName)
        assertEquals(6, user.menuTreeList.size)

        // next time the remembered account and password are filled in, and nothing is sent by itself
        val again = open()
        assertEquals("admin", again.field(R.id.account_edit).text.toString())
        assertEquals("123456", again.field(R.id.password_edit).text.toString())
        assertNull(shadowOf(again).nextStartedActivity)
        // Only the first open sent a request, because auto-login stayed off when the screen was
        // opened again.
        assertEquals(1, loginCalls.get())
    }

    @Test
    fun emptyAccountOrPasswordShowsTheFieldsPromptAndSendsNothing() {
        val login = open()
        login.logIn("", "123456")
        assertTrue(toasted("请输入账号"))
        login.logIn("admin", "")
        assertTrue(toasted("请输入密码"))
        // Waits a short while on a condition that never holds, giving a stray request time to
        // arrive. This call does not fail the test when it times out.
        TestApp.waitFor(1) { false }
        assertEquals(0, loginCalls.get())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val login = open()
        login.logIn("admin", "000000")
        TestApp.waitFor { toasted("账号或密码错误") }
        // Asserted again after waiting, because the wait by itself is not relied on to fail.
        assertTrue(toasted("账号或密码错误"))
        assertEquals(1, loginCalls.get())
        assertNull(shadowOf(login).nextStartedActivity)
        // A refused login leaves nothing stored.
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun anUnreachableServerClosesTheLoadingDialog() {
        val login = open()
        app.stop() // its port on 127.0.0.1 now refuses connections
        login.logIn("admin", "123456")
        // Any toast shows that the failed request was handled.
        TestApp.waitFor { lastToast() != null }
        // The dialog must have appeared and then been dismissed. A dialog that was never shown
        // would pass the second check alone.
        assertTrue("the loading dialog was shown", ShadowDialog.getShownDialogs().isNotEmpty())
        assertFalse("the loading dialog stays after the failed request", ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun autoLoginWithAStoredTokenGoesStraightToMain() {
        // loginAs stores a token, and with auto-login switched on, opening the screen goes on
        // without asking the server.
        app.loginAs("admin")
        UserManager.setAutoLogin(true)
        val login = open()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        assertEquals(0, loginCalls.get())
    }
}
