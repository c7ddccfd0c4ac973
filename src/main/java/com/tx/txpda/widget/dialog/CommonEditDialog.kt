/*
 * Shows one centered input dialog at a time and hands the caller a positive whole number. show
 * tears down any earlier dialog through onDestroy, then builds a Builder and calls create() before
 * show(); the two static fields let a later show or onDestroy reach the live dialog. The OK button
 * closes the dialog and calls onOkClick only once the trimmed input is above zero.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogCommonEditBinding
import com.tx.txpda.utils.ext.string
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.helper.ActivityStackManager

/**
 * 通用编辑弹窗
 */
object CommonEditDialog {
    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    /**
     * 释放
     */
    fun onDestroy() {
        // Dismiss first, then drop both references so the next show starts from nothing.
        builder?.dismiss()
        builder = null
        create = null
    }

    /**
     * 输入框
     * @param title 标题
     * @param hint 输入框提示
     * @param ok 确定
     */
    fun show(
        context: Context,
        title: String,
        hint: String,
        content: String = "",
        ok: String = R.string.ok.string(),
        onClickListener: OnClickListener
    ) {
        // In the shown code this is used only as a flag that a dialog from an earlier call is
        // still held.
        if (create != null) {
            onDestroy()
        }
        builder = Builder(context, title, hint, content, ok, onClickListener)
        create = builder?.create()
        builder?.show()
    }

    class Builder(
        context: Context,
        title: String,
        hint: String,
        content: String,
        ok: String,
        onClickListener: OnClickListener
    ) : BaseDialog.Builder<Builder>(context) {
        private val binding: DialogCommonEditBinding

        init {
            setContentView(R.layout.dialog_common_edit)
            binding = DialogCommonEditBinding.bind(contentView!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            ActivityStackManager.topActivity?.let { activity ->
                ImmersionBar.with(activity, false).apply {
                    // While the soft keyboard is up the dialog is shifted by -250, and back to 0
                    // when the keyboard hides, so the field stays in view; this is skipped if
                    // there is no top activity.
                    setOnKeyboardListener { isPopup, _ ->
                        setYOffset(if (isPopup) -250 else 0)  // 输入框偏移
                    }
                    init()
                }
            }
            binding.tvTitle.text = title
            binding.etContent.setText(content)
            binding.etContent.hint = hint
            binding.tvOk.text = ok
            binding.etContent.requestFocus()
            binding.tvOk.setOnClickListener {
                val text = binding.etContent.text.toString().trim()
                // Empty or non-positive input is reset to 1 with a toast, and the dialog stays
                // open.
                if (text.isEmpty()) {
                    binding.etContent.setText("1")
                    ToastUtils.show("最少录入1件")
                    return@setOnClickListener
                }
                val num = text.toInt()
                if (num <= 0) {
                    binding.etContent.setText("1")
                    ToastUtils.show("最少录入1件")
                    return@setOnClickListener
                }
                dismiss()
                // The parsed number is turned back into a string, so input "007" reaches the
                // caller as "7".
                onClickListener.onOkClick(num.toString())
            }
        }
    }

    interface OnClickListener {
        fun onOkClick(content: String)
    }

}
