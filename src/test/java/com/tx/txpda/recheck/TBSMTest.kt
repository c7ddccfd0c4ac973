/*
 * Drives TBSMActivity: a waybill number is entered, then a carrier service number, and the bind is
 * checked on the order row's serviceNo and labelScanStatus. Both fields are entered back to back,
 * and the screen sends the bind after the second one. The tests cover a new bind listed at the
 * top, an already bound waybill that asks before it is overwritten, and a number held by another
 * waybill or an unknown waybill refused with the server's text.
 */
package com.tx.txpda.recheck

import com.tx.txpda.messageShown
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.ui.TBSMActivity
import com.tx.txpda.widget.CommonEditTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Label scan: a waybill and its UPS/FedEx number (TBSMActivity). */
@RunWith(RobolectricTestRunner::class)
class TBSMTest {

    private lateinit var app: TestApp

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("admin")
    }

    @After
    fun tearDown() = app.stop()

    /**
     * The !! fails the test at once if the waybill row is missing.
     */
    private fun order(billNo: String) = app.server.state().find("orders", "billNo", billNo)!!

    private fun open() = Robolectric.buildActivity(TBSMActivity::class.java).setup().get()

    @Test
    fun waybillAndServiceNumberAreBoundAndListed() {
        val screen = open()
        screen.findViewById<CommonEditTextView>(R.id.billNo).enter("TX2403000131")
        screen.findViewById<CommonEditTextView>(R.id.serviceNo).enter("1ZC06F10D3A991C1F7")
        awaitToast("贴标扫描成功")
        // An 18-character number like this one is stored exactly as entered; only the 34-character
        // form is cut.
        assertEquals("1ZC06F10D3A991C1F7", order("TX2403000131").get("serviceNo").asString)
        assertEquals(1, order("TX2403000131").get("labelScanStatus").asInt)

        // a FedEx barcode of 34 characters keeps its last 12
        screen.findViewById<CommonEditTextView>(R.id.billNo).enter("TX2403000132")
        // Worked example: 9622001900000000000000794612345678 keeps its last 12 characters,
        // 794612345678.
        screen.findViewById<CommonEditTextView>(R.id.serviceNo).enter("9622001900000000000000794612345678")
        TestApp.waitFor { order("TX2403000132").get("serviceNo").asString.isNotEmpty() }
        assertEquals("794612345678", order("TX2403000132").get("serviceNo").asString)
        // The list shows the newest bind first, so TX2403000132 sits above TX2403000131.
        TestApp.waitFor { screen.findViewById<RecyclerView>(R.id.rvRecodeList).adapter!!.itemCount == 2 }
        assertEquals(
            listOf(listOf("TX2403000132", "794612345678"), listOf("TX2403000131", "1ZC06F10D3A991C1F7")),
            screen.findViewById<RecyclerView>(R.id.rvRecodeList).rows()
        )
        // Both fields are cleared after a bind, so the next scan starts from an empty form.
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.billNo).text)
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.serviceNo).text)
    }

    @Test
    fun alreadyBoundWaybillAsksBeforeBindingAgain() {
        val screen = open()
        screen.findViewById<CommonEditTextView>(R.id.billNo).enter("TX2403000134")
        screen.findViewById<CommonEditTextView>(R.id.serviceNo).enter("794699990134")
        // The question appears because TX2403000134 already holds 794603000134. By then the screen
        // has already filled in the waybill's customer number and piece count.
        TestApp.waitFor { questionShown() != null }
        val question = questionShown()!!
        assertTrue(question.findViewById<TextView>(R.id.tvContent).text.contains("已绑定服务商单号794603000134"))
        assertEquals("FBA15K2403000134", screen.findViewById<TextView>(R.id.customerBillNo).text.toString())
        assertEquals("3", screen.findViewById<TextView>(R.id.piece).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.customerBillNoLayout).visibility)
        assertEquals("794603000134", order("TX2403000134").get("serviceNo").asString)

        // Confirming sends the bind again, and the new number replaces the stored one.
        question.findViewById<View>(R.id.tvOk).performClick()
        awaitToast("贴标扫描成功")
        assertEquals("794699990134", order("TX2403000134").get("serviceNo").asString)
    }

    @Test
    fun numberOfAnotherWaybillOrAnUnknownWaybillIsRefusedWithTheServersMessage() {
        val screen = open()
        screen.findViewById<CommonEditTextView>(R.id.billNo).enter("TX2403000131")
        screen.findViewById<CommonEditTextView>(R.id.serviceNo).enter("794603000134")
        TestApp.waitFor { messageShown() != null }
        // The refusal shows the server's text, asks no question and leaves TX2403000131's
        // serviceNo empty.
        assertEquals("服务商单号794603000134已绑定运单TX2403000134", messageShown())
        assertEquals("", order("TX2403000131").get("serviceNo").asString)
        assertEquals("", screen.findViewById<CommonEditTextView>(R.id.billNo).text)
        assertFalse(questionShown() != null)

        screen.findViewById<CommonEditTextView>(R.id.billNo).enter("TX2403999999")
        screen.findViewById<CommonEditTextView>(R.id.serviceNo).enter("794600000001")
        // An unknown waybill gets the server's message and keeps customerBillNoLayout hidden.
        TestApp.waitFor { messageShown()?.contains("运单不存在") == true }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.customerBillNoLayout).visibility)
    }
}
