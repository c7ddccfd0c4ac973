/*
 * Renders a list of OrderNode entries as a vertical progress timeline. Each row is styled as a
 * parent or a child node. Its status code picks a label, a background drawable and a color, and
 * that color tints the connector lines above and below the row. updateStartViewState is the
 * styling step that onBindViewHolder calls once per bind. It keeps the text view's inflated colors
 * in the view's tag so that recycled rows can restore them.
 */
package com.tx.txpda.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.R
import com.tx.txpda.bean.response.OrderNode
import com.tx.txpda.databinding.RvOrderQueryStateItemBinding
import com.tx.txpda.utils.ext.color
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.ext.sp
import com.seltavan.baselib.ext.tintColor

class OrderQueryStateAdapter :
    BaseQuickAdapter<OrderNode, BaseViewBindingHolder<RvOrderQueryStateItemBinding>>() {
    private val titleSp = 17f.sp
    private val otherSp = 13f.sp

    /**
     * This divides the value by the display's scaledDensity and subtracts 0.5, and the result is
     * assigned to TextView.textSize, which is read in sp. For example, 34 at a scaledDensity of
     * 2.0 gives 16.5.
     */
    private fun sp2px(sp: Float): Float {
        return sp / context.resources.displayMetrics.scaledDensity - 0.5f
    }

    private fun updateStartViewState(
        binding: RvOrderQueryStateItemBinding,
        isParent: Boolean,
        res: Int
    ) {
        // The first call saves the inflated text colors in the tag. Child rows restore them
        // because a recycled holder may still carry the app color set while it showed a parent
        // row.
        if (binding.nodeName.tag == null) binding.nodeName.tag = binding.nodeName.textColors
        if (isParent) {
            binding.viewParent.setBackgroundResource(res)
            binding.nodeName.textSize = sp2px(titleSp)
            binding.status.visibility = View.GONE
            binding.nodeName.setTextColor(R.color.appColor.color())
        } else {
            binding.nodeName.textSize = sp2px(otherSp)
            binding.nodeName.setTextColor(binding.nodeName.tag as ColorStateList)
            binding.status.visibility = View.VISIBLE
            binding.viewChild.setBackgroundResource(res)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvOrderQueryStateItemBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: OrderNode?
    ) {
        item?.apply {
            // Only a value of 1 marks a parent. Any other value styles the row as a child, showing
            // viewChild and hiding viewParent.
            val isParent = this.isParent == 1
            holder.viewBinding.nodeName.text = nodeName
            holder.viewBinding.viewParent.isVisible = isParent
            holder.viewBinding.viewChild.isVisible = !isParent
            holder.viewBinding.updateManName.text = updateManName ?: ""
            holder.viewBinding.updateTime.text = updateTime ?: ""
            // A missing updater or time hides its view. The text is still reset first, so a
            // recycled row shows no stale value.
            holder.viewBinding.updateManName.isVisible = updateManName != null
            holder.viewBinding.updateTime.isVisible = updateTime != null

            val notStartColor = R.color.color_state_not_start.color()
            // Codes 0, 1 and 2 select the not-activated, activated and completed labels, drawables
            // and colors. Any other value shows the "none" label with the not-started look.
            val color = when (status) {
                0 -> {
                    holder.viewBinding.status.text = "(未激活)"
                    updateStartViewState(holder.viewBinding, isParent, R.drawable.shape_state_not_start)
                    R.color.color_state_not_start.color()
                }

                1 -> {
                    holder.viewBinding.status.text = "(已激活)"
                    updateStartViewState(holder.viewBinding, isParent, R.drawable.shape_state_start)
                    R.color.color_state_start.color()
                }

                2 -> {
                    holder.viewBinding.status.text = "(已完成)"
                    updateStartViewState(holder.viewBinding, isParent, R.drawable.shape_state_end)
                    R.color.color_state_end.color()
                }

                else -> {
                    holder.viewBinding.status.text = "(暂无)"
                    updateStartViewState(holder.viewBinding, isParent, R.drawable.shape_state_not_start)
                    notStartColor
                }
            }
            // The first row hides its top line and the last row hides its bottom line, so the
            // timeline has no stub at either end. With a single item, position 0 matches the first
            // branch, so its bottom line stays visible.
            if (position == 0) {
                // 代表第一个
                holder.viewBinding.viewTop.isVisible = false
                holder.viewBinding.viewBottom.isVisible = true
                holder.viewBinding.viewBottom.tintColor(color)
            } else if (position == items.lastIndex) {
                // 代表最后一个
                holder.viewBinding.viewTop.isVisible = true
                holder.viewBinding.viewBottom.isVisible = false
                holder.viewBinding.viewTop.tintColor(color)
            } else {
                holder.viewBinding.viewTop.isVisible = true
                holder.viewBinding.viewBottom.isVisible = true
                holder.viewBinding.viewTop.tintColor(color)
                holder.viewBinding.viewBottom.tintColor(color)
            }


        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvOrderQueryStateItemBinding> {
        return BaseViewBindingHolder(
            RvOrderQueryStateItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
