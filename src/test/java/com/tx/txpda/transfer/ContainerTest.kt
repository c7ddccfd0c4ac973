/*
 * Exercises container screens against the TestApp stub server. ZGBDLHActivity adds waybills to
 * (补单) or takes them from (落货) a final stowage, ZGWCActivity finishes loading with photos,
 * HGDJActivity registers a container exchange, and SmallScanActivity scans small cargo into a
 * stowage. Screens are opened through a Screens instance and closed by closeAll in tearDown before
 * the app stops. Results are read from toasts, message dialogs and the server's orders, sub-orders
 * and final stowages.
 */
package com.tx.txpda.transfer

import com.tx.txpda.messageShown
import com.tx.txpda.lastToast
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.HGDJActivity
import com.tx.txpda.ui.SmallScanActivity
import com.tx.txpda.ui.ZGWCActivity
import com.tx.txpda.ui.zgbd_lh.ZGBDLHActivity
import com.tx.txpda.ui.zgbd_lh.ZGBDLHAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.State

/** Add to / take from a container, finish loading, container exchange and small-cargo scan. */
@RunWith(RobolectricTestRunner::class)
class ContainerTest {

    private lateinit var app: TestApp
    private val screens = Screens()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() {
        screens.closeAll()
        app.stop()
    }

    /**
     * The !! makes a missing row fail at lookup with a NullPointerException.
     */
    private fun order(billNo: String) = app.server.state().find(State.ORDERS, "billNo", billNo)!!
    private fun sub(billNoSub: String) = app.server.state().find(State.ORDER_SUBS, "billNoSub", billNoSub)!!
    private fun stowage(no: String) = app.server.state().find(State.FINAL_STOWAGES, "finalStowageNo", no)!!

    /**
     * isBD picks add (true) or take (false); the stowage extra is added only when given, as when a
     * loading screen's menu opens this screen.
     */
    private fun zgbd(isBD: Boolean, finalStowageNo: String? = null): ZGBDLHActivity {
        val intent = Intent(context, ZGBDLHActivity::class.java).putExtra(ZGBDLHActivity.isBDKey, isBD)
        finalStowageNo?.let { intent.putExtra(ZGBDLHActivity.finalStowageNoKey, it) }
        return screens.open(ZGBDLHActivity::class.java, intent).get()
    }

    @Test
    fun addsScannedWaybillsToTheContainer() {
        val activity = zgbd(isBD = true) // home entry WB_AddScanFinalStowage
        assertEquals("补单完成", activity.text(R.id.tvSubmit))
        assertFalse(activity.findViewById<View>(R.id.tvPieceType).isShown)
        activity.field(R.id.finalStowageNo).enter("fs240308")
        await { activity.findViewById<View>(R.id.finalStowageLayout).isShown }
        assertEquals("FS240308", activity.text(R.id.finalStowageName))
        // The submit bar stays hidden while no waybill is listed.
        assertFalse(activity.findViewById<View>(R.id.bottomLayout).isShown)

        activity.field(R.id.tvAdd).enter("TX2403000406")
        activity.field(R.id.tvAdd).enter("CB2403000423")
        assertEquals("已扫描运单号(2)", activity.text(R.id.tvCount))
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // The newest scan comes first: CB2403000423 was entered second but is row one.
        assertEquals(listOf("CB2403000423", "TX2403000406"), list.rows().map { it.first() })
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // The toast is the submit label followed by 完成.
        await { lastToast() == "补单完成完成" }

        assertEquals(emptyList<String>(), (list.adapter as ZGBDLHAdapter).items)
        assertEquals("已扫描运单号(0)", activity.text(R.id.tvCount))
        assertFalse("no submit bar for an empty list", activity.findViewById<View>(R.id.bottomLayout).isShown)
        assertEquals("FS240308", order("TX2403000406").get("finalStowageNo").asString)
        assertEquals("FS240308", order("TX2403000423").get("finalStowageNo").asString)
        // addPiece rises from the server's piece counts for the two added waybills, here to 4.
        assertEquals(4, stowage("FS240308").get("addPiece").asInt)
    }

