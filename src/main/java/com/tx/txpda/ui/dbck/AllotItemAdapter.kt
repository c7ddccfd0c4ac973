/*
 * Shows one row per Tray inside an AllotResponse row, filling six text fields from the tray.
 * Tapping the tray content text opens TrayDialog with the tray's scanned and unscanned tray number
 * lists. Detaching this adapter calls TrayDialog.onDestroy(). TrayDialog is called on the type,
 * not on an instance held here.
 */
package com.tx.txpda.ui.dbck

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.Tray
import com.tx.txpda.databinding.RvZpcsmItemBinding
import com.tx.txpda.widget.dialog.TrayDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

class AllotItemAdapter: BaseQuickAdapter<Tray, BaseViewBindingHolder<RvZpcsmItemBinding>>(){

    /**
     * AllotAdapter sets a new item adapter on every outer bind, so this also runs whenever an
     * outer row is rebound, not only when the screen is torn down.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        TrayDialog.onDestroy()
    }
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvZpcsmItemBinding>,
        position: Int,
        bean: Tray?
    ) {
        if(bean!=null){
            holder.viewBinding.customerBillNo.text = bean.customerBillNoDes
            holder.viewBinding.totalPiece.text = bean.totalPieceDes
            holder.viewBinding.trayContent.text = bean.trayContent
            holder.viewBinding.productName.text = bean.productNameDes
            holder.viewBinding.salesmanName.text = bean.salesmanNameDes
            holder.viewBinding.goodsArea.text = bean.goodsAreaDes
            // The click captures this bind's bean, so a recycled row opens the dialog for the tray
            // it currently shows. context is the adapter's own property.
            holder.viewBinding.trayContent.setOnClickListener {
                TrayDialog.show(
                    context,
                    bean.scanTrayNoList,
                    bean.noScanTrayNoList
                )
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvZpcsmItemBinding> {
        val itemLayoutView = RvZpcsmItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return BaseViewBindingHolder(itemLayoutView)
    }
}
