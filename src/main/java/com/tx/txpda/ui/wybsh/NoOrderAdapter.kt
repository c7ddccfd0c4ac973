/*
 * Lists plain strings, each in a row with its text and a delete control. The adapter never removes
 * rows itself. A tap on delete passes the row's string to the callback, so the owner must change
 * the list and resubmit it.
 */
package com.tx.txpda.ui.wybsh

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.databinding.RvNoOrderItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class NoOrderAdapter(private val onItemClickListener: OnItemClickListener) :
    BaseQuickAdapter<String, BaseViewBindingHolder<RvNoOrderItemBinding>>() {

    /**
     * The position is not used, so the RecyclerView lint about keeping a stale position does not
     * apply here.
     */
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvNoOrderItemBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: String?
    ) {
        item?.let {
            holder.viewBinding.tvDelete.setOnClickListener {
                // The string itself is passed, not an index, so rows with equal text all report
                // the same value.
                onItemClickListener.onItemDeleteByContent(item)
            }
            holder.viewBinding.trayNo.text = item
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvNoOrderItemBinding> {
        val binding =
            RvNoOrderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return BaseViewBindingHolder(binding)
    }

    interface OnItemClickListener {
        fun onItemDeleteByContent(item: String)
    }

}
