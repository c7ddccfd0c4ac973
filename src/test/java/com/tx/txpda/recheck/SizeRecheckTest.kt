/*
 * Covers three recheck screens that share the same view ids. CCFHActivity and ReviewOutActivity
 * save measured sizes into a sub-order's out fields, while ReviewInActivity saves them into its
 * fact fields. The Activity extensions work on whichever screen they are given. search enters a
 * number and waits for billNoLayout, and sizes and typeSizes read and fill the four boxes in the
 * order length, width, height, weight. Every save is checked twice: in the sub-order's size
 * fields, and in the sizeRechecks rows, whose kind and enclosureList record which screen saved and
 * how many photos went with it.
 */
package com.tx.txpda.recheck

import com.tx.txpda.messageShown
import com.tx.txpda.type
import com.tx.txpda.tap
import com.tx.txpda.takePhoto
import com.tx.txpda.lastToast
import android.view.View
import android.widget.TextView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.ccfh.CCFHActivity
import com.tx.txpda.ui.ccfh.`in`.ReviewInActivity
import com.tx.txpda.ui.ccfh.out.ReviewOutActivity
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Size recheck (CCFHActivity), outbound recheck (ReviewOutActivity) and inbound recheck (ReviewInActivity). */
@RunWith(RobolectricTestRunner::class)
class SizeRecheckTest {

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
     * Returns all sizeRechecks rows in the order they were written. Tests count it to prove
     * whether a save reached the server.
     */
    private fun rechecks() = app.server.state().rows("sizeRechecks")

    private fun android.app.Activity.box(id: Int) = findViewById<CommonTitleEditTextView>(id)

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The ids are listed in the same order as the field names in outSizes and inSizes, so the
     * lists compare element by element.
     */
    private fun android.app.Activity.sizes() =
        listOf(R.id.factLength, R.id.factWidth, R.id.factHeight, R.id.faceWeight).map { box(it).shown() }

    /**
     * zip stops at the shorter list, so passing fewer than four values fills only the first boxes.
     */
    private fun android.app.Activity.typeSizes(vararg values: String) =
        listOf(R.id.factLength, R.id.factWidth, R.id.factHeight, R.id.faceWeight).zip(values).forEach { (id, v) -> box(id).type(v) }

    /**
     * billNoLayout turning visible shows that the lookup answer has arrived, so callers can read
     * the form right after search returns.
     */
    private fun android.app.Activity.search(billNoSub: String) {
        findViewById<CommonEditTextView>(R.id.billNo).enter(billNoSub)
        TestApp.waitFor { findViewById<View>(R.id.billNoLayout).visibility == View.VISIBLE }
    }

    /**
     * Each value is read as a string. A field never written compares as "", which the inbound test
     * relies on.
     */
    private fun outSizes(billNoSub: String) = listOf("outLength", "outWidth", "outHeight", "outWeight").map { sub(billNoSub).get(it).asString }

    private fun inSizes(billNoSub: String) = listOf("factLength", "factWidth", "factHeight", "faceWeight").map { sub(billNoSub).get(it).asString }

