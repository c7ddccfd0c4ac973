/*
 * Drives three final-stowage screens: ZPCSMActivity scans trays with piece counts, FinalActivity
 * sorts by a waybill's box or customer number, and FinalAirActivity scans air trays or waybills.
 * Every test enters a stowage number and waits until the pending and done tab labels show the
 * expected counts. It then scans codes and checks the TRAY_DETAILS rows (finalScanFlag,
 * scanFinalStowagePiece) and the scanFinalFlag of ORDERS. The v2 fragments are imported under the
 * aliases FinalPending and FinalScanned, while FinalActivity uses the zpcsm DSMFragment. Refusals
 * come back as confirm dialogs, read through confirmText, and a stowage of the wrong kind for a
 * screen is refused.
 */
package com.tx.txpda.stowage

import com.tx.txpda.lastToast
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.branch.FinalActivity
import com.tx.txpda.ui.branch.FinalAirActivity
import com.tx.txpda.ui.tray.NormalLiftActivity
import com.tx.txpda.ui.zpcsm.ZPCSMActivity
import com.tx.txpda.widget.CommonEditTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.State
import com.tx.txpda.ui.zpcsm.v2.DSMFragment as FinalPending
import com.tx.txpda.ui.zpcsm.v2.YSMFragment as FinalScanned

