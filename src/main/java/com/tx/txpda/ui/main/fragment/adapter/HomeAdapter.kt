/*
 * Binds each menu group into a row that shows the group name above a nested three-column grid of
 * its child menus, which HomeMenuAdapter draws and routes on tap. Every bind gives the row's inner
 * RecyclerView a fresh layout manager and a fresh child adapter, so a recycled row shows only the
 * latest group's children.
 */
package com.tx.txpda.ui.main.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.HomeMenu
import com.tx.txpda.databinding.RvHomeMenuItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.ext.dp
import com.seltavan.baselib.utils.decoration.Decoration

class HomeAdapter :
    BaseQuickAdapter<HomeMenu, BaseViewBindingHolder<RvHomeMenuItemBinding>>() {


    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvHomeMenuItemBinding>,
        position: Int,
        item: HomeMenu?
    ) {
        holder.viewBinding.menuName.text = item?.menuName
        val homeMenuAdapter = HomeMenuAdapter()
        holder.viewBinding.rvList.apply {
            layoutManager = GridLayoutManager(this@HomeAdapter.context, 3, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
            homeMenuAdapter.isEmptyViewEnable = true
            // A recycled row keeps its inner RecyclerView, so the spacing decoration is added only
            // while none is attached; without the check each rebind would stack another 4dp gap.
            Decoration.GridDecoration(3, 4.dp)?.let {
                if (itemDecorationCount == 0) addItemDecoration(it)
            }
            adapter = homeMenuAdapter
        }
        homeMenuAdapter.submitList(item?.childrenMenu)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvHomeMenuItemBinding> {
        return BaseViewBindingHolder(
            RvHomeMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
