/*
 * Lists ScanCome records, showing the size, weight, piece count and unit on each row. Taps on a
 * row's delete and copy-add views are forwarded to the listener passed to the constructor. The
 * size and weight text come from the item's own formatting methods.
 */
package com.tx.txpda.ui.qrst

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.request.ScanCome
import com.tx.txpda.databinding.RvSdqrItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class SDQRAdapter(
    private val onItemClickListener: OnItemClickListener
) : BaseQuickAdapter<ScanCome, BaseViewBindingHolder<RvSdqrItemBinding>>() {
    interface OnItemClickListener {
        fun onItemDelete(item: ScanCome)
        fun onItemCopyAdd(item: ScanCome)
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvSdqrItemBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: ScanCome?
    ) {
        if (item != null) {
            // Listeners are set again on every bind, so a recycled row reports the item it now
            // shows rather than the one it was first bound to.
            holder.viewBinding.tvDelete.setOnClickListener {
                onItemClickListener.onItemDelete(
                    item
                )
            }
            holder.viewBinding.tvCopyAdd.setOnClickListener {
                onItemClickListener.onItemCopyAdd(
                    item
                )
            }
            holder.viewBinding.size.text = item.getSizeContent()
            holder.viewBinding.weight.text = item.getWeightContent()
            // comePiece is turned into a string because passing an Int to setText would be read as
            // a string resource id.
            holder.viewBinding.comePiece.text = item.comePiece.toString()
            holder.viewBinding.unit.text = item.unit

        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvSdqrItemBinding> {
        val viewBinding =
            RvSdqrItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(viewBinding)
    }
}