/** Scanning goods into a final stowage (with piece counts, by waybill, air by tray or waybill). */
@RunWith(RobolectricTestRunner::class)
class FinalStowageScanTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Returns one row per waybill on the tray. T0034 has two, which is why its checks expect two
     * flags.
     */
    private fun trayRows(trayNo: String): List<JsonObject> = app.server.state().findAll(State.TRAY_DETAILS, "trayNo", trayNo)

    /**
     * A missing finalScanFlag counts as 0, so rows that have never been scanned compare as 0.
     */
    private fun scanned(trayNo: String) = trayRows(trayNo).map { it.get("finalScanFlag")?.asInt ?: 0 }

    /**
     * single() means this is only used for trays with one row. It returns null when no piece count
     * was ever written, as happens in the FBA sorting test.
     */
    private fun piece(trayNo: String) = trayRows(trayNo).single().get("scanFinalStowagePiece")?.asInt

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.field(id: Int) = findViewById<CommonEditTextView>(id)

    /**
     * The type is reified because filterIsInstance needs it at run time. The cast assumes the
     * fragment's root view is the RecyclerView itself.
     */
    private inline fun <reified F> FragmentActivity.list() =
        supportFragmentManager.fragments.filterIsInstance<F>().single().let { (it as androidx.fragment.app.Fragment).view as RecyclerView }

    /**
     * Both labels must match exactly, so a wait on this ends only once both counts have been
     * refreshed.
     */
    private fun Activity.showsTabs(pending: Int, done: Int): Boolean =
        text(R.id.tvDSM) == "待扫描（$pending）" && text(R.id.tvYSM) == "已扫描（$done）"

    @Test
    fun scansTraysWithPieceCountsThenCompletesTheStowage() {
        val activity = Robolectric.buildActivity(ZPCSMActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        // FS240304 loads with 4 pending and 1 done; the done one is ST2403000402, as the next test
        // shows.
        TestApp.waitFor { activity.showsTabs(4, 1) }
        assertEquals("FS240304", activity.text(R.id.finalStowageName))

        activity.field(R.id.trayNo).enter("T0031")
        // Scanning a tray opens a piece-count dialog. The answer 4 is saved as that tray's
        // scanFinalStowagePiece.
        assertEquals("扫描件数", answerEditDialog("4"))
        TestApp.waitFor { scanned("T0031") == listOf(1) }
        assertEquals(4, piece("T0031"))
        activity.field(R.id.trayNo).enter("T0032")
        answerEditDialog("2")
        // Scanning T0031 alone leaves the tabs at 4/1; with T0032 scanned too they reach 3/2. Both
        // trays belong to the same pending entry.
        TestApp.waitFor { activity.showsTabs(3, 2) }
        assertEquals(2, piece("T0032"))
        // one group per stowageNo: the pending ones, each with its waybills' rows
        val pending = activity.list<FinalPending>().rows()
        // it[1] is the second visible text of each group row, which is its stowageNo.
        assertEquals(listOf("ST2403000403", "ST2403000404", "ST2403000405"), pending.map { it[1] })
        // The first pending group shows its customer number and the tray count 0/1.
        assert(pending[0].contains("客户单号：CB2403000403") && pending[0].contains("托数：0/1")) { pending[0] }

        // One-click completion marks every remaining tray. That includes both rows of T0034, and
        // it sets TX2403000405's scanFinalFlag to 2 before the form resets.
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        confirmQuestion("是否一键完成?")
        TestApp.waitFor { lastToast() == "一键完成成功" }
        assertEquals(listOf(1, 1), scanned("T0034"))
        assertEquals(2, app.server.state().find(State.ORDERS, "billNo", "TX2403000405").get("scanFinalFlag").asInt)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trayNoLayout).visibility)
        assertEquals("", activity.field(R.id.finalStowageNo).text)
    }

    @Test
    fun pieceCountScannedTrayCountIsEditedFromItsTrayList() {
        val activity = Robolectric.buildActivity(ZPCSMActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }
        // Switching to the done tab hides tvSubmit.
        activity.findViewById<View>(R.id.tvYSM).performClick()
        TestApp.idleFor(100)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSubmit).visibility)
        val scannedList = activity.list<FinalScanned>()
        assertEquals(listOf("ST2403000402"), scannedList.rows().map { it[1] })

        scannedList.getChildAt(0).findViewById<View>(R.id.trayContent).performClick()
        // last() takes the newest dialog that has a tv_ok button, which is the tray list opened by
        // the click.
        val trays = shownDialogs(R.id.tv_ok).last().findViewById<RecyclerView>(R.id.rvList)
        assertEquals(listOf("T0033", "3件"), trays.rows().single().take(2))
        // update opens the count dialog with the tray's current 3 pieces, and 5 is saved in their
        // place.
        trays.getChildAt(0).findViewById<View>(R.id.update).performClick()
        assertEquals("修改扫描件数", answerEditDialog("5"))
        TestApp.waitFor { lastToast() == "修改扫描件数成功" }
        assertEquals(5, piece("T0033"))
    }

    @Test
    fun pieceCountShelvingButtonOpensMainDispatchShelvingAndReloadsOnReturn() {
        val activity = Robolectric.buildActivity(ZPCSMActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }
        // The shelving button starts NormalLiftActivity for a result, passing the stowage number
        // under finalStowageNoKey.
        activity.findViewById<TextView>(R.id.tvNormalSubmit).performClick()
        val shelving = shadowOf(activity).nextStartedActivityForResult
        assertEquals(NormalLiftActivity::class.java.name, shelving.intent.component!!.className)
        assertEquals("FS240304", shelving.intent.getStringExtra(NormalLiftActivity.finalStowageNoKey))

        // meanwhile main-dispatch shelving put TX2403000405 on tray T0035
        app.server.state().addRow(State.TRAY_DETAILS, JsonObject().apply {
            addProperty("billNo", "TX2403000405"); addProperty("trayNo", "T0035"); addProperty("trayType", 1)
        })
        // Returning RESULT_OK makes the screen reload. TX2403000405's group then shows the tray
        // count 0/1, and T0035 can be scanned, whereas the next test shows it refused without the
        // reload.
        shadowOf(activity).receiveResult(shelving.intent, Activity.RESULT_OK, Intent())
        TestApp.waitFor { activity.list<FinalPending>().rows().lastOrNull()?.contains("托数：0/1") == true }
        activity.field(R.id.trayNo).enter("T0035")
        answerEditDialog("2")
        TestApp.waitFor { activity.showsTabs(3, 2) }
    }

    @Test
    fun pieceCountScreenRefusesUnknownOrScannedTraysAndEmptyCountsAndShowsServerRefusals() {
        val activity = Robolectric.buildActivity(ZPCSMActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }

        activity.field(R.id.trayNo).enter("T0035")
        // Neither a tray outside the stowage nor one already scanned opens the count dialog; the
        // test confirms that no etContent dialog is showing.
        assertEquals("[T0035]托盘不属于当前终配舱", confirmText())
        activity.field(R.id.trayNo).enter("T0033")
        assertEquals("[T0033]托盘已扫描", confirmText())
        assertEquals(emptyList<android.app.Dialog>(), shownDialogs(R.id.etContent))

        activity.field(R.id.trayNo).enter("T0031")
        // An empty count is refused with a toast. The answer "0" keeps the dialog open as well,
        // and after idling nothing has been saved for T0031.
        answerEditDialog("")
        assertEquals("最少录入1件", lastToast())
        answerEditDialog("0")
        assertEquals(1, shownDialogs(R.id.etContent).size)
        TestApp.idleFor(500)
        assertEquals(listOf(0), scanned("T0031"))

        // FS240305 is an air stowage, so this screen refuses it and hides the tray field.
        activity.field(R.id.finalStowageNo).enter("FS240305")
        TestApp.waitFor { confirmText()?.startsWith("终配舱FS240305是空运终配舱") == true }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trayNoLayout).visibility)
    }

    @Test
    fun sortsAWaybillByItsFbaBoxNumberIntoTheStowage() {
        val activity = Robolectric.buildActivity(FinalActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }
        // One box number of the waybill marks both T0031 and T0032 as scanned, and no piece count
        // is written.
        activity.field(R.id.trayNo).enter("FBA15K2403000401U000002")
        TestApp.waitFor { activity.showsTabs(3, 2) }
        assertEquals(listOf(1), scanned("T0031"))
        assertEquals(listOf(1), scanned("T0032"))
        assertNull(piece("T0031"))
        // The first text of each remaining pending row is its customer-number line.
        assertEquals(listOf("客户单号：CB2403000403", "客户单号：CB2403000404", "客户单号：CB2403000405"),
            activity.list<com.tx.txpda.ui.zpcsm.DSMFragment>().rows().map { it.first() })
    }

    @Test
    fun fbaSortingRefusesWaybillsNotPendingInTheStowage() {
        val activity = Robolectric.buildActivity(FinalActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { activity.showsTabs(4, 1) }
        val code = activity.field(R.id.trayNo)
        // A customer number resolves to its waybill, so CB2403000111 is reported as TX2403000111.
        // The four codes hit four refusals: not in the stowage, already scanned, no tray data, and
        // unknown code. The field ends up cleared and T0034 is left untouched.
        code.enter("CB2403000111")
        TestApp.waitFor { confirmText() == "终配舱单中[TX2403000111]运单数据不存在" }
        code.enter("CB2403000402")
        TestApp.waitFor { confirmText() == "终配舱单中[TX2403000402]运单数据[已扫描]" }
        code.enter("CB2403000405")
        TestApp.waitFor { confirmText() == "终配舱单中[TX2403000405]运单托盘数据不存在" }
        code.enter("XX999")
        TestApp.waitFor { confirmText() == "运单不存在: XX999" }
        assertEquals("", code.text)
        assertEquals(listOf(0, 0), scanned("T0034"))
    }

    @Test
    fun scansAirTraysAndThePalletPlaceholderThenCompletes() {
        val activity = Robolectric.buildActivity(FinalAirActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240305")
        TestApp.waitFor { activity.showsTabs(2, 1) }
        activity.field(R.id.trayNo).enter("T0041")
        TestApp.waitFor { scanned("T0041") == listOf(1) }
        // The same field takes a waybill number on the air screen, and scanning TX2403000412 sets
        // its scanFinalFlag to 2.
        activity.field(R.id.trayNo).enter("TX2403000412")
        TestApp.waitFor { activity.showsTabs(1, 2) }
        assertEquals(2, app.server.state().find(State.ORDERS, "billNo", "TX2403000412").get("scanFinalFlag").asInt)

        // Completing marks the remaining tray T0042 and hides bottomLayout.
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        confirmQuestion("是否一键完成?")
        TestApp.waitFor { lastToast() == "一键完成成功" }
        assertEquals(listOf(1), scanned("T0042"))
        assertFalse(activity.findViewById<View>(R.id.bottomLayout).isShown)
    }

    @Test
    fun airStowageShowsTheServersRefusals() {
        val activity = Robolectric.buildActivity(FinalAirActivity::class.java).setup().get()
        activity.field(R.id.finalStowageNo).enter("FS240305")
        TestApp.waitFor { activity.showsTabs(2, 1) }
        // The server refuses an already scanned tray, a waybill from another stowage, and, when
        // switching, a stowage that is not air. T0031 stays unscanned throughout.
        activity.field(R.id.trayNo).enter("T0043")
        TestApp.waitFor { confirmText() == "托盘T0043已扫描" }
        activity.field(R.id.trayNo).enter("TX2403000401")
        TestApp.waitFor { confirmText() == "运单TX2403000401不属于终配舱FS240305" }
        activity.field(R.id.finalStowageNo).enter("FS240304")
        TestApp.waitFor { confirmText()?.startsWith("终配舱FS240304不是空运终配舱") == true }
        assertEquals(listOf(0), scanned("T0031"))
    }
}
