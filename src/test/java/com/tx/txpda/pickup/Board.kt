package com.tx.txpda.pickup

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.EditText
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
import java.io.File
import org.robolectric.Shadows.shadowOf
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.widget.PickerView
import org.robolectric.shadows.ShadowDialog

/** The dialogs on screen now whose content holds a view with [id]; the newest last. */
fun shownDialog(id: Int): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

/** The text of the one-button message dialog (CommonConfirmDialog) on screen, or null. */
fun messageShown(): String? =
    ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<View>(R.id.tvContent) != null && it.findViewById<View>(R.id.tvCancel) == null
    }?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

/** The visible TextView under [root] that shows exactly [text]. */
fun View.textView(text: String): TextView = find(this) { it is TextView && it.isShown && it.text.toString() == text } as TextView?
    ?: error("no visible \"$text\"")

private fun find(view: View, match: (View) -> Boolean): View? {
    if (match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
    return null
}

/** Lays the list out tall enough for every row and returns the row views. */
fun RecyclerView.rowViews(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}

/** Drags a wheel picker up by [steps] items, slowly, as a finger does. */
fun PickerView.dragUp(steps: Int) {
    val item = 40 * resources.displayMetrics.density
    val t = SystemClock.uptimeMillis()
    val y = 100f
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, y - item * steps, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10f, y - item * steps, 0))
    TestApp.idleFor(500)
}

/** Types into a titled input box. */
fun CommonTitleEditTextView.type(text: String) = findViewById<EditText>(R.id.edit).setText(text)

/** The text a titled box shows (input or selection). */
fun CommonTitleEditTextView.shown(): String =
    findViewById<TextView>(R.id.edit).takeIf { it.isShown }?.text?.toString() ?: findViewById<TextView>(R.id.text).text.toString()

/** Taps a button guarded by DoubleClickListener (it ignores a second tap within a second). */
fun View.tap() {
    Thread.sleep(1050) // the guard reads the wall clock
    performClick()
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
