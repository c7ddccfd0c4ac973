/*
 * Shows a list of strings in a RecyclerView, with one inflated row per item and the row's root
 * view text set to that string.
 */
package com.tx.txpda.ui.qrst

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.request.ScanCome
import com.tx.txpda.databinding.RvQrstItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class QRSTAdapter : BaseQuickAdapter<String, BaseViewBindingHolder<RvQrstItemBinding>>() {
    interface OnItemClickListener {
        fun onItemDelete(item: ScanCome)
        fun onItemCopyAdd(item: ScanCome)
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvQrstItemBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: String?
    ) {
        // A null item sets the text to null, which a text view shows as empty.
        holder.viewBinding.root.text = item
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvQrstItemBinding> {
        // Inflated with attachToParent set to false because the RecyclerView attaches the row
        // itself.
        val viewBinding =
            RvQrstItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(viewBinding)
    }
}
