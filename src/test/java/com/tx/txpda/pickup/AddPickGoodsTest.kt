/*
 * Fills in and submits the driver's new pick-up form against the stub server. Tests count the
 * pickGoods rows before and after each submit to show whether anything was sent. open taps a box's
 * selection text or link. pick waits for the look-up dialog's wheel to load, optionally searches,
 * checks the top entry and confirms it. Waybills are chosen in a separate multi-select dialog that
 * pages with load-more and filters by keyword. The tests cover a full submit and the reset form,
 * the waybill dialog's paging and kept choice, the screen's own checks, and a server refusal.
 */
package com.tx.txpda.pickup

import com.tx.txpda.shownDialog
import com.tx.txpda.messageShown
import com.tx.txpda.type
import com.tx.txpda.tap
import com.tx.txpda.rowViews
import com.tx.txpda.takePhoto
import com.tx.txpda.entries
import com.tx.txpda.lastToast
import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.ui.pick_goods.AddDriverPickGoodsActivity
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.MSmartRefreshLayout
import com.tx.txpda.widget.PickerView
import com.tx.txpda.widget.upload.CommonImageUploadView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Create a pick-up order (AddDriverPickGoodsActivity with its look-up dialogs), as the seeded driver. */
@RunWith(RobolectricTestRunner::class)
class AddPickGoodsTest {

    private lateinit var app: TestApp
    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()
    private lateinit var screen: AddDriverPickGoodsActivity

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("driver")
        // The screen is built after login, so it starts with the driver's session; setup() takes
        // it through create, start and resume.
        screen = Robolectric.buildActivity(AddDriverPickGoodsActivity::class.java,
            Intent(context, AddDriverPickGoodsActivity::class.java)).setup().get()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Each form box on this screen is read as a CommonTitleEditTextView, so shown() and type()
     * work on it.
     */
    private fun field(id: Int) = screen.findViewById<CommonTitleEditTextView>(id)

    /** Taps a selection box (its text, or its 选择地址 link). */
    private fun open(id: Int, link: Boolean = false) =
        field(id).findViewById<View>(if (link) R.id.tvSelect else R.id.text).performClick()

