/*
 * Drives ScanBindActivity, where a sub-order number and then a service number are entered, and
 * compares the screen with the sub-order rows on the server. The screen holds a pending
 * DSMFragment and a done YSMFragment, and the labels of the two tabs carry their counts. page()
 * reads the rows of one of these fragments, chosen by class. A successful bind moves a row from
 * pending to done and clears both fields. A sub-order that is already bound asks before binding
 * again, and a number held by another sub-order is refused with the server's message.
 */
package com.tx.txpda.recheck

import com.tx.txpda.messageShown
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.scan.DSMFragment
import com.tx.txpda.ui.scan.ScanBindActivity
import com.tx.txpda.ui.scan.YSMFragment
import com.tx.txpda.widget.CommonEditTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Express scan-bind: a sub-order and its service number (ScanBindActivity, pending/done tabs). */
@RunWith(RobolectricTestRunner::class)
class ScanBindTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    private fun sub(billNoSub: String) = app.server.state().find("orderSubs", "billNoSub", billNoSub)!!

    /**
     * setup() takes the activity through create, start and resume, so its views and fragments
     * exist before any field is entered.
     */
    private fun open() = Robolectric.buildActivity(ScanBindActivity::class.java).setup().get()

    private fun ScanBindActivity.tab(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * single fails if no fragment of the type is attached, or more than one is, and requireView
     * fails before that fragment's view exists. It is therefore called only after the screen has
     * loaded.
     */
    private fun ScanBindActivity.page(type: Class<*>): List<List<String>> =
        supportFragmentManager.fragments.single { type.isInstance(it) }.requireView()
            .findViewById<RecyclerView>(R.id.rvList).rows()

    @Test
    fun subOrderAndServiceNumberAreBoundAndTheTabsChange() {
        val screen = open()
        screen.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030001350001")
        // The visible dataLayout is the sign that the lookup answer has arrived. The waybill line
        // then reads waybill TX2403000135 with two pieces, none of them bound.
        TestApp.waitFor { screen.findViewById<View>(R.id.dataLayout).visibility == View.VISIBLE }
        assertEquals("待扫描（2）", screen.tab(R.id.tvDSM))
        assertEquals("已扫描（0）", screen.tab(R.id.tvYSM))
        assertEquals("运单号：TX2403000135 已绑定：0 总件数：2", screen.tab(R.id.tvLastRecode))
        assertEquals(
            listOf(listOf("FBA15K2403000135U000001"), listOf("FBA15K2403000135U000002")),
            screen.page(DSMFragment::class.java)
        )

        // a 34-character code keeps its last 12
        screen.findViewById<CommonEditTextView>(R.id.serviceNoSub).enter("9622001900000000000000794701350001")
        // Worked example: 9622001900000000000000794701350001 ends in 794701350001, and that is the
        // value serviceNoSub must hold once the success toast shows.
        awaitToast("扫描绑定成功")
        assertEquals("794701350001", sub("TX24030001350001").get("serviceNoSub").asString)
        assertEquals(1, sub("TX24030001350001").get("scanBindFlag").asInt)
        // The tab labels refresh after the toast, so the done count is waited for rather than read
        // straight away.
        TestApp.waitFor { screen.tab(R.id.tvYSM) == "已扫描（1）" }
        assertEquals("待扫描（1）", screen.tab(R.id.tvDSM))
        screen.findViewById<View>(R.id.tvYSM).performClick() // the done tab
        // Idling gives the tab switch and the done list time to load before both pages are read.
        TestApp.idleFor(10)
        assertEquals(listOf(listOf("FBA15K2403000135U000001", "794701350001")), screen.page(YSMFragment::class.java))
        assertEquals(listOf(listOf("FBA15K2403000135U000002")), screen.page(DSMFragment::class.java))
        // listLayout lists the binds made on this screen, each as its sub-order number and service
        // number.
        assertEquals(
            listOf(listOf("TX24030001350001", "794701350001")),
            screen.findViewById<View>(R.id.listLayout).findViewById<RecyclerView>(R.id.rvList).rows()
        )
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.billNoSub).text)
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.serviceNoSub).text)
    }

    @Test
    fun alreadyBoundSubOrderAsksBeforeBindingAgainAndTheLastBindFinishesTheWaybill() {
        val screen = open()
        screen.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030001340001")
        // Both fields are entered back to back. enter sleeps 550 ms before each key press, so the
        // second Enter is not swallowed.
        screen.findViewById<CommonEditTextView>(R.id.serviceNoSub).enter("794799990001")
        TestApp.waitFor { questionShown() != null }
        val question = questionShown()!!
        assertTrue(question.findViewById<TextView>(R.id.tvContent).text.contains("已绑定服务商单号794701340001"))
        // While the question is open, nothing is rewritten: the old service number is still
        // stored.
        assertEquals("794701340001", sub("TX24030001340001").get("serviceNoSub").asString)
        // Confirming sends the bind again, and the new number replaces the old one.
        question.findViewById<View>(R.id.tvOk).performClick()
        awaitToast("扫描绑定成功")
        assertEquals("794799990001", sub("TX24030001340001").get("serviceNoSub").asString)

        for (n in listOf("2", "3")) {
            // Here the FBA box number goes into the sub-order field. For example,
            // FBA15K2403000134U000002 resolves to sub-order TX24030001340002, which is the row the
            // wait checks.
            screen.findViewById<CommonEditTextView>(R.id.billNoSub).enter("FBA15K2403000134U00000$n")
            screen.findViewById<CommonEditTextView>(R.id.serviceNoSub).enter("79470134000$n")
            TestApp.waitFor { sub("TX2403000134000$n").get("scanBindFlag").asInt == 1 }
        }
        // After the third bind every piece of waybill TX2403000134 is bound, so pending reaches 0
        // and the waybill's expressScanStatus becomes 1.
        TestApp.waitFor { screen.tab(R.id.tvYSM) == "已扫描（3）" }
        assertEquals("待扫描（0）", screen.tab(R.id.tvDSM))
        assertEquals(1, app.server.state().find("orders", "billNo", "TX2403000134")!!.get("expressScanStatus").asInt)
    }

    @Test
    fun numberBoundToAnotherSubOrderIsRefusedWithTheServersMessage() {
        val screen = open()
        screen.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030001350001")
        screen.findViewById<CommonEditTextView>(R.id.serviceNoSub).enter("794701340001")
        TestApp.waitFor { messageShown() != null }
        // 794701340001 is already held by TX24030001340001. The refusal writes nothing to
        // TX24030001350001, hides dataLayout and clears the sub-order field.
        assertEquals("服务商单号794701340001已绑定子单TX24030001340001", messageShown())
        assertEquals("", sub("TX24030001350001").get("serviceNoSub").asString)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.dataLayout).visibility)
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.billNoSub).text)
    }
}
