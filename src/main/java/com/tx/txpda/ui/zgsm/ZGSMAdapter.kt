/*
 * Shows each ZPCSMResponse as one RvZpcsmItemBinding row filled from the response's formatted
 * getters. Tapping the tray text opens TrayDialog with that item's two tray number lists.
 * TrayDialog.onDestroy is called whenever the adapter detaches from a RecyclerView.
 */
package com.tx.txpda.ui.zgsm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.RvZpcsmItemBinding
import com.tx.txpda.widget.dialog.TrayDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

class ZGSMAdapter : BaseQuickAdapter<ZPCSMResponse, BaseViewBindingHolder<RvZpcsmItemBinding>>() {
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        TrayDialog.onDestroy()
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvZpcsmItemBinding>,
        position: Int,
        item: ZPCSMResponse?
    ) {
        // A null item skips all binding, so a recycled row would keep the text and listener from
        // its previous bind.
        item?.let {
            holder.viewBinding.customerBillNo.text = it.getCustomerBillNoDes()
            holder.viewBinding.totalPiece.text = it.getTotalPieceDes()
            holder.viewBinding.trayContent.text = it.getTrayContent()
            holder.viewBinding.productName.text = it.getProductNameDes()
            holder.viewBinding.salesmanName.text = it.getSalesmanNameDes()
            holder.viewBinding.goodsArea.text = it.getGoodsAreaDes()
            // The listener is replaced on every bind, so a recycled row always opens the lists of
            // the item it now shows.
            holder.viewBinding.trayContent.setOnClickListener {
                TrayDialog.show(context, item.scanTrayNoList, item.noScanTrayNoList)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvZpcsmItemBinding> {
        val binding = RvZpcsmItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BaseViewBindingHolder(binding)
    }
}
