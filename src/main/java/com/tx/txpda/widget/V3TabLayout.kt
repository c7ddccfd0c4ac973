package com.tx.txpda.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.viewpager.widget.ViewPager
import com.tx.txpda.R
import com.tx.txpda.databinding.LayoutTabV3Binding
import com.tx.txpda.utils.ext.color
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.ext.getSp
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil

/**
 * Shows a row of text tabs built from a title list, with one indicator view under the selected
 * tab. Tab taps and page changes from an attached ViewPager both lead to restyling the tabs and
 * notifying the listener.
 */
class V3TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Receives the selected tab index, either after a ViewPager page change or directly from a tap
     * when no pager page change happens.
     */
    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
    }

    private val binding =
        LayoutTabV3Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setupWithViewPager is called. While it is null, taps only reach the
     * listener and the tab styling is not changed.
     */
    private var viewPager: ViewPager? = null

    private val marginHorizontal = 12.getDp()
    private val indicatorRadius = 14.getDp()
    private var selectTextColor = R.color.appColor.color()
    private var unSelectTextColor = R.color.color_7A7A7A.color()
    private var selectTextSize = 16f.getSp()
    private var unSelectTextSize = 14f.getSp()
    private var tabIndicator = R.drawable.shape_tab_indicator_v3
    private var selectTextIsBold = true
    private val titleList = mutableListOf<String>()
    /**
     * Index of the tab currently styled as selected. It is set by submitTitle from
     * defaultSelectIndex and by updateItemTextView after each restyle.
     */
    private var lastSelectIndex = 0
    /**
     * Compared only with normal. Any other value read from the itemShowType attribute gives
     * equal-width tabs.
     */
    private var itemShowType = normal

    private lateinit var selectTypeFace: Typeface

    private var listener: OnPageChangeListener? = null

    init {
        LogUtil.info(TAG, "init")
        // Each attribute falls back to the field's current value, so XML overrides only the
        // attributes it actually sets.
        val array = context.obtainStyledAttributes(attrs, R.styleable.V3TabLayout)
        selectTextColor = array.getColor(R.styleable.V3TabLayout_selectTextColor,
            selectTextColor)
        unSelectTextColor = array.getColor(
            R.styleable.V3TabLayout_unSelectTextColor,
            unSelectTextColor
        )
        selectTextSize = array.getDimension(R.styleable.V3TabLayout_selectTextSize, selectTextSize)
        unSelectTextSize = array.getDimension(
            R.styleable.V3TabLayout_unSelectTextSize,
            unSelectTextSize
        )
        tabIndicator = array.getResourceId(R.styleable.V3TabLayout_v3TabIndicator, tabIndicator)
        selectTextIsBold = array.getBoolean(R.styleable.V3TabLayout_selectTextIsBold, selectTextIsBold)
        itemShowType = array.getInt(R.styleable.V3TabLayout_itemShowType, normal)
        array.recycle()
        // The selected typeface is chosen once here and reused for every later selection.
        selectTypeFace = if (selectTextIsBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Both sizes pass through sp2px once. The converted values are what every later textSize
        // assignment uses.
        selectTextSize = sp2px(selectTextSize)
        unSelectTextSize = sp2px(unSelectTextSize)
        binding.tabIndicator.setBackgroundResource(tabIndicator)
    }

    /**
     * Each call builds a new TextView. In normal mode it wraps its content and adds
     * marginHorizontal padding on both sides. Otherwise it has zero width and weight 1, so the
     * row's width is split equally between the tabs.
     */
    private fun getCommonText() = TextView(context).apply {
        if (itemShowType == normal) {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            setPadding(marginHorizontal, 0, marginHorizontal, 0)
        } else { // equal size
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        }
        gravity = Gravity.CENTER
    }

    /**
     * If a pager is attached and shows a different page, only its current item changes; restyling
     * and the listener call then follow from onPageSelected. Without a pager, or when the tapped
     * page is already current, the listener gets the index directly and no restyle happens.
     */
    private fun setItemTextOnClick(selectIndex: Int) {
        LogUtil.info(TAG, "setItemTextOnClick: selectIndex=$selectIndex")
        val vp = viewPager
        if (vp != null && vp.currentItem != selectIndex) {
            vp.currentItem = selectIndex
        } else {
            listener?.onPageSelected(selectIndex)
        }
    }

    /**
     * Reached only from the ViewPager callback. Returning from run on an out-of-range index ends
     * the method, since nothing follows the block.
     */
    private fun setItemTextSelect(selectIndex: Int) {
        LogUtil.info(TAG, "setItemTextSelect: selectIndex=$selectIndex")
        if (lastSelectIndex == selectIndex) {
            LogUtil.warn(TAG, "setItemTextSelect: selectIndex == lastSelectIndex")
            return
        }

        binding.tabMenuLayout.run {
            if (selectIndex < 0 || selectIndex > this.childCount - 1) {
                LogUtil.error(TAG, "setItemTextSelect: index is invalid")
                return@run
            }
            updateItemTextView(this, selectIndex)
        }
    }

    private fun sp2px(sp: Float): Float {
        val scale = context.resources.displayMetrics.scaledDensity
        return (sp / scale - 0.5f)
    }

    /**
     * The indicator's translation is the tab's x plus half its width minus indicatorRadius. For
     * example, a tab at x = 100 with width 80 gives 140 - indicatorRadius. width / 2 is integer
     * division, so an odd width rounds down.
     */
    private fun updateItemTextView(tabMenuLayout: LinearLayout, selectIndex: Int) {
        val selectView = tabMenuLayout[selectIndex]
        if (selectIndex == this.lastSelectIndex) {
            LogUtil.info(TAG, "updateItemTextView: selectIndex == lastSelectIndex")
            return
        }

        // This reads the previously selected tab, which is absent when lastSelectIndex does not
        // point at an existing child.
        val unSelectView = tabMenuLayout.getChildAt(this.lastSelectIndex)
        if (selectView is TextView) {
            //selectView
            selectView.run {
                setTextColor(selectTextColor)
                textSize = selectTextSize
                typeface = selectTypeFace
                // Posted so that x and width are read after the view's pending layout rather than
                // immediately.
                post {
                    binding.tabIndicator.animate()
                        .setDuration(300)
                        .translationX((x + width / 2 - indicatorRadius))
                        .start()
                }
            }

            //unSelectView
            (unSelectView as? TextView)?.run {
                setTextColor(unSelectTextColor)
                textSize = unSelectTextSize
                typeface = Typeface.DEFAULT
            }

            // Updated only when the new child is a TextView, which holds for every child that
            // submitTitle adds.
            this.lastSelectIndex = selectIndex
        }
    }

    fun setOnPageChangeListener(onPageChangeListener: OnPageChangeListener) {
        this.listener = onPageChangeListener
    }

    /**
     * Each call adds a new page listener to the given pager. After that, its page selections
     * restyle the tabs and are forwarded to listener.
     */
    fun setupWithViewPager(vp: ViewPager) {
        LogUtil.info(TAG, "setupWithViewPager")
        viewPager = vp
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The tabs are restyled before the external listener is notified.
            override fun onPageSelected(position: Int) {
                setItemTextSelect(position)
                listener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 提交数据
     *
     * @param list List<String> tab标题
     */
    fun submitTitle(list: List<String>, defaultSelectIndex: Int) {
        LogUtil.info(TAG,
            "submitTitle: defaultSelectIndex=$defaultSelectIndex, list=${list.toJson()}")

        // With an empty list the existing tabs and selection stay unchanged.
        if (list.isEmpty()) {
            LogUtil.error(TAG, "submitTitle: list is empty")
            return
        }

        // Set before the tabs are built, so that the next restyle knows which tab to reset. It is
        // not range-checked: if it matches no index, no tab gets the selected style and the
        // indicator is not moved.
        this.lastSelectIndex = defaultSelectIndex

        titleList.clear()
        titleList.addAll(list)
        binding.tabMenuLayout.run {
            // The tabs are rebuilt from scratch on every submit.
            if (childCount > 0) {
                removeAllViews()
            }
            titleList.forEachIndexed { index, s ->
                val itemTextView = getCommonText()
                if (index == defaultSelectIndex) {
                    itemTextView.run {
                        setTextColor(selectTextColor)
                        textSize = selectTextSize
                        typeface = selectTypeFace
                        // Here the indicator jumps into place without animation, unlike the 300 ms
                        // animation in updateItemTextView.
                        post {
                            LogUtil.debug(TAG, "submitTitle: itemTextX=$x")
                            binding.tabIndicator.translationX =
                                (x + width / 2 - indicatorRadius)
                        }
                    }
                } else {
                    itemTextView.run {
                        setTextColor(unSelectTextColor)
                        textSize = unSelectTextSize
                        typeface = Typeface.DEFAULT
                    }
                }
                itemTextView.text = s
                //达到点击回调
                itemTextView.setOnClickListener { setItemTextOnClick(index) }
                addView(itemTextView)
            }

        }
    }

    companion object {
        const val TAG = "V3TabLayout"

        /**
         * Values matched against the itemShowType attribute read in init.
         */
        private const val fullWight = 0 //平分
        private const val normal = 1 //正常
    }
}
