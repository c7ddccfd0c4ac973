/*
 * Binds each FinalData to a row that shows its stowage fields and a nested tray list driven by a
 * fresh ZPCSMAdapter. A count click in that nested list is mapped to a bill number with
 * item.findBillNo. That bill number goes to the OnItemClickListener given at construction,
 * together with the tray number and piece count. Each row also has a text toggle that shows or
 * hides the nested list.
 */
package com.tx.txpda.ui.zpcsm.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.FinalData
import com.tx.txpda.databinding.RvFinalItemBinding
import com.tx.txpda.ui.zpcsm.ZPCSMAdapter
import com.tx.txpda.widget.dialog.TrayDialog
import com.seltavan.baselib.R
import com.seltavan.baselib.base.BaseViewBindingHolder

class FinalAdapter(private val listener: OnItemClickListener) : BaseQuickAdapter<FinalData, BaseViewBindingHolder<RvFinalItemBinding>>() {

    companion object {
        //展开 收起
        const val open = "展开"
        const val close = "收起"
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvFinalItemBinding>,
        position: Int,
        item: FinalData?
    ) {

        // A null item binds nothing, so a recycled row keeps the values it last showed.
        item?.let {

            holder.viewBinding.stowageNo.text = item.stowageNo
            holder.viewBinding.totalPiece.text = item.totalPiece
            holder.viewBinding.colorRemark.text = item.colorRemark
            holder.viewBinding.goodsArea.text = item.goodsArea

            // A new nested adapter and layout manager are made on every bind. The callback
            // captures this item, so clicks resolve against the row's current data.
            val adapter = ZPCSMAdapter(object : TrayDialog.Builder.TrayAdapter.OnTrayClickListener {
                override fun onCountClick(trayNo: String, scanFinalStowagePiece: String) {
                    listener.onItemEditCountClick(item.findBillNo(trayNo), trayNo, scanFinalStowagePiece)
                }
            })
            holder.viewBinding.rvList.also { rv ->
                val context = context
                rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                    isItemPrefetchEnabled = true
                }
                if (context != null)
                    adapter.setEmptyViewLayout(context, R.layout.layout_empty)
                adapter.isEmptyViewEnable = true
                rv.adapter = adapter
                adapter.submitList(item.itemList)
            }

            // Toggles the tray list between expanded and collapsed
            holder.viewBinding.tvOption.also { textView ->
                textView.text = close
                // Every bind resets the row to expanded, so a collapsed state is not kept when the
                // row is recycled or rebound.
                holder.viewBinding.rvList.visibility = View.VISIBLE
                textView.setOnClickListener {
                    // The current label decides the direction: `open` means the list is collapsed,
                    // so it expands. Any other label collapses it.
                    if (textView.text == open) {
                        textView.text = close
                        holder.viewBinding.rvList.visibility = View.VISIBLE
                    } else {
                        textView.text = open
                        holder.viewBinding.rvList.visibility = View.GONE
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): BaseViewBindingHolder<RvFinalItemBinding> {
        val binding = RvFinalItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BaseViewBindingHolder(binding)
    }

    /**
     * DSMFragment and YSMFragment implement this interface and forward the edit to their activity.
     */
    interface OnItemClickListener {
        fun onItemEditCountClick(billNo: String, trayNo: String, scanFinalStowagePiece: String)
    }

}
