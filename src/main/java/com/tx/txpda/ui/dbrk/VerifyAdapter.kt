/*
 * Lists ScanTrayResponse rows with tray number and goods area, and forwards taps on a row's delete
 * control to the listener given at construction. The adapter removes nothing itself; the listener
 * decides what happens to the list.
 */
package com.tx.txpda.ui.dbrk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.ScanTrayResponse
import com.tx.txpda.databinding.RvVerifyItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class VerifyAdapter(private val onItemClickListener: OnItemClickListener) :
    BaseQuickAdapter<ScanTrayResponse, BaseViewBindingHolder<RvVerifyItemBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvVerifyItemBinding> {
        val binding = RvVerifyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvVerifyItemBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: ScanTrayResponse?
    ) {
        item?.apply {
            // Inside apply, this is the item, so the listener receives the bound ScanTrayResponse;
            // the handler is replaced on each bind, so recycled rows report their current item.
            holder.viewBinding.tvDelete.setOnClickListener {
                onItemClickListener.onItemDelete(this)
            }
            holder.viewBinding.trayNo.text = this.trayNo
            holder.viewBinding.goodsArea.text = this.goodsArea
        }
    }

    interface OnItemClickListener {
        fun onItemDelete(item: ScanTrayResponse)
    }
}
