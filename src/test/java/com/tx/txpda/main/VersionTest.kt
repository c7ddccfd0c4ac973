/*
 * Drives the in-app update check against the stub server. release seeds a VERSIONS row with a
 * version code and a force flag. Each test then opens the main screen or the Mine tab and waits
 * for the dialog that updateDialog finds among the shown dialogs. A forced release must show a
 * dialog that can't be dismissed and whose OK opens the download. An equal code must only toast
 * that the version is current, while a higher optional code offers a cancel button that closes the
 * dialog.
 */
package com.tx.txpda.main

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.main.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State

/** Version check: MainActivity's resume and Mine's update row against the server's latest version (the app is 129). */
@RunWith(RobolectricTestRunner::class)
class VersionTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Builds a row whose name is 2.3.<code> and whose download path ends in tx-pda-app-<code>.apk.
     * For example, release(130, 1) gives the name 2.3.130 and the path asserted after OK.
     */
    private fun release(code: Int, forced: Int) = app.server.state().addRow(State.VERSIONS, JsonParser.parseString(
        """{"guid":"V0$code","versionCode":$code,"versionName":"2.3.$code","isForceUpdate":$forced,
           "updateContent":"1. 新功能","originDownloadUrl":"/tx/upload/tx-pda-app/tx-pda-app-$code.apk"}""").asJsonObject)

    /** The update dialog on screen, or null. */
    private fun updateDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_update_version) != null }

    @Test
    fun aNewerForcedVersionShowsTheUpdateDialogOnResumeWhoseOkOpensTheDownload() {
        release(130, forced = 1)
        val main = openMain()
        // The check answers after resume, not at once, so the test waits for the dialog before
        // reading it.
        TestApp.waitFor { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals("2.3.130", dialog.findViewById<TextView>(R.id.tv_update_version).text.toString())
        assertEquals("1. 新功能", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertFalse("no cancel when forced", dialog.findViewById<View>(R.id.tv_cancel).isShown)
        // Besides the hidden cancel button, a forced dialog must also refuse dismissal by back
        // press or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.findViewById<View>(R.id.tv_ok).performClick()
        val download = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        // The row's relative download path is expected to be prefixed with the stub server's base
        // URL.
        assertEquals(app.server.baseUrl() + "/tx/upload/tx-pda-app/tx-pda-app-130.apk", download.dataString)
    }

    @Test
    fun onlyAHigherVersionCodeOffersAnUpdateOtherwiseMineSaysItIsCurrent() {
        val main = openMain() // the server's latest is 129, the app's own
        val mine = main.tab<MineFragment>(R.id.tvMine, R.id.layoutUpdate)
        mine.findViewById<View>(R.id.layoutUpdate).performClick()
        TestApp.waitFor { toasted("当前版本为最新版本") }
        assertTrue(toasted("当前版本为最新版本"))
        // An equal version code ends in the toast alone, with no dialog.
        assertNull(updateDialog())

        // The same tap now offers 130, so the app asks the server again on each tap rather than
        // keeping the first answer.
        release(130, forced = 0)
        mine.findViewById<View>(R.id.layoutUpdate).performClick()
        TestApp.waitFor { updateDialog() != null }
        val cancel = updateDialog()!!.findViewById<View>(R.id.tv_cancel)
        assertTrue("an optional update can be put off", cancel.isShown)
        cancel.performClick()
        assertNull(updateDialog())
    }
}