    /**
     * Sets the query, then sends an Enter key-down; the look-up and waybill dialogs are expected
     * to search on it.
     */
    private fun EditText.search(text: String) {
        setText(text)
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    /** In the open look-up dialog: searches for [query] when given, then confirms the wheel's entry (it must be [expect]). */
    private fun pick(query: String? = null, expect: String) {
        // The wheel fills only after the server answers, so the test waits until the look-up
        // dialog's PickerView has entries.
        TestApp.waitFor { lookUp()?.findViewById<PickerView>(R.id.datePickerView)?.entries()?.isNotEmpty() == true }
        val dialog = lookUp()!!
        val wheel = dialog.findViewById<PickerView>(R.id.datePickerView)
        if (query != null) {
            dialog.findViewById<EditText>(R.id.etSearch).search(query)
            // After a search the wheel must narrow to exactly the expected entry. For example, 佛山
            // in the customer look-up leaves only 佛山市示例灯饰有限公司.
            TestApp.waitFor { wheel.entries() == listOf(expect) }
        }
        // Without a query, the first entry is confirmed as it stands, as the address link does
        // with the customer's addresses.
        assertEquals(expect, wheel.entries().first())
        dialog.findViewById<View>(R.id.tvOk).performClick()
        // Gives the confirm click's follow-up work time to settle before the next box is opened.
        TestApp.idleFor(300)
    }

    /**
     * Only a wheel dialog that also has a search box counts, which keeps out the plain type wheel
     * and the date dialog.
     */
    private fun lookUp(): Dialog? = shownDialog(R.id.datePickerView)?.takeIf { it.findViewById<View>(R.id.etSearch) != null }

    /**
     * The waybill dialog is told apart from the wheel dialogs by its clear-all button.
     */
    private fun orderDialog(): Dialog? = shownDialog(R.id.tvClearAll)

    /**
     * Rows without an order-number text are skipped, so the list holds only the numbers shown, top
     * to bottom.
     */
    private fun Dialog.orders(): List<String> = findViewById<RecyclerView>(R.id.rvList).rowViews()
        .mapNotNull { it.findViewById<TextView>(R.id.tvOrderNo)?.text?.toString() }

    /**
     * first throws NoSuchElementException when billNo is not on screen, which fails the test at
     * that step.
     */
    private fun Dialog.row(billNo: String): View = findViewById<RecyclerView>(R.id.rvList).rowViews()
        .first { it.findViewById<TextView>(R.id.tvOrderNo)?.text?.toString() == billNo }

    /**
     * The newly created order is taken to be the last pickGoods row on the stub server.
     */
    private fun newest() = app.server.state().rows("pickGoods").last()

    @Test
    fun driverFillsTheFormFromItsLookUpsAndCreatesAnOrder() {
        val before = app.server.state().rows("pickGoods").size
        open(R.id.customerNo); pick("佛山", "佛山市示例灯饰有限公司")
        assertEquals("佛山市示例灯饰有限公司", field(R.id.customerNo).shown())

        open(R.id.billNo)
        // The waybill dialog loads its first page of ten for the chosen customer; without a
        // customer it won't open (see theScreensChecksStopASubmitAndSendNothing).
        TestApp.waitFor { orderDialog()?.orders()?.size == 10 }
        val orders = orderDialog()!!
        orders.row("TX2403000501").performClick()
        orders.row("TX2403000502").performClick()
        // The ticked waybills are listed, joined by commas, in the order they were ticked here.
        assertEquals("TX2403000501,TX2403000502", orders.findViewById<TextView>(R.id.tvSelectOrder).text)
        orders.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("TX2403000501,TX2403000502", field(R.id.billNo).shown())

        open(R.id.pickTime)
        val date = shownDialog(R.id.datePickerViewSecond)!!
        date.findViewById<View>(R.id.tvOk).performClick()
        var pickTime = field(R.id.pickTime).shown()
        // The date dialog is confirmed with its preset value, so only the format yyyy-MM-dd
        // HH:mm:ss is checked; the text is kept to compare with the saved row.
        assertTrue(pickTime, pickTime.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))

        open(R.id.addressArea); pick("佛山", "佛山")
        // The address link lists the picked customer's addresses. Confirming the first one also
        // fills the contact and phone boxes, as the next asserts show.
        open(R.id.addressDetail, link = true); pick(expect = "佛山市南海区示例路5号")
        assertEquals("佛山市南海区示例路5号", field(R.id.addressDetail).shown())
        assertEquals("吴先生", field(R.id.contacts).shown())
        assertEquals("13900000005", field(R.id.phone).shown())
        open(R.id.receiveCompanyNo); pick("C0002", "示例物流华南分公司")
        assertEquals("示例物流华南分公司", field(R.id.receiveCompanyNo).shown())
        field(R.id.totalPiece).type("2")
        field(R.id.totalWeight).type("30.5")
        // .8 is typed as it stands, so the saved row can be checked to hold 0.8.
        field(R.id.squares).type(".8")
        field(R.id.remark).type("下午到")
        // Adds one photo, which the saved row must carry as its only enclosure.
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(screen)
        // a time cleared with its ✕ is refused and nothing is sent; one picked anew goes
        field(R.id.pickTime).findViewById<View>(R.id.iv_close).performClick()
        // A cleared time box shows its hint again, and shown() reads that hint as the box's text.
        assertEquals("请选择提货时间", field(R.id.pickTime).shown())
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请选择提货时间", lastToast())
        TestApp.idleFor(300)
        // After the idle wait, the row count must still equal the baseline, proving the refused
        // submit sent no request.
        assertEquals(before, app.server.state().rows("pickGoods").size)
        open(R.id.pickTime)
        shownDialog(R.id.datePickerViewSecond)!!.findViewById<View>(R.id.tvOk).performClick()
        // The newly picked time is kept because the saved row must carry it.
        pickTime = field(R.id.pickTime).shown()
        // so is an area cleared with its ✕
        field(R.id.addressArea).findViewById<View>(R.id.iv_close).performClick()
        screen.findViewById<View>(R.id.tvSubmit).tap()
        // The area is checked only after the time, which is set again above, so this toast proves
        // the cleared area alone blocks the submit.
        assertEquals("请选择提货区域", lastToast())
        TestApp.idleFor(300)
        assertEquals(before, app.server.state().rows("pickGoods").size)
        open(R.id.addressArea); pick("佛山", "佛山")
        screen.findViewById<View>(R.id.tvSubmit).tap()

        // The submit is asynchronous, so the success toast is waited for before the rows are read.
        TestApp.waitFor { lastToast() == "新增提货成功" }
        assertEquals(before + 1, app.server.state().rows("pickGoods").size)
        val row = newest()
        // A new order is saved with status -1, the status the board's pool tab works with in
        // PickGoodsTest.
        assertEquals(-1, row.get("status").asInt)
        // The customer is saved by its number, not by the name its box shows.
        assertEquals("K0004", row.get("customerNo").asString)
        // Type 0 is the type wheel's first entry, left untouched in this test.
        assertEquals(0, row.get("pickGoodsType").asInt)
        // The comma-joined box text is sent as a list of waybill numbers.
        assertEquals(listOf("TX2403000501", "TX2403000502"), row.getAsJsonArray("billNoList").map { it.asString })
        assertEquals(pickTime, row.get("pickTime").asString)
        assertEquals("佛山", row.get("addressArea").asString)
        assertEquals("C0002", row.get("receiveCompanyNo").asString)
        // The .8 typed above reaches the server as 0.8.
        assertEquals("0.8", row.get("squares").asString)
        assertEquals("30.5", row.get("totalWeight").asString)
        assertEquals("下午到", row.get("remark").asString)
        assertEquals(1, row.getAsJsonArray("enclosureList").size())
        // the form starts over
        listOf(R.id.customerNo, R.id.billNo, R.id.pickTime, R.id.addressArea, R.id.addressDetail, R.id.contacts,
            R.id.totalPiece, R.id.remark).forEach { assertEquals("", field(it).shown()) }
        // After success every box listed is emptied, except the type box, which goes back to its
        // first type instead of blank.
        assertEquals("自提", field(R.id.pickGoodsType).shown())
    }

