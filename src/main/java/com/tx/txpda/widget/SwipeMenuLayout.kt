/*
 * Lays the content at x 0 and the visible menu views end to end after it, outside the row's width.
 * It reveals them by moving its own scrollX between 0 (closed) and menuWidth (open).
 * onInterceptTouchEvent takes the gesture once a move becomes a horizontal swipe. onTouchEvent
 * then drags scrollX with the finger and, on release, starts a 250 ms animation that computeScroll
 * drives to fully open or closed. Each measure pass recomputes menuWidth.
 */
package com.tx.txpda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * Row that reveals trailing menu views on a horizontal swipe. The first child is the content and
 * fills the row; the other children sit to its right at the content's height. Padding is not
 * applied.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = OverScroller(context)
    /**
     * The sum of visible menu widths and the largest allowed scrollX. While it is 0, swiping never
     * starts.
     */
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    /**
     * True once a move has passed the slop horizontally, until the finger lifts.
     */
    private var dragging = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no children it falls back to ViewGroup's default measuring.
        val content = getChildAt(0) ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val height = content.measuredHeight
        menuWidth = 0
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            // GONE menus take no width here and no place in onLayout, so the two passes agree.
            if (menu.visibility == GONE) continue
            // Menus keep their own width but get exactly the content's height, so they line up
            // with the row.
            menu.measure(
                getChildMeasureSpec(widthMeasureSpec, 0, menu.layoutParams.width),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            menuWidth += menu.measuredWidth
        }
        // Only the content sets the width, so the menus lie past the right edge until scrolled in.
        setMeasuredDimension(
            resolveSize(content.measuredWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val content = getChildAt(0) ?: return
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        var left = content.measuredWidth
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            if (menu.visibility == GONE) continue
            menu.layout(left, 0, left + menu.measuredWidth, menu.measuredHeight)
            left += menu.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                // Stops a running open or close animation, so the new gesture starts from the
                // current scrollX.
                scroller.forceFinished(true)
                // While open, a touch on the visible content closes the menu instead of reaching it.
                return scrollX > 0 && ev.x < width - scrollX
            }
            // Once this returns true, the child under the finger gets ACTION_CANCEL and later
            // events come to onTouchEvent.
            MotionEvent.ACTION_MOVE -> return startDragIfSwiped(ev)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A down arrives here when no child took it or when intercept claimed it, so the start
            // points are recorded again.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging || startDragIfSwiped(event)) {
                    // A leftward move gives a negative step, which raises scrollX and opens the
                    // menu. The result is clamped to 0..menuWidth.
                    scrollTo((scrollX - (event.x - lastX)).toInt().coerceIn(0, menuWidth), 0)
                    lastX = event.x
                }
            }
            // With menuWidth 200, a drag released at scrollX 120 opens fully to 200; one released
            // at 90 closes to 0.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A drag snaps to whichever side is nearer; a tap closes an open menu.
                smoothScrollTo(if (dragging && scrollX > menuWidth / 2) menuWidth else 0)
                dragging = false
            }
        }
        return true
    }

    private fun startDragIfSwiped(ev: MotionEvent): Boolean {
        val dx = ev.x - downX
        // Needs some menu, movement past the slop, and more horizontal than vertical travel. A
        // mostly vertical move stays with the parent.
        if (menuWidth > 0 && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
            dragging = true
            // Resetting lastX here keeps the first drag step from jumping by the slop distance.
            lastX = ev.x
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return dragging
    }

    private fun smoothScrollTo(x: Int) {
        // dx is negative when closing; the scroller runs for 250 ms.
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 250)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    /** Recycled rows come back closed. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any animation so it cannot reopen the row after the reset.
        scroller.forceFinished(true)
        scrollTo(0, 0)
    }
}
