/*
 * Turns one float, scrollPos, into which item sits in the centre band between the two divider
 * lines. While a finger is down, touch moves scrollPos directly. On release, either an
 * OverScroller fling or the snap scroll that settle starts takes over. computeScroll copies the
 * scroller's position back each frame until settle finds scrollPos exactly on an item and reports
 * it. setData and setSelected jump to an index through moveTo, which also cancels any running
 * scroll.
 */
package com.tx.txpda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import com.tx.txpda.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical wheel of text items. The centred item is the selection; a drag or fling ends snapped to
 * an item, and only such a user gesture calls the listeners (setData/setSelected do not).
 */
class PickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val items = mutableListOf<String>()
    /**
     * The last item reported or set. settle compares against it so listeners fire only on a
     * change.
     */
    private var selectIndex = 0

    /** Scroll position in px: item i is centred when scrollPos == i * itemHeight. */
    private var scrollPos = 0f
    private val density = resources.displayMetrics.density
    /**
     * 40dp in whole px; at density 2.0 this is 80, so item 3 is centred at scrollPos 240.
     */
    private val itemHeight = (40 * density).roundToInt()
    /**
     * scaledDensity makes the text follow the user's font-size setting.
     */
    private val maxTextSize = 18 * resources.displayMetrics.scaledDensity
    private val minTextSize = 13 * resources.displayMetrics.scaledDensity
    private val selectColor = ContextCompat.getColor(context, R.color.appColor)
    private val normalColor = ContextCompat.getColor(context, R.color.textContentColor)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.lineColor)
        strokeWidth = density
    }
    private val scroller = OverScroller(context)
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private var touching = false
    /**
     * Set on ACTION_DOWN and cleared once settle lands, so computeScroll keeps calling settle
     * after a fling ends. While touching is true, that call is held off.
     */
    private var settling = false

    private var onSelectListener: ((String?) -> Unit)? = null
    private var selectIndexListener: ((Int) -> Unit)? = null

    /** Replaces the items; the middle one (index lastIndex / 2) becomes the selection. */
    fun setData(list: List<String>) {
        items.clear()
        items.addAll(list)
        // With 5 items lastIndex is 4, so index 2 is chosen; with 4 items index 1. Empty data
        // parks at 0.
        moveTo(if (items.isEmpty()) 0 else items.lastIndex / 2)
    }

    /** Out-of-range indices are ignored. */
    fun setSelected(index: Int) {
        if (index in items.indices) moveTo(index)
    }

    /** Text not among the items is ignored. */
    fun setSelected(text: String) {
        // indexOf gives -1 for unknown text, which the range check rejects.
        setSelected(items.indexOf(text))
    }

    fun setOnSelectListener(listener: (String?) -> Unit) {
        onSelectListener = listener
    }

    fun setSelectIndexListener(listener: (Int) -> Unit) {
        selectIndexListener = listener
    }

    private fun moveTo(index: Int) {
        // Stops any fling or snap so computeScroll cannot move the wheel off the new index. No
        // listener is called.
        scroller.forceFinished(true)
        settling = false
        selectIndex = index
        scrollPos = (index * itemHeight).toFloat()
        invalidate()
    }

    /**
     * Bottom of the scroll range. The coerce keeps it at 0 when the list is empty (lastIndex -1).
     */
    private fun maxPos() = (items.lastIndex.coerceAtLeast(0) * itemHeight).toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default height is five rows, leaving two items visible above and two below the
        // centre one when the parent allows it.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(itemHeight * 5, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        canvas.drawLine(0f, centerY - itemHeight / 2f, width.toFloat(), centerY - itemHeight / 2f, linePaint)
        canvas.drawLine(0f, centerY + itemHeight / 2f, width.toFloat(), centerY + itemHeight / 2f, linePaint)
        // The item nearest the centre, highlighted even while the wheel is moving.
        val current = (scrollPos / itemHeight).roundToInt()
        for (i in items.indices) {
            val dy = i * itemHeight - scrollPos
            // Skips items farther than half the view plus one row from the centre.
            if (abs(dy) > centerY + itemHeight) continue
            // Items shrink and fade with their distance from the centre.
            val f = (1 - abs(dy) / (centerY + itemHeight)).coerceIn(0f, 1f)
            paint.textSize = minTextSize + (maxTextSize - minTextSize) * f
            paint.color = if (i == current) selectColor else normalColor
            paint.alpha = (60 + 195 * f).toInt()
            val fm = paint.fontMetrics
            // Subtracting half of ascent plus descent puts the glyphs' middle on the row's centre
            // line.
            canvas.drawText(items[i], width / 2f, centerY + dy - (fm.ascent + fm.descent) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches on an empty wheel go to the parent.
        if (items.isEmpty()) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                // Keeps a scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                touching = true
                settling = true
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger down lowers scrollPos, bringing earlier items into the centre.
                // The clamp stops the drag at the first and last items.
                scrollPos = (scrollPos - (event.y - lastY)).coerceIn(0f, maxPos())
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                tracker.computeCurrentVelocity(1000)
                val velocity = tracker.yVelocity.toInt()
                // Recycled and cleared so the next gesture obtains a fresh tracker.
                tracker.recycle()
                velocityTracker = null
                if (abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because scrollPos moves opposite to the finger. The
                    // fling stays within 0..maxPos.
                    scroller.fling(0, scrollPos.roundToInt(), 0, -velocity, 0, 0, 0, maxPos().toInt())
                    postInvalidateOnAnimation()
                } else {
                    settle()
                }
            }
        }
        return true
    }

    override fun computeScroll() {
        // Follows a running fling or snap. Once it ends, settle decides whether another snap is
        // needed or the wheel has landed.
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.currY.toFloat()
            postInvalidateOnAnimation()
        } else if (settling && !touching) {
            settle()
        }
    }

    /** Scrolls to the nearest item; once there, reports it if it differs from the last selection. */
    private fun settle() {
        // With itemHeight 80 and scrollPos 130, 1.625 rounds to item 2, so dy is 30 and a 30 px
        // snap starts. The settle after it sees dy 0 and reports.
        val target = (scrollPos / itemHeight).roundToInt().coerceIn(0, items.lastIndex)
        val dy = target * itemHeight - scrollPos.roundToInt()
        if (dy != 0) {
            scroller.startScroll(0, scrollPos.roundToInt(), 0, dy)
            postInvalidateOnAnimation()
            return
        }
        settling = false
        scrollPos = (target * itemHeight).toFloat()
        invalidate()
        // A drag that ends on the item it started from reports nothing.
        if (target != selectIndex) {
            selectIndex = target
            selectIndexListener?.invoke(target)
            onSelectListener?.invoke(items[target])
        }
    }
}
