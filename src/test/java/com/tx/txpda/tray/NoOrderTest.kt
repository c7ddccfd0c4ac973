/*
 * Drives NoOrderActivity under Robolectric as a logged-in admin, then checks the rows the server
 * keeps under "noOrders". Each test gets a fresh TestApp and activity from setUp, and tearDown
 * stops the app, so server state never passes from one test to the next. Trays go in through the
 * tvAdd scan field and are shown in rvList, with their count in tvTrayCount. A submit sends those
 * trays with the salesman chosen in the picker, the piece count and the photo. One test registers
 * a full form and sees it reset; the other hits each refusal that sends nothing.
 */
package com.tx.txpda.tray

import com.tx.txpda.messageShown
import com.tx.txpda.takePhoto
import com.tx.txpda.type
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.wybsh.NoOrderActivity
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 无运单登记 (NoOrderActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NoOrderTest {

    private lateinit var app: TestApp
    private lateinit var activity: NoOrderActivity

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
        // setup() takes the activity through create, start and resume, so every view the tests
        // look up exists already.
        activity = Robolectric.buildActivity(NoOrderActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = app.stop()

    private fun trays() = activity.findViewById<RecyclerView>(R.id.rvList)
    private fun box(id: Int) = activity.findViewById<CommonTitleEditTextView>(id)
    /**
     * Reads the server's rows afresh on each call, so a waitFor on its size sees rows added after
     * the call that started it.
     */
    private fun noOrders() = app.server.state().rows("noOrders")

    @Test
    fun scannedTraysASalesmanPiecesAndAPhotoAreRegisteredAndTheFormResets() {
        activity.scanField(R.id.tvAdd).enter("T0020")
        activity.scanField(R.id.tvAdd).enter("T0021")
        // A second scan of T0020 is refused with a toast and is not added, so the list holds two
        // trays, not three.
        activity.scanField(R.id.tvAdd).enter("T0020")
        assertTrue(toasted("T0020托盘已扫描"))
        // The newest scan is listed first, and column 1 of each row is the tray number as these
        // asserts read it.
        assertEquals(listOf("T0021", "T0020"), trays().rows().map { it[1] })
        assertEquals("已扫描托盘(2)", activity.text(R.id.tvTrayCount))

        box(R.id.ownerSalesman).findViewById<View>(R.id.text).performClick()
        // The picker only counts as shown once its entries have arrived from the server, so
        // tapping tvOk before this wait could find no dialog.
        TestApp.waitFor { pickerShown() != null }
        pickerShown()!!.findViewById<View>(R.id.tvOk).performClick()
        TestApp.waitFor { box(R.id.ownerSalesman).shown() == "张伟" }
        box(R.id.scanPiece).type("3")
        activity.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(activity)

        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { toasted("无运单登记成功") }
        val row = noOrders().single()
        // The server stores the salesman's code, not the name shown in the box.
        assertEquals("S001", row.get("ownerSalesman").asString)
        assertEquals(3, row.get("scanPiece").asInt)
        // The stored list keeps the screen's order, newest first.
        assertEquals(listOf("T0021", "T0020"), row.getAsJsonArray("trayNoList").map { it.asString })
        assertEquals(1, row.getAsJsonArray("enclosureList").size())

        assertTrue(trays().rows().isEmpty())
        assertEquals("已扫描托盘(0)", activity.text(R.id.tvTrayCount))
        assertEquals("", box(R.id.scanPiece).shown())

        // the next registration sends its own photo alone
        activity.scanField(R.id.tvAdd).enter("T0022")
        box(R.id.scanPiece).type("1")
        activity.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(activity)
        // tap() waits past the one-second guard that the earlier submit started; a plain click
        // here would be refused.
        activity.findViewById<View>(R.id.tvSubmit).tap()
        TestApp.waitFor { noOrders().size == 2 }
        // A count of 2 would mean the first photo stayed in the upload view through the reset.
        assertEquals(1, noOrders()[1].getAsJsonArray("enclosureList").size())
    }

    @Test
    fun aMissingPhotoOrPieceCountSendsNothingAndAnUnknownTrayIsRefused() {
        activity.scanField(R.id.tvAdd).enter("T0022")
        // An unknown tray is accepted into the list here; only the server refuses it, at submit.
        activity.scanField(R.id.tvAdd).enter("T9999")
        // a row's delete button takes the tray off the list
        trays().rowViews().first().findViewById<View>(R.id.tvDelete).performClick()
        assertEquals(listOf("T0022"), trays().rows().map { it[1] })
        assertEquals("已扫描托盘(1)", activity.text(R.id.tvTrayCount))
        // Deleting took T9999 off the list, so scanning it again is not refused as a duplicate.
        activity.scanField(R.id.tvAdd).enter("T9999")

        // The checks run in this order: no piece count, a count of 0, then no photo. Each one
        // stops the submit before anything is sent.
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(toasted("请输入件数"))
        box(R.id.scanPiece).type("0")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        assertTrue(toasted("件数须大于0"))
        box(R.id.scanPiece).type("2")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        assertTrue(toasted("请上传无运单登记照片"))
        // Gives any stray request time to reach the server before the check that nothing was
        // stored.
        TestApp.idleFor(300)
        assertTrue(noOrders().isEmpty())

        activity.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(activity)
        activity.findViewById<View>(R.id.tvSubmit).tap()
        TestApp.waitFor { messageShown() != null }
        assertEquals("托盘不存在: T9999", messageShown())
        // T0022 was not stored either: the whole registration is refused, not just the unknown
        // tray.
        assertTrue(noOrders().isEmpty())
    }
}
