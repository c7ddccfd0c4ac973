/*
 * Detects rapid repeat clicks app-wide by keeping the last two click times in one shared array.
 */
package com.seltavan.baselib.helper

import android.os.SystemClock

object DoubleClickHelper {

    //保存点击事件的数组
    private val TIME_ARRAY = LongArray(2)

    fun isOnDoubleClick(): Boolean {
        return isOnDoubleClick(500)
    }

    /**
     * 自己定义时长
     *
     * @return true表示过滤掉，反之不过滤
     */
    fun isOnDoubleClick(time: Int): Boolean {
        System.arraycopy(TIME_ARRAY, 1, TIME_ARRAY, 0, TIME_ARRAY.size - 1)
        //实例化数组最后一位,即点击的时间
        TIME_ARRAY[TIME_ARRAY.size - 1] = SystemClock.uptimeMillis()
        // Returns true when the previous click falls within time ms. Example: clicks at 1000 and
        // 1300 with time 500 give 1000 >= 800, so true. The first call compares against 0.
        return TIME_ARRAY[0] >= SystemClock.uptimeMillis() - time
    }
}
