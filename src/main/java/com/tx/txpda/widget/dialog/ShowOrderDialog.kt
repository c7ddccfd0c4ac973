/*
 * A read-only dialog lists the given order labels one per row and closes on OK. ShowOrderDialog
 * keeps one Builder and its created dialog in static fields: show destroys any earlier dialog
 * before building a new one, and onDestroy dismisses it and clears both references. The Builder's
 * adapter reuses the select-order row layout but only fills the label text.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.R
import com.tx.txpda.databinding.DialogShowOrderBinding
import com.tx.txpda.databinding.RvSelectOrderItemBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

object ShowOrderDialog {

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: com.seltavan.baselib.base.BaseDialog? = null
    /**
     * Dismisses and drops both static references; show calls this first, so at most one instance
     * is held.
     */
    fun onDestroy() {
        builder?.dismiss()
        builder = null
        create = null
    }


    fun show(
        context: Context?,
        selectDataList: List<String>
    ) {
        if (create != null) {
            onDestroy()
        }
        // A null context returns only after any earlier dialog was destroyed, so nothing is left
        // showing.
        context ?: return
        builder = Builder(context, selectDataList)
        create = builder!!.create()
        builder?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    class Builder(
        context: Context,
        private val selectDataList: List<String>
    ) : BaseDialog.Builder<Builder>(context) {
        private val adapter: SelectOrderAdapter =
            SelectOrderAdapter()

        private val binding: DialogShowOrderBinding


        init {
            setContentView(R.layout.dialog_show_order)
            binding = DialogShowOrderBinding.bind(contentView!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            setCanceledOnTouchOutside(false)
            with(binding.rvList) {
                layoutManager = LinearLayoutManager(context).apply {
                    isItemPrefetchEnabled = true
                }
                adapter =
                    this@Builder.adapter.apply {
                        this.setEmptyViewLayout(context, com.seltavan.baselib.R.layout.layout_empty)
                        this.isEmptyViewEnable = true
                    }
            }

            // The list is shown as given; an empty list shows the empty-view layout set just
            // above.
            adapter.submitList(selectDataList)

            binding.tvOk.setOnClickListener {
                dismiss()
            }

        }

        /**
         * No selection state is kept here; ivSelect is never set, so its visibility is whatever
         * the row layout declares.
         */
        class SelectOrderAdapter :
            BaseQuickAdapter<String, BaseViewBindingHolder<RvSelectOrderItemBinding>>() {

            override fun onBindViewHolder(
                holder: BaseViewBindingHolder<RvSelectOrderItemBinding>,
                position: Int,
                item: String?
            ) {
                // A null item sets empty text rather than skipping the bind.
                holder.viewBinding.tvOrderNo.text = item
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BaseViewBindingHolder<RvSelectOrderItemBinding> {
                return BaseViewBindingHolder(
                    RvSelectOrderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }


        }

    }
}