    @Test
    fun takesSubOrdersAndPiecesOutOfTheContainerFromTheLoadingMenu() {
        val activity = zgbd(isBD = false, finalStowageNo = "FS240304") // 落货 from a loading screen's menu
        assertEquals("落货完成", activity.text(R.id.tvSubmit))
        // The stowage from the intent is prefilled, so nothing needs to be scanned.
        assertEquals("FS240304", activity.field(R.id.finalStowageNo).getText())
        await { activity.findViewById<View>(R.id.finalStowageLayout).isShown }

        // tvSubBillType switches the input to sub-order numbers, shown as 子单号 in the count.
        activity.findViewById<View>(R.id.tvSubBillType).performClick()
        activity.field(R.id.tvAdd).enter("TX24030004010001")
        activity.field(R.id.tvAdd).enter("FBA15K2403000401U000002")
        assertEquals("已扫描子单号(2)", activity.text(R.id.tvCount))
        activity.findViewById<View>(R.id.tvSubmit).tap()
        await { lastToast() == "落货完成完成" }
        // FBA15K2403000401U000002 resolves to sub-order TX24030004010002, so both scanned
        // sub-orders lose their stowage and dropPiece becomes 2.
        assertEquals("", sub("TX24030004010001").get("finalStowageNo").asString)
        assertEquals("", sub("TX24030004010002").get("finalStowageNo").asString)
        assertEquals(2, stowage("FS240304").get("dropPiece").asInt)

        // 件数: a count below 1 is refused on the screen, a count is taken out without naming goods
        activity.findViewById<View>(R.id.tvPieceType).performClick()
        await { activity.findViewById<View>(R.id.bottomLayout).isShown }
        // type fills the field without Enter; 0 is refused on the screen before any request.
        activity.field(R.id.tvPiece).type("0")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请输入>0的件数", lastToast())
        activity.field(R.id.tvPiece).type("3")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // Three pieces are added to the earlier 2, giving dropPiece 5.
        await { stowage("FS240304").get("dropPiece").asInt == 5 }
        await { activity.field(R.id.tvPiece).getText().isEmpty() }
        assertEquals("落货完成完成", lastToast())
    }

    @Test
    fun addToContainerScreenChecksAndServerRefusals() {
        val activity = zgbd(isBD = true)
        // FS240307 is already loaded: the message names it, the field is cleared and no details
        // are shown.
        activity.field(R.id.finalStowageNo).enter("FS240307") // 已装柜
        await { messageShown() != null }
        assertTrue(messageShown()!!, messageShown()!!.contains("FS240307"))
        assertEquals("", activity.field(R.id.finalStowageNo).getText())
        assertFalse(activity.findViewById<View>(R.id.finalStowageLayout).isShown)

        activity.field(R.id.finalStowageNo).enter("FS240304")
        await { activity.findViewById<View>(R.id.finalStowageLayout).isShown }
        activity.field(R.id.tvAdd).enter("TX2403000401")
        // A repeated waybill is refused with a toast and the count stays at 1.
        activity.field(R.id.tvAdd).enter("TX2403000401")
        assertEquals("当前运单已添加", lastToast())
        assertEquals("已扫描运单号(1)", activity.text(R.id.tvCount))

        // switching the number kind empties the list
        activity.findViewById<View>(R.id.tvSubBillType).performClick()
        assertEquals("已扫描子单号(0)", activity.text(R.id.tvCount))
        activity.findViewById<View>(R.id.tvBillType).performClick()

        activity.field(R.id.tvAdd).enter("TX2403000401")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // The server refuses a waybill already in this stowage; the list keeps it and addPiece
        // stays 0.
        await { messageShown() == "运单TX2403000401已在终配舱FS240304" }
        assertEquals("已扫描运单号(1)", activity.text(R.id.tvCount))
        assertEquals(0, stowage("FS240304").get("addPiece").asInt)
    }

