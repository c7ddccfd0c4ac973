/*
 * Tests the driver's pick-up board against orders on the stub server. The board's tabs are
 * PickGoodsFragment instances keyed by their typeKey argument: -1 is the pool, 0 待取件, 1 已取件 and 3
 * 已交仓. tab finds a fragment by that key, shown and row read its list, and select taps a tab title
 * and waits until the tab's adapter holds a new list. The tests grab, pass on, return and deliver
 * orders and check both the moved rows and the server rows. They then cover server refusals, a
 * double tap, and opening the board from a push notification.
 */
package com.tx.txpda.pickup

import com.tx.txpda.shownDialog
import com.tx.txpda.messageShown
import com.tx.txpda.rowViews
import com.tx.txpda.lastToast
import com.tx.txpda.entries
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.ui.pick_goods.AddDriverPickGoodsActivity
import com.tx.txpda.ui.pick_goods.PickGoodsActivity
import com.tx.txpda.ui.pick_goods.PickGoodsFragment
import com.tx.txpda.widget.MSmartRefreshLayout
import com.tx.txpda.widget.PickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Driver pick-up task board (PickGoodsActivity with four PickGoodsFragment tabs), as the seeded driver. */
@RunWith(RobolectricTestRunner::class)
class PickGoodsTest {

    private lateinit var app: TestApp
    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("driver")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * By default the board is opened without extras, so no order is singled out.
     */
    private fun openBoard(intent: Intent = Intent(context, PickGoodsActivity::class.java)): PickGoodsActivity =
        Robolectric.buildActivity(PickGoodsActivity::class.java, intent).setup().get()

    /**
     * first throws when no tab has that key, which fails the test at once.
     */
    private fun PickGoodsActivity.tab(type: Int): PickGoodsFragment =
        supportFragmentManager.fragments.filterIsInstance<PickGoodsFragment>().first { it.requireArguments().getInt("typeKey") == type }

    private fun PickGoodsFragment.list(): RecyclerView = requireView().findViewById(R.id.rvList)

    /** The pick-up numbers the tab shows, top to bottom. */
    private fun PickGoodsFragment.shown(): List<String> =
        list().rowViews().mapNotNull { it.findViewById<TextView>(R.id.pickNo)?.text?.toString() }

    private fun PickGoodsFragment.row(pickNo: String): View =
        list().rowViews().first { it.findViewById<TextView>(R.id.pickNo)?.text?.toString() == pickNo }

