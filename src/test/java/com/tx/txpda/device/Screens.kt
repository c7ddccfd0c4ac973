package com.tx.txpda.device

import android.widget.TextView
import org.robolectric.shadows.ShadowToast

/** The text of the latest toast: ToastUtils shows the app's styled view, or a plain Toast. */
fun lastToast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
}
