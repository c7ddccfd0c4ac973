/*
 * Guesses whether mobile data is on: an unmetered active network answers true at once, otherwise
 * the SIM state and current data activity decide.
 */
package com.tx.txpda.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object MobileDataUtils {

    /**
     * 判断移动数据是否打开
     */
    fun isMobileDataEnabled(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Returns true here without checking telephony, so any unmetered connection is reported as
        // enabled.
        if (!connectivityManager.isActiveNetworkMetered)
            return true

        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // With a metered network, true needs a ready SIM and data activity reported as IN, OUT or INOUT.
        return if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
            val dataActivity = telephonyManager.dataActivity
            // With a ready SIM but activity NONE or DORMANT, the result is false.
            dataActivity == TelephonyManager.DATA_ACTIVITY_IN ||
                    dataActivity == TelephonyManager.DATA_ACTIVITY_OUT ||
                    dataActivity == TelephonyManager.DATA_ACTIVITY_INOUT
        } else false

    }
}
