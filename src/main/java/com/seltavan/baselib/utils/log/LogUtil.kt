package com.seltavan.baselib.utils.log

import android.util.Log
import com.seltavan.baselib.ext.timeFormatDate
import java.util.concurrent.Executors

/**
 * 日志工具。Every line goes to the day's event file of [LogFileManager] (once initPath has run),
 * whether or not Logcat output is on.
 */
object LogUtil {

    private const val TAG = "LogUtil"
    private const val ACTIVITY_EVENT_TAG = "ActivityEvent"
    private const val timeFormat = "yyyy-MM-dd HH:mm:ss.SSS"

    /**
     * Logcat output, off until init(true).
     */
    private var enable = false

    /**
     * One thread, so lines reach the file in call order without blocking the caller.
     */
    private val fileExecutor = Executors.newSingleThreadExecutor()

    fun init(enable: Boolean) {
        this.enable = enable
    }

    fun debug(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    fun info(tag: String, msg: String) = log(Log.INFO, tag, msg)

    fun warn(tag: String, msg: String) = log(Log.WARN, tag, msg)

    fun error(tag: String, msg: String) = log(Log.ERROR, tag, msg)

    /**
     * Activity 生命周期事件
     * @param name the activity's class name
     * @param event the callback, e.g. "onActivityResumed"
     */
    fun activityEvent(name: String, event: String) = log(Log.INFO, ACTIVITY_EVENT_TAG, "$name $event")

    private fun log(priority: Int, tag: String, msg: String) {
        if (enable) Log.println(priority, tag, msg)
        // The level letter is taken from Log's priority order: 2 = V, 3 = D, 4 = I, 5 = W, 6 = E.
        val line = "${System.currentTimeMillis().timeFormatDate(timeFormat)} ${"VDIWE"[priority - Log.VERBOSE]}/$tag: $msg\n"
        fileExecutor.execute {
            try {
                LogFileManager.getEventFile()?.appendText(line)
            } catch (e: Exception) {
                if (enable) Log.e(TAG, "write log file failed", e)
            }
        }
    }
}
