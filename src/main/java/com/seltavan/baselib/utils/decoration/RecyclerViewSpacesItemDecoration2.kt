/*
 * Adds fixed spacing around the items whose adapter view type is 0. Sizes per side come from a map
 * keyed by the companion constants. For each child, getItemOffsets finds the adapter position,
 * checks that position's view type, and copies each side present in the map into outRect. Items of
 * other view types, and sides with no map entry, keep outRect as it was.
 */
package com.seltavan.baselib.utils.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView item 间距.
 * 避免使用ListView和GridView，使用RecyclerView自带的PaddingLeft，PaddingRight，PaddingStart，PaddingEnd等也不满足要求的时候，使用这个方法修饰RecyclerView
 *
 * 接下来UI上比较高端的需求可能要利用到[RecyclerViewGridDecoration],[RecyclerViewSpacesItemDecoration2]这两个帮助类了
 */
class RecyclerViewSpacesItemDecoration2(private val mSpaceValueMap: HashMap<String, Int>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter attached, the condition fails and no offsets are set.
        val adapter = parent.adapter
        // 只对 itemViewType 为 0 的 item 设置间距
        if (adapter != null && adapter.getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
            // A null lookup means the side is absent. A map holding only top = 8 sets outRect.top
            // to 8 and leaves left, right and bottom unchanged.
            if (null != mSpaceValueMap[TOP_DECORATION]) {
                outRect.top = mSpaceValueMap[TOP_DECORATION]!!
            }
            if (null != mSpaceValueMap[LEFT_DECORATION]) {
                outRect.left = mSpaceValueMap[LEFT_DECORATION]!!
            }
            if (null != mSpaceValueMap[RIGHT_DECORATION]) {
                outRect.right = mSpaceValueMap[RIGHT_DECORATION]!!
            }
            if (null != mSpaceValueMap[BOTTOM_DECORATION]) {
                outRect.bottom = mSpaceValueMap[BOTTOM_DECORATION]!!
            }
        }
    }

    companion object {

        /**
         * The key strings must match exactly what callers put into the map.
         */
        const val TOP_DECORATION = "top_decoration"
        const val LEFT_DECORATION = "left_decoration"
        const val RIGHT_DECORATION = "right_decoration"
        const val BOTTOM_DECORATION = "bottom_decoration"
    }
}
