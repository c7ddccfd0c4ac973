/*
 * Shows one bottom sheet at a time with a picker over a list of strings, and reports the chosen
 * string when OK is pressed. The Builder tracks the current choice in selectContent: it starts at
 * the middle item, moves to default when that is in the list, and follows every picker change. OK
 * hands that value to onItemClick, while Cancel just dismisses.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogCommonSelectBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog

/**
 * 通用选择弹窗
 */
object CommonSelectDialog {
    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    /**
     * 释放
     */
    fun onDestroy() {
        builder?.dismiss()
        builder = null
        create = null
    }

    /**
     * 选择框
     * @param default 默认选中项
     */
    fun show(
        context: Context?,
        dataList: List<String>,
        onItemClickListener: OnItemClickListener,
        default: String = ""
    ) {
        // The earlier dialog is dismissed before the null-context check, so a null context still
        // closes it.
        if (create != null) {
            onDestroy()
        }
        context ?: return
        builder = Builder(context, dataList, onItemClickListener, default)
        create = builder?.create()
        builder?.show()
    }

    class Builder(
        context: Context,
        dataList: List<String>,
        onItemClickListener: OnItemClickListener,
        default: String
    ) :
        BaseDialog.Builder<Builder>(context) {
        /**
         * Middle item by default: with 5 items lastIndex is 4 and index 2 is chosen; with 4 items
         * index 1 is chosen.
         */
        private var selectContent = dataList[dataList.lastIndex / 2]
        private val binding: DialogCommonSelectBinding

        init {
            setContentView(R.layout.dialog_common_select)
            binding = DialogCommonSelectBinding.bind(contentView!!)
            setGravity(Gravity.BOTTOM)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
            binding.tvOk.setOnClickListener {
                dismiss()
                onItemClickListener.onItemClick(selectContent)
            }
            binding.datePickerView.setData(dataList)
            // A default that is not in the list is ignored, and the middle item stays selected.
            if (default.isNotEmpty()) {
                val indexOf = dataList.indexOf(default)
                if (indexOf != -1) {
                    selectContent = dataList[indexOf]
                    binding.datePickerView.setSelected(indexOf)
                }
            }
            binding.datePickerView.setOnSelectListener {
                selectContent = it.toString()
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(content: String)
    }
}
