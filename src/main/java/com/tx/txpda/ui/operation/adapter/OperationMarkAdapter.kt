/*
 * Shows dropdown options as mark chips that can be toggled, with the selection stored as a single
 * string of values. submitDataList parses that string, sets each option's isSelect flag and
 * submits the list. A tap on a chip flips its flag, rebuilds the string from every selected item,
 * reports it through OnSelectChangeListener and then refreshes that row.
 */
package com.tx.txpda.ui.operation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.R
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.databinding.RvOperationMarkItemBinding
import com.tx.txpda.utils.ext.color
import com.seltavan.baselib.base.BaseViewBindingHolder

@Suppress("PrivatePropertyName")
class OperationMarkAdapter(private val listener: OnSelectChangeListener) :
    BaseQuickAdapter<DropListResponse, BaseViewBindingHolder<RvOperationMarkItemBinding>>() {


    /**
     * Encodes the selected values: an empty list gives an empty string and one item gives its bare
     * value. Several items give each value wrapped in separators, so values A and B become
     * ";A;B;".
     */
    private fun parseListToString(list: List<DropListResponse>): String {
        if (list.isEmpty()) {
            return ""
        }
        if (list.size == 1) {
            return list.first().value
        }
        val resultBuilder = StringBuilder()
        list.forEach {
            resultBuilder.append(";${it.value}")
        }
        resultBuilder.append(";")
        return resultBuilder.toString()
    }

    /**
     * Reverses parseListToString: ";A;B;" is split and its empty pieces dropped, giving [A, B]. A
     * string with no separator, including an empty one, becomes a single-element list.
     */
    private fun parseValueToList(selectValueString: String): MutableList<String> {
        return if (selectValueString.contains(";")) {
            selectValueString.split(";").filter { it.isNotEmpty() }.toMutableList()
        } else {
            mutableListOf<String>().apply {
                add(selectValueString)
            }
        }
    }

    fun submitDataList(list: List<DropListResponse>, selectValueString: String) {
        val resultList = mutableListOf<DropListResponse>()
        val valueList = parseValueToList(selectValueString)
        list.forEach {
            // Sets the flag on the caller's own objects, which are then submitted unchanged.
            it.isSelect = valueList.contains(it.value)
            resultList.add(it)
        }
        submitList(resultList)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvOperationMarkItemBinding>,
        position: Int,
        item: DropListResponse?
    ) {
        item?.run {
            // The root view is the chip's text view, so the label, colors and background are set
            // directly on it.
            holder.viewBinding.root.text = label
            if (isSelect) {
                holder.viewBinding.root.setBackgroundResource(R.drawable.shape_menu_mark_select_stroke)
                holder.viewBinding.root.setTextColor(R.color.appColor.color())
            } else {
                holder.viewBinding.root.setBackgroundResource(R.drawable.shape_menu_mark_stroke)
                holder.viewBinding.root.setTextColor(R.color.textTitleColor.color())
            }
            holder.viewBinding.root.setOnClickListener {
                //把新的选中结果回调出来
                val list = mutableListOf<DropListResponse>()
                list.addAll(items)
                // This item is the same object held in items, so toggling it also changes the
                // adapter's data before the copy is filtered.
                this.isSelect = !this.isSelect
                list[position] = this
                listener.onSelectChange(parseListToString(list.filter { it.isSelect }))
                set(position, this)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvOperationMarkItemBinding> {
        return BaseViewBindingHolder(
            RvOperationMarkItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    interface OnSelectChangeListener {
        fun onSelectChange(selectValueString: String)
    }
}
