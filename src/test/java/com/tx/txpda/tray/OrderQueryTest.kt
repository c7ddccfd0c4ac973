/*
 * Checks that OrderQueryActivity looks up a waybill, whether scanned or passed in under billNoKey,
 * and fills its card, its tray list and two tabs: logistics nodes (rvStateList) and operation
 * records (rvRecodeList). Each test logs in as admin on a fresh TestApp and stops it afterwards. A
 * lookup fills the card asynchronously, so each test waits on a field before asserting. An unknown
 * waybill hides the billNoLayout card and shows the server's message.
 */
package com.tx.txpda.tray

import com.tx.txpda.messageShown
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.order.OrderQueryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 运单查询 (OrderQueryActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OrderQueryTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun aScannedWaybillShowsItsDetailsTraysStatusNodesAndRecords() {
        val activity = Robolectric.buildActivity(OrderQueryActivity::class.java).setup().get()
        activity.scanField(R.id.billNo).enter("TX2403000127")
        // status is filled only once the lookup answers.
        TestApp.waitFor { activity.text(R.id.status).isNotEmpty() }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.billNoLayout).visibility)
        assertEquals("ST2403000127", activity.text(R.id.stowageNo))
        assertEquals("CB2403000127", activity.text(R.id.customerBillNo))
        assertEquals("FS240301", activity.text(R.id.finalStowageNo))
        assertEquals("2", activity.text(R.id.piece))
        assertEquals("已上托", activity.text(R.id.status))
        assertEquals("李娜", activity.text(R.id.salesmanName))
        // Each tray row holds other texts as well; the filter keeps only the tray number and area,
        // so this checks one row holding exactly that pair.
        assertEquals(listOf(listOf("T0002", "C区")), activity.findViewById<RecyclerView>(R.id.rvList).rows()
            .map { row -> row.filter { it == "T0002" || it == "C区" } })
        // the input is emptied for the next scan
        assertEquals("", activity.scanField(R.id.billNo).getText())

        // tab 物流节点: 入库 with its four steps, then 出库; 查货 has started (one sub-order inspected)
        val nodes = activity.findViewById<RecyclerView>(R.id.rvStateList).rows()
        // Column 0 of each row is the node or step name. Top-level nodes and their steps come in
        // one flat list, so index 3 is 上托 and index 4 is 查货.
        assertEquals(listOf("入库", "预报", "到货", "上托", "查货", "出库", "贴标", "快递扫描", "配载"), nodes.map { it[0] })
        assertTrue(nodes[4].contains("(已激活)"))
        assertTrue(nodes[3].containsAll(listOf("(已完成)", "仓库管理员", "2024-03-01 10:27:00")))

        // tab 操作记录: the server's records, newest first
        activity.findViewById<View>(R.id.tvRecode).performClick()
        val records = activity.findViewById<RecyclerView>(R.id.rvRecodeList).rows()
        assertEquals(3, records.size)
        assertTrue(records[0].contains("操作类型-> 查货"))
        assertTrue(records[2].contains("操作类型-> 到货"))

        // a second waybill in the same screen shows its own nodes and records
        activity.scanField(R.id.billNo).enter("TX2403000126")
        // The test waits on stowageNo rather than status, because status still holds the first
        // waybill's text and would pass at once.
        TestApp.waitFor { activity.text(R.id.stowageNo) == "ST2403000126" }
        val recodeList = activity.findViewById<RecyclerView>(R.id.rvRecodeList)
        // The tab is clicked on each poll, so the list is shown again until the second waybill's
        // two records are in it.
        TestApp.waitFor { activity.findViewById<View>(R.id.tvRecode).performClick(); recodeList.rows().size == 2 }
        assertTrue(recodeList.rows()[0].contains("操作类型-> 上托"))
        activity.findViewById<View>(R.id.tvState).performClick()
        val secondNodes = activity.findViewById<RecyclerView>(R.id.rvStateList).rows()
        assertTrue(secondNodes[3].contains("2024-03-01 10:26:00"))
        // For this waybill 查货 is not yet active.
        assertTrue(secondNodes[4].none { it.contains("(已激活)") })
    }

    @Test
    fun anOverviewRowSearchesAtOnceAndAnUnknownWaybillHidesTheCardWithTheServersMessage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderQueryActivity::class.java)
            .putExtra(OrderQueryActivity.billNoKey, "TX2403000101")
        // The bill number passed in the extra starts the search with no scan.
        val activity = Robolectric.buildActivity(OrderQueryActivity::class.java, intent).setup().get()
        TestApp.waitFor { activity.text(R.id.status).isNotEmpty() }
        assertEquals("ST2403000101", activity.text(R.id.stowageNo))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.billNoLayout).visibility)

        activity.scanField(R.id.billNo).enter("TX2403999999")
        TestApp.waitFor { messageShown() != null }
        assertEquals("运单不存在: TX2403999999", messageShown())
        // A refused lookup hides the card left from the previous waybill.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.billNoLayout).visibility)
    }
}
