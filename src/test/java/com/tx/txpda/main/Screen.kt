package com.tx.txpda.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.TestApp
import com.tx.txpda.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** MainActivity as it opens after login (its resume asks for the version). */
fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Taps a bottom tab and waits until the tab's fragment is resumed and has run its init. */
inline fun <reified F : Fragment> MainActivity.tab(tabId: Int, readyId: Int): View {
    findViewById<View>(tabId).performClick()
    val view = supportFragmentManager.fragments.filterIsInstance<F>().single().requireView()
    TestApp.waitFor { view.findViewById<View>(readyId).hasOnClickListeners() }
    return view
}

/** Lays the list out (Robolectric's window is small) so its rows exist as views. */
fun RecyclerView.laidOut(height: Int = 4000): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, height)
    return this
}

fun toasted(text: String) = ShadowToast.showedCustomToast(text, android.R.id.message)

