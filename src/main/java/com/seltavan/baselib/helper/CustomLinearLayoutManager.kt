/*
 * Extends LinearLayoutManager with settable scroll locks, and snaps items into place through a
 * LinearSnapHelper attached when the RecyclerView attaches.
 */
package com.seltavan.baselib.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNUSED")
@SuppressLint("WrongConstant")
class CustomLinearLayoutManager
constructor(context: Context?, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    private val linearSnapHelper: LinearSnapHelper by lazy { LinearSnapHelper() }

    // Both flags start from the superclass answer for the chosen orientation, so VERTICAL gives
    // true here and false for the horizontal flag. Setting either flag to false blocks scrolling
    // in that direction.
    var canScrollVertically = super.canScrollVertically()
    var canScrollHorizontally = super.canScrollHorizontally()

    override fun canScrollHorizontally(): Boolean {
        return canScrollHorizontally
    }


    override fun canScrollVertically(): Boolean {
        return canScrollVertically
    }

    fun getViewHeightByPosition(position: Int): Int {
        // Returns 0 when the position has no laid-out view, such as an item scrolled off screen.
        return findViewByPosition(position)?.height ?: 0
    }

    fun getViewWidthByPosition(position: Int): Int {
        return findViewByPosition(position)?.width ?: 0
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // The lazy helper is one instance per manager; LinearSnapHelper settles the item nearest
        // the center once scrolling ends.
        linearSnapHelper.attachToRecyclerView(view)
    }
}
