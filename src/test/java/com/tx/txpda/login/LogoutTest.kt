/*
 * Starts each test logged in as admin with MainActivity built. One test taps Mine's logout row and
 * confirms the dialog. The other plants a token the server does not know, so the version request
 * on resume answers 401. Both paths end in assertBackAtLogin, which requires LoginActivity to be
 * started, main to be finishing, the token to be empty and the user to be null.
 */
package com.tx.txpda.login

import android.view.View
import android.widget.TextView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.manager.UserManager
import com.tx.txpda.ui.LoginActivity
import com.tx.txpda.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Log out: from Mine's logout row, and forced by any answer with code 401. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    private fun assertBackAtLogin(main: MainActivity) {
        // This consumes the next started intent, so it can be called once per test.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue("the other activities are finished", main.isFinishing)
        assertEquals("", UserManager.getToken())
        assertNull(UserManager.getUser())
    }

    @Test
    fun mineLogoutAsksThenClearsTheLoginAndReturnsToLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tvMine).performClick()
        // Waits until the Mine fragment has bound its listener, because a click before that does
        // nothing.
        TestApp.waitFor { main.findViewById<View>(R.id.tv_logout).hasOnClickListeners() }
        main.findViewById<View>(R.id.tv_logout).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认退出登录?", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertBackAtLogin(main)
    }

    @Test
    fun anAnswerWithCode401ShowsItsToastAndLogsOut() {
        UserManager.setToken("expired-token") // the server no longer knows it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get() // asks for the version on resume
        // Main finishing is the sign that the forced logout has run.
        TestApp.waitFor { main.isFinishing }
        assertTrue(ShadowToast.showedCustomToast("未授权登录，请重新登录", android.R.id.message))
        assertBackAtLogin(main)
    }
}
