/*
 * Binds each menu group as a titled row with a nested vertical list of its child menus, drawn by
 * the display-only ViewMenuAdapter. Like HomeAdapter, it builds a new layout manager and a new
 * child adapter on every bind. Unlike HomeAdapter, it adds no spacing decoration and gives the
 * child adapter an empty-state layout.
 */
package com.tx.txpda.ui.main.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.HomeMenu
import com.tx.txpda.databinding.RvViewMenuItemBinding
import com.seltavan.baselib.R
import com.seltavan.baselib.base.BaseViewBindingHolder

class ViewAdapter :
    BaseQuickAdapter<HomeMenu, BaseViewBindingHolder<RvViewMenuItemBinding>>() {


    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvViewMenuItemBinding>,
        position: Int,
        item: HomeMenu?
    ) {
        holder.viewBinding.menuName.text = item?.menuName
        // The local is named homeMenuAdapter but holds a ViewMenuAdapter.
        val homeMenuAdapter = ViewMenuAdapter()
        holder.viewBinding.rvList.apply {
            layoutManager = LinearLayoutManager(this@ViewAdapter.context, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
            // R here resolves to the base library's resources, so layout_empty comes from there;
            // when the adapter has no context, no empty layout is set.
            this@ViewAdapter.context?.let {
                homeMenuAdapter.setEmptyViewLayout(it,R.layout.layout_empty)

            }
            homeMenuAdapter.isEmptyViewEnable = true
            adapter = homeMenuAdapter
        }
        homeMenuAdapter.submitList(item?.childrenMenu)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvViewMenuItemBinding> {
        return BaseViewBindingHolder(
            RvViewMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
