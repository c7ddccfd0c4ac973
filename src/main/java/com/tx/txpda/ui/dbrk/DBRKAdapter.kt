/*
 * Binds DBRKResponse items into rows built from RvDbrkItemBinding, showing the allot detail
 * number, remark, and send and come counts, and forwarding verify and reset taps to the listener
 * given at construction. A full bind runs when no payloads arrive. A notification carrying
 * updateComeCount rewrites only the two counts and their color. The showMenu flag controls the
 * verify action on every row.
 */
package com.tx.txpda.ui.dbrk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.databinding.RvDbrkItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class DBRKAdapter(private val onItemVerifyClickListener: OnItemVerifyClickListener, private val showMenu: Boolean = true) :
    BaseQuickAdapter<DBRKResponse, BaseViewBindingHolder<RvDbrkItemBinding>>() {
    companion object {
        /**
         * Payload sent with an item-change notification; the payload overload matches it to
         * refresh only the count views, leaving listeners and the other text as bound.
         */
        const val updateComeCount = 1
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvDbrkItemBinding> {
        val binding = RvDbrkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvDbrkItemBinding>,
        position: Int,
        item: DBRKResponse?,
        payloads: List<Any>
    ) {
        // Empty payloads mean a full rebind, so this delegates to the three-argument overload;
        // otherwise each payload is matched, and values other than updateComeCount do nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, item)
        } else {
            // A null item leaves the row untouched during a partial update.
            item ?: return
            payloads.forEach { payload ->
                when (payload) {
                    updateComeCount -> {
                        holder.viewBinding.sendCount.text = item.sendCount
                        holder.viewBinding.comeCount.text = item.comeCount
                        // Both counts take the same color from getComeColor(), so the pair changes
                        // color together.
                        holder.viewBinding.sendCount.setTextColor(item.getComeColor())
                        holder.viewBinding.comeCount.setTextColor(item.getComeColor())
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvDbrkItemBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: DBRKResponse?
    ) {
        item?.apply {
            // showMenu defaults to true; with false the verify action is hidden on every row,
            // while reset still follows cabinetFlag.
            holder.viewBinding.tvVerify.isVisible = showMenu
            holder.viewBinding.allotDetailNo.text = allotDetailNo
            holder.viewBinding.remark.text = remark
            holder.viewBinding.sendCount.text = sendCount
            holder.viewBinding.comeCount.text = comeCount
            holder.viewBinding.sendCount.setTextColor(item.getComeColor())
            holder.viewBinding.comeCount.setTextColor(item.getComeColor())
            holder.viewBinding.comeCount.setTextColor(item.getComeColor())
            // Handlers are set again on each bind, so a recycled row reports the item it now
            // shows.
            holder.viewBinding.tvVerify.setOnClickListener {
                onItemVerifyClickListener.onVerifyClick(item)
            }
            // Reset is visible only when cabinetFlag equals 0; any other value, such as 1, hides
            // it.
            holder.viewBinding.tvReset.isVisible = (item.cabinetFlag == 0)
            holder.viewBinding.tvReset.setOnClickListener {
                onItemVerifyClickListener.onResetClick(item)
            }
        }
    }

    /**
     * Both callbacks receive the item captured when the row was last fully bound.
     */
    interface OnItemVerifyClickListener {
        fun onResetClick(item: DBRKResponse)

        fun onVerifyClick(item: DBRKResponse)
    }
}
