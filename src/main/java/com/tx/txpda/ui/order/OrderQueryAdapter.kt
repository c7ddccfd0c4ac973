/*
 * Binds each TrayDetail to one inflated row that shows its goods area and tray number. The adapter
 * keeps no state of its own: the base adapter calls onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it.
 */
package com.tx.txpda.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.TrayDetail
import com.tx.txpda.databinding.RvOrderQueryItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class OrderQueryAdapter :
    BaseQuickAdapter<TrayDetail, BaseViewBindingHolder<RvOrderQueryItemBinding>>() {
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvOrderQueryItemBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: TrayDetail?
    ) {
        // A null item binds nothing, so a recycled row keeps whatever text it showed before.
        item?.apply {
            holder.viewBinding.goodsArea.text = goodsArea
            holder.viewBinding.trayNo.text = trayNo
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvOrderQueryItemBinding> {
        return BaseViewBindingHolder(
            RvOrderQueryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
