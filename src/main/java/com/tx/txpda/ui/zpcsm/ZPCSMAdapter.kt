/*
 * Binds ZPCSMResponse items into RvZpcsmItemBinding rows, filling the text views from the
 * response's formatted getters. isShowTray decides whether the tray text is visible.
 * onTrayClickListener is handed to TrayDialog when that text is tapped. Tapping the customer bill
 * number copies customerBillNo to the clipboard and confirms with a toast. TrayDialog.onDestroy is
 * called after the adapter detaches from its RecyclerView.
 */
package com.tx.txpda.ui.zpcsm

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.RvZpcsmItemBinding
import com.tx.txpda.widget.dialog.TrayDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

/**
 * Both parameters have defaults, so ZPCSMAdapter() shows the tray text with no listener.
 * DSMFragment and YSMFragment pass null and false.
 */
class ZPCSMAdapter(
    private val onTrayClickListener: TrayDialog.Builder.TrayAdapter.OnTrayClickListener? = null,
    private val isShowTray: Boolean = true,
) : BaseQuickAdapter<ZPCSMResponse, BaseViewBindingHolder<RvZpcsmItemBinding>>() {
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        TrayDialog.onDestroy()
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvZpcsmItemBinding>,
        position: Int,
        item: ZPCSMResponse?
    ) {
        // A null item binds nothing, leaving a recycled row with its earlier content.
        item?.let {
            holder.viewBinding.customerBillNo.text = it.getCustomerBillNoDes()
            holder.viewBinding.totalPiece.text = it.getTotalPieceDes()
            holder.viewBinding.trayContent.text = it.getTrayContent()
            // Visibility is set on every bind rather than only when hiding, since rows are
            // recycled. While the view is GONE, the tray listener below cannot be tapped.
            holder.viewBinding.trayContent.visibility = if (isShowTray) View.VISIBLE else View.GONE
            holder.viewBinding.productName.text = it.getProductNameDes()
            holder.viewBinding.salesmanName.text = it.getSalesmanNameDes()
            holder.viewBinding.goodsArea.text = it.getGoodsAreaDes()
            holder.viewBinding.customerBillNo.setOnClickListener {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies item.customerBillNo itself, not the getCustomerBillNoDes text shown in
                // the row.
                val clip = ClipData.newPlainText("客户单号", item.customerBillNo)
                clipboard.setPrimaryClip(clip)
                ToastUtils.show("客户单号[${item.customerBillNo}]已复制到剪贴板")
            }
            holder.viewBinding.trayContent.setOnClickListener {
                TrayDialog.show(
                    context,
                    item.scanTrayNoList,
                    item.noScanTrayNoList,
                    onTrayClickListener
                )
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
