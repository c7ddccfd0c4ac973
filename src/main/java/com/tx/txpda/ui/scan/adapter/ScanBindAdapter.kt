/*
 * Shows ScanBindResponse records as rows of the lower-tray item layout, in one of two modes chosen
 * once by the constructor flag isScan. onCreateViewHolder inflates a row binding for each new
 * holder, and onBindViewHolder fills it on every bind. In scan mode the row shows scanFbaNo as the
 * bill and serviceNoSub as the tray. Otherwise the bill field is hidden and the tray field shows
 * scanFbaNo instead.
 */
package com.tx.txpda.ui.scan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.databinding.RvLowerTrayItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.ext.copy

/**
 * 绑定托盘 账单列表适配
 *
 */
class ScanBindAdapter(private val isScan: Boolean) :
    BaseQuickAdapter<ScanBindResponse, BaseViewBindingHolder<RvLowerTrayItemBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvLowerTrayItemBinding>,
        position: Int,
        item: ScanBindResponse?
    ) {
        // A null item sets nothing, so a recycled row keeps whatever it showed before.
        item?.let {
            holder.viewBinding.apply {
                // The listener is set again on every bind, replacing the earlier one rather than
                // adding to it.
                billNo.setOnClickListener {
                    holder.viewBinding.billNo.copy()
                }

                if (isScan) {
                    billNo.visibility = View.VISIBLE
                    billNo.text = it.scanFbaNo
                    trayNo.text = it.serviceNoSub
                } else {
                    // GONE rather than INVISIBLE lets the hidden bill field take no space in the
                    // row.
                    billNo.visibility = View.GONE
                    trayNo.text = it.scanFbaNo
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvLowerTrayItemBinding> {

        val binding =
            RvLowerTrayItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return BaseViewBindingHolder(binding)
    }
}
