/*
 * Logs in and opens MainActivity, then taps each bottom tab, checking the pager page and the
 * highlight colour. It then reads the home tab's menu, which is a list of groups, each with a
 * nested list of entries. Every entry is clicked and the intents it starts are collected. Their
 * count is matched against the WB_ fields of Constant found by reflection. The second test adds an
 * entry with an unknown code to the admin user in server state before login, and checks that it
 * shows a toast and starts nothing.
 */
package com.tx.txpda.main

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.config.Constant
import com.tx.txpda.ui.main.fragment.HomeNewFragment
import com.tx.txpda.ui.sdqr.SDQRActivity
import com.tx.txpda.ui.zgbd_lh.ZGBDLHActivity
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

/** Main shell: the three tabs and the home menu the server grants the user. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
    }

    @After
    fun tearDown() = app.stop()

    /** The home tab's menu: per group its name and its entries' views. */
    private fun homeMenu(main: com.tx.txpda.ui.main.MainActivity): List<Pair<String, List<android.view.View>>> {
        // single() requires exactly one HomeNewFragment to be attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single().requireView()
        val groups = home.findViewById<RecyclerView>(R.id.rvList)
        // Waits until the groups have arrived from the server.
        TestApp.waitFor { (groups.adapter?.itemCount ?: 0) > 0 }
        // The tall height lays out every group row at once, because only attached children are
        // read below.
        groups.laidOut(20000)
        return (0 until groups.childCount).map { i ->
            val row = groups.getChildAt(i)
            // Each group row holds its own nested rvList of entries.
            val entries = row.findViewById<RecyclerView>(R.id.rvList)
            row.findViewById<TextView>(R.id.menuName).text.toString() to (0 until entries.childCount).map { entries.getChildAt(it) }
        }
    }

    @Test
    fun tabsSwitchAndEveryMenuEntryOfTheUserOpensItsScreen() {
        app.loginAs("admin")
        val main = openMain()
        val pager = main.findViewById<ViewPager>(R.id.nv_pager)
        val appColor = ContextCompat.getColor(main, R.color.appColor)
        // The order visits view, mine, then home, so the menu is read with the home tab showing.
        // Each tapped tab must take appColor.
        for ((tab, page) in listOf(R.id.tvView to 1, R.id.tvMine to 2, R.id.tvHome to 0)) {
            main.findViewById<TextView>(tab).performClick()
            assertEquals(page, pager.currentItem)
            assertEquals(appColor, main.findViewById<TextView>(tab).currentTextColor)
        }

        val menu = homeMenu(main)
        assertEquals(listOf("入库作业", "核实复核", "终配装柜", "调拨", "提货", "查询"), menu.map { it.first })
        val first = menu[0].second[0]
        assertEquals("收货确认", first.findViewById<TextView>(R.id.menuName).text.toString())
        first.performClick()
        // Consumes this intent, so the loop below starts with an empty queue.
        assertEquals(SDQRActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // each of the 29 WB_* codes of Constant opens a screen (remove and add share one, by its extra)
        val started = menu.flatMap { it.second }.map { entry ->
            entry.performClick()
            shadowOf(main).nextStartedActivity
        }
        // Adding a WB_ code without a menu entry, or the other way round, breaks the equal counts
        // below.
        val codes = Constant::class.java.declaredFields.filter { it.name.startsWith("WB_") }
        assertEquals(29, codes.size)
        assertEquals(codes.size, started.size)
        assertTrue(started.all { it != null })
        assertEquals(2, started.count { it.component!!.className == ZGBDLHActivity::class.java.name })
        assertFalse(toasted("敬请期待"))
    }

    @Test
    fun aMenuCodeWithNoScreenShowsItsToast() {
        // The admin user's record in server state is edited before logging in and opening main,
        // and the entry shows up in the menu the app then displays.
        val admin = app.server.state().find(State.USERS, "account", "admin")!!
        admin.getAsJsonArray("menuTreeList").get(5).asJsonObject.getAsJsonArray("childrenMenu")
            .add(JsonParser.parseString("""{"menuName":"新功能","menuNo":"WB_Future"}"""))
        app.loginAs("admin")
        val main = openMain()
        // Group 5 is the sixth group, and the new entry was appended last.
        val entry = homeMenu(main)[5].second.last()
        assertEquals("新功能", entry.findViewById<TextView>(R.id.menuName).text.toString())
        entry.performClick()
        assertTrue(toasted("敬请期待"))
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
