/*
 * Holds at most one global listener for network error codes. Setting a new listener replaces the
 * old one, and notifications are dropped while none is set or after release.
 */
package com.tx.txpda.manager

object NetErrorCodeManager {

    interface OnNetErrorCodeListener {

        /**
         * 通知全局网络异常码
         */
        fun onNetErrorCode(code: Int)
    }

    private var onNetErrorCodeListener: OnNetErrorCodeListener? = null

    /**
     * 通知全局网络异常码
     */
    fun notifyNetErrorCodeListener(code: Int) {
        if (onNetErrorCodeListener != null) {
            onNetErrorCodeListener!!.onNetErrorCode(code)
        }
    }

    /**
     * 设置全局网络异常码监听
     */
    fun setNetErrorCodeListener(listener: OnNetErrorCodeListener) {
        this.onNetErrorCodeListener = listener
    }

    /**
     * 释放资源
     */
    fun release() {
        this.onNetErrorCodeListener = null
    }

}
