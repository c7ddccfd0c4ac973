/*
 * Lays out RecyclerView items left to right and starts a new row when the next item would pass the
 * RecyclerView's width. Every item gets the fixed left and top margins from the constructor.
 * onLayoutChildren rebuilds all positions on each pass and counts rows in currentLineNum, which
 * isOverMax reads to hide items beyond maxLine.
 */
package com.tx.txpda.manager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager(  //距左边的距离
    val left: Int, //距离顶部的距离
    val top: Int, //最大行数，-1或0不限制
    val maxLine: Int
) : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returning true lets RecyclerView measure itself by running this layout, so a wrap_content
     * size follows the laid-out items.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * 当前行
     */
    private var currentLineNum = 0

    /**
     * 判断是否超过最大行限制
     */
    val isOverMax: Boolean
        get() = maxLine != -1 && maxLine != 0 && currentLineNum + 1 > maxLine

    /**
     * 布局
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        //先将所有的ItemView移除屏幕,然后将一定数量的itemView放入缓存,这里移除包含缓存中和屏幕上的所有View
        detachAndScrapAttachedViews(recycler)
        //重置当前行
        currentLineNum = 0
        // Every position is laid out on each pass, with no scrolling or partial layout.
        val count = itemCount
        //占用的宽度和高度
        var hasUsedWidth = 0
        var hasUsedHeight = 0
        var lineMaxHeight = 0
        //从缓存中获取子View，将其放至到对应的位置
        for (i in 0 until count) {
            //这里会从Recycler中缓存的View来还原对应Position上的View
            //如果没有缓存就会调用adapter的onCreateViewHOlder方法
            //如果有缓存的话就会调用onBindViewHolder方法进行数据更新当前的View
            val itemView = recycler.getViewForPosition(i)
            // Margins are overwritten here, so the constructor values replace the left and top
            // margins set in the item layouts.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            //左边距
            params.leftMargin = left
            //顶边距
            params.topMargin = top
            //将View添加到RecyclerView
            addView(itemView)
            //测量宽高
            measureChildWithMargins(itemView, 0, 0)
            // 取view的上下左右margin值，算出包括margin的宽高
            val left = params.leftMargin
            // These locals shadow the constructor's left and top but hold the same values just
            // written into params.
            val top = params.topMargin
            // Widths and heights include the margins, so hasUsedWidth marks the right edge of the
            // current item's slot, and the view is drawn inset by its margins.
            val viewWidth = getDecoratedMeasuredWidth(itemView) + left + params.rightMargin
            val viewHeight = getDecoratedMeasuredHeight(itemView) + top + params.bottomMargin
            hasUsedWidth += viewWidth
            // Example with a width of 300 and three items, each 120 wide with margins: the first
            // two end at 120 and 240. The third would end at 360, so it moves to a new row,
            // starting at 0 and ending at 120.
            if (hasUsedWidth <= this.width) {
                // isOverMax compares currentLineNum + 1 with maxLine because rows count from 0.
                // With maxLine 2, the third row (index 2) is hidden.
                if (isOverMax) {
                    itemView.visibility = View.GONE
                    continue
                }
                //每一个View都有对应的四个点，这里需要四个点的位置来进行动态的布局
                layoutDecorated(
                    itemView,
                    left + (hasUsedWidth - viewWidth),
                    top + hasUsedHeight,
                    hasUsedWidth - params.rightMargin,
                    hasUsedHeight + viewHeight - params.bottomMargin
                )
                //通过记录本行最大高度来确定下一行的摆放位置
                lineMaxHeight = Math.max(lineMaxHeight, viewHeight)
                itemView.visibility = View.VISIBLE
            } else {
                currentLineNum++
                if (isOverMax) {
                    // hasUsedWidth is not reset when an item is hidden, so it stays over the
                    // width. Every later item then takes this branch and stays GONE.
                    itemView.visibility = View.GONE
                    continue
                }
                // lineMaxHeight is 0 only when nothing has been placed on the current row, for
                // example when the first item alone is wider than the RecyclerView. The item's own
                // height is then used as the row step.
                if (lineMaxHeight == 0) {
                    lineMaxHeight = viewHeight
                }
                //超过规定宽度则进行换行操作
                hasUsedHeight += lineMaxHeight
                lineMaxHeight = viewHeight
                //换行之后从左边重新摆放
                hasUsedWidth = viewWidth
                layoutDecorated(
                    itemView,
                    left,
                    top + hasUsedHeight,
                    hasUsedWidth - params.rightMargin,
                    hasUsedHeight + viewHeight - params.bottomMargin
                )
                itemView.visibility = View.VISIBLE
            }
        }
    }
}
