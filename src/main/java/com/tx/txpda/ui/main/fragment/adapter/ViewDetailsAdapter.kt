/*
 * Renders one overview detail per row: the bill number, customer bill number, status and exception
 * type as text, plus a problem label whose wording and colors follow the numeric problemFlag.
 * Tapping the bill number copies it to the system clipboard and confirms with a toast.
 */
package com.tx.txpda.ui.main.fragment.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.bean.response.OverviewDetailsResponse
import com.tx.txpda.databinding.RvViewDetailsItemBinding
import com.tx.txpda.utils.ext.color
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.ext.tintColor

class ViewDetailsAdapter :
    BaseQuickAdapter<OverviewDetailsResponse, BaseViewBindingHolder<RvViewDetailsItemBinding>>() {


    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvViewDetailsItemBinding>,
        position: Int,
        item: OverviewDetailsResponse?
    ) {
        // Null items return early, so nothing is cleared and no listener is set on the holder.
        if (item == null) return
        holder.viewBinding.run {

            // The listener captures this bind's item, so the copied value is always the bill
            // number of the item currently bound to the row.
            billNo.setOnClickListener {
                // 获取 ClipboardManager
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                //创建一个 ClipData，并设置内容
                val clip = ClipData.newPlainText("运单", item.billNo)
                //将 ClipData 设置到系统剪贴板
                clipboard.setPrimaryClip(clip)

                // 提示用户数据已复制
                ToastUtils.show("运单已复制到剪贴板")
            }

            // Null text fields become empty strings, so a recycled row never keeps the previous
            // row's values in these four views.
            billNo.text = item.billNo ?: ""
            customerBillNo.text = item.customerBillNo ?: ""
            status.text = item.status ?: ""
            fbaExceptionType.text = item.fbaExceptionType ?: ""
            // Flag 0 uses the app's normal colors, while 1 to 4 share the red pair and differ only
            // in wording. Any other value, including null, matches no branch and sets nothing on
            // the label in this bind.
            when (item.problemFlag) {
                0 -> {
                    //正常
                    problemFlag.text = "正常件"
                    // The 11-suffixed color goes to tintColor and the plain color goes to the
                    // text, in both the normal and the red cases.
                    problemFlag.tintColor(R.color.appColor11.color())
                    problemFlag.setTextColor(R.color.appColor.color())
                }

                1 -> {
                    //普通扣件
                    problemFlag.text = "普通扣件"
                    problemFlag.tintColor(R.color.appRedColor11.color())
                    problemFlag.setTextColor(R.color.appRedColor.color())

                }

                2 -> {
                    //特殊扣件
                    problemFlag.text = "特殊扣件"
                    problemFlag.tintColor(R.color.appRedColor11.color())
                    problemFlag.setTextColor(R.color.appRedColor.color())
                }

                3 -> {
                    //海外扣件
                    problemFlag.text = "海外扣件"
                    problemFlag.tintColor(R.color.appRedColor11.color())
                    problemFlag.setTextColor(R.color.appRedColor.color())
                }

                4 -> {
                    //出库扣件
                    problemFlag.text = "出库扣件"
                    problemFlag.tintColor(R.color.appRedColor11.color())
                    problemFlag.setTextColor(R.color.appRedColor.color())
                }
            }


        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvViewDetailsItemBinding> {
        return BaseViewBindingHolder(
            RvViewDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
