/*
 * Lists TrayResponse records as rows that show the tray number and goods area, inflating one
 * binding per holder and filling it on each bind. A tap anywhere on a row hands that row's record
 * to the listener given to the constructor. With no listener, taps do nothing.
 */
package com.tx.txpda.ui.tray

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.databinding.RvReplaceTrayItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

/**
 * 替换托盘列表适配
 *
 */
class ReplaceTrayAdapter(private val listener: OnItemClickListener? = null) :
    BaseQuickAdapter<TrayResponse, BaseViewBindingHolder<RvReplaceTrayItemBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvReplaceTrayItemBinding>,
        position: Int,
        item: TrayResponse?
    ) {
        item?.let {
            holder.viewBinding.apply {
                trayNo.text = it.trayNo
                goodsArea.text = it.goodsArea
                // The whole row is the tap target, and item is captured here, so the callback gets
                // the record bound at this moment.
                root.setOnClickListener {
                    listener?.onItemClick(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvReplaceTrayItemBinding> {
        val binding =
            RvReplaceTrayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    /**
     * This is implemented by the screen that owns the list to react to the chosen tray.
     */
    interface OnItemClickListener {
        fun onItemClick(item: TrayResponse)
    }
}
