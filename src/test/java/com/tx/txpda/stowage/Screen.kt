package com.tx.txpda.stowage

import com.tx.txpda.texts
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.widget.CommonEditTextView
import org.robolectric.shadows.ShadowDialog

private var lastEnter = 0L

/** Types [text] into the field and presses Enter, as a person (or the PDA's scanner wedge) does. */
fun CommonEditTextView.enter(text: String) {
    // the field swallows an Enter within 500 ms (wall clock) of its last search
    Thread.sleep(maxOf(0L, lastEnter + 550 - System.currentTimeMillis()))
    TestApp.idleFor(400)
    val edit = findViewById<EditText>(R.id.commonEdit)
    edit.setText(text)
    edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    lastEnter = System.currentTimeMillis()
}

/** The dialogs on screen now whose content holds a view with [id]; the newest last. */
fun shownDialogs(id: Int): List<Dialog> =
    ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(id) != null }

/** The text of the confirm dialog (CommonConfirmDialog) on screen, or null. */
fun confirmText(): String? =
    shownDialogs(R.id.tvContent).lastOrNull { it.findViewById<View>(R.id.tvCancel) == null }
        ?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

/** Clicks OK on the question dialog (CommonDialog) on screen. */
fun confirmQuestion(question: String) {
    val dialog = shownDialogs(R.id.tvCancel).last()
    check(dialog.findViewById<TextView>(R.id.tvContent).text.toString() == question) { "asked: " + dialog.findViewById<TextView>(R.id.tvContent).text }
    dialog.findViewById<View>(R.id.tvOk).performClick()
}

/** Types [text] into the edit dialog (CommonEditDialog) on screen and taps OK; returns the dialog's title. */
fun answerEditDialog(text: String): String {
    val dialog = shownDialogs(R.id.etContent).last()
    dialog.findViewById<EditText>(R.id.etContent).setText(text)
    dialog.findViewById<View>(R.id.tvOk).performClick()
    return dialog.findViewById<TextView>(R.id.tvTitle).text.toString()
}

/** Texts of the visible rows' TextViews of a list, row by row. */
fun RecyclerView.rows(): List<List<String>> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { texts(getChildAt(it)) }
}

