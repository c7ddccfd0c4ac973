package com.seltavan.baselib.utils.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView item 间距，对所有 item 生效（只对 viewType 为 0 的 item 生效的见 [RecyclerViewSpacesItemDecoration2]）
 */
class RecyclerViewSpacesItemDecoration(private val mSpaceValueMap: HashMap<String, Int>) : RecyclerView.ItemDecoration() {

    /**
     * A key missing from the map leaves that side untouched.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        mSpaceValueMap[TOP_DECORATION]?.let { outRect.top = it }
        mSpaceValueMap[LEFT_DECORATION]?.let { outRect.left = it }
        mSpaceValueMap[RIGHT_DECORATION]?.let { outRect.right = it }
        mSpaceValueMap[BOTTOM_DECORATION]?.let { outRect.bottom = it }
    }

    companion object {
        const val TOP_DECORATION = "top_decoration"
        const val LEFT_DECORATION = "left_decoration"
        const val RIGHT_DECORATION = "right_decoration"
        const val BOTTOM_DECORATION = "bottom_decoration"
    }
}
