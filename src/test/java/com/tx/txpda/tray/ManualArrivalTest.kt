/*
 * Exercises the manual arrival screen SDQRActivity and its size entry screen AddSizeActivity under
 * Robolectric against the server TestApp holds. Unlike the other tests, each test logs in itself,
 * so one can run as a branch user. The main screen starts the size screen for a result, passing
 * the pieces still allowed. The tests either drive that screen and forward its result, or hand
 * back a prepared JSON result directly. Submitting saves a scanComes row and updates the order's
 * arrived pieces and status, which the tests read back from server state. The size screen's own
 * checks are tested on their own, opened from a hand-built intent.
 */
package com.tx.txpda.tray

import com.tx.txpda.messageShown
import com.tx.txpda.type
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.seltavan.baselib.ext.toJson
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.manager.UserManager
import com.tx.txpda.manager.db.DataStorageManager
import com.tx.txpda.ui.sdqr.AddSizeActivity
import com.tx.txpda.ui.sdqr.SDQRActivity
import com.tx.txpda.widget.CommonTitleEditTextView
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

/** 手动到货 (SDQRActivity with AddSizeActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ManualArrivalTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Looks the titled input boxes up by id.
     */
    private fun Activity.box(id: Int) = findViewById<CommonTitleEditTextView>(id)
    private fun order(billNo: String) = app.server.state().find("orders", "billNo", billNo)!!

    /**
     * The waybill block shows only once the server returned the order, so the screen is ready when
     * this returns.
     */
    private fun openWith(billNo: String): SDQRActivity {
        val activity = Robolectric.buildActivity(SDQRActivity::class.java).setup().get()
        activity.scanField(R.id.billNo).enter(billNo)
        TestApp.waitFor { activity.findViewById<View>(R.id.billNoLayout).visibility == View.VISIBLE }
        return activity
    }

    /** Picks the first entry of the drop list the tap opens, once its items have arrived. */
    private fun pickFirst(tap: () -> Unit) {
        // The drop list shows only after its items arrive, so the OK press waits for it; OK takes
        // the first entry.
        tap()
        TestApp.waitFor { pickerShown() != null }
        pickerShown()!!.findViewById<View>(R.id.tvOk).performClick()
    }

    @Test
    fun sizeLinesAddedForAWaybillAreSavedAsItsArrivalWithTheChosenCompany() {
        app.loginAs("admin")
        val activity = openWith("TX2403000301")
        // Order of 4 pieces with none arrived, so 4 may still be added; admin also gets a company
        // picker.
        assertEquals("4", activity.text(R.id.piece))
        assertEquals("0", activity.text(R.id.scanComePiece))
        assertEquals("4", activity.text(R.id.maxPiece))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ownerCompanyNoLayout).visibility)

        activity.findViewById<View>(R.id.tvAdd).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The size screen receives the current maximum of 4.
        assertEquals(4, started.intent.getIntExtra(AddSizeActivity.maxPieceKey, 0))
        val add = Robolectric.buildActivity(AddSizeActivity::class.java, started.intent).setup().get()
        add.box(R.id.length).type("40")
        add.box(R.id.width).type("30")
        add.box(R.id.height).type("20")
        add.box(R.id.weight).type("5.5")
        add.box(R.id.comePiece).type("3")
        pickFirst { add.box(R.id.unit).findViewById<View>(R.id.text).performClick() }
        // The picker shows the name 纸箱 while the saved line carries the code CTN.
        assertEquals("纸箱", add.box(R.id.unit).shown())
        add.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(add.isFinishing)
        // Forwards the size screen's own result code and intent, as the system would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)

        val lines = activity.findViewById<RecyclerView>(R.id.rvList).rows()
        assertTrue(lines.single().containsAll(listOf("3", "CTN", "40.0*30.0*20.0", "5.5(单)")))
        assertEquals("已登记尺寸(3)", activity.text(R.id.tvSizeCount))
        // The maximum drops from 4 to 1 after the 3 pieces just added.
        assertEquals("1", activity.text(R.id.maxPiece))
        assertEquals("no company chosen yet", View.GONE, activity.findViewById<View>(R.id.bottomLayout).visibility)

        pickFirst { activity.findViewById<View>(R.id.ownerCompanyNoLayout).performClick() }
        assertEquals("示例物流集团", activity.text(R.id.ownerCompanyNo))
        // Choosing the first company shows the submit bar.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomLayout).visibility)
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { activity.findViewById<View>(R.id.billNoLayout).visibility == View.GONE }

        val saved = app.server.state().rows("scanComes").single()
        assertEquals("C0001", saved.get("ownerCompanyNo").asString)
        assertEquals(3, saved.get("comePiece").asInt)
        assertEquals("CTN", saved.get("unit").asString)
        // The saved row keeps company C0001, 3 pieces and unit CTN; the order now has 3 of 4
        // arrived and reads 部分到货, and the line list is cleared.
        assertEquals(3, order("TX2403000301").get("scanComePiece").asInt)
        assertEquals("部分到货", order("TX2403000301").get("status").asString)
        assertTrue(activity.findViewById<RecyclerView>(R.id.rvList).rows().isEmpty())
    }

    @Test
    fun theSizeScreenKeepsValuesAboveZeroAndPiecesWithinTheMaximum() {
        app.loginAs("admin")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddSizeActivity::class.java)
            .putExtra(AddSizeActivity.maxPieceKey, 2)
        // Opened directly with a maximum of 2.
        val add = Robolectric.buildActivity(AddSizeActivity::class.java, intent).setup().get()
        add.box(R.id.comePiece).type("5")
        assertTrue(toasted("当前最多可新增2件"))
        // Typing 5 over a maximum of 2 toasts and clamps the field to 2; save-and-add is hidden
        // while the pieces fill the maximum.
        assertEquals("2", add.box(R.id.comePiece).shown())
        assertFalse(add.findViewById<View>(R.id.tvSubmitAndAdd).isShown)

        add.box(R.id.length).type("0")
        add.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(toasted("长须大于0"))
        // A length of 0 is refused and the screen stays open.
        assertFalse(add.isFinishing)

        // save and add keeps the line and lowers the maximum; back returns the lines kept
        add.box(R.id.comePiece).type("1")
        // With 1 of 2 pieces, save-and-add shows.
        assertTrue(add.findViewById<View>(R.id.tvSubmitAndAdd).isShown)
        listOf(R.id.length to "10", R.id.width to "10", R.id.height to "10", R.id.weight to "1").forEach { (id, v) -> add.box(id).type(v) }
        pickFirst { add.box(R.id.unit).findViewById<View>(R.id.text).performClick() }
        add.findViewById<View>(R.id.tvSubmitAndAdd).performClick()
        // Save-and-add keeps the line and clears the form; the maximum drops to 1, so 2 is
        // refused.
        assertEquals("", add.box(R.id.length).shown())
        add.box(R.id.comePiece).type("2")
        assertTrue(toasted("当前最多可新增1件"))
        add.findViewById<View>(R.id.back).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Going back returns RESULT_OK with the kept lines as JSON, here the single line of 1
        // piece.
        assertTrue(shadowOf(add).resultIntent.getStringExtra(AddSizeActivity.scanComeListJsonKey)!!.contains("\"comePiece\":1"))
    }

    @Test
    fun aBranchUserArrivesForItsOwnCompanyAndTheServersRefusalIsShown() {
        val user = app.loginAs("driver")
        // after a restart the login is stored but not yet loaded
        val token = UserManager.getToken()
        UserManager.logout()
        DataStorageManager.encode("UserManageruserKey", user.toJson())
        UserManager.setToken(token)
        val activity = openWith("TX2403000302")
        // A branch user gets no company picker and may add 3 pieces.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ownerCompanyNoLayout).visibility)
        assertEquals("3", activity.text(R.id.maxPiece))

        activity.findViewById<View>(R.id.tvAdd).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // A prepared size line of 3 pieces handed back as if the size screen returned it.
        val line = """[{"height":10,"length":10,"weight":2,"width":10,"comePiece":3,"weightType":1,"unit":"CTN"}]"""
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(AddSizeActivity.scanComeListJsonKey, line))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomLayout).visibility)

        order("TX2403000302").addProperty("scanComePiece", 4) // meanwhile another arrival was registered
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        TestApp.waitFor { messageShown() != null }
        // The server counts the order's current arrivals, so with 4 arrived it allows 1, refuses 3
        // and saves nothing.
        assertEquals("登记件数3超过可登记件数1", messageShown())
        assertTrue(app.server.state().rows("scanComes").isEmpty())

        order("TX2403000302").addProperty("scanComePiece", 2)
        activity.findViewById<View>(R.id.tvSubmit).tap()
        TestApp.waitFor { app.server.state().rows("scanComes").isNotEmpty() }
        // With 2 arrived the same 3 pieces are accepted; the row carries company C0002 with no
        // company picked, and the order reads 已到货.
        assertEquals("C0002", app.server.state().rows("scanComes").single().get("ownerCompanyNo").asString)
        assertEquals("已到货", order("TX2403000302").get("status").asString)
    }
}
