/*
 * Exercises the take-off-tray screen, LowerTrayActivity, under Robolectric against the server
 * TestApp holds. setUp logs in as admin and builds a fresh activity; tearDown only stops the app.
 * Scans come in either through handleContentResult, as a scanner result, or through enter on the
 * field. Two lists are read: the trays of the current waybill and the rows already taken off. The
 * tests check both taking one waybill off one tray and taking it off all its trays, then the
 * server's refusals.
 */
package com.tx.txpda.tray

import com.tx.txpda.messageShown
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.lower.LowerTrayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 下托 (LowerTrayActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LowerTrayTest {

    private lateinit var app: TestApp
    private lateinit var activity: LowerTrayActivity

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
        activity = Robolectric.buildActivity(LowerTrayActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Trays the current waybill sits on.
     */
    private fun trays() = activity.findViewById<RecyclerView>(R.id.rvHistoryList)
    /**
     * Rows taken off so far; each new success is appended, as the growing expected lists show.
     */
    private fun done() = activity.findViewById<RecyclerView>(R.id.rvList)

    @Test
    fun goodsComeOffOneTrayThenAWholeWaybillOffAllAndTheDoneRowsAreListed() {
        // the screen opens in whole-waybill mode: no tray field
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trayNo).visibility)
        // The mode switch starts out hiding the tray field; one tap shows it.
        activity.findViewById<View>(R.id.tvBillType).performClick() // 按托盘
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.trayNo).visibility)

        // The waybill arrives as a scanner result and its two trays are listed.
        activity.handleContentResult(LowerTrayActivity.billNoType, "TX2403000129")
        TestApp.waitFor { trays().rows().size == 2 }
        assertEquals("【TX2403000129】托盘列表", activity.text(R.id.tvHistoryTitle))
        activity.scanField(R.id.trayNo).enter("T0003")
        TestApp.waitFor { toasted("下托成功") }
        assertEquals(listOf("T0004"), app.server.traysOf("TX2403000129").map { it.get("trayNo").asString })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.listLayout).visibility)
        // Scanning T0003 takes the waybill off that tray only; T0004 stays on the server and the
        // done list shows the pair.
        assertEquals(listOf(listOf("TX2403000129", "T0003")), done().rows())

        // whole waybill: its trays are listed, then 整票 takes it off all of them
        activity.handleContentResult(LowerTrayActivity.billNoType, "TX2403000131")
        TestApp.waitFor { trays().rows().size == 1 }
        activity.findViewById<View>(R.id.tvSubBillType).performClick()
        // 整票 takes the waybill off every tray it was on and clears the waybill field.
        TestApp.waitFor { toasted("整票下托成功") }
        assertTrue(app.server.traysOf("TX2403000131").isEmpty())
        assertEquals(listOf(listOf("TX2403000129", "T0003"), listOf("TX2403000131", "T0006")), done().rows())
        assertEquals("", activity.scanField(R.id.billNo).getText())

        // a typed waybill (not the scanner's length) lists its own trays, and 整票 lists those
        activity.findViewById<View>(R.id.tvBillType).performClick()
        // This time the waybill is entered through the field with Enter rather than as a scanner
        // result.
        activity.scanField(R.id.billNo).enter("TX2403000129")
        TestApp.waitFor { trays().rows().any { "T0004" in it } }
        assertEquals("【TX2403000129】托盘列表", activity.text(R.id.tvHistoryTitle))
        activity.findViewById<View>(R.id.tvSubBillType).performClick()
        TestApp.waitFor { done().rows().size == 3 }
        // Its remaining tray T0004 becomes the third done row.
        assertEquals(listOf("TX2403000129", "T0004"), done().rows().last())
    }

    @Test
    fun goodsNotOnTheTrayOrOnNoTrayAreRefusedWithTheServersMessage() {
        activity.findViewById<View>(R.id.tvBillType).performClick()
        activity.scanField(R.id.billNo).enter("TX2403000101")
        activity.scanField(R.id.trayNo).enter("T0002")
        TestApp.waitFor { messageShown() != null }
        assertEquals("运单TX2403000101不在托盘T0002上", messageShown())
        // A waybill not on the scanned tray is refused with the server's message and the waybill
        // field is cleared.
        assertEquals("", activity.scanField(R.id.billNo).getText())

        activity.findViewById<View>(R.id.tvSubBillType).performClick()
        activity.scanField(R.id.billNo).enter("TX2403000121")
        TestApp.waitFor { messageShown() == "运单TX2403000121不在任何托盘上" }
        // A waybill on no tray is refused and nothing is added to the done list.
        assertTrue(done().rows().isEmpty())
    }
}