    @Test
    fun orderDialogPagesSearchesAndKeepsTheChoice() {
        open(R.id.customerNo); pick("佛山", "佛山市示例灯饰有限公司")
        open(R.id.billNo)
        TestApp.waitFor { orderDialog()?.orders()?.size == 10 }
        val orders = orderDialog()!!
        // The first page holds ten waybills, 501 to 510.
        assertEquals((501..510).map { "TX2403000$it" }, orders.orders())
        orders.row("TX2403000501").performClick()
        // A ticked row shows its ivSelect mark.
        assertEquals(View.VISIBLE, orders.row("TX2403000501").findViewById<View>(R.id.ivSelect).visibility)

        orders.findViewById<MSmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        TestApp.idleFor(1000)
        TestApp.waitFor { orders.orders().size == 12 }
        // autoLoadMore appends the next page, two more waybills, after the first ten, giving 12
        // rows from 501 to 512.
        assertEquals((501..512).map { "TX2403000$it" }, orders.orders())

        orders.findViewById<EditText>(R.id.etSearch).search("512")
        TestApp.waitFor { orders.orders() == listOf("TX2403000512") }
        orders.row("TX2403000512").performClick()
        // The search replaces the list with the single match, yet the earlier tick on 501, no
        // longer listed, stays chosen: the text lists 501, then 512.
        assertEquals("TX2403000501,TX2403000512", orders.findViewById<TextView>(R.id.tvSelectOrder).text)
        orders.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("TX2403000501,TX2403000512", field(R.id.billNo).shown())

        // opened again, the choice is there; 清空 drops it
        open(R.id.billNo)
        TestApp.waitFor { orderDialog()?.orders()?.size == 10 }
        val again = orderDialog()!!
        assertEquals(View.VISIBLE, again.row("TX2403000501").findViewById<View>(R.id.ivSelect).visibility)
        // Reopening marks the earlier choice and restores the chosen text from it.
        assertEquals("TX2403000501,TX2403000512", again.findViewById<TextView>(R.id.tvSelectOrder).text)
        again.findViewById<View>(R.id.tvClearAll).performClick()
        assertEquals(View.GONE, again.findViewById<View>(R.id.selectLayout).visibility)
        // Clear all hides the chosen strip and unticks every row; confirming then empties the box.
        assertEquals(View.GONE, again.row("TX2403000501").findViewById<View>(R.id.ivSelect).visibility)
        again.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("", field(R.id.billNo).shown())

        // an order ticked and unticked again leaves no waybill
        open(R.id.billNo)
        TestApp.waitFor { orderDialog()?.orders()?.size == 10 }
        val once = orderDialog()!!
        once.row("TX2403000501").performClick()
        once.row("TX2403000501").performClick()
        once.findViewById<View>(R.id.tv_ok).performClick()
        // A second click on the same row unticks it, so confirming hands back an empty choice.
        assertEquals("", field(R.id.billNo).shown())
    }

