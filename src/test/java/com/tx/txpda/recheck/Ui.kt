package com.tx.txpda.recheck

import com.tx.txpda.shownDialog
import com.tx.txpda.rowViews
import com.tx.txpda.texts
import com.tx.txpda.lastToast
import android.app.Dialog
import android.view.KeyEvent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.CommonTitleEditTextView

/** Types [text] into the field and presses Enter, as a person (or the PDA's scanner wedge) does. */
fun CommonEditTextView.enter(text: String) {
    Thread.sleep(550) // the field swallows a second Enter within 500 ms
    val edit = findViewById<EditText>(R.id.commonEdit)
    edit.setText(text)
    edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
}

fun CommonTitleEditTextView.shown(): String = findViewById<EditText>(R.id.edit).text.toString()

/** The two-button question dialog (CommonDialog) on screen, or null. */
fun questionShown(): Dialog? = shownDialog(R.id.tvCancel)

/** Runs the main looper until the toast [text] shows (network answers come on other threads). */
fun awaitToast(text: String) {
    TestApp.waitFor { lastToast() == text }
    org.junit.Assert.assertEquals(text, lastToast())
}

/** The visible texts of each row of a list. */
fun RecyclerView.rows(): List<List<String>> = rowViews().map { texts(it) }

