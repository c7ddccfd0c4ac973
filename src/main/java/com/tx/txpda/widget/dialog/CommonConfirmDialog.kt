/*
 * Shows a centered, single-button alert that keeps at most one instance through static fields.
 * show replaces any earlier dialog, and the title and button label have defaults. The OK button
 * dismisses before calling the optional listener.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogCommonConfrimBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog

object CommonConfirmDialog {
    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null
    fun onDestroy() {
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(
        context: Context?,
        content: String,
        title: String = "提示",
        ok: String = "确认",
        onClickListener: OnClickListener? = null,
    ) {
        // The null check comes before teardown, so a null context leaves any dialog already shown
        // in place.
        if (context==null)return
        if (create!=null) {
            onDestroy()
        }
        builder = Builder(context, title, content, ok, onClickListener)
        create = builder!!.create()
        builder!!.show()
    }

    /**
     * The dialog cannot be closed by back press or an outside touch, so the OK button is the only
     * way out.
     */
    class Builder(context: Context, title: String, content: String, ok: String, onClickListener: OnClickListener?) : BaseDialog.Builder<Builder>(context) {
        private val binding: DialogCommonConfrimBinding
        init {
            setContentView(R.layout.dialog_common_confrim)
            binding = DialogCommonConfrimBinding.bind(contentView!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            binding.apply {
                tvTitle.text=title
                tvContent.text=content
                tvOk.text=ok
                tvOk.setOnClickListener {
                    dismiss()
                    // With no listener, tapping OK still dismisses.
                    onClickListener?.onOkClick()
                }
            }
        }
    }
    interface OnClickListener{
        fun onOkClick()
    }
}
