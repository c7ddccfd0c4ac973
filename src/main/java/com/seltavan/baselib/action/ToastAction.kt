package com.seltavan.baselib.action

import com.hjq.toast.ToastUtils

/**
 * 吐司意图
 */
interface ToastAction {

    /**
     * Hands the text on to ToastUtils. A null text shows nothing.
     */
    fun toast(text: CharSequence?) {
        text?.let { ToastUtils.show(it) }
    }
}
