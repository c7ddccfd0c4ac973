/*
 * Shows LowerTrayData rows with bill number and tray number; it sets no click handlers, so rows
 * are display only.
 */
package com.tx.txpda.ui.lower

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.databinding.RvLowerTrayItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class LowerTrayAdapter :
    BaseQuickAdapter<LowerTrayData, BaseViewBindingHolder<RvLowerTrayItemBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvLowerTrayItemBinding> {
        val binding =
            RvLowerTrayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvLowerTrayItemBinding>,
        position: Int,
        item: LowerTrayData?
    ) {
        // A null item binds nothing, so the row keeps whatever text it last showed.
        item?.apply {
            holder.viewBinding.billNo.text = billNo
            holder.viewBinding.trayNo.text = trayNo
        }
    }
}
