/*
 * Drives the transfer-out and transfer-in screens end to end under Robolectric against the server
 * TestApp holds, checking both what the screens show and what the server's state rows hold
 * afterwards. Each test starts logged in as admin, opens its activities through Screens so
 * tearDown can destroy them before the app stops, and feeds input with enter, tap and
 * performClick. After each input it waits with await, which fails the test if the condition never
 * holds. Side effects are read straight from server state through the private lookups. Follow-up
 * screens are opened by hand from the intent the previous screen started, and their results are
 * handed back with receiveResult.
 */
package com.tx.txpda.transfer

import com.tx.txpda.messageShown
import com.tx.txpda.lastToast
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.branch.AllotActivity
import com.tx.txpda.ui.dbck.AllotAdapter
import com.tx.txpda.ui.dbck.DBCKActivity
import com.tx.txpda.ui.dbck.DBCKWCActivity
import com.tx.txpda.ui.dbck.DSMFragment
import com.tx.txpda.ui.dbck.YSMFragment
import com.tx.txpda.ui.dbrk.DBRKActivity
import com.tx.txpda.ui.dbrk.VerifyActivity
import com.tx.txpda.ui.dbrk.VerifyAdapter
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
import stubserver.State

/** Transfer out by tray + completion screen, transfer out by waybill and transfer in. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    /**
     * A new TestApp is built before each test and stopped after it.
     */
    private lateinit var app: TestApp
    /**
     * Holds every activity a test opens; closeAll destroys them newest first and ignores failures,
     * so dialogs they hold do not reach the next test.
     */
    private val screens = Screens()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        app = TestApp()
        // Every test here runs as admin.
        app.loginAs("admin")
    }

    @After
    fun tearDown() {
        // Screens are closed before the app stops, the reverse of setUp.
        screens.closeAll()
        app.stop()
    }

    /**
     * The !! fails the test at the lookup itself when the row is missing, rather than at a later
     * assertion.
     */
    private fun allot(no: String) = app.server.state().find(State.ALLOTS, "allotNo", no)!!
    private fun line(guid: String) = app.server.state().find(State.ALLOT_DETAILS, "guid", guid)!!
    /**
     * True when every tray-detail row of the tray has allotOutFlag 1; because all holds on an
     * empty list, a tray with no rows also counts as out.
     */
    private fun out(trayNo: String) =
        app.server.state().findAll(State.TRAY_DETAILS, "trayNo", trayNo).all { it.get("allotOutFlag")?.asInt == 1 }
    private fun received(guid: String) =
        app.server.state().findAll(State.ALLOT_IN_TRAYS, "allotDetailGuid", guid).map { it.get("trayNo").asString to it.get("comeCount").asInt }

    /**
     * The two tab labels, such as "待扫描（1）" to "已扫描（1）", which carry the pending and scanned line
     * counts.
     */
    private fun tabs(activity: Activity) = activity.text(R.id.tvDSM) to activity.text(R.id.tvYSM)

    /** Opens the transfer, then the completion screen the way the list screen starts it. */
    private fun completionStarted(activity: Activity): Intent {
        // Consumes the activity started for a result, so a later call sees the next one. Every
        // caller expects DBCKWCActivity for AL240301.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DBCKWCActivity::class.java.name, started.intent.component!!.className)
        assertEquals("AL240301", started.intent.getStringExtra(DBCKWCActivity.allotNoKey))
        // The same intent is used to open the completion screen and later as the request when its
        // result is handed back.
        return started.intent
    }

    @Test
    fun transfersOutTrayByTrayAndCompletesWithPhotos() {
        val controller = screens.open(DBCKActivity::class.java)
        val activity = controller.get()
        activity.field(R.id.allotNo).enter("AL240301")
        // The tray field is shown only once the transfer has loaded, so this is the signal that
        // loading finished.
        await { activity.findViewById<View>(R.id.trayNo).isShown }
        assertEquals("待扫描（1）" to "已扫描（1）", tabs(activity))

        // a collapsed row is expanded again when the reload rebinds it
        val pending = activity.supportFragmentManager.fragments.filterIsInstance<DSMFragment>().single().view as RecyclerView
        // Collapses the first pending row; its option label then reads 展开.
        pending.rowViews()[0].findViewById<View>(R.id.tvOption).performClick()
        assertEquals("展开", pending.rowViews()[0].findViewById<TextView>(R.id.tvOption).text.toString())
        activity.field(R.id.trayNo).enter("T0051")
        await { out("T0051") }
        // Waits on the adapter's data, one scanned tray in the first line, so the row is checked
        // only after the reload has rebound it.
        await { (pending.adapter as AllotAdapter).items[0].trayList.sumOf { it.scanTrayNoList.size } == 1 }
        assertEquals("收起", pending.rowViews()[0].findViewById<TextView>(R.id.tvOption).text.toString())
        assertTrue(pending.rowViews()[0].findViewById<View>(R.id.rvList).isShown)
        activity.field(R.id.trayNo).enter("T0052")
        await { out("T0052") }
        // T0052 is out but the counts do not move, because the line still has T0053 pending.
        assertEquals("待扫描（1）" to "已扫描（1）", tabs(activity))
        activity.field(R.id.trayNo).enter("T0053")
        // The third tray completes the line, so it moves from pending (1 to 0) to scanned (1 to
        // 2).
        await { tabs(activity) == ("待扫描（0）" to "已扫描（2）") }
        activity.findViewById<View>(R.id.tvYSM).performClick()
        val done = activity.supportFragmentManager.fragments.filterIsInstance<YSMFragment>().single().view as RecyclerView
        // The scanned-tab list gets its adapter only after the tab switch, so rows are read after
        // that.
        await { done.adapter != null }
        // Column 1 of each row holds the line number.
        assertEquals(listOf("AL240301-01", "AL240301-02"), done.rows().map { it[1] })
        assertEquals("出库完成", activity.text(R.id.tvSubmit))
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        val completion = completionStarted(activity)

        val finish = screens.open(DBCKWCActivity::class.java, completion).get()
        assertEquals("AL240301", finish.field(R.id.allotNo).getText())
        // Submitting before any photo is uploaded is refused with a toast and nothing is sent.
        finish.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("请上传调拨出库完成照片", lastToast())
        finish.takePhoto(finish.findViewById(R.id.commonImageUploadView))
        finish.findViewById<View>(R.id.tvSubmit).performClick()
        // Waiting on isFinishing covers the server round trip; the screen returns RESULT_OK only
        // after the server marked the transfer 已出库 with one enclosure.
        await { finish.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(finish).resultCode)
        assertEquals("已出库", allot("AL240301").get("status").asString)
        assertEquals(1, allot("AL240301").getAsJsonArray("outEnclosureList").size())

        // Handing the result back makes the list screen toast, clear the allot number and hide the
        // bottom bar.
        shadowOf(activity).receiveResult(completion, Activity.RESULT_OK, null)
        assertEquals("调拨出库完成", lastToast())
        assertEquals("", activity.field(R.id.allotNo).getText())
        assertFalse(activity.findViewById<View>(R.id.bottomLayout).isShown)
    }

    @Test
    fun trayOutOneClickOutAndRefusals() {
        val activity = screens.open(DBCKActivity::class.java).get()
        activity.field(R.id.allotNo).enter("AL999999")
        // An unknown transfer number is refused with the server's message.
        await { messageShown() == "调拨单不存在: AL999999" }

        activity.field(R.id.allotNo).enter("AL240301")
        await { activity.findViewById<View>(R.id.trayNo).isShown }
        activity.field(R.id.trayNo).enter("T0061")
        // A tray that belongs to no line of this transfer is refused.
        await { messageShown() == "托盘T0061不属于调拨单AL240301" }

        // 出库完成 needs every line out
        activity.findViewById<View>(R.id.tvYSM).performClick()
        // On the scanned tab, submit needs every line out; with one still pending it only toasts.
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("当前调拨单存在待扫描数据！", lastToast())
        // Nothing was started, which shows the completion screen was not opened.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        activity.findViewById<View>(R.id.tvDSM).performClick()
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // On the pending tab the same button asks before sending every remaining tray out at once.
        assertEquals("是否一键出库完成?", answerYes())
        await { tabs(activity) == ("待扫描（0）" to "已扫描（2）") }
        completionStarted(activity)
        assertTrue(out("T0051") && out("T0052") && out("T0053"))
        // After the one-click out, all three trays and line AD0001 are flagged out and the
        // completion screen has been started.
        assertEquals(1, line("AD0001").get("outFlag").asInt)
    }

    @Test
    fun transfersOutByWaybill() {
        // Same transfer as above, but the screen scans waybill codes instead of tray numbers.
        val activity = screens.open(AllotActivity::class.java).get()
        activity.field(R.id.allotNo).enter("AL240301")
        await { activity.findViewById<View>(R.id.trayNo).isShown }
        assertEquals("待扫描（1）" to "已扫描（1）", tabs(activity))

        activity.field(R.id.trayNo).enter("CB2403000602") // one waybill's code sends its line's unscanned trays
        await { tabs(activity) == ("待扫描（0）" to "已扫描（2）") }
        assertTrue(out("T0051") && out("T0052") && out("T0053"))

        activity.findViewById<View>(R.id.tvYSM).performClick()
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // Completion starts the same way as in the tray-based screen.
        completionStarted(activity)
    }

    @Test
    fun waybillOutRefusesWaybillsNotPendingInTheTransfer() {
        val activity = screens.open(AllotActivity::class.java).get()
        activity.field(R.id.allotNo).enter("AL240301")
        await { activity.findViewById<View>(R.id.trayNo).isShown }
        activity.field(R.id.trayNo).enter("TX2403000101")
        // A waybill with no line in the transfer is refused.
        await { messageShown() == "调拨单中[TX2403000101]运单数据不存在" }
        activity.field(R.id.trayNo).enter("CB2403000603")
        // A waybill whose line is already scanned is refused; the expected message shows the TX
        // form of the number.
        await { messageShown() == "调拨单中[TX2403000603]运单数据[已扫描]" }
        activity.field(R.id.trayNo).enter("XX0000")
        await { messageShown() == "运单不存在: XX0000" }
        // None of the refusals changed the server or the tab counts.
        assertFalse(out("T0051"))
        assertEquals("待扫描（1）" to "已扫描（1）", tabs(activity))
    }

    @Test
    fun verifiesALineAndFinishesTheTransferIn() {
        // The controller is kept so the list can be sent to the background and brought back to
        // trigger its reload.
        val controller = screens.open(DBRKActivity::class.java)
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        activity.field(R.id.allotNo).enter("AL240302")
        // The bottom bar shows once the transfer has loaded.
        await { activity.findViewById<View>(R.id.bottomLayout).isShown }
        val rows = list.rows()
        // Columns 1, 3 and 5 are the line number and two counts; row 1's 3 and 0 match the verify
        // screen's sent and received counts.
        assertEquals(listOf("AL240302-01", "6", "4"), rows[0].filterIndexed { i, _ -> i in listOf(1, 3, 5) })
        assertEquals(listOf("AL240302-02", "3", "0"), rows[1].filterIndexed { i, _ -> i in listOf(1, 3, 5) })

        list.rowViews()[1].findViewById<View>(R.id.tvVerify).performClick()
        val verifyIntent = shadowOf(activity).nextStartedActivity
        assertEquals(VerifyActivity::class.java.name, verifyIntent.component!!.className)
        // Sends the list screen to the background, as opening another screen on a device would.
        controller.pause().stop()

        val verify = screens.open(VerifyActivity::class.java, verifyIntent).get()
        assertEquals(listOf("AL240302-02", "3", "0"), listOf(R.id.allotDetailNo, R.id.sendCount, R.id.comeCount).map { verify.text(it) })
        verify.field(R.id.trayNo).enter("T0062")
        verify.field(R.id.comeCountAdd).enter("2")
        verify.field(R.id.goodsArea).enter("K区")
        verify.findViewById<View>(R.id.tvSubmit).tap()
        // Pressing Enter in each field submits 2 of 3 pieces; the mismatch message shows, yet the
        // received count becomes 2, so the tray was still saved.
        await { messageShown() == "入库件数与出库件数不一致，请核查！" }
        assertEquals("2", verify.text(R.id.comeCount))
        // The second tray is typed without Enter, and tap waits past the submit button's 1 s guard
        // because the button was tapped just before.
        verify.field(R.id.trayNo).type("T0063")
        verify.field(R.id.comeCountAdd).type("1")
        verify.field(R.id.goodsArea).type("K区")
        verify.findViewById<View>(R.id.tvSubmit).tap()
        val trays = verify.findViewById<RecyclerView>(R.id.rvList)
        await { trays.rows().size == 2 }
        assertEquals(listOf(listOf("T0062", "K区"), listOf("T0063", "K区")), trays.rows().map { it.take(2) })
        await { verify.text(R.id.comeCount) == "3" }
        // Received count 3 is 2 plus 1, and the server holds both trays for line AD0004.
        assertEquals(listOf("T0062" to 2, "T0063" to 1), received("AD0004"))

        controller.restart().resume() // back on the list: reloaded
        // The reload is done when row 1 shows 3 twice, for sent and received alike.
        await { list.rows()[1].contains("3") && list.rows()[1].count { it == "3" } == 2 }
        activity.findViewById<View>(R.id.tvSubmit).tap()
        await { !activity.findViewById<View>(R.id.bottomLayout).isShown }
        assertEquals("", activity.field(R.id.allotNo).getText())
        // Finishing the transfer in clears the form and marks the transfer 已入库.
        assertEquals("已入库", allot("AL240302").get("status").asString)
    }

    @Test
    fun transferInVerifyChecksAndDelete() {
        val activity = screens.open(DBRKActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        activity.field(R.id.allotNo).enter("AL240302")
        await { list.rows().size == 2 }
        list.rowViews()[0].findViewById<View>(R.id.tvVerify).performClick()
        val verify = screens.open(VerifyActivity::class.java, shadowOf(activity).nextStartedActivity).get()
        val trays = verify.findViewById<RecyclerView>(R.id.rvList)
        // Line AD0003 starts with one received tray, T0061.
        await { trays.rows().size == 1 }

        verify.field(R.id.trayNo).type("T0061")
        verify.findViewById<View>(R.id.tvSubmit).tap()
        // Binding a tray already on the line is refused; the message is checked right after the
        // tap, with no wait.
        assertEquals("【托盘已存在,无需重复绑定】", messageShown())
        verify.field(R.id.trayNo).type("T0064")
        verify.findViewById<View>(R.id.tvSubmit).tap()
        // A new tray without a count is refused, and the server still holds only the one tray.
        assertEquals("请输入入库件数", lastToast())
        assertEquals(1, received("AD0003").size)

        trays.rowViews()[0].findViewById<View>(R.id.tvDelete).performClick()
        // Deleting removes the server row first; the list empties after it reloads.
        await { received("AD0003").isEmpty() }
        await { (trays.adapter as VerifyAdapter).items.isEmpty() }
    }

    @Test
    fun invertsALineAtOnceAndRefusesTransfersNotOut() {
        val activity = screens.open(DBRKActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        activity.field(R.id.allotNo).enter("AL240302")
        await { list.rows().size == 2 }
        val reset = list.rowViews()[1].findViewById<TextView>(R.id.tvReset)
        assertEquals("一键倒柜", reset.text.toString())
        reset.performClick()
        // One-click inversion of line AD0004 sets its cabinetFlag, hides the button and shows 3
        // twice in the row.
        await { lastToast() == "一键倒柜成功" }
        await { !list.rowViews()[1].findViewById<View>(R.id.tvReset).isShown }
        assertEquals(1, line("AD0004").get("cabinetFlag").asInt)
        assertTrue(list.rows()[1].count { it == "3" } == 2)

        activity.field(R.id.allotNo).enter("AL240301") // still 待出库
        // A transfer not yet out is refused and its number cleared from the field.
        await { messageShown() == "调拨单AL240301未出库完成，不能入库" }
        assertEquals("", activity.field(R.id.allotNo).getText())

        activity.field(R.id.allotNo).enter("AL240303") // already 已入库
        await { list.rows().singleOrNull()?.contains("AL240303-01") == true }
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // A transfer already in still loads its lines, but submitting it is refused.
        await { messageShown() == "调拨单AL240303已入库完成" }
    }
}
