/*
 * Exercises the check-in-onto-tray screen, QSRTActivity, under Robolectric against the server held
 * by TestApp. setUp logs in as admin and builds a fresh activity for each test; tearDown only
 * stops the app. The tests wait with TestApp.waitFor directly rather than await, so a timeout
 * shows up at the next assertion instead of at the wait. waiting counts orders rows still at
 * trayUpStatus 0, and the first test uses it to prove that one check-in takes exactly one order
 * off that count. The other tests check the partial-arrival question, the tray's other contents,
 * the server's refusal and the trimming of long scans.
 */
package com.tx.txpda.tray

import com.tx.txpda.messageShown
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.qrst.QSRTActivity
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

/** 签入上托 (QSRTActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CheckInTrayTest {

    private lateinit var app: TestApp
    private lateinit var activity: QSRTActivity

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
        activity = Robolectric.buildActivity(QSRTActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Counts orders rows whose trayUpStatus is 0; rows without the field do not count.
     */
    private fun waiting() = app.server.state().rows("orders").count { it.get("trayUpStatus")?.asInt == 0 }

    @Test
    fun anArrivedWaybillGoesOnAFreeTrayAsAWholeTray() {
        val before = waiting()
        activity.scanField(R.id.billNo).enter("TX2403000101")
        TestApp.waitFor { activity.text(R.id.stowageNo).isNotEmpty() }
        assertEquals("ST2403000101", activity.text(R.id.stowageNo))
        assertEquals("A区", activity.text(R.id.goodsArea))
        assertEquals("2", activity.text(R.id.scanComePiece))
        assertEquals("无", activity.text(R.id.problemTypeName))
        // Every piece has arrived, so no confirmation question is raised.
        assertNull("all pieces arrived: no question", questionShown())

        activity.scanField(R.id.trayNo).enter("T0010")
        TestApp.waitFor { activity.text(R.id.tvOtherData).isNotEmpty() }
        // A tray holding nothing else shows 无.
        assertEquals("无", activity.text(R.id.tvOtherData))

        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { toasted("签入上托成功") }
        val row = app.server.traysOf("TX2403000101").single()
        assertEquals("T0010", row.get("trayNo").asString)
        assertEquals(0, row.get("trayType").asInt)
        // A successful check-in leaves one tray row for the waybill and one order fewer waiting;
        // both fields are then cleared.
        assertEquals(before - 1, waiting())
        assertEquals("", activity.scanField(R.id.billNo).getText())
        assertEquals("", activity.scanField(R.id.trayNo).getText())
    }

    @Test
    fun aPartlyArrivedWaybillAsksFirstAndATrayShowsWhatElseIsOnIt() {
        activity.scanField(R.id.billNo).enter("TX2403000302")
        TestApp.waitFor { questionShown() != null }
        val question = questionShown()!!
        assertEquals("运单部分到货，是否确认上托?", question.findViewById<android.widget.TextView>(R.id.tvContent).text.toString())
        // Cancelling the partial-arrival question clears the waybill field.
        question.findViewById<View>(R.id.tvCancel).performClick()
        assertEquals("", activity.scanField(R.id.billNo).getText())

        activity.scanField(R.id.billNo).enter("TX2403000129")
        TestApp.waitFor { activity.findViewById<RecyclerView>(R.id.rvList).rows().size == 2 }
        // A waybill already on trays lists them, with the tray number in the last column.
        assertEquals(listOf("T0003", "T0004"), activity.findViewById<RecyclerView>(R.id.rvList).rows().map { it.last() })
        activity.scanField(R.id.trayNo).enter("T0002")
        TestApp.waitFor { activity.text(R.id.tvOtherData).isNotEmpty() }
        // A tray holding other waybills lists them after the tray number.
        assertEquals("T0002：TX2403000127(拆托)、TX2403000128(拆托)", activity.text(R.id.tvOtherData))
    }

    @Test
    fun aRefusedCheckInShowsTheServersMessageAndNoSuccess() {
        activity.scanField(R.id.billNo).enter("TX2403000101")
        TestApp.waitFor { activity.text(R.id.stowageNo).isNotEmpty() }
        activity.scanField(R.id.trayNo).enter("T0001")
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { messageShown() != null }

        // The server's refusal is shown as is, no tray row is created, and the waybill stays in
        // its field so it can be retried.
        assertEquals("托盘T0001已被运单TX2403000126整托占用", messageShown())
        assertFalse(toasted("签入上托成功"))
        assertTrue(app.server.traysOf("TX2403000101").isEmpty())
        assertEquals("TX2403000101", activity.scanField(R.id.billNo).getText())
    }

    @Test
    fun aNineteenCharacterScanIsLookedUpByItsFirstFifteenAndEmptyFieldsSendNothing() {
        val order = app.server.state().find("orders", "billNo", "TX2403000101")!!.deepCopy()
        order.addProperty("billNo", "TX2403000901001")
        // Adds a copy of an order under a 15-character bill number.
        app.server.state().addRow("orders", order)

        // Feeding a 19-character scan finds that order by its first 15 characters, which then fill
        // the field, and no error follows.
        activity.handleContentResult(QSRTActivity.billNoType, "TX24030009010010003")
        TestApp.waitFor { activity.text(R.id.stowageNo).isNotEmpty() }
        assertEquals("TX2403000901001", activity.scanField(R.id.billNo).getText())
        TestApp.idleFor(500)
        assertNull(messageShown())

        // Clearing the raw field bypasses enter, so submit sees an empty waybill and only toasts;
        // no tray is created.
        activity.scanField(R.id.billNo).findViewById<android.widget.EditText>(R.id.commonEdit).setText("")
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(toasted("请扫描或输入运单号"))
        TestApp.idleFor(500)
        assertTrue(app.server.traysOf("TX2403000901001").isEmpty())
    }
}
