/*
 * Binds each OrderSubVerify record into an operation card showing its creation time, its creator
 * name, an optional remark line and a nested three-column grid of its enclosures drawn by a fresh
 * OperationMenuAdapter. All of the work happens in onBindViewHolder, so each rebind replaces the
 * nested adapter and the layout manager of the recycled inner list.
 */
package com.tx.txpda.ui.operation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.OrderSubVerify
import com.tx.txpda.databinding.RvOperationItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.utils.decoration.Decoration

@Suppress("PrivatePropertyName")
class OperationAdapter : BaseQuickAdapter<OrderSubVerify, BaseViewBindingHolder<RvOperationItemBinding>>() {


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvOperationItemBinding>,
        position: Int,
        item: OrderSubVerify?
    ) {
        // A null item leaves the holder's previous content untouched.
        item?.let {
            holder.viewBinding.createTime.text = item.createTime
            holder.viewBinding.createManName.text = item.createManName
            val adapter = OperationMenuAdapter()
            holder.viewBinding.rvList.let { rv ->
                val decoration = Decoration.GridDecoration(3, 4.getDp())
                val layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
                layoutManager.isItemPrefetchEnabled = true
                rv.layoutManager = layoutManager
                adapter.isEmptyViewEnable = true
                // Recycled holders keep their decorations, so the spacing is added only when the
                // count is zero; otherwise it would stack on every rebind.
                decoration?.let { d ->
                    if (rv.itemDecorationCount == 0) rv.addItemDecoration(d)
                }
                rv.adapter = adapter
            }
            adapter.submitList(item.enclosureList)
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier row; a null or empty remark hides the line.
            if (item.remark.isNullOrEmpty()) {
                holder.viewBinding.remark.visibility = View.GONE
            } else {
                holder.viewBinding.remark.visibility = View.VISIBLE
                holder.viewBinding.remark.text = remarkTitle + item.remark
            }
        }
    }

    companion object {
        const val remarkTitle = "备注："
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvOperationItemBinding> {
        return BaseViewBindingHolder(
            RvOperationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