    @Test
    fun sizeRecheckShowsTheSubOrderAndSavesMeasuredSizesWithAPhoto() {
        val screen = Robolectric.buildActivity(CCFHActivity::class.java).setup().get()
        screen.search("TX24030001310001")
        assertEquals("CB2403000131", screen.text(R.id.customerBillNo))
        assertEquals("王强", screen.text(R.id.salesmanName))
        assertEquals("无", screen.text(R.id.problemTypeName))
        // Before anything is typed, the boxes are prefilled with the sub-order's fact sizes.
        assertEquals(listOf("45", "30", "21", "9.5"), screen.sizes())

        // Worked example: "22." is saved as 22 and ".5" as 0.5, as the out-size assertion below
        // shows.
        screen.typeSizes("46", "31", "22.", ".5")
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(screen)
        screen.findViewById<View>(R.id.tvSubmit).tap()
        awaitToast("尺寸复核成功")
        assertEquals(listOf("46", "31", "22", "0.5"), outSizes("TX24030001310001"))
        // This screen leaves the fact sizes untouched and records its rows with kind "out".
        assertEquals(listOf("45", "30", "21", "9.5"), inSizes("TX24030001310001"))
        assertEquals("out", rechecks().single().get("kind").asString)
        assertEquals(1, rechecks().single().getAsJsonArray("enclosureList").size())
        // After a successful save the form is hidden and the number field is cleared, ready for
        // the next scan.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.billNoLayout).visibility)
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.billNo).text)

        // the next sub-order's recheck sends its own photo alone
        screen.search("TX24030001310002")
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(screen)
        screen.findViewById<View>(R.id.tvSubmit).tap()
        // The second row's enclosureList holds a single photo, so the first sub-order's photo was
        // not carried over.
        TestApp.waitFor { rechecks().size == 2 }
        assertEquals(1, rechecks()[1].getAsJsonArray("enclosureList").size())
    }

    @Test
    fun outboundRecheckShowsTheOutSizesAndSavesTheChangedOnes() {
        val screen = Robolectric.buildActivity(ReviewOutActivity::class.java).setup().get()
        screen.search("TX24030001370001")
        assertEquals(listOf("45", "30", "21", "9.5"), screen.sizes())
        // Only the weight is retyped; the other boxes keep the out sizes, giving 45, 30, 21 and
        // 10.2.
        screen.box(R.id.faceWeight).type("10.2")
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(screen)
        screen.findViewById<View>(R.id.tvSubmit).tap()
        awaitToast("尺寸复核成功")
        assertEquals(listOf("45", "30", "21", "10.2"), outSizes("TX24030001370001"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.billNoLayout).visibility)

        // the photos went with that sub-order: the next one needs its own
        screen.search("TX24030001370002")
        // No photo has been taken for this sub-order, so the save is refused on the device and
        // rechecks stays at one row.
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请上传尺寸复核照片", lastToast())
        assertEquals(1, rechecks().size)
    }

    @Test
    fun inboundRecheckSavesTheSizesWithTheFlagOfTheButtonUsed() {
        val screen = Robolectric.buildActivity(ReviewInActivity::class.java).setup().get()
        screen.search("TX24030001310001")
        assertEquals(listOf("45", "30", "21", "9.5"), screen.sizes())
        screen.typeSizes("47", "32", "23", "9.8")
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(screen)
        // tvRefresh saves the fact sizes with syhOutFlag 1. tvSubmit, used below, saves them with
        // 0. Both leave the out fields empty and write rows of kind "in".
        screen.findViewById<View>(R.id.tvRefresh).performClick()
        awaitToast("操作成功")
        assertEquals(listOf("47", "32", "23", "9.8"), inSizes("TX24030001310001"))
        assertEquals(1, sub("TX24030001310001").get("syhOutFlag").asInt)
        assertEquals(listOf("", "", "", ""), outSizes("TX24030001310001"))

        screen.search("TX24030001310002")
        screen.findViewById<CommonImageUploadView>(R.id.commonImageUploadView).takePhoto(screen)
        screen.findViewById<View>(R.id.tvSubmit).tap()
        TestApp.waitFor { rechecks().size == 2 }
        assertEquals(0, sub("TX24030001310002").get("syhOutFlag").asInt)
        assertEquals(listOf("in", "in"), rechecks().map { it.get("kind").asString })
    }

    @Test
    fun emptyOrZeroSizesAndMissingPhotosSendNothing() {
        val screen = Robolectric.buildActivity(CCFHActivity::class.java).setup().get()
        // Before any search, submitting is refused at once and nothing is sent.
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请扫描或输入运单号", lastToast())
        screen.search("TX24030001310001")
        // "0.0" counts as zero and is refused. The empty box after it gives a message that names
        // the width box.
        screen.box(R.id.factWidth).type("0.0")
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertTrue(lastToast(), lastToast()!!.endsWith("须大于0"))
        screen.box(R.id.factWidth).type("")
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertTrue(lastToast(), lastToast()!!.contains("宽"))
        screen.box(R.id.factWidth).type("30")
        screen.findViewById<View>(R.id.tvSubmit).tap()
        assertEquals("请上传尺寸复核照片", lastToast())
        // The condition never holds, so this only idles for the wait's limit. That gives any
        // queued request time to reach the server before the empty check.
        TestApp.waitFor(1) { false }
        assertTrue(rechecks().isEmpty())
    }

    @Test
    fun unknownSubOrderShowsTheServersMessageAndHidesTheForm() {
        val screen = Robolectric.buildActivity(ReviewInActivity::class.java).setup().get()
        // An unknown sub-order on the inbound screen shows the server's message, keeps the form
        // hidden and clears the field.
        screen.findViewById<CommonEditTextView>(R.id.billNo).enter("TX24030009990001")
        TestApp.waitFor { messageShown() != null }
        assertTrue(messageShown(), messageShown()!!.contains("子单不存在"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.billNoLayout).visibility)
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.billNo).text)
    }
}
