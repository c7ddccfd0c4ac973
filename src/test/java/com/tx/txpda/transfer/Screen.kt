package com.tx.txpda.transfer

import com.tx.txpda.texts
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.upload.CommonImageUploadView
import java.io.File
import java.util.WeakHashMap
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

private val lastUse = WeakHashMap<View, Long>()

/** Waits out a view's real-time guard (the field's 500 ms Enter guard, DoubleClickListener's 1 s). */
private fun View.settle(millis: Long) {
    lastUse[this]?.let { val left = it + millis - System.currentTimeMillis(); if (left > 0) Thread.sleep(left) }
    lastUse[this] = System.currentTimeMillis()
}

/** Types [text] into the field and presses Enter, as a person (or the PDA's scanner wedge) does. */
fun CommonEditTextView.enter(text: String) {
    settle(550)
    type(text)
    findViewById<EditText>(R.id.commonEdit).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    lastUse[this] = System.currentTimeMillis() // the field's guard counts from when it handled the Enter
}

/** Types [text] into the field without pressing Enter. */
fun CommonEditTextView.type(text: String) = findViewById<EditText>(R.id.commonEdit).setText(text)

/** Runs the main looper until [done] holds (network answers arrive on other threads); fails if it never does. */
fun await(done: () -> Boolean) {
    TestApp.waitFor(done = done)
    assertTrue("condition not reached in time", done())
}

/** Taps a button; a second tap on the same button waits past DoubleClickListener's 1 s guard. */
fun View.tap() {
    settle(1100)
    performClick()
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.field(id: Int): CommonEditTextView = findViewById(id)

/** The activities a test opens; closed after it, so the dialogs they hold go with them. */
class Screens {
    private val opened = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }

    fun closeAll() = opened.asReversed().forEach { runCatching { it.destroy() } }
}

/** Taps OK on the two-button question dialog (CommonDialog) on screen and returns its question. */
fun answerYes(): String {
    val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tvCancel) != null }
    val question = dialog.findViewById<TextView>(R.id.tvContent).text.toString()
    dialog.findViewById<View>(R.id.tvOk).performClick()
    return question
}

/** Lays the list out tall enough for every row and returns the row views. */
fun RecyclerView.rowViews(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }.filter { getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
}

/** The visible texts of each row of a list. */
fun RecyclerView.rows(): List<List<String>> = rowViews().map { texts(it) }

/**
 * Takes a photo as a person does: taps the empty tile, picks 拍照, the camera screen returns the
 * file; then waits until the upload view shows it uploaded.
 */
fun Activity.takePhoto(upload: CommonImageUploadView, name: String = "photo.jpg") {
    shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
    val file = File(cacheDir, name).apply { writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3)) }
    val tiles = upload.findViewById<RecyclerView>(R.id.rv_list)
    tiles.rowViews().last().findViewById<View>(R.id.iv_image).performClick()
    ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_take_photo) != null }
        .findViewById<View>(R.id.tv_take_photo).performClick()
    await { shadowOf(this).peekNextStartedActivityForResult() != null }
    val camera = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("photoFileKey", file))
    await { !upload.isUpLoading() }
}
