/*
 * Shows a bottom-anchored picker dialog listing the labels of DropListResponse items and passes
 * the confirmed item to the caller's listener. The object keeps at most one Builder and its
 * created dialog in static fields. show tears down any earlier instance before building a new one,
 * and onDestroy dismisses the dialog and clears both fields. Inside Builder, a local selectData
 * follows the picker's current item and is handed to the listener after OK dismisses the dialog.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.databinding.DialogCommonSelectBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog

object CommonDropSelectDialog {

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
        dataList: List<DropListResponse>,
        onItemClickListener: OnItemClickListener,
        default: String = "",
    ) {
        // An earlier dialog is dismissed first, so the static fields only ever refer to the newest
        // one.
        if (create != null) {
            onDestroy()
        }
        if (context == null) return
        // An empty list shows a toast and clears state instead of opening a picker with nothing in
        // it.
        if (dataList.isEmpty()) {
            ToastUtils.show("暂无数据")
            onDestroy()
            return
        }
        builder = Builder(context, dataList, onItemClickListener,default)
        create = builder?.create()
        builder?.show()
    }

    interface OnItemClickListener {
        fun onItemClick(response: DropListResponse)
    }

    class Builder(
        context: Context,
        dataList: List<DropListResponse>,
        onItemClickListener: OnItemClickListener,
        default: String
    ) : BaseDialog.Builder<Builder>(context) {

        private val binding: DialogCommonSelectBinding

        init {
            setContentView(R.layout.dialog_common_select)
            binding = DialogCommonSelectBinding.bind(getContentView()!!)
            setGravity(Gravity.BOTTOM)
            // 设置动画
            setAnimStyle(AnimAction.ANIM_BOTTOM)

            binding.tvCancel.setOnClickListener {
                dismiss()
            }
            // Starts as the first item, so OK without scrolling confirms index 0. It stays null
            // only for an empty list, which show never passes.
            var selectData: DropListResponse? = dataList.firstOrNull()
            binding.tvOk.setOnClickListener {
                dismiss()
                selectData?.let { content ->
                    onItemClickListener.onItemClick(content)
                }
            }
            binding.datePickerView.setData(parseData(dataList))
            if (default.isNotEmpty()) {
                // Matching is by exact label: default "B" in labels [A, B, C] gives index 1. With
                // no match, selectData stays the first item and no selection is set here.
                val index = dataList.indexOfFirst { it.label == default }
                if (index != -1) {
                    selectData = dataList[index]
                    binding.datePickerView.setSelected(index)
                }

            }else{
                binding.datePickerView.setSelected(0)
            }
            // The picker's index maps straight into dataList because its labels were built from
            // the same list in the same order.
            binding.datePickerView.setSelectIndexListener {
                selectData = dataList[it]
            }
        }

        private fun parseData(dataList: List<DropListResponse>): List<String> {
            return dataList.map { it.label }
        }
    }
}
