/*
 * Drives ReplaceTrayActivity: a scanned waybill lists its trays in rvList, picking one fills the
 * old tray and goods area, and a submit moves the waybill onto a new tray. Each test starts a
 * fresh activity as admin, and the app is stopped afterwards. Results are read from the server's
 * trayDetails rows through traysOf. A refusal clears the form. The last test adds rows to the
 * server state first, then feeds a long scan straight into handleContentResult.
 */
package com.tx.txpda.tray

import com.tx.txpda.messageShown
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.tray.ReplaceTrayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 换托 (ReplaceTrayActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ReplaceTrayTest {

    private lateinit var app: TestApp
    private lateinit var activity: ReplaceTrayActivity

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
        activity = Robolectric.buildActivity(ReplaceTrayActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = app.stop()

    private fun trays() = activity.findViewById<RecyclerView>(R.id.rvList)

    @Test
    fun aChosenTrayOfTheWaybillIsReplacedByTheNewOneForThisWaybillOnly() {
        activity.scanField(R.id.billNo).enter("TX2403000127")
        // The history list is filled once the server returns the waybill's trays.
        TestApp.waitFor { trays().rows().isNotEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.historyLayout).visibility)
        trays().rowViews().first().performClick()
        assertEquals("T0002", activity.scanField(R.id.oldTrayNo).getText())
        assertEquals("C区", activity.scanField(R.id.goodsArea).getText())
        assertTrue(toasted("已填充托盘【T0002】，货区【C区】"))

        activity.scanField(R.id.trayNo).enter("T0011")
        // Typing an area here overrides the C区 filled from the picked row.
        activity.scanField(R.id.goodsArea).enter("D区")
        activity.findViewById<View>(R.id.tvType).performClick() // 按运单
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { toasted("换托成功") }

        val row = app.server.traysOf("TX2403000127").single()
        assertEquals("T0011", row.get("trayNo").asString)
        assertEquals("D区", row.get("goodsArea").asString)
        // TX2403000128 shared T0002 and keeps it, so only the scanned waybill moved.
        assertEquals("T0002", app.server.traysOf("TX2403000128").single().get("trayNo").asString)
        assertEquals("", activity.scanField(R.id.billNo).getText())
        assertEquals("", activity.scanField(R.id.trayNo).getText())
    }

    @Test
    fun aRefusedReplacementClearsTheFormAndShowsTheServersMessage() {
        activity.scanField(R.id.billNo).enter("TX2403000127")
        // Here the old tray is typed, not picked from the history list.
        activity.scanField(R.id.oldTrayNo).enter("T0002")
        activity.scanField(R.id.trayNo).enter("T0001")
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { messageShown() != null }
        assertEquals("托盘T0001已被运单TX2403000126整托占用", messageShown())
        assertEquals("", activity.scanField(R.id.billNo).getText())
        // After the refusal the waybill is still on its old tray.
        assertEquals("T0002", app.server.traysOf("TX2403000127").single().get("trayNo").asString)

        // an empty field is marked and nothing is sent
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // The bill field was cleared by the refusal, so an empty bill number is the first thing
        // this submit reports.
        assertTrue(toasted("请扫描或输入运单号"))
    }

    @Test
    fun aNineteenCharacterScanListsTheTraysOfItsFirstFifteen() {
        // deepCopy keeps the added row from sharing its JsonObject with the original row.
        val order = app.server.state().find("orders", "billNo", "TX2403000101")!!.deepCopy()
        order.addProperty("billNo", "TX2403000901001")
        app.server.state().addRow("orders", order)
        val row = app.server.state().find("trayDetails", "billNo", "TX2403000127")!!.deepCopy()
        row.addProperty("billNo", "TX2403000901001")
        // A tray of its own lets the assert below prove the listed tray came from this added row.
        row.addProperty("trayNo", "T0013")
        app.server.state().addRow("trayDetails", row)

        // The 19-character scan is cut to its first 15 characters, TX2403000901001, dropping the
        // trailing 0003. That is a known waybill, so no error appears.
        activity.handleContentResult(ReplaceTrayActivity.billNoType, "TX24030009010010003")
        TestApp.waitFor { trays().rows().isNotEmpty() }
        assertEquals("TX2403000901001", activity.scanField(R.id.billNo).getText())
        assertTrue(trays().rows().single().contains("T0013"))
        assertNull(messageShown())
    }
}
