/*
 * Shows a centered two-button dialog, keeping at most one instance through static fields. show
 * dismisses any earlier one, then builds, creates and shows the new one. Each button dismisses
 * first and then calls its listener method. Unlike the other dialogs, cancelability is not set
 * here, so the builder's defaults apply.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogCommonBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog

object CommonDialog {
    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null
    fun onDestroy() {
        builder?.dismiss()
        builder = null
        create = null
    }

    /**
     * context is non-null here, so there is no early return, and the listener is required.
     */
    fun show(
        context: Context,
        title: String,
        content: String,
        cancel: String = "取消",
        ok: String = "确认",
        onClickListener: OnClickListener,
    ) {
        // The earlier dialog is dismissed before the new builder is made, so two instances never
        // stay on screen from this object.
        if (create!=null) {
            onDestroy()
        }
        builder = Builder(context, title, content, cancel, ok, onClickListener)
        create = builder!!.create()
        builder!!.show()
    }

    class Builder(context: Context, title: String, content: String, cancel: String, ok: String, onClickListener: OnClickListener) : BaseDialog.Builder<Builder>(context) {
        private val binding: DialogCommonBinding
        init {
            setContentView(R.layout.dialog_common)
            binding = DialogCommonBinding.bind(contentView!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            binding.apply {
                tvTitle.text=title
                tvContent.text=content
                tvOk.text=ok
                tvCancel.text=cancel
                tvCancel.setOnClickListener {
                    dismiss()
                    onClickListener.onCancel()
                }
                tvOk.setOnClickListener {
                    dismiss()
                    onClickListener.onOkClick()
                }
            }
        }
    }
    /**
     * onCancel has an empty default body, so a listener only has to implement onOkClick.
     */
    interface OnClickListener{
        fun onCancel(){}
        fun onOkClick()
    }
}
