/*
 * Reads the screen width in pixels from the application context.
 */
package com.tx.txpda.utils

import com.tx.txpda.app.BaseApplication

object ScreenUtils {

    /**
     * 屏幕宽度(px)
     */
    fun getScreenWidth(): Int = BaseApplication.context.resources.displayMetrics.widthPixels
}
