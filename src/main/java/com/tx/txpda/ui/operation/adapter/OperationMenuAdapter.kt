/*
 * Renders each Enclosure as a center-cropped network image and opens its downloadUrl in
 * CommonImageDialog when tapped. Detaching the adapter from its list tears that dialog down
 * through CommonImageDialog.onDestroy.
 */
package com.tx.txpda.ui.operation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.Enclosure
import com.tx.txpda.databinding.RvOperationMenuItemBinding
import com.tx.txpda.utils.ext.loadNetCenterCrop
import com.tx.txpda.widget.dialog.CommonImageDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

@Suppress("PrivatePropertyName")
class OperationMenuAdapter : BaseQuickAdapter<Enclosure, BaseViewBindingHolder<RvOperationMenuItemBinding>>() {



    /**
     * OperationAdapter creates a new instance on every bind, so this also runs when a recycled
     * card's inner list switches adapters, not only when the list goes away.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        CommonImageDialog.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvOperationMenuItemBinding>,
        position: Int,
        item: Enclosure?
    ) {
        // A null item passes a null URL to both the image loader and the click handler.
        holder.viewBinding.downloadUrl.loadNetCenterCrop(item?.downloadUrl, context)

        holder.viewBinding.root.setOnClickListener {
            CommonImageDialog.show(context, item?.downloadUrl)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvOperationMenuItemBinding> {
        return BaseViewBindingHolder(
            RvOperationMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
