/*
 * Shows one centered update prompt with a version name and release notes, holding the builder and
 * the created dialog in static fields. show logs its arguments, closes any prompt already open,
 * then builds and displays a new one. Touching outside does not close the prompt, and it is also
 * set as not cancelable. For a forced update the cancel button is hidden, leaving the download
 * button, which hands the URL to whichever app handles a view intent.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.core.view.isVisible
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogUpdateBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.utils.log.LogUtil

object UpdateDialog {

    private const val TAG = "UpdateDialog"

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    /**
     * With nothing showing, only the log line and the null assignments take effect.
     */
    fun onDestroy() {
        LogUtil.info(TAG, "onDestroy")
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(
        context: Context,
        versionName: String,
        content: String,
        downLoadUrl: String,
        isForceUpdate: Boolean
    ) {
        LogUtil.info(TAG, "show: versionName=$versionName, content=$content, downLoadUrl=$downLoadUrl, isForceUpdate=$isForceUpdate")
        onDestroy()
        if (create == null) {
            LogUtil.info(TAG, "show: create is null")
            builder = Builder(context, versionName, content, downLoadUrl, isForceUpdate)
            create = builder?.create()
        }
        builder?.show()
    }

    @SuppressLint("SetTextI18n")
    class Builder(
        context: Context,
        versionName: String,
        content: String,
        downLoadUrl: String,
        isForceUpdate: Boolean
    ) :
        BaseDialog.Builder<Builder>(context) {

        private var indexOf = -1
        private val binding: DialogUpdateBinding

        init {
            setContentView(R.layout.dialog_update)
            binding = DialogUpdateBinding.bind(getContentView()!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Turns each literal backslash-n pair in the text into a real line break; for example,
            // a, backslash, n, b becomes "a" and "b" on two lines.
            binding.tvContent.text = content.replace("\\n", "\n")
            binding.tvUpdateVersion.text = versionName
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
            binding.tvOk.alpha = 1f
            binding.tvOk.isEnabled = true
            // Hidden for forced updates; because the prompt is not cancelable, the user then has
            // no button that dismisses it.
            binding.tvCancel.isVisible = !isForceUpdate
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
            // Opening the link does not dismiss the prompt, so it is still showing when the user
            // comes back.
            binding.tvOk.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW;
                val uri = Uri.parse(downLoadUrl);
                intent.data = uri;
                startActivity(intent)
            }
        }
    }

    interface OnClickListener {
        fun onOkClick()
    }
}
