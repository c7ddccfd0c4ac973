/*
 * A ViewPager that ignores user paging: it never intercepts or consumes touches and rejects key
 * paging, so pages change only from code such as setting currentItem.
 */
package com.tx.txpda.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

@Suppress("OverridingDeprecatedMember")
class NoScrollViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returning false here and in onTouchEvent lets touches reach child views while the pager
     * itself never drags.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = false

    override fun executeKeyEvent(event: KeyEvent) = false

}
