/*
 * Shows one row per AllotResponse with its detail number, remark and piece total, plus a nested
 * vertical list of that entry's trays. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder, which also builds a fresh AllotItemAdapter for the nested list. A click on the
 * option label shows or hides the nested list, and the label text itself is the only record of
 * that state.
 */
package com.tx.txpda.ui.dbck

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.databinding.RvAllotItemBinding
import com.seltavan.baselib.R
import com.seltavan.baselib.base.BaseViewBindingHolder

class AllotAdapter: BaseQuickAdapter<AllotResponse, BaseViewBindingHolder<RvAllotItemBinding>>(){
    companion object{
        const val open = "展开"
        const val close = "收起"
    }
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvAllotItemBinding>,
        position: Int,
        bean: AllotResponse?
    ) {
        // A null bean writes nothing, so a recycled row keeps whatever the previous bind put in
        // it.
        if(bean!=null){
            holder.viewBinding.allotDetailNo.text = bean.allotDetailNo
            holder.viewBinding.remark.text = bean.remark
            holder.viewBinding.totalPiece.text = bean.totalPiece
            // Each bind replaces the nested list's adapter and layout manager. The item adapter
            // from the previous bind is detached, which runs its onDetachedFromRecyclerView.
            val allotItemAdapter = AllotItemAdapter()
            val adapterContext: Context? = context
            holder.viewBinding.rvList.apply {
                layoutManager = LinearLayoutManager(adapterContext, RecyclerView.VERTICAL, false).apply {
                    isItemPrefetchEnabled = true
                }
                // The empty view needs a context, so it is set only when one is available; the
                // enable flag below is set either way.
                if (adapterContext != null) {
                    allotItemAdapter.setEmptyViewLayout(adapterContext, R.layout.layout_empty)
                }
                allotItemAdapter.isEmptyViewEnable = true
                adapter = allotItemAdapter
            }
            // The trays are submitted after the adapter is attached to rvList, so they render
            // straight into the nested list.
            allotItemAdapter.submitList(bean.trayList)
            // Expanded state lives only in the label and the list's visibility, and bind resets it
            // to expanded, as the row is inflated. Any label other than open counts as expanded.
            holder.viewBinding.tvOption.text = close
            holder.viewBinding.rvList.visibility = View.VISIBLE
            // The listener is replaced on every bind and captures this holder, so it toggles
            // whichever row the holder shows now.
            holder.viewBinding.tvOption.setOnClickListener {
                // Toggles the tray list between expanded and collapsed
                if(holder.viewBinding.tvOption.text == open){
                    holder.viewBinding.tvOption.text = close
                    holder.viewBinding.rvList.visibility = View.VISIBLE
                }else{
                    holder.viewBinding.tvOption.text = open
                    holder.viewBinding.rvList.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvAllotItemBinding> {
        // Inflates with the parent's context rather than the context parameter. attachToParent is
        // false because RecyclerView adds the view itself.
        val itemLayoutView = RvAllotItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return BaseViewBindingHolder(itemLayoutView)
    }

}
