package com.tx.txpda.tray

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.tx.txpda.R
import com.tx.txpda.entries
import com.tx.txpda.widget.PickerView
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.CommonTitleEditTextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Types [text] into the scan field and presses Enter, as a person or the PDA's scanner wedge does. */
fun CommonEditTextView.enter(text: String) {
    Thread.sleep(510) // the field swallows a second Enter within 500 ms
    val edit = findViewById<EditText>(R.id.commonEdit)
    edit.setText(text)
    edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
}

fun Activity.scanField(id: Int): CommonEditTextView = findViewById(id)

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The text a titled box shows (its edit box or, for a picker, its text). */
fun CommonTitleEditTextView.shown(): String =
    if (findViewById<View>(R.id.edit).visibility == View.VISIBLE) findViewById<EditText>(R.id.edit).text.toString()
    else findViewById<TextView>(R.id.text).text.toString()

/** Taps a button guarded by DoubleClickListener (it refuses a second tap within a second). */
fun View.tap() {
    Thread.sleep(1010)
    performClick()
}

/** The two-button question dialog (CommonDialog) on screen, or null. */
fun questionShown(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
    it.isShowing && it.findViewById<View>(R.id.tvContent) != null && it.findViewById<View>(R.id.tvCancel) != null
}

/** The picker dialog on screen (drop lists) once its entries have arrived, or null. */
fun pickerShown(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
    it.isShowing && it.findViewById<PickerView>(R.id.datePickerView)?.entries()?.isNotEmpty() == true
}

/** Whether a toast with [text] was shown during this test. */
fun toasted(text: String): Boolean =
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).shownToasts.any { toast ->
        (toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
            ?: shadowOf(toast).let { ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(it) }
                ?.toString()) == text
    }

/** Lays the list out tall enough for every row and returns the visible texts of each row. */
fun RecyclerView.rows(): List<List<String>> {
    measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST)
    )
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { texts(getChildAt(it)) }.filter { it.isNotEmpty() && it != listOf(EMPTY) }
}

fun RecyclerView.rowViews(): List<View> {
    rows()
    return (0 until childCount).map { getChildAt(it) }
}

/** The text of the lists' empty view (layout_empty). */
const val EMPTY = "暂无数据"

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The stand-in server's trayDetails rows of a waybill. */
fun StubServer.traysOf(billNo: String): List<JsonObject> =
    state().rows("trayDetails").filter { it.get("billNo").asString == billNo }
