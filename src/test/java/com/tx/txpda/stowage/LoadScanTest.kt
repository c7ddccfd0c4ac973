/*
 * Drives the three loading screens under Robolectric against the stub server held by TestApp:
 * ZGSMActivity, LoadScanActivity and LoadScanAirActivity. Each test scans numbers into
 * CommonEditTextView fields with enter. It then polls the pending and scanned tab labels or a
 * confirm dialog, and checks tray details, operation records and orders in the server state.
 * pickFromMenu opens the bottom menu and taps an entry, and opened checks the activity that entry
 * started. Every test gets its own TestApp from setUp, logged in as admin, and tearDown stops it.
 */
package com.tx.txpda.stowage

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.ZGWCActivity
import com.tx.txpda.ui.branch.LoadScanActivity
import com.tx.txpda.ui.branch.LoadScanAirActivity
import com.tx.txpda.ui.zgbd_lh.ZGBDLHActivity
import com.tx.txpda.ui.zgsm.DSMFragment
import com.tx.txpda.ui.zgsm.YSMFragment
import com.tx.txpda.ui.zgsm.ZGSMActivity
import com.tx.txpda.widget.CommonEditTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.State

/** Loading a final stowage into its container, by tray, by waybill and by pallet set. */
@RunWith(RobolectricTestRunner::class)
class LoadScanTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Returns the loadFlag of every tray-detail row for trayNo, counting a missing flag as 0, so a
     * tray holding two waybills yields two entries: T0034 gives [1, 1] once both are loaded.
     */
    private fun loaded(trayNo: String) =
        app.server.state().findAll(State.TRAY_DETAILS, "trayNo", trayNo).map { it.get("loadFlag")?.asInt ?: 0 }

    /**
     * Counts operation records whose text contains 装柜; tests compare counts taken before and after
     * scanning, so only the difference matters.
     */
    private fun loadRecords() = app.server.state().rows("operationRecords").count { it.toString().contains("装柜") }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.field(id: Int) = findViewById<CommonEditTextView>(id)

    /**
     * True only when both labels match exactly, full-width parentheses included, e.g. 待扫描（4） and
     * 已扫描（1）; waitFor polls it until the lists reload.
     */
    private fun Activity.showsTabs(pending: Int, done: Int): Boolean =
        text(R.id.tvDSM) == "待扫描（$pending）" && text(R.id.tvYSM) == "已扫描（$done）"

    /** Opens the bottom menu, checks its entries and taps the one at [position]. */
    private fun Activity.pickFromMenu(entries: List<String>, position: Int) {
        findViewById<View>(R.id.tvSubmit).performClick()
        // Takes the newest shown dialog holding an rvList; each menu row must hold exactly one
        // text, or single() throws.
        val menu = shownDialogs(R.id.rvList).last().findViewById<RecyclerView>(R.id.rvList)
        assertEquals(entries, menu.rows().map { it.single() })
        menu.getChildAt(position).performClick()
    }

    /**
     * nextStartedActivity pops the intent, so each call consumes one start; the intent is returned
     * for extra checks.
     */
    private fun Activity.opened(screen: Class<*>, finalStowageNo: String) = shadowOf(this).nextStartedActivity.also {
        assertEquals(screen.name, it.component!!.className)
        assertEquals(finalStowageNo, it.getStringExtra("finalStowageNoKey"))
    }

    @Test
    fun trayLoadingLoadsEachScannedTrayOnceAndOpensTheMenu() {
        val activity = Robolectric.buildActivity(ZGSMActivity::class.java).setup().get()
        // Entered in lower case, yet the menu later forwards FS240304, so the screen upper-cases
        // the number.
        activity.field(R.id.finalStowageNo).enter("fs240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }

        // Taken before scanning so the later assertion sees exactly two new records, one per tray.
        val records = loadRecords()
        val trayNo = activity.field(R.id.trayNo)
        trayNo.enter("T0031")
        // Waiting for the first tray to be stored keeps the two scans from overlapping.
        TestApp.waitFor { loaded("T0031") == listOf(1) }
        trayNo.enter("T0032")
        TestApp.waitFor { activity.showsTabs(3, 2) }
        // Extra idle time lets any late repeated request land; the count must still rise by
        // exactly 2.
        TestApp.idleFor(1000)
        assertEquals(records + 2, loadRecords())
        assertEquals(listOf(1), loaded("T0032"))
        assertEquals("", trayNo.text)
        val pending = activity.supportFragmentManager.fragments.filterIsInstance<DSMFragment>().single().view as RecyclerView
        assertEquals(listOf("客户单号：CB2403000403", "客户单号：CB2403000404", "客户单号：CB2403000405"), pending.rows().map { it.first() })
        activity.findViewById<View>(R.id.tvYSM).performClick()
        TestApp.idleFor(100)
        val done = activity.supportFragmentManager.fragments.filterIsInstance<YSMFragment>().single().view as RecyclerView
        assertEquals(listOf("客户单号：FBA15K2403000401", "客户单号：CB2403000402"), done.rows().map { it.first() })

        activity.findViewById<View>(R.id.tvDSM).performClick()
        activity.pickFromMenu(listOf("补单", "落货", "一键装柜完成"), 0)
        // The false default ensures isBDKey was really set to true for 补单; the check below uses a
        // true default for 落货 in the same way.
        val add = activity.opened(ZGBDLHActivity::class.java, "FS240304")
        assertEquals(true, add.getBooleanExtra(ZGBDLHActivity.isBDKey, false))
        // pickFromMenu clicks tvSubmit again, reopening the menu for the second pick.
        activity.pickFromMenu(listOf("补单", "落货", "一键装柜完成"), 1)
        val take = activity.opened(ZGBDLHActivity::class.java, "FS240304")
        assertEquals(false, take.getBooleanExtra(ZGBDLHActivity.isBDKey, true))
    }

    @Test
    fun trayLoadingFinishedStowageGoesStraightToFinishLoading() {
        val activity = Robolectric.buildActivity(ZGSMActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240306")
        TestApp.waitFor { activity.showsTabs(0, 2) }
        // With nothing pending the third entry reads 装柜完成 rather than 一键装柜完成 and opens
        // ZGWCActivity at once, with no question, finishing this screen.
        activity.pickFromMenu(listOf("补单", "落货", "装柜完成"), 2)
        activity.opened(ZGWCActivity::class.java, "FS240306")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun trayLoadingShowsTheServersRefusals() {
        val activity = Robolectric.buildActivity(ZGSMActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }
        // T0033 is already loaded and T0045 belongs to another stowage; both refusals appear in
        // the confirm dialog, and the tab counts stay at 4 and 1.
        activity.field(R.id.trayNo).enter("T0033")
        TestApp.waitFor { confirmText() == "托盘T0033已装柜" }
        activity.field(R.id.trayNo).enter("T0045")
        TestApp.waitFor { confirmText() == "托盘T0045不属于终配舱FS240304" }
        assertEquals("", activity.field(R.id.trayNo).text)
        assertTrue(activity.showsTabs(4, 1))
        // FS240305 is an air stowage: this screen refuses it and hides the tray input row.
        activity.field(R.id.finalStowageNo).enter("FS240305")
        TestApp.waitFor { confirmText()?.startsWith("终配舱FS240305是空运终配舱") == true }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trayNoLayout).visibility)
    }

    @Test
    fun waybillLoadingLoadsAWaybillsTraysByCustomerNumberThenLoadsTheRestAtOnce() {
        val activity = Robolectric.buildActivity(LoadScanActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }
        // A customer number is accepted in the tray field and loads its waybill's tray.
        activity.field(R.id.trayNo).enter("CB2403000403")
        // T0034 also carries TX2403000404: both are loaded
        TestApp.waitFor { activity.showsTabs(2, 3) }
        assertEquals(listOf(1, 1), loaded("T0034"))
        activity.field(R.id.trayNo).enter("TX2403000404")
        // Scanning the second waybill of T0034 again is reported as already scanned, not loaded
        // twice.
        TestApp.waitFor { confirmText() == "调拨单中[TX2403000404]运单数据[已扫描]" }

        activity.pickFromMenu(listOf("补单", "落货", "一键装柜完成"), 2)
        confirmQuestion("是否一键装柜完成?")
        TestApp.waitFor { activity.isFinishing }
        activity.opened(ZGWCActivity::class.java, "FS240304")
        // T0031 was still pending; the one-key finish loads it, and the remaining order ends with
        // scanLoadingFinalFlag 2.
        assertEquals(listOf(1), loaded("T0031"))
        assertEquals(2, app.server.state().find(State.ORDERS, "billNo", "TX2403000405").get("scanLoadingFinalFlag").asInt)
    }

    @Test
    fun loadsPalletSetsByTrayOrWaybillThenLoadsTheRestAtOnce() {
        val activity = Robolectric.buildActivity(LoadScanAirActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240305")
        TestApp.waitFor { activity.showsTabs(2, 1) }
        // a refused stowage empties the tabs
        activity.field(R.id.finalStowageNo).enter("FS240304")
        // Refusing FS240304 resets both tabs to zero before FS240305 is scanned again.
        TestApp.waitFor { confirmText()?.startsWith("终配舱FS240304不是空运终配舱") == true }
        assertEquals(listOf("待扫描（0）", "已扫描（0）"), listOf(R.id.tvDSM, R.id.tvYSM).map { activity.text(it) })
        activity.field(R.id.finalStowageNo).enter("FS240305")
        TestApp.waitFor { activity.showsTabs(2, 1) }
        // A tray (T0041) and a waybill number (TX2403000412) are both accepted, moving the tabs
        // from 2/1 to 1/2.
        activity.field(R.id.trayNo).enter("T0041")
        TestApp.waitFor { loaded("T0041") == listOf(1) }
        activity.field(R.id.trayNo).enter("TX2403000412")
        TestApp.waitFor { activity.showsTabs(1, 2) }
        activity.field(R.id.trayNo).enter("T0043")
        TestApp.waitFor { confirmText() == "托盘T0043已装柜" }

        activity.pickFromMenu(listOf("补单", "落货", "一键装柜完成"), 2)
        confirmQuestion("是否一键装柜完成?")
        TestApp.waitFor { activity.isFinishing }
        activity.opened(ZGWCActivity::class.java, "FS240305")
        // T0042, still pending, is loaded by the one-key finish.
        assertEquals(listOf(1), loaded("T0042"))
    }
}
