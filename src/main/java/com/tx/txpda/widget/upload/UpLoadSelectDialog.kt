/*
 * Shows one bottom sheet offering to take a photo or pick an image, with object-level fields
 * holding the current builder and dialog so that calling show again first dismisses the previous
 * one. Builder inflates the layout, anchors it to the bottom with a slide animation and wires both
 * options. onDestroy clears the fields, releasing the context they hold.
 */
package com.tx.txpda.widget.upload

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity

import com.tx.txpda.R
import com.tx.txpda.databinding.DialogUploadSelectBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog

object UpLoadSelectDialog {

    class Builder(context: Context, onClickListener: OnClickListener) : BaseDialog.Builder<Builder>(context) {
        private val binding: DialogUploadSelectBinding

        init {
            setContentView(R.layout.dialog_upload_select)
            // Relies on setContentView above having set the view, else the !! throws.
            binding = DialogUploadSelectBinding.bind(getContentView()!!)
            setGravity(Gravity.BOTTOM)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            binding.apply {
                tvTakePhoto.setOnClickListener {
                    // Each option dismisses the sheet before calling the listener.
                    dismiss()
                    onClickListener.onTakePhotoClick()
                }
                tvSelectImage.setOnClickListener {
                    dismiss()
                    onClickListener.onSelectImageClick()
                }
            }
        }
    }

    interface OnClickListener {
        fun onTakePhotoClick()
        fun onSelectImageClick()
    }

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    fun onDestroy() {
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(context: Context, onClickListener: OnClickListener) {
        // Only the created dialog is checked; onDestroy also dismisses and clears the builder.
        if (create != null) {
            onDestroy()
        }
        builder = Builder(context, onClickListener).apply {
            // create() here is the builder's, and its dialog is kept in the object field.
            create = create()
            show()
        }
    }
}
