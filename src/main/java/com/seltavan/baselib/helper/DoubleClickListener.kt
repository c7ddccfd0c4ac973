/*
 * Throttles clicks per listener instance: a click within 1000 ms of the previous one shows a toast
 * and is dropped, otherwise onDoubleClick runs.
 */
package com.seltavan.baselib.helper

import android.view.View

import com.hjq.toast.ToastUtils
import com.seltavan.baselib.utils.log.LogUtil

open class DoubleClickListener : View.OnClickListener {
    private var lastClickTime = 0L
    private val TAG = "DoubleClickListener"
    private val clickTimeMill = 1000L

    override fun onClick(view: View?) {
        if (System.currentTimeMillis() - lastClickTime < clickTimeMill) {
            LogUtil.debug(TAG, "onDoubleClick")
            // Dropped clicks also reset the timer. Example: with clicks at 0, 600 and 1500 ms, all
            // but the first are dropped, because 1500 - 600 is under 1000.
            lastClickTime = System.currentTimeMillis()
            ToastUtils.show("请勿频繁点击")
            return
        }
        LogUtil.debug(TAG, "onClick")
        lastClickTime = System.currentTimeMillis()

        onDoubleClick(view)
    }

    /**
     * Subclasses override this to handle the clicks that pass the throttle; the default does
     * nothing.
     */
    open fun onDoubleClick(view: View?) {
    }
}