    @Test
    fun finishesLoadingWithPhotos() {
        val intent = Intent(context, ZGWCActivity::class.java).putExtra(ZGWCActivity.finalStowageNoKey, "FS240306")
        val activity = screens.open(ZGWCActivity::class.java, intent).get()
        await { activity.findViewById<View>(R.id.finalStowageNoLayout).isShown }
        // Details loaded from the intent's stowage: pick number, cabinet number and piece counts 2
        // and 1.
        assertEquals(listOf("FS240306", "UL240306", "MSKU2403061", "2", "1"),
            listOf(R.id.finalStowageName, R.id.pickNo, R.id.cabinetNo, R.id.singlePiece, R.id.dropGoodsPiece).map { activity.text(it) })

        activity.findViewById<View>(R.id.tvSubmit).tap()
        // Submitting without a photo is refused on the screen.
        assertEquals("请上传装柜完成照片", lastToast())
        activity.takePhoto(activity.findViewById(R.id.commonImageUploadView))
        activity.findViewById<View>(R.id.tvSubmit).tap()
        await { lastToast() == "装柜完成成功" }

        // After success the form is reset, the status becomes 已装柜 and one enclosure is stored for
        // the one photo.
        assertFalse(activity.findViewById<View>(R.id.finalStowageNoLayout).isShown)
        assertEquals("", activity.field(R.id.finalStowageNo).getText())
        assertEquals("已装柜", stowage("FS240306").get("status").asString)
        assertEquals(1, stowage("FS240306").getAsJsonArray("finishEnclosureList").size())

        // the next container needs photos of its own
        activity.field(R.id.finalStowageNo).enter("FS240304")
        await { activity.findViewById<View>(R.id.bottomLayout).isShown }
        activity.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请上传装柜完成照片", lastToast())
        // 0/20 shows the photo list was emptied when the next stowage loaded.
        assertEquals("0/20", activity.findViewById<TextView>(R.id.tv_upload_num).text.toString())
    }

    @Test
    fun finishLoadingRefusesAStowageWithGoodsNotLoaded() {
        // Opened with no stowage extra, so the bottom bar stays hidden until one is scanned.
        val activity = screens.open(ZGWCActivity::class.java).get() // home entry WB_FinishLoading
        assertFalse(activity.findViewById<View>(R.id.bottomLayout).isShown)
        activity.field(R.id.finalStowageNo).enter("FS240304")
        await { activity.findViewById<View>(R.id.bottomLayout).isShown }
        activity.takePhoto(activity.findViewById(R.id.commonImageUploadView))
        activity.findViewById<View>(R.id.tvSubmit).tap()
        await { messageShown() != null }
        // The server refuses while goods remain unloaded, and the status stays 做货中.
        assertTrue(messageShown()!!, messageShown()!!.startsWith("终配舱FS240304还有"))
        assertEquals("做货中", stowage("FS240304").get("status").asString)

        activity.field(R.id.finalStowageNo).enter("FS999999")
        // An unknown stowage hides the bottom bar and the details of the previous one.
        await { !activity.findViewById<View>(R.id.bottomLayout).isShown }
        assertFalse(activity.findViewById<View>(R.id.finalStowageNoLayout).isShown)
    }

    @Test
    fun registersAContainerExchange() {
        val activity = screens.open(HGDJActivity::class.java).get()
        activity.field(R.id.finalStowageNoContent1).enter("FS240303")
        await { activity.findViewById<View>(R.id.finalStowageNoLayout1).isShown }
        activity.field(R.id.finalStowageNoContent2).enter("FS240304")
        await { activity.findViewById<View>(R.id.finalStowageNoLayout2).isShown }
        // FS240303 has no pick number, shown as an empty string.
        assertEquals(listOf("FS240303", "", "FS240304", "UL240304"),
            listOf(R.id.finalStowageNo1, R.id.pickNo1, R.id.finalStowageNo2, R.id.pickNo2).map { activity.text(it) })

        activity.findViewById<View>(R.id.tvSubmit).tap()
        await { lastToast() == "换柜登记成功" }
        assertEquals("", activity.field(R.id.finalStowageNoContent1).getText())
        assertEquals("", activity.field(R.id.finalStowageNoContent2).getText())
        assertFalse(activity.findViewById<View>(R.id.finalStowageNoLayout1).isShown)
        // Builds TX2403000139 to TX2403000142; after distinct, a single FS240304 proves all four
        // moved to the new stowage.
        assertEquals(listOf("FS240304"), (139..142).map { order("TX2403000$it").get("finalStowageNo").asString }.distinct())
    }

