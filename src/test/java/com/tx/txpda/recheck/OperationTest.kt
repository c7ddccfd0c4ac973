/*
 * Drives the inspection screens under Robolectric and checks each outcome against the server state
 * that TestApp exposes. OperationActivity looks up a sub-order number. If the sub-order has no
 * history it starts OperationSaveActivity for a result; otherwise it lists the history and waits
 * for tvSubmit. The save screen is built by hand from the captured intent, and its result is
 * passed back with receiveResult, because the shadow only records the start. Every test gets a
 * fresh TestApp logged in as admin and stops it afterwards, so rows written by one test are not
 * seen by the next.
 */
package com.tx.txpda.recheck

import com.tx.txpda.messageShown
import com.tx.txpda.type
import com.tx.txpda.tap
import com.tx.txpda.rowViews
import com.tx.txpda.takePhoto
import com.tx.txpda.lastToast
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.operation.OperationActivity
import com.tx.txpda.ui.operation.OperationSaveActivity
import com.tx.txpda.ui.operation.adapter.OperationAdapter
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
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

/** Inspection: OperationActivity (history) → OperationSaveActivity (marks, remark, photos, save). */
@RunWith(RobolectricTestRunner::class)
class OperationTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * The !! makes a missing sub-order row fail the test at once, instead of passing null into the
     * later get calls.
     */
    private fun sub(billNoSub: String) = app.server.state().find("orderSubs", "billNoSub", billNoSub)!!

    /**
     * Returns every verify record stored for the sub-order. The tests read its size and its
     * indexes to count how many saves reached the server.
     */
    private fun verifies(billNoSub: String) = app.server.state().findAll("orderSubVerifies", "billNoSub", billNoSub)

    @Test
    fun subOrderWithoutHistoryGoesStraightToSaveAndIsHeldWithMarksAndPhoto() {
        val check = Robolectric.buildActivity(OperationActivity::class.java).setup().get()
        check.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030001280001")
        // The lookup is answered off the main thread, so the test waits until the screen has asked
        // to start another activity. With no history, it goes straight to the save screen without
        // showing dataLayout.
        TestApp.waitFor { shadowOf(check).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(check).nextStartedActivityForResult
        assertEquals(OperationSaveActivity::class.java.name, opened.intent.component!!.className)

        // Building the save screen from the recorded intent gives it the same extras that
        // OperationActivity put in.
        val save = Robolectric.buildActivity(OperationSaveActivity::class.java, opened.intent).setup().get()
        val marks = save.findViewById<RecyclerView>(R.id.rvList)
        // The mark list fills asynchronously with six rows. Waiting for that count makes sure the
        // row clicks below land on real rows.
        TestApp.waitFor { marks.adapter!!.itemCount == 6 }
        assertEquals("TX24030001280001", save.findViewById<TextView>(R.id.billNoSub).text.toString())
        assertEquals("正常件", save.findViewById<TextView>(R.id.problemFlag).text.toString())
        assertEquals("不锈钢保温杯", save.findViewById<TextView>(R.id.declaredTradeName).text.toString())
        // Choosing rows 0 and 2 is what produces the saved inspectionMark ";DAMAGE;MAGNETIC;": the
        // codes are in row order, and every code is wrapped in semicolons.
        marks.rowViews()[0].performClick() // 破损
        marks.rowViews()[2].performClick() // 带磁
        save.findViewById<CommonTitleEditTextView>(R.id.remark).type("外箱受潮")
        save.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(save)

        // This is the tvFastener path. It stores inspectionSaveFlag 1 and sets the sub-order's
        // problemFlag to 1. The tvSubmit path in the next test leaves both at 0.
        save.findViewById<View>(R.id.tvFastener).tap()
        TestApp.waitFor { save.isFinishing }
        assertEquals("保存成功", lastToast())
        // single() fails unless exactly one verify record was written for this sub-order.
        val saved = verifies("TX24030001280001").single()
        assertEquals(";DAMAGE;MAGNETIC;", saved.get("inspectionMark").asString)
        assertEquals(1, saved.get("inspectionSaveFlag").asInt)
        assertEquals("外箱受潮", saved.get("remark").asString)
        assertEquals(1, saved.getAsJsonArray("enclosureList").size())
        assertEquals(1, sub("TX24030001280001").get("problemFlag").asInt)
        // The waybill row is found by the sub-order number minus its last four digits
        // (TX24030001280001 gives TX2403000128). Its inspectionStatus is set as well.
        assertEquals(1, app.server.state().find("orders", "billNo", "TX2403000128")!!.get("inspectionStatus").asInt)

        // back on the first screen the form clears
        shadowOf(check).receiveResult(opened.intent, shadowOf(save).resultCode, shadowOf(save).resultIntent)
        // After the save screen's result comes back, the lookup form resets: the field is emptied
        // and dataLayout is hidden.
        assertEquals("", check.findViewById<CommonEditTextView>(R.id.billNoSub).text)
        assertEquals(View.GONE, check.findViewById<View>(R.id.dataLayout).visibility)
    }

    @Test
    fun historyIsListedAndSubmitOpensTheSaveScreenWithItsMarkChosen() {
        val check = Robolectric.buildActivity(OperationActivity::class.java).setup().get()
        check.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030001270001")
        // Because this sub-order has history, the screen shows dataLayout and starts nothing, as
        // the next assertion checks.
        TestApp.waitFor { check.findViewById<View>(R.id.dataLayout).visibility == View.VISIBLE }
        assertNull(shadowOf(check).peekNextStartedActivityForResult())
        assertEquals("CB2403000127", check.findViewById<TextView>(R.id.customerBillNo).text.toString())
        assertEquals("正常件", check.findViewById<TextView>(R.id.problemFlag).text.toString())
        val history = check.findViewById<RecyclerView>(R.id.rvList).rows().single()
        // Passing the row texts as the message makes a failure print what the history row actually
        // showed.
        assertTrue(history.toString(), history.containsAll(listOf("仓库管理员", "备注：外箱轻微破损，已加固")))
        // the same query again rebinds the rows, each photo grid keeping one spacing decoration
        val list = check.findViewById<RecyclerView>(R.id.rvList)
        // The test keeps the first items list and waits on identity (!==), not equality. The wait
        // therefore ends only when the second query hands the adapter a new list, even though its
        // contents are the same.
        val first = (list.adapter as OperationAdapter).items
        check.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030001270001")
        TestApp.waitFor { (list.adapter as OperationAdapter).items !== first }
        list.rowViews().forEach { assertEquals(1, it.findViewById<RecyclerView>(R.id.rvList).itemDecorationCount) }

        check.findViewById<View>(R.id.tvSubmit).performClick()
        // From the history screen, submit starts the save screen with the last history record's
        // mark already chosen.
        val opened = shadowOf(check).nextStartedActivityForResult
        val save = Robolectric.buildActivity(OperationSaveActivity::class.java, opened.intent).setup().get()
        val marks = save.findViewById<RecyclerView>(R.id.rvList)
        TestApp.waitFor { marks.adapter!!.itemCount == 6 }
        assertEquals("TX24030001270001", save.findViewById<TextView>(R.id.billNoSub).text.toString())
        assertEquals("SONIX", save.findViewById<TextView>(R.id.brand).text.toString())

        // saving needs a photo: nothing is sent without one
        save.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请上传附件", lastToast())
        save.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(save)
        save.findViewById<View>(R.id.tvSubmit).tap()
        TestApp.waitFor { save.isFinishing }
        val saved = verifies("TX24030001270001")
        // The count is two: the history record that already existed plus the new save. saved[1] is
        // the new one.
        assertEquals(2, saved.size)
        // The mark is stored as the bare "DAMAGE", as it came from the last record, without the
        // surrounding semicolons that a fresh choice gets.
        assertEquals("DAMAGE", saved[1].get("inspectionMark").asString) // the last record's mark, kept
        assertEquals(0, saved[1].get("inspectionSaveFlag").asInt)
        assertEquals(0, sub("TX24030001270001").get("problemFlag").asInt)
    }

    @Test
    fun unknownSubOrderShowsTheServersMessageAndOpensNothing() {
        val check = Robolectric.buildActivity(OperationActivity::class.java).setup().get()
        check.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030009990001")
        // For an unknown number the screen shows the server's message text, starts no activity and
        // clears the field.
        TestApp.waitFor { messageShown() != null }
        assertTrue(messageShown(), messageShown()!!.contains("子单不存在"))
        assertNull(shadowOf(check).peekNextStartedActivityForResult())
        assertEquals("", check.findViewById<CommonEditTextView>(R.id.billNoSub).text)
    }
}
