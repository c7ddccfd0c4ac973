/*
 * Extends RecyclerView on the assumption that its layout manager is a LinearLayoutManager, and
 * adds helpers for visible positions and for scrolling. When isVerticallyDisallowIntercept is on,
 * it decides at touch-down whether the list can still scroll up. That result, kept in
 * requestDisallow, decides whether the parent is kept from intercepting each later move of the
 * same gesture.
 */
package com.tx.txpda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R

class MRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    // 请求父布局不拦截标志
    var requestDisallow = false

    // 竖直方向禁止父布局拦截标志
    var isVerticallyDisallowIntercept = false
    /**
     * Cast on every access, so it throws when no LinearLayoutManager is set.
     */
    val linearLayoutManager: LinearLayoutManager
        get() = layoutManager as LinearLayoutManager

    init {
        // The attribute defaults to false, which leaves touch handling as in a plain RecyclerView.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MRecyclerView)
        isVerticallyDisallowIntercept =
            typedArray.getBoolean(R.styleable.MRecyclerView_isVerticallyDisallowIntercept, false)
        typedArray.recycle()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isVerticallyDisallowIntercept) {
                    // true when the content can still scroll toward the top. At the top it is
                    // false, so the parent may take the gesture.
                    requestDisallow = canScrollVertically(-1)
                    if (requestDisallow) {
                        // 竖直方向还可以滑动，不响应父布局的滑动事件
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            // Reuses the touch-down result on every move, so the decision holds for the whole
            // gesture even if the list reaches the top mid-drag.
            MotionEvent.ACTION_MOVE -> if (isVerticallyDisallowIntercept) {
                if (requestDisallow) {
                    // 竖直方向还可以滑动，不响应父布局的滑动事件
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }


        }
        // Every event still goes to the RecyclerView itself; only the parent's interception is
        // affected.
        return super.dispatchTouchEvent(event)
    }

    //获取recycleView当前第一个可见的item
    fun findFirstVisibleItemPosition(): Int {
        return linearLayoutManager.findFirstVisibleItemPosition()
    }

    //获取recycleView当前最后一个可见的item
    fun findLastVisibleItemPosition(): Int {
        return linearLayoutManager.findLastVisibleItemPosition()
    }

    /**
     * getChildAt indexes attached children, so the child index is the last position minus the
     * first. Example: first 5 and last 9 give child 4. With no items both are -1, index 0 gives
     * null, and the result is 0F.
     */
    fun findLastVisibleItemY(): Float {
        val lastVisibleItemPosition = findLastVisibleItemPosition()
        // 子 View 下标相对于第一个可见 item
        val view = getChildAt(lastVisibleItemPosition - findFirstVisibleItemPosition())
        if (view == null) {
            return 0F
        } else {
            return view.y
        }
    }

    /**
     * A visible target is aligned to the top by scrolling by its child's top; otherwise
     * scrollToPositionWithOffset puts it at the top with offset 0. Example: first 10, target 12,
     * child 2 top 300 gives scrollBy(0, 300).
     */
    fun moveToPosition(position: Int) {
        val firstItem: Int = findFirstVisibleItemPosition()
        val lastItem: Int = findLastVisibleItemPosition()
        if (position >= firstItem && position <= lastItem) {
            val top: Int = getChildAt(position - firstItem).getTop()
            scrollBy(0, top)
        } else {
            linearLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Only brings the item into view, with no alignment to the top, unlike moveToPosition.
     */
    fun scrollByPosition(position: Int) {
        linearLayoutManager.scrollToPosition(position)
    }

}
