/*
 * Builds RecyclerView item decorations. GridDecoration hands its arguments straight to
 * RecyclerViewGridDecoration. decoration and decoration2 pack four edge sizes into a string-keyed
 * map, using the key constants of the class they build, and pass that map to its constructor.
 */
package com.seltavan.baselib.utils.decoration

/**
 * Decoration.GridDecoration(2, SizeUtil.dp2px(5))
 * Decoration.decoration(SizeUtil.dp2px(5))
 */
object Decoration {
    /**
     * @param spacing RecyclerView外边距 ，非外边距屏蔽次值
     */
    fun GridDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean = false): RecyclerViewGridDecoration {
        return RecyclerViewGridDecoration(spanCount, spacing, includeEdge)
    }

    /**
     * Every side defaults to 0, so all four keys are always written; for example, decoration(top =
     * 10) stores top 10 and 0 for bottom, left and right.
     */
    fun decoration(
        top: Int = 0,
        bottom: Int = 0,
        left: Int = 0,
        right: Int = 0
    ): RecyclerViewSpacesItemDecoration {
        val map = HashMap<String, Int>()
        map[RecyclerViewSpacesItemDecoration.TOP_DECORATION] = top
        map[RecyclerViewSpacesItemDecoration.BOTTOM_DECORATION] = bottom
        map[RecyclerViewSpacesItemDecoration.LEFT_DECORATION] = left
        map[RecyclerViewSpacesItemDecoration.RIGHT_DECORATION] = right
        return RecyclerViewSpacesItemDecoration(map)
    }

    /**
     * Unlike decoration, there are no defaults, so callers must give all four sizes.
     */
    fun decoration2(
        top: Int,
        bottom: Int,
        left: Int,
        right: Int
    ): RecyclerViewSpacesItemDecoration2 {
        // Keys come from RecyclerViewSpacesItemDecoration2's companion, which is where its
        // getItemOffsets looks them up.
        val map = HashMap<String, Int>()
        map[RecyclerViewSpacesItemDecoration2.TOP_DECORATION] = top
        map[RecyclerViewSpacesItemDecoration2.BOTTOM_DECORATION] = bottom
        map[RecyclerViewSpacesItemDecoration2.LEFT_DECORATION] = left
        map[RecyclerViewSpacesItemDecoration2.RIGHT_DECORATION] = right
        return RecyclerViewSpacesItemDecoration2(map)
    }
}
