/*
 * Opens NormalLiftActivity either locked to a final stowage passed in the intent or with none, and
 * checks the waybill lookup, the tray submission and the server's trayDetails rows. setUp logs in
 * as admin for each test and tearDown stops the app. fromFinalStowageScan builds the launching
 * intent. A waybill is scanned first; its lookup fills stowageNo and goodsArea, and only then is a
 * tray scanned and submitted. Refusals come back as a shown message and clear the bill field.
 */
package com.tx.txpda.tray

import com.tx.txpda.messageShown
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.tray.NormalLiftActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 主派上架 (NormalLiftActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NormalLiftTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * A number passed under finalStowageNoKey locks the finalStowageNo field: it shows as text and
     * its edit box is gone.
     */
    private fun fromFinalStowageScan(finalStowageNo: String): NormalLiftActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NormalLiftActivity::class.java)
            .putExtra(NormalLiftActivity.finalStowageNoKey, finalStowageNo)
        return Robolectric.buildActivity(NormalLiftActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWaybillOfTheLockedFinalStowageGoesOnATray() {
        val activity = fromFinalStowageScan("FS240301")
        val stowage = activity.scanField(R.id.finalStowageNo)
        assertEquals("FS240301", stowage.findViewById<TextView>(R.id.commonText).text.toString())
        assertEquals(View.GONE, stowage.findViewById<View>(R.id.commonEdit).visibility)

        activity.scanField(R.id.billNo).enter("TX2403000101")
        // stowageNo stays empty until the waybill lookup answers, so it marks the moment the form
        // is ready for a tray.
        TestApp.waitFor { activity.text(R.id.stowageNo).isNotEmpty() }
        assertEquals("ST2403000101", activity.text(R.id.stowageNo))
        assertEquals("A区", activity.text(R.id.goodsArea))
        activity.findViewById<View>(R.id.tvType).performClick() // 拆托
        activity.scanField(R.id.trayNo).enter("T0012")
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { toasted("签入上托成功") }

        val row = app.server.traysOf("TX2403000101").single()
        assertEquals("T0012", row.get("trayNo").asString)
        // Type 1 follows from the tvType click before the submit.
        assertEquals(1, row.get("trayType").asInt)
        // After a success the bill field is emptied for the next scan, while the locked final
        // stowage stays.
        assertEquals("", activity.scanField(R.id.billNo).getText())

        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
        // Leaving through back returns RESULT_OK to whatever started the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aWaybillOfAnotherFinalStowageIsRefusedAndTheFormCleared() {
        val activity = fromFinalStowageScan("FS240301")
        activity.scanField(R.id.billNo).enter("TX2403000111")
        TestApp.waitFor { messageShown() != null }
        // The message names both the locked final stowage and the one the waybill belongs to.
        assertEquals("运单TX2403000111不属于终配舱FS240301（属于FS240302）", messageShown())
        // The field is cleared after the message appears, so the test idles before reading it.
        TestApp.idleFor(500)
        assertEquals("", activity.scanField(R.id.billNo).getText())
    }

    @Test
    fun aTypedUnknownFinalStowageIsRefusedAndARefusedTrayShowsNoSuccess() {
        // Without the extra the final stowage field stays editable and is typed in.
        val activity = Robolectric.buildActivity(NormalLiftActivity::class.java).setup().get()
        activity.scanField(R.id.finalStowageNo).enter("FS999999")
        activity.scanField(R.id.billNo).enter("TX2403000101")
        TestApp.waitFor { messageShown() == "终配舱不存在: FS999999" }
        TestApp.idleFor(500)
        assertEquals("", activity.scanField(R.id.billNo).getText())

        activity.scanField(R.id.finalStowageNo).enter("FS240301")
        activity.scanField(R.id.billNo).enter("TX2403000101")
        TestApp.waitFor { activity.text(R.id.stowageNo).isNotEmpty() }
        activity.scanField(R.id.trayNo).enter("T0001")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // T0001 is already taken whole by another waybill, so the server refuses it.
        TestApp.waitFor { messageShown() == "托盘T0001已被运单TX2403000126整托占用" }
        assertFalse(toasted("签入上托成功"))
        // The refusal leaves no success toast and stores no tray row for this waybill.
        assertTrue(app.server.traysOf("TX2403000101").isEmpty())
    }
}