    @Test
    fun containerExchangeScreenChecksAndServerRefusals() {
        val activity = screens.open(HGDJActivity::class.java).get()
        activity.field(R.id.finalStowageNoContent1).type("FS240304")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // Only the old stowage was typed, so the screen asks for the new one without calling the
        // server.
        assertEquals("请扫描或输入新终配舱号", lastToast())

        // A stowage already loaded is refused as the new stowage and its field cleared.
        activity.field(R.id.finalStowageNoContent2).enter("FS240307") // 已装柜
        await { messageShown() != null }
        assertEquals("", activity.field(R.id.finalStowageNoContent2).getText())
        assertFalse(activity.findViewById<View>(R.id.finalStowageNoLayout2).isShown)

        activity.field(R.id.finalStowageNoContent2).type("FS240305") // air
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // Swapping an air stowage with a non-air one is refused, and TX2403000401 stays on
        // FS240304.
        await { messageShown() == "空运与非空运终配舱不能互换: FS240304 / FS240305" }
        assertEquals("FS240304", order("TX2403000401").get("finalStowageNo").asString)
    }

    @Test
    fun scansTheFirstSmallCargoIntoAFinalStowageOfTrayGoods() {
        val activity = screens.open(SmallScanActivity::class.java).get()
        val bottom = activity.findViewById<View>(R.id.bottomLayout)
        assertFalse(activity.field(R.id.billNo).isShown)
        // Precondition: FS240304 holds no small cargo yet.
        assertTrue(app.server.state().findAll(State.ORDERS, "finalStowageNo", "FS240304").none { it.get("smallCargo")?.asInt == 1 })
        activity.field(R.id.finalStowageNo).enter("FS240304")
        await { activity.field(R.id.billNo).isShown }
        assertEquals("FS240304", activity.text(R.id.finalStowageName))
        assertFalse("no submit without a waybill", bottom.isShown)

        activity.field(R.id.billNo).enter("CB2403000423")
        // The bottom bar appears as soon as a waybill is entered, before any server reply.
        assertTrue(bottom.isShown)
        activity.findViewById<View>(R.id.tvSubmit).tap()
        await { lastToast() == "小货扫描成功" }
        assertEquals("", activity.field(R.id.finalStowageNo).getText())
        assertFalse(activity.field(R.id.billNo).isShown)
        // Entered as customer number CB2403000423, stored on order TX2403000423, now in FS240304
        // with smallCargo 1.
        val order = order("TX2403000423")
        assertEquals("FS240304", order.get("finalStowageNo").asString)
        assertEquals(1, order.get("smallCargo").asInt)
    }

    @Test
    fun smallCargoRefusesAnUnknownStowageAndAWaybillOfAnother() {
        val activity = screens.open(SmallScanActivity::class.java).get()
        activity.field(R.id.finalStowageNo).enter("FS999999")
        // An unknown stowage is refused, its field cleared and the waybill field stays hidden.
        await { messageShown() == "终配舱不存在: FS999999" }
        assertEquals("", activity.field(R.id.finalStowageNo).getText())
        assertFalse(activity.field(R.id.billNo).isShown)

        activity.field(R.id.finalStowageNo).enter("FS240306")
        await { activity.field(R.id.billNo).isShown }
        activity.field(R.id.billNo).enter("TX2403000402")
        activity.findViewById<View>(R.id.tvSubmit).tap()
        // A waybill of another stowage is refused; its field is cleared and the order keeps
        // FS240304.
        await { messageShown() == "运单TX2403000402属于终配舱FS240304" }
        assertEquals("", activity.field(R.id.billNo).getText())
        assertEquals("FS240304", order("TX2403000402").get("finalStowageNo").asString)
    }
}
