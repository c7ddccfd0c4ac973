package com.tx.txpda.recheck

import com.tx.txpda.lastToast
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Types [text] into the field and presses Enter, as a person (or the PDA's scanner wedge) does. */
fun CommonEditTextView.enter(text: String) {
    Thread.sleep(550) // the field swallows a second Enter within 500 ms
    val edit = findViewById<EditText>(R.id.commonEdit)
    edit.setText(text)
    edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
}

/** Replaces the text of a titled input box. */
fun CommonTitleEditTextView.type(text: String) = findViewById<EditText>(R.id.edit).setText(text)

fun CommonTitleEditTextView.shown(): String = findViewById<EditText>(R.id.edit).text.toString()

/** Taps a button guarded by DoubleClickListener (it ignores a second tap within a second). */
fun View.tap() {
    Thread.sleep(1050)
    performClick()
}

/** The newest dialog on screen whose content holds a view with [id]. */
fun shownDialog(id: Int): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

/** The text of the one-button message dialog (CommonConfirmDialog) on screen, or null. */
fun messageShown(): String? =
    ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<View>(R.id.tvContent) != null && it.findViewById<View>(R.id.tvCancel) == null
    }?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

/** The two-button question dialog (CommonDialog) on screen, or null. */
fun questionShown(): Dialog? = shownDialog(R.id.tvCancel)

/** Runs the main looper until the toast [text] shows (network answers come on other threads). */
fun awaitToast(text: String) {
    TestApp.waitFor { lastToast() == text }
    org.junit.Assert.assertEquals(text, lastToast())
}

/** Lays the list out tall enough for every row and returns the row views. */
fun RecyclerView.rowViews(): List<View> {
    measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST)
    )
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}

/** The visible texts of each row of a list. */
fun RecyclerView.rows(): List<List<String>> = rowViews().map { texts(it) }

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Takes a photo into the upload widget as a person does: taps the add tile, picks 拍照, and the
 * camera screen answers with a picture; then waits for the upload to reach the server.
 */
fun CommonImageUploadView.takePhoto(activity: Activity) {
    shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
    val list = findViewById<RecyclerView>(R.id.rv_list)
    fun done() = list.rowViews().count { it.findViewById<View>(R.id.iv_close).visibility == View.VISIBLE }
    val before = done()
    list.rowViews().last().findViewById<View>(R.id.iv_image).performClick()
    shownDialog(R.id.tv_take_photo)!!.findViewById<View>(R.id.tv_take_photo).performClick()
    TestApp.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val camera = shadowOf(activity).nextStartedActivityForResult
    val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
    shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("photoFileKey", photo))
    TestApp.waitFor { done() > before }
}
