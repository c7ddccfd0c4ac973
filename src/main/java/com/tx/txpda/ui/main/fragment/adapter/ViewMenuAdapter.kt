/*
 * Shows a child menu as a name and icon only, with no click handling, for the list inside
 * ViewAdapter; it binds the same HomeChildMenu data that HomeMenuAdapter uses.
 */
package com.tx.txpda.ui.main.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.HomeChildMenu
import com.tx.txpda.databinding.RvViewChildMenuItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class ViewMenuAdapter :
    BaseQuickAdapter<HomeChildMenu, BaseViewBindingHolder<RvViewChildMenuItemBinding>>() {
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvViewChildMenuItemBinding>,
        position: Int,
        item: HomeChildMenu?
    ) {
        // A null item is skipped, leaving whatever the recycled holder last displayed.
        if (item == null) {
            return
        }
        holder.viewBinding.run {
            menuName.text = item.menuName
            icon.setImageResource(item.getIcon())
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvViewChildMenuItemBinding> {
        // The row is inflated without attaching to the parent; the RecyclerView attaches it
        // itself.
        return BaseViewBindingHolder(
            RvViewChildMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
