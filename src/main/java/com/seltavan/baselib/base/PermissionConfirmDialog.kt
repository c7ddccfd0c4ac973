package com.seltavan.baselib.base

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.seltavan.baselib.R

/**
 * 权限申请前的说明对话框
 */
class PermissionConfirmDialog {

    /**
     * @param content why the permission is needed
     * @param listener told only when the user taps OK; cancel just closes the dialog
     */
    fun show(activity: Activity, content: String, listener: OnClickListener) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.baselib_permission_title)
            .setMessage(content)
            .setPositiveButton(R.string.baselib_ok) { _, _ -> listener.onOkClick() }
            .setNegativeButton(R.string.baselib_cancel, null)
            .show()
    }

    interface OnClickListener {
        fun onOkClick()
    }
}
