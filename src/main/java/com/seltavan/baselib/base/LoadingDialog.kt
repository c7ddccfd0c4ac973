package com.seltavan.baselib.base

import android.app.Activity
import com.seltavan.baselib.R

/**
 * 加载中对话框。Back closes it; touching outside does not.
 */
class LoadingDialog {

    private var dialog: BaseDialog? = null

    /**
     * Keeps a dialog already showing on the same activity, and closes one left on another.
     * Nothing is shown over a finishing or destroyed activity.
     *
     * @param onCancel runs when the user closes the dialog with Back
     */
    fun show(activity: Activity, onCancel: (() -> Unit)? = null) {
        if (dialog?.isShowing == true && dialog?.ownerActivity === activity) return
        dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = BaseDialog.Builder<Any>(activity)
        builder.setContentView(R.layout.baselib_dialog_loading)
        builder.setCanceledOnTouchOutside(false)
        dialog = builder.create().apply {
            setOnCancelListener { onCancel?.invoke() }
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
