/*
 * Opens the overview tab and waits until the express count is no longer "0", taking that as the
 * sign the counts have arrived. It then compares each tile's text with counts derived from the
 * server's orders. Tapping a tile is followed by building the started activity from the captured
 * intent. The list test drives MSmartRefreshLayout's load-more and refresh, waiting for the layout
 * to return to None between gestures. It checks pages of 20, an empty third page, a refresh back
 * to page 1, and the waybill a row opens.
 */
package com.tx.txpda.main

import com.tx.txpda.texts
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.main.ViewDetailsActivity
import com.tx.txpda.ui.main.ViewFBADetailsActivity
import com.tx.txpda.ui.main.fragment.ViewDetailsFragment
import com.tx.txpda.ui.main.fragment.ViewFragment
import com.tx.txpda.ui.order.OrderQueryActivity
import com.tx.txpda.widget.CommonTitleView
import com.tx.txpda.widget.MSmartRefreshLayout
import com.tx.txpda.widget.V3TabLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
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
import stubserver.State

/** Today's overview (ViewFragment) and its drill-down lists. */
@RunWith(RobolectricTestRunner::class)
class OverviewTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The overview tab once its counts have arrived. */
    private fun overview(main: com.tx.txpda.ui.main.MainActivity): View {
        // Ready once layoutExpress has a listener bound.
        val view = main.tab<ViewFragment>(R.id.tvView, R.id.layoutExpress)
        // "0" is the text the tile shows until its count arrives.
        TestApp.waitFor { view.text(R.id.tvExpressNum) != "0" }
        return view
    }

    @Test
    fun overviewShowsEachTilesWaitingAndTotalCountedFromTheOrders() {
        // One order in server state is changed before main opens, so the counts below reflect the
        // change.
        app.server.state().find(State.ORDERS, "billNo", "TX2403000101")!!.addProperty("trayUpStatus", 1)
        val view = overview(openMain())
        assertEquals(
            listOf("24/42", "5/13", "3/8", "3/5", "3/4"),
            listOf(R.id.tvExpressNum, R.id.tvLabelingNum, R.id.tvWarehouseingNum, R.id.tvOutWarehouseNum, R.id.tvInWarehouseNum)
                .map { view.text(it) }
        )
    }

    @Test
    fun aTileOpensItsListsThatRefreshPageAndOpenTheWaybill() {
        val main = openMain()
        overview(main).findViewById<View>(R.id.layoutExpress).performClick()
        val details = Robolectric.buildActivity(ViewDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("待上托查货", details.findViewById<CommonTitleView>(R.id.commonTitle).getTitle().toString())
        assertEquals(listOf("待上托(42)", "待查货(13)"), texts(details.findViewById<V3TabLayout>(R.id.tabLayoutV3)))

        // The destructuring expects the ViewDetailsFragments in tab order: tray-up first, then
        // inspection.
        val (trayUp, inspection) = details.supportFragmentManager.fragments.filterIsInstance<ViewDetailsFragment>().map { it.requireView() }
        val list = trayUp.findViewById<RecyclerView>(R.id.rvList)
        val refresh = trayUp.findViewById<MSmartRefreshLayout>(R.id.refreshLayout)
        // The first page holds 20 rows.
        TestApp.waitFor { list.adapter!!.itemCount == 20 }
        assertEquals(20, list.adapter!!.itemCount) // page 1 of 25 waiting
        assertEquals("去上托", trayUp.text(R.id.tvSubmit))
        TestApp.waitFor { inspection.findViewById<RecyclerView>(R.id.rvList).adapter?.itemCount == 5 }
        assertEquals("去查货", inspection.text(R.id.tvSubmit))

        // as a pull-up / pull-down released; the layout must be back at rest before the next one
        fun settle() = TestApp.waitFor { TestApp.idleFor(50); refresh.state == RefreshState.None }
        // Returns true when a load-more actually starts.
        assertTrue(refresh.autoLoadMore(0, 300, 1f, false))
        settle()
        // Page 2 adds the remaining 5 rows: 20 + 5 = 25.
        assertEquals(25, list.adapter!!.itemCount)
        assertTrue(refresh.autoLoadMore(0, 300, 1f, false)) // page 3 is empty
        settle()
        assertEquals(25, list.adapter!!.itemCount)
        // After the empty page the layout reports no more data, so another load-more does not
        // start.
        assertFalse("no more pages", refresh.autoLoadMore(0, 300, 1f, false))
        assertTrue(refresh.autoRefresh(0, 300, 1f, false))
        settle()
        // A refresh reloads page 1 only, which takes the list from 25 rows back to 20.
        assertEquals(20, list.adapter!!.itemCount)

        // The list is laid out so that row 0 exists as a view to click.
        list.laidOut().getChildAt(0).performClick()
        val query = shadowOf(details).nextStartedActivity
        assertEquals(OrderQueryActivity::class.java.name, query.component!!.className)
        // The bill number is passed under the extra named billNoKey.
        assertEquals("TX2403000101", query.getStringExtra("billNoKey"))
    }

    @Test
    fun theFbaTileOpensTheFbaExceptionList() {
        val main = openMain()
        overview(main).findViewById<View>(R.id.layoutInWarehouse).performClick()
        val fba = Robolectric.buildActivity(ViewFBADetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("FBA异常(4)", fba.findViewById<CommonTitleView>(R.id.commonTitle).getTitle().toString())
        val list = fba.findViewById<RecyclerView>(R.id.rvList)
        // Waits for the three rows.
        TestApp.waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("TX2403000139", "TX2403000140", "TX2403000141"),
            (0 until 3).map { list.laidOut().getChildAt(it).text(R.id.billNo) })
    }
}
