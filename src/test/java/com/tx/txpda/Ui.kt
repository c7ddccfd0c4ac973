package com.tx.txpda

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The newest dialog on screen whose content holds a view with [id]. */
fun shownDialog(id: Int): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

/** The text of the one-button message dialog (CommonConfirmDialog) on screen, or null. */
fun messageShown(): String? =
    ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<View>(R.id.tvContent) != null && it.findViewById<View>(R.id.tvCancel) == null
    }?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

/** Replaces the text of a titled input box. */
fun CommonTitleEditTextView.type(text: String) = findViewById<EditText>(R.id.edit).setText(text)

/** Taps a button guarded by DoubleClickListener (it ignores a second tap within a second). */
fun View.tap() {
    Thread.sleep(1050) // the guard reads the wall clock
    performClick()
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

/** Texts of the visible TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Takes a photo into the upload widget as a person does: taps the add tile, picks 拍照, and the
 * camera screen answers with a picture; then waits until the widget shows it uploaded.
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
