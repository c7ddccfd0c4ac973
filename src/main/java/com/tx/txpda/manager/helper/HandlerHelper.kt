/*
 * Posts runnables, either immediately or after a delay in milliseconds, to a Handler on the main
 * looper, so callers on any thread can run work on the UI thread.
 */
package com.tx.txpda.manager.helper

import android.os.Handler
import android.os.Looper

object HandlerHelper {

    const val TAG = "HandlerHelper"

    private var handler: Handler? = getHandler()

    private fun getHandler(): Handler? {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        return handler
    }

    fun post(runnable: Runnable) {
        getHandler()?.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        getHandler()?.postDelayed(runnable, delayMillis)
    }
}
