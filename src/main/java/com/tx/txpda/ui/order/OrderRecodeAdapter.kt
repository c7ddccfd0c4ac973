/*
 * Shows each OrderRecodeResponse as one log row. The creator, log content and operation type each
 * get a fixed label prefix, and the create time is shown unchanged. onCreateViewHolder inflates a
 * row and onBindViewHolder fills it.
 */
package com.tx.txpda.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.OrderRecodeResponse
import com.tx.txpda.databinding.RvOrderRecodeItemBinding
import com.seltavan.baselib.base.BaseViewBindingHolder

class OrderRecodeAdapter :
    BaseQuickAdapter<OrderRecodeResponse, BaseViewBindingHolder<RvOrderRecodeItemBinding>>() {
    /**
     * These prefixes are joined in front of the field values in onBindViewHolder to label the
     * creator, the log content and the operation type.
     */
    companion object {
        val createManNameTitle = "创建人-> "
        val operationRecordTitle = "日志内容-> "
        val operationTypeTitle = "操作类型-> "
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvOrderRecodeItemBinding>,
        position: Int,
        item: OrderRecodeResponse?
    ) {
        // A null item leaves the recycled row's previous text in place.
        item?.apply {
            holder.viewBinding.createManName.text = createManNameTitle + createManName
            holder.viewBinding.operationRecord.text = operationRecordTitle + operationRecord
            holder.viewBinding.operationType.text = operationTypeTitle + operationType
            holder.viewBinding.createTime.text=createTime
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvOrderRecodeItemBinding> {
        // The row is inflated with attachToParent false because RecyclerView adds the row to the
        // parent itself.
        return BaseViewBindingHolder(
            RvOrderRecodeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
