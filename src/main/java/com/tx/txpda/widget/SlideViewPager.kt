/*
 * A ViewPager that turns a page as soon as a horizontal drag passes a fixed pixel distance.
 * onInterceptTouchEvent records the X position at touch-down. On each move it measures the
 * distance from that point, and past the threshold it calls scrollPage, which checks the target
 * range and the busy flag, notifies the listener, and sets currentItem. isScrolling is set by
 * scrollPage and kept up to date by the page-change listener that each constructor installs.
 * Exceptions thrown during touch dispatch or interception are logged and reported as not handled.
 */
package com.tx.txpda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.seltavan.baselib.utils.log.LogUtil

import kotlin.math.abs

/**
 * describe : 支持快速滑页ViewPage
 *
 */

class SlideViewPager : ViewPager {

    companion object {

        /**
         * The horizontal drag distance in pixels from the touch-down point that counts as a swipe,
         * used both to intercept and to flip.
         */
        private const val directionUnit = 200f
        private const val TAG = "SlideViewPager"
    }


    /**
     * Value returned by onInterceptTouchEvent; it is reset on down and up, and on each move it is
     * recomputed from the threshold.
     */
    private var intercept: Boolean = false //是否拦截
    private var lastX = 0f //最后点击的X坐标
    /**
     * True while the pager is not idle; it is cleared when a page is selected or the scroll state
     * returns to idle.
     */
    private var isScrolling = false //是否正在滑动切页
    private var onPageScrollStartListener: OnPageScrollStartListener? = null //滑动开始监听器

    constructor(context: Context) : super(context) {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                isScrolling = state != SCROLL_STATE_IDLE
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                isScrolling = false
            }

        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                isScrolling = state != SCROLL_STATE_IDLE
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                isScrolling = false
            }

        })
    }

    /**
     * 滑动指定滑页
     * @param isRightScroll true-滑向右边页面 false-滑向左边页面
     */
    private fun scrollPage(isRightScroll: Boolean) {

        // Drops requests while a flip is still running, so a drag that passes the threshold on
        // many moves changes only one page until the pager settles.
        if (isScrolling) {
            LogUtil.error(TAG, "scrollPage: isScrolling")
            return
        }

        // 滑动指定滑页的Index值
        val scrollIndex = if (isRightScroll) (currentItem + 1) else (currentItem - 1)

        //滑动指定滑页的Index不在有数范围内
        val adapterCount = adapter?.count
        if (adapterCount == null) {
            LogUtil.error(TAG, "scrollPage: adapter count is null")
            return
        }
        // Example: with 3 pages and current item 2, a right flip gives index 3, which is above 2
        // and is rejected.
        if (scrollIndex < 0 || scrollIndex > adapterCount - 1) {
            LogUtil.error(TAG, "scrollPage: scrollIndex is invade")
            return
        }

        //不是同一页
        if (currentItem == scrollIndex) {
            return
        }

        // The listener runs before currentItem changes, so it still sees the old page.
        onPageScrollStartListener?.onPageScrollStart()
        isScrolling = true
        currentItem = scrollIndex
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any exception from the base dispatch is logged, and the event is reported as not
        // consumed.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            LogUtil.error(TAG, "dispatchTouchEvent: message=${e.message}")
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (event.pointerCount > 0) {
                when (event.action) {
                    //按下动作
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.getX(0)
                        intercept = false
                    }

                    //滑动动作
                    MotionEvent.ACTION_MOVE -> {
                        //滑动时的X坐标
                        val moveX = event.getX(0)

                        // Example: touch-down at x 500 and a move to 250 give a distance of 250,
                        // which is above 200, so the gesture is intercepted, and because lastX
                        // minus moveX is positive the pager goes to the next page.
                        intercept = abs(moveX - lastX) > directionUnit

                        // lastX is not updated on move, so every later move in the same drag still
                        // measures from the touch-down point.
                        if (lastX - moveX > directionUnit) {
                            //向左滑动
                            scrollPage(true)
                        } else if (moveX - lastX > directionUnit) {
                            //向右滑动
                            scrollPage(false)
                        }
                    }

                    //抬起动作
                    MotionEvent.ACTION_UP -> {
                        intercept = false
                    }
                }
            }



            // Returning true takes over the gesture, so its remaining events go to ViewPager's own
            // onTouchEvent instead of the children.
            intercept
        } catch (e: Exception) {
            LogUtil.error(TAG, "onInterceptTouchEvent: message=${e.message}")
            false
        }
    }

    /**
     * 设置滑页滑动开始监听器
     * @param listener
     */
    fun setOnPageScrollStarListener(listener: OnPageScrollStartListener) {
        LogUtil.info(TAG,"setOnPageScrollStarListener")
        // Only one listener is kept, and a new call replaces the previous one.
        onPageScrollStartListener = listener
    }

    /**
     * 滑页滑动开始监听器
     */
    interface OnPageScrollStartListener {
        /**
         * 开始滑动时
         */
        fun onPageScrollStart()
    }
}
