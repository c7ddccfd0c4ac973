/*
 * Checks that six entries of the home screen's 终配装柜 group each start their screen. The test builds
 * MainActivity and scrolls the home fragment's list to that group. It then finds each entry's
 * label by visible text, climbs to the first clickable ancestor, clicks it and reads the next
 * started activity from the shadow.
 */
package com.tx.txpda.stowage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.main.fragment.HomeNewFragment
import com.tx.txpda.ui.branch.FinalActivity
import com.tx.txpda.ui.branch.FinalAirActivity
import com.tx.txpda.ui.branch.LoadScanActivity
import com.tx.txpda.ui.branch.LoadScanAirActivity
import com.tx.txpda.ui.main.MainActivity
import com.tx.txpda.ui.zgsm.ZGSMActivity
import com.tx.txpda.ui.zpcsm.ZPCSMActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home menu's 终配装柜 entries open the final-stowage scan and loading screens. */
@RunWith(RobolectricTestRunner::class)
class StowageMenuTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Depth-first search for the first shown TextView with exactly this text; hidden labels are
     * skipped, and when nothing is found generateSequence below is empty and first throws.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun homeMenuEntriesOpenTheStowageScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Gives the home fragment time to fill its menu before it is looked up.
        TestApp.idleFor(1000)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        home.requireView().findViewById<RecyclerView>(R.id.rvList).scrollToPosition(2) // 终配装柜, the third group
        TestApp.idleFor(100)
        val entries = linkedMapOf(
            "终配舱扫描" to ZPCSMActivity::class.java, "FBA分拣" to FinalActivity::class.java,
            "空运终配舱扫描" to FinalAirActivity::class.java, "装柜扫描" to ZGSMActivity::class.java,
            "淡旺季装车" to LoadScanActivity::class.java, "空运装柜扫描" to LoadScanAirActivity::class.java,
        )
        for ((name, screen) in entries) {
            // Climbs from the label through its parents to the first view with a click listener,
            // since the label itself need not be clickable.
            val entry = generateSequence(find(main.window.decorView, name)) { it.parent as? View }.first { it.hasOnClickListeners() }
            entry.performClick()
            // The entry name is the failure message, and popping nextStartedActivity means each
            // loop pass sees only its own start.
            assertEquals(name, screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }
}
