/*
 * Shows a bottom sheet listing the installed map apps and, when one is picked, hands the address
 * to MapManager to open it there. The singleton keeps at most one Builder and its created
 * BaseDialog. show replaces any earlier pair through onDestroy before building a new one, and
 * onDestroy dismisses and clears both. Builder wires up the list, the cancel button and row taps,
 * while CommonBottomMenuAdapter puts each MapBean's name into its row.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogCommonBottomBinding
import com.tx.txpda.databinding.RvCommonBottomMenuItemBinding
import com.tx.txpda.manager.map.MapBean
import com.tx.txpda.manager.map.MapManager
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

/**
 * 地图选择弹窗
 */
object MapSelectDialog {
    private const val TAG = "MapSelectDialog"

    /**
     * These fields keep the Context-bound dialog reachable between calls until onDestroy clears
     * them.
     */
    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    /**
     * 释放
     */
    fun onDestroy() {
        // Dismiss first, so a visible dialog is not left on screen after its reference is dropped.
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(context: Context?, address: String) {
        // A null context makes the call return without showing anything.
        context ?: return
        val mapDataList = MapManager.getMapDataList(context)
        // With no map apps found, only a toast is shown, and any dialog from an earlier call is
        // left as it was.
        if (mapDataList.isEmpty()) {
            ToastUtils.show("请安装[高德地图]或[百度地图]或[腾讯地图]")
            return
        }
        // The check looks at create, but onDestroy clears both create and builder together.
        if (create != null) {
            onDestroy()
        }
        builder = Builder(context, mapDataList, address)
        // create() builds the dialog before show(), and storing it lets the next show call detect
        // and replace it.
        create = builder?.create()
        builder?.show()
    }

    class Builder(
        context: Context,
        menuList: List<MapBean>,
        address: String
    ) :
        BaseDialog.Builder<Builder>(context) {
        private val adapter = CommonBottomMenuAdapter()
        private val binding: DialogCommonBottomBinding

        init {
            setContentView(R.layout.dialog_common_bottom)
            // contentView exists only after the setContentView call above, so these two lines must
            // stay in this order or the !! throws.
            binding = DialogCommonBottomBinding.bind(contentView!!)
            // Back presses and outside taps cannot close the dialog, so it closes only through
            // Cancel or a row tap.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setGravity(Gravity.BOTTOM)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            binding.rvList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                    isItemPrefetchEnabled = true
                }
            adapter.setEmptyViewLayout(context, com.seltavan.baselib.R.layout.layout_empty)
            adapter.isEmptyViewEnable = true
            binding.rvList.adapter = adapter
            adapter.submitList(menuList)
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
            // Tapping a row closes the dialog and opens the route to address in that map app.
            adapter.setOnItemClickListener { _, _, position ->
                dismiss()
                // position indexes adapter.items, which holds the menuList submitted above.
                MapManager.starMap(context, address, adapter.items[position])
            }
        }
    }

    class CommonBottomMenuAdapter :
        BaseQuickAdapter<MapBean, BaseViewBindingHolder<RvCommonBottomMenuItemBinding>>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<RvCommonBottomMenuItemBinding> {
            val binding = RvCommonBottomMenuItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BaseViewBindingHolder(binding)
        }

        override fun onBindViewHolder(
            holder: BaseViewBindingHolder<RvCommonBottomMenuItemBinding>,
            position: Int,
            item: MapBean?
        ) {
            // The row's root view is itself the text view; a null item gives null text.
            holder.viewBinding.root.text = item?.mapName
        }
    }
}
