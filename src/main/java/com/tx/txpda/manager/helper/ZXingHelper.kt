/*
 * Receives a camera activity result for the given activity and only logs that the callback ran,
 * without inspecting the result.
 */
package com.tx.txpda.manager.helper

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.seltavan.baselib.utils.log.LogUtil

object ZXingHelper {

    private const val TAG = "ZXingHelper"

    fun handleCameraActivityResult(it: ActivityResult, activity: FragmentActivity) {
        LogUtil.info(TAG, "handleCameraActivityResult")
    }
}
