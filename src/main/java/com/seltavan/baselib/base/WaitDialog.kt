package com.seltavan.baselib.base

import android.app.Activity
import okhttp3.Call

/**
 * 全局等待框，网络请求时显示（见 LoadingInterceptor / TokenInterceptor）
 */
object WaitDialog {

    private val loadingDialog = LoadingDialog()

    /**
     * The request shown for. Closing the dialog with Back cancels it; dismiss() does not.
     */
    private var call: Call? = null

    fun show(activity: Activity, call: Call? = null) {
        this.call = call
        loadingDialog.show(activity) { this.call?.cancel() }
    }

    fun dismiss() {
        call = null
        loadingDialog.dismiss()
    }
}
