/*
 * Shows a list of strings, each in a row with a delete control. It inflates one binding per
 * holder, sets the text on every bind and sends delete taps to the listener. Removing the row is
 * left to that listener.
 */
package com.tx.txpda.ui.zgbd_lh

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.databinding.RvZgbdItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class ZGBDLHAdapter(private val onItemClickListener: OnItemClickListener) :
    BaseQuickAdapter<String, BaseViewBindingHolder<RvZgbdItemBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvZgbdItemBinding>,
        position: Int,
        item: String?
    ) {
        item?.let {
            // A null item is skipped entirely, so a recycled row keeps its old text and its old
            // delete listener.
            holder.viewBinding.billNoSub.text = it
            holder.viewBinding.tvDelete.setOnClickListener {
                onItemClickListener.onItemDelete(item)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvZgbdItemBinding> {
        val binding =
            RvZgbdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return BaseViewBindingHolder(binding)
    }

    interface OnItemClickListener {
        fun onItemDelete(item: String)
    }

}
