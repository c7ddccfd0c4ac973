package com.tx.txpda.pickup

import com.tx.txpda.widget.CommonTitleEditTextView
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.widget.PickerView

/** The visible TextView under [root] that shows exactly [text]. */
fun View.textView(text: String): TextView = find(this) { it is TextView && it.isShown && it.text.toString() == text } as TextView?
    ?: error("no visible \"$text\"")

private fun find(view: View, match: (View) -> Boolean): View? {
    if (match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
    return null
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

/** The text a titled box shows (input or selection). */
fun CommonTitleEditTextView.shown(): String =
    findViewById<TextView>(R.id.edit).takeIf { it.isShown }?.text?.toString() ?: findViewById<TextView>(R.id.text).text.toString()