    @Test
    fun theScreensChecksStopASubmitAndSendNothing() {
        val before = app.server.state().rows("pickGoods").size
        open(R.id.billNo)
        assertEquals("请先选择客户后再关联运单", lastToast())
        open(R.id.addressDetail, link = true)
        assertEquals("请先选择客户后再选择地址", lastToast())
        // Neither refused look-up leaves the waybill dialog on screen.
        assertEquals(null, orderDialog())
        screen.findViewById<View>(R.id.tvSubmit).tap()
        // The customer is the first thing submit checks.
        assertEquals("请选择客户", lastToast())

        // 货拉拉 needs the freight, which then shows
        open(R.id.customerNo); pick("佛山", "佛山市示例灯饰有限公司")
        // The freight box stays hidden for the default type.
        assertEquals(View.GONE, field(R.id.freight).visibility)
        open(R.id.pickGoodsType)
        val types = shownDialog(R.id.datePickerView)!!
        // dragUp(1) moves the wheel to its second type, the one that shows freight and requires
        // it.
        types.findViewById<PickerView>(R.id.datePickerView).dragUp(1)
        types.findViewById<View>(R.id.tvOk).performClick()
        assertEquals("货拉拉", field(R.id.pickGoodsType).shown())
        assertEquals(View.VISIBLE, field(R.id.freight).visibility)
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请输入运费", lastToast())
        field(R.id.freight).type("0")
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("运费须大于0", lastToast())
        field(R.id.freight).type("150")
        screen.findViewById<View>(R.id.tvSubmit).tap()
        // Freight must be given and above 0. With 150 the next failing rule is the missing total
        // pieces, so the checks run in order and stop at the first failure.
        assertEquals("请输入总件数", lastToast())
        TestApp.idleFor(300)
        // None of the refused submits reached the server.
        assertEquals(before, app.server.state().rows("pickGoods").size)
    }

    @Test
    fun aWaybillTakenMeanwhileIsRefusedWithTheServersMessage() {
        open(R.id.customerNo); pick("佛山", "佛山市示例灯饰有限公司")
        open(R.id.billNo)
        TestApp.waitFor { orderDialog()?.orders()?.size == 10 }
        orderDialog()!!.row("TX2403000503").performClick()
        orderDialog()!!.findViewById<View>(R.id.tv_ok).performClick()
        open(R.id.pickTime)
        shownDialog(R.id.datePickerViewSecond)!!.findViewById<View>(R.id.tvOk).performClick()
        open(R.id.addressArea); pick("佛山", "佛山")
        open(R.id.addressDetail, link = true); pick(expect = "佛山市南海区示例路5号")
        open(R.id.receiveCompanyNo); pick("C0002", "示例物流华南分公司")
        field(R.id.totalPiece).type("1")
        field(R.id.totalWeight).type("10")
        field(R.id.squares).type("0.2")
        // meanwhile the waybill goes onto TH240300022
        app.server.state().find("pickGoods", "pickNo", "TH240300022")!!.getAsJsonArray("billNoList").add("TX2403000503")
        val before = app.server.state().rows("pickGoods").size
        screen.findViewById<View>(R.id.tvSubmit).tap()
        TestApp.waitFor { messageShown() != null }
        // The server's message names both the waybill and the order that holds it.
        assertEquals("运单TX2403000503已关联提货单TH240300022", messageShown())
        assertEquals(before, app.server.state().rows("pickGoods").size)
        // A refused submit leaves the form filled, unlike a successful one.
        assertEquals("佛山市示例灯饰有限公司", field(R.id.customerNo).shown())
    }
}