    /** The list the tab's adapter holds; each answer replaces it, even before the tab is first shown and hands it to its list. */
    private fun PickGoodsFragment.items(): List<*> =
        ((PickGoodsFragment::class.java.getDeclaredField("adapter\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>)
            .value as BaseQuickAdapter<*, *>).items

    /** Selects the tab and waits for the list that its selection asks for, which also clears the tab's chosen order. */
    private fun PickGoodsActivity.select(title: String, type: Int): PickGoodsFragment {
        val before = tab(type).items()
        findViewById<View>(R.id.tabLayout).textView(title).performClick()
        // Compares by identity, so an answer with the same contents still counts, as long as a new
        // list was set.
        TestApp.waitFor { tab(type).items() !== before }
        return tab(type)
    }

    private fun order(pickNo: String) = app.server.state().find("pickGoods", "pickNo", pickNo)!!

    /**
     * pool(12, 3) gives TH240300012 down to TH240300003, descending as the pool lists them; %02d
     * pads, for example, 3 to 03.
     */
    private fun pool(from: Int, to: Int) = (from downTo to).map { "TH2403000%02d".format(it) }

    @Test
    fun driversHomeMenuOpensThePickUpScreens() {
        val main = Robolectric.buildActivity(com.tx.txpda.ui.main.MainActivity::class.java).setup().get()
        TestApp.idleFor(1000)
        for ((name, screen) in listOf("司机提货" to PickGoodsActivity::class.java, "新增提货" to AddDriverPickGoodsActivity::class.java)) {
            // A menu label may sit inside a clickable parent, so the walk climbs from the label
            // through its parents to the first view with a click listener.
            val entry = generateSequence<View>(main.window.decorView.textView(name)) { it.parent as? View }.first { it.hasOnClickListeners() }
            entry.performClick()
            // The entry's name is the assert message, so a failure shows which menu entry opened
            // the wrong screen.
            assertEquals(name, screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun driverPagesThePoolGrabsAnOrderAndFindsItUnderToPick() {
        val board = openBoard()
        val pool = board.tab(-1)
        TestApp.waitFor { pool.shown().size == 10 }
        // The pool's first page holds ten orders, 12 down to 3.
        assertEquals(pool(12, 3), pool.shown())

        pool.requireView().findViewById<MSmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        TestApp.idleFor(1000)
        TestApp.waitFor { pool.shown().size == 12 }
        // The load-more page appends the last two, 2 and 1.
        assertEquals(pool(12, 1), pool.shown())

        pool.row("TH240300012").findViewById<TextView>(R.id.tvMenu).apply { assertEquals("确认抢单", text) }.performClick()
        // A successful grab reloads the pool from its first page: 12 leaves, and the ten rows
        // become 11 down to 2.
        TestApp.waitFor { lastToast() == "抢单成功" && pool.shown().size == 10 }
        assertEquals("抢单成功", lastToast())
        assertEquals(pool(11, 2), pool.shown())
        assertEquals(0, order("TH240300012").get("status").asInt)
        assertEquals("U20001", order("TH240300012").get("driverNo").asString)
        // The grabbed order gets status 0 and the logged-in driver's number and car on the server.
        assertEquals("粤B12345", order("TH240300012").get("carNo").asString)

        val toPick = board.select("待取件", 0)
        TestApp.waitFor { toPick.shown().size == 3 }
        // 待取件 lists the grabbed order after the two seeded ones, in descending number order.
        assertEquals(listOf("TH240300022", "TH240300021", "TH240300012"), toPick.shown())
        assertEquals("确认提货", toPick.row("TH240300012").findViewById<TextView>(R.id.tvMenu).text)
        // the waybills of an order
        toPick.row("TH240300021").findViewById<TextView>(R.id.billNoList).apply { assertEquals("查看", text) }.performClick()
        val bills = shownDialog(R.id.tv_ok)!!
        // 查看 opens a dialog of that order's waybills; TH240300021 has one.
        assertEquals(listOf("TX2403000513"), bills.findViewById<RecyclerView>(R.id.rvList).rowViews()
            .map { it.findViewById<TextView>(R.id.tvOrderNo).text.toString() })
    }

    @Test
    fun rowActionsMoveOrdersBetweenTabs() {
        val board = openBoard()
        val toPick = board.select("待取件", 0)
        TestApp.waitFor { toPick.shown().size == 2 }
        // Without a grab, 待取件 holds only the two seeded orders.
        assertEquals(listOf("TH240300022", "TH240300021"), toPick.shown())

        // 转交: the car list from the drop list, the second car picked on the wheel
        toPick.row("TH240300022").findViewById<TextView>(R.id.tvPassOn).apply { assertEquals("转交", text) }.performClick()
        TestApp.waitFor { shownDialog(R.id.datePickerView)?.findViewById<PickerView>(R.id.datePickerView)?.entries()?.isNotEmpty() == true }
        val cars = shownDialog(R.id.datePickerView)!!
        // The wheel's first car is the driver's own (see
        // serverRefusalsShowTheirMessageAndChangeNothing), so dragUp(1) picks another driver's
        // car.
        cars.findViewById<PickerView>(R.id.datePickerView).dragUp(1)
        cars.findViewById<View>(R.id.tvOk).performClick()
        TestApp.waitFor { lastToast() == "转交成功" && toPick.shown().size == 1 }
        assertEquals("U20002", order("TH240300022").get("driverNo").asString)
        // The passed-on order takes the second car's driver and plate, and it leaves this driver's
        // list.
        assertEquals("粤B67890", order("TH240300022").get("carNo").asString)

        // 退回 after confirming: back to the pool
        toPick.row("TH240300021").findViewById<View>(R.id.tvReturn).performClick()
        val ask = shownDialog(R.id.tvCancel)!!
        // 退回 first asks for confirmation, naming the order in brackets.
        assertEquals("确认退回【TH240300021】?", ask.findViewById<TextView>(R.id.tvContent).text)
        ask.findViewById<View>(R.id.tvOk).performClick()
        TestApp.waitFor { lastToast() == "退回成功" && toPick.shown().isEmpty() }
        assertEquals(-1, order("TH240300021").get("status").asInt)
        // Returning sets status -1 and clears the driver number, and the row leaves 待取件.
        assertEquals("", order("TH240300021").get("driverNo").asString)

        // 交仓 of the picked order: it moves to 已交仓
        val picked = board.select("已取件", 1)
        TestApp.waitFor { picked.shown() == listOf("TH240300031") }
        picked.row("TH240300031").findViewById<TextView>(R.id.tvPush).apply { assertEquals("交仓", text) }.performClick()
        TestApp.waitFor { lastToast() == "已交仓成功" && picked.shown().isEmpty() }
        // 交仓 sets status 3, and the order leaves 已取件.
        assertEquals(3, order("TH240300031").get("status").asInt)
        val delivered = board.select("已交仓", 3)
        TestApp.waitFor { delivered.shown().size == 2 }
        assertEquals(listOf("TH240300041", "TH240300031"), delivered.shown())
        // Rows under 已交仓 hide their action menu.
        assertEquals(View.GONE, delivered.row("TH240300031").findViewById<View>(R.id.menuLayout).visibility)
    }

    @Test
    fun serverRefusalsShowTheirMessageAndChangeNothing() {
        val board = openBoard()
        val pool = board.tab(-1)
        TestApp.waitFor { pool.shown().size == 10 }
        // another driver takes TH240300012 while the list still shows it
        order("TH240300012").addProperty("status", 0)
        // Changing the server row without refreshing the list leaves the grab button acting on
        // what the list last showed.
        order("TH240300012").addProperty("driverNo", "U20002")
        pool.row("TH240300012").findViewById<View>(R.id.tvMenu).performClick()
        TestApp.waitFor { messageShown() != null }
        assertEquals("提货单TH240300012已被抢单", messageShown())
        // The refused grab leaves the other driver's number in place.
        assertEquals("U20002", order("TH240300012").get("driverNo").asString)
        // The message dialog is closed so that the later wait on messageShown does not see it and
        // sees only the next message.
        shownDialog(R.id.tvContent)!!.findViewById<View>(R.id.tvOk).performClick()

        // 转交 to the driver's own car (the wheel's first entry, left as it is); a second tap
        // before the car list arrives leaves one car picker on screen
        val toPick = board.select("待取件", 0)
        TestApp.waitFor { toPick.shown().size == 2 }
        toPick.row("TH240300022").findViewById<View>(R.id.tvPassOn).performClick()
        toPick.row("TH240300022").findViewById<View>(R.id.tvPassOn).performClick()
        fun pickers() = ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.datePickerView) != null }
        // A bounded wait for a second picker to appear after the double tap; the assert then
        // requires exactly one on screen.
        TestApp.waitFor(3) { pickers() > 1 }
        assertEquals(1, pickers())
        shownDialog(R.id.datePickerView)!!.findViewById<View>(R.id.tvOk).performClick()
        TestApp.waitFor { messageShown() != null }
        assertEquals("不能转交给自己: 粤B12345", messageShown())
        // The refusal leaves the order with this driver.
        assertEquals("U20001", order("TH240300022").get("driverNo").asString)
    }

    @Test
    fun anOrderOpenedFromAPushIsHighlightedAndItsPhoneDials() {
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        // Registers a dialer for ACTION_DIAL with tel: data on Robolectric's package manager, so
        // the dial intent has an activity to resolve to.
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("tel")
            })
        }
        // Sends the notification-opened broadcast straight to PushReceiver, with the order number
        // as metadata in the extra's JSON.
        context.sendBroadcast(
            Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setClass(context, com.tx.txpda.push.PushReceiver::class.java)
                .putExtra("cn.jpush.android.EXTRA", """{"metadata":"TH240300010"}""")
        )
        // The receiver starts the board from the application context, so the started intent is
        // read from there.
        TestApp.waitFor { shadowOf(context).peekNextStartedActivity() != null }
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(PickGoodsActivity::class.java.name, opened.component!!.className)

        // The board is built from that intent so that it carries the order number; the controller
        // is kept for newIntent below.
        val controller = Robolectric.buildActivity(PickGoodsActivity::class.java, opened).setup()
        val board = controller.get()
        val pool = board.tab(-1)
        // A row counts as highlighted when its layoutBottom is visible.
        fun highlighted() = pool.list().rowViews().filter { it.findViewById<View>(R.id.layoutBottom)?.visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.pickNo).text.toString() }
        TestApp.waitFor { pool.shown().size == 10 }
        assertEquals(listOf("TH240300010"), highlighted())
        // a second push while the board is open (SINGLE_TOP) brings its order forward
        board.select("已取件", 1)
        // Another tab is selected first, then a new intent with pickNoKey TH240300008 goes to the
        // same activity; the pool's highlight must move to that order.
        controller.newIntent(Intent(opened).putExtra(PickGoodsActivity.pickNoKey, "TH240300008"))
        TestApp.idleFor(400)
        TestApp.waitFor { highlighted() == listOf("TH240300008") }
        assertEquals(listOf("TH240300008"), highlighted())

        val phone = pool.row("TH240300010").findViewById<TextView>(R.id.ownerSalesmanPhone)
        val number = order("TH240300010").get("phone").asString
        assertEquals(number, phone.text)
        phone.performClick()
        val menu = shownDialog(R.id.rvList)!!
        // The second row of the phone menu must read 拨打电话, and clicking it starts ACTION_DIAL with
        // tel: and the order's phone.
        menu.findViewById<RecyclerView>(R.id.rvList).rowViews()[1].apply { assertEquals("拨打电话", (this as TextView).text) }.performClick()
        val dial = shadowOf(board).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$number", dial.data.toString())
    }
}
