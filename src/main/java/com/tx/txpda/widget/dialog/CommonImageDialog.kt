/*
 * Shows a centered, zoomable image dialog, one at a time, loaded from a URL, a file, or both. show
 * dismisses any earlier dialog, builds a Builder, calls create() and then show(), and keeps both
 * in static fields so onDestroy can close them.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogCommonImageBinding
import com.tx.txpda.utils.ext.loadFile
import com.tx.txpda.utils.ext.loadNet
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import java.io.File

/**
 * 通用查看大图弹窗
 */
object CommonImageDialog {
    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    /**
     * 释放
     */
    fun onDestroy() {
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(
        context: Context,
        url: String? = null,
        file: File? = null
    ) {
        // A dialog from an earlier call is dismissed before the new one is built.
        if (create != null) {
            onDestroy()
        }
        builder = Builder(context, url, file)
        create = builder?.create()
        builder?.show()
    }

    class Builder(
        context: Context,
        url: String?,
        file: File?
    ) : BaseDialog.Builder<Builder>(context) {
        private val binding: DialogCommonImageBinding

        init {
            setContentView(R.layout.dialog_common_image)
            binding = DialogCommonImageBinding.bind(contentView!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            // Zoom is limited to the range 0.5 to 6.
            binding.ivImage.setMinimumScale(0.5F)
            binding.ivImage.setMaximumScale(6F)
            url?.let {
                binding.ivImage.loadNet(it)
            }
            // If both sources are given, both loads are started, the file load last.
            file?.let {
                binding.ivImage.loadFile(it)
            }
            // Tapping anywhere on the root view closes the dialog.
            binding.root.setOnClickListener {
                dismiss()
            }
        }
    }
}
