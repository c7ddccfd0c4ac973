/*
 * Lists TBSMResponse items, each row showing its goods area and customer bill number through a
 * view-binding holder.
 */
package com.tx.txpda.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.TBSMResponse
import com.tx.txpda.databinding.RvTbsmItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class TBSMAdapter :
    BaseQuickAdapter<TBSMResponse, BaseViewBindingHolder<RvTbsmItemBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvTbsmItemBinding>,
        position: Int,
        item: TBSMResponse?,
    ) {
        // A null item binds nothing, so a reused row keeps its previous text.
        item?.let {
            holder.viewBinding.apply {
                goodsArea.text = it.goodsArea
                customerBillNo.text = it.customerBillNo
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewBindingHolder<RvTbsmItemBinding> {
        // Passing parent with false takes its layout params without attaching; the RecyclerView
        // attaches the row itself.
        val binding = RvTbsmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }
}
