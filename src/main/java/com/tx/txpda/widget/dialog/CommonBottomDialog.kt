/*
 * Shows a bottom menu of string items, keeping at most one instance open through static fields.
 * show tears down any earlier dialog, builds a Builder that fills a RecyclerView from the list,
 * then creates and shows it. Tapping an item dismisses the sheet and reports the item's index to
 * the listener; Cancel only dismisses. The builder holds its Context until onDestroy clears both
 * references or the next show replaces them.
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
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogCommonBottomBinding
import com.tx.txpda.databinding.RvCommonBottomMenuItemBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

object CommonBottomDialog {
    private const val TAG = "CommonAreaDialog"

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    /**
     * Only checked for null in show, to tell whether an earlier dialog needs tearing down.
     */
    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null
    fun onDestroy() {
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(
        context: Context?,
        menuList: List<String>,
        onItemClickListener: OnItemClickListener,
    ) {
        // Teardown runs before the null-context check, so a call with a null context still
        // dismisses the earlier dialog and shows nothing.
        if (create != null) {
            onDestroy()
        }
        if (context == null) return
        builder = Builder(context,menuList, onItemClickListener)
        create = builder!!.create()
        builder!!.show()
    }
    /**
     * Builds a non-cancelable sheet anchored at the bottom. Only an item tap or the Cancel button
     * closes it.
     */
    class Builder(context: Context, menuList: List<String>, onItemClickListener: OnItemClickListener) :
        BaseDialog.Builder<Builder>(context) {
        private val binding: DialogCommonBottomBinding
        private val adapter=CommonBottomMenuAdapter()

        init {
            setContentView(R.layout.dialog_common_bottom)
            binding = DialogCommonBottomBinding.bind(contentView!!)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setGravity(Gravity.BOTTOM)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            binding.apply {
                rvList.apply {
                    layoutManager= LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                        isItemPrefetchEnabled = true
                    }
                    // An empty menuList shows the shared empty layout instead of a blank list.
                    this@Builder.adapter.setEmptyViewLayout(context, com.seltavan.baselib.R.layout.layout_empty)
                    this@Builder.adapter.isEmptyViewEnable = true
                    // this@Builder is needed here because inside rvList.apply a bare adapter would
                    // name the RecyclerView's own property.
                    this.adapter=this@Builder.adapter
                }
                // Outside rvList.apply the binding has no adapter member, so this resolves to the
                // Builder's menu adapter.
                adapter.submitList(menuList)
                tvCancel.setOnClickListener {
                    dismiss()
                }
            }
            // The dialog is dismissed before the callback runs, so the callback can open another
            // dialog. The position is the index into menuList.
            adapter.setOnItemClickListener { adapter, view, position ->
                dismiss()
                onItemClickListener.onMenuClick(position)
            }
        }
    }
    class CommonBottomMenuAdapter : BaseQuickAdapter<String, BaseViewBindingHolder<RvCommonBottomMenuItemBinding>>(){
        override fun onBindViewHolder(
            holder: BaseViewBindingHolder<RvCommonBottomMenuItemBinding>,
            position: Int,
            item: String?
        ) {
            // The row's root view itself holds the text, so each string is set directly on it.
            holder.viewBinding.root.text=item
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<RvCommonBottomMenuItemBinding> {
            // attachToRoot is false because RecyclerView attaches rows itself. parent is passed
            // only so layout params resolve.
            return BaseViewBindingHolder(RvCommonBottomMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),parent,false
            ))
        }

    }
    interface OnItemClickListener{
        fun onMenuClick(position: Int)
    }
}
