/*
 * Tests the pick-up confirmation screen reached from the board's 待取件 tab. confirmFromBoard opens
 * the board, selects that tab, waits for the order's row and taps its 确认提货 action. It then builds
 * TakePickGoodsActivity from the intent the board started for a result, so the screen gets the
 * extras the board sends. One test confirms with pieces, remark and two photos, then hands
 * RESULT_OK back to the board and watches it reload. The other checks the piece-count rules and a
 * server refusal after the order has been taken back.
 */
package com.tx.txpda.pickup

import com.tx.txpda.messageShown
import com.tx.txpda.type
import com.tx.txpda.tap
import com.tx.txpda.rowViews
import com.tx.txpda.takePhoto
import com.tx.txpda.lastToast
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.ui.pick_goods.PickGoodsActivity
import com.tx.txpda.ui.pick_goods.PickGoodsFragment
import com.tx.txpda.ui.pick_goods.TakePickGoodsActivity
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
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

/** Confirm a pick-up (TakePickGoodsActivity), opened from the board's 待取件 tab as the seeded driver. */
@RunWith(RobolectricTestRunner::class)
class TakePickGoodsTest {

    private lateinit var app: TestApp
    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("driver")
    }

    @After
    fun tearDown() = app.stop()

    private fun order(pickNo: String) = app.server.state().find("pickGoods", "pickNo", pickNo)!!

    private fun PickGoodsFragment.pickNos(): List<String> = requireView().findViewById<RecyclerView>(R.id.rvList)
        .rowViews().mapNotNull { it.findViewById<TextView>(R.id.pickNo)?.text?.toString() }

    /** Opens the board on 待取件 and taps 确认提货 on [pickNo]; returns the board, its tab and the confirm screen. */
    private fun confirmFromBoard(pickNo: String): Triple<PickGoodsActivity, PickGoodsFragment, TakePickGoodsActivity> {
        val board = Robolectric.buildActivity(PickGoodsActivity::class.java, Intent(context, PickGoodsActivity::class.java)).setup().get()
        board.findViewById<View>(R.id.tabLayout).textView("待取件").performClick()
        // Gives the tab's load, started by the tap, time to run before its rows are awaited.
        TestApp.idleFor(400)
        val toPick = board.supportFragmentManager.fragments.filterIsInstance<PickGoodsFragment>()
            .first { it.requireArguments().getInt("typeKey") == 0 }
        TestApp.waitFor { pickNo in toPick.pickNos() }
        toPick.requireView().findViewById<RecyclerView>(R.id.rvList).rowViews()
            .first { it.findViewById<TextView>(R.id.pickNo)?.text?.toString() == pickNo }
            .findViewById<View>(R.id.tvMenu).performClick()
        // The board starts the screen for a result, which is what later lets it reload on
        // RESULT_OK.
        val started = shadowOf(board).nextStartedActivityForResult
        assertEquals(TakePickGoodsActivity::class.java.name, started.intent.component!!.className)
        val screen = Robolectric.buildActivity(TakePickGoodsActivity::class.java, started.intent).setup().get()
        return Triple(board, toPick, screen)
    }

    private fun TakePickGoodsActivity.field(id: Int) = findViewById<CommonTitleEditTextView>(id)

    @Test
    fun driverConfirmsPiecesRemarkAndPhotosAndTheBoardRefreshes() {
        val (board, toPick, screen) = confirmFromBoard("TH240300021")
        assertEquals("佛山市示例灯饰有限公司", screen.field(R.id.customerName).shown())
        // The screen arrives showing the order's customer and expected piece count.
        assertEquals("4", screen.field(R.id.totalPiece).shown())

        screen.field(R.id.factPiece).type("4")
        screen.field(R.id.remark).type("门卫室交接")
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadViewAdd).takePhoto(screen)
        // One photo goes into each upload view; the saved row lists their enclosure types in this
        // order.
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadViewDriver).takePhoto(screen)
        screen.findViewById<View>(R.id.tvSubmit).tap()
        // The screen finishes itself on success, so isFinishing marks the answer.
        TestApp.waitFor { screen.isFinishing }
        assertEquals("提货成功", lastToast())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        val row = order("TH240300021")
        // Confirming moves the order from status 0 to status 1 and stores the actual pieces and
        // the remark.
        assertEquals(1, row.get("status").asInt)
        assertEquals("4", row.get("factPiece").asString)
        assertEquals("门卫室交接", row.get("confirmRemark").asString)
        assertEquals(listOf("提货照片", "司机现场照片"),
            row.getAsJsonArray("confirmEnclosureList").map { it.asJsonObject.get("enclosureType").asString })

        // the board hears RESULT_OK and reloads: the order has left 待取件
        shadowOf(board).receiveResult(Intent(context, TakePickGoodsActivity::class.java), Activity.RESULT_OK, null)
        TestApp.waitFor { toPick.pickNos() == listOf("TH240300022") }
        // Only TH240300022 remains under 待取件 after the reload.
        assertEquals(listOf("TH240300022"), toPick.pickNos())
    }

    @Test
    fun piecesMustBeGivenAndAboveZeroAndTheServersRefusalIsShown() {
        val (_, _, screen) = confirmFromBoard("TH240300021")
        val submit = screen.findViewById<View>(R.id.tvSubmit)
        submit.tap()
        // An empty piece count is refused first.
        assertEquals("请输入实提件数", lastToast())
        screen.field(R.id.factPiece).type("0")
        submit.tap()
        // Zero is refused next, with its own message.
        assertEquals("实提件数须大于0", lastToast())
        TestApp.idleFor(300)
        // Neither refused check reached the server: the order keeps status 0.
        assertEquals(0, order("TH240300021").get("status").asInt)

        // the dispatcher takes the order back meanwhile: the server refuses and the screen stays
        order("TH240300021").addProperty("status", -1)
        // Setting status -1 with no driver on the server row makes the next confirm refused.
        order("TH240300021").addProperty("driverNo", "")
        screen.field(R.id.factPiece).type("4")
        submit.tap()
        TestApp.waitFor { messageShown() != null }
        assertEquals("提货单TH240300021不是您待取件的提货单", messageShown())
        assertFalse(screen.isFinishing)
        // The screen stays open, and factPiece stays JSON null on the server row.
        assertTrue(order("TH240300021").get("factPiece").isJsonNull)
    }
}
