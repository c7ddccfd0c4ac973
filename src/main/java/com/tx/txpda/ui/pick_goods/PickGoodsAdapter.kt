/*
 * Binds pick-up order records into list rows and turns row clicks into host callbacks or built-in
 * phone and address actions. The public type field picks which action buttons a row shows, and it
 * is read on every full bind. Taps on phone or address fields open a bottom menu whose positions
 * map to copy, dial or map actions. Button taps pass the bound item to the OnItemClickListener
 * given to the constructor. Detaching from the RecyclerView tears down the dialog helpers this
 * adapter opens.
 */
package com.tx.txpda.ui.pick_goods

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.databinding.RvPickGoodsItemBinding
import com.tx.txpda.manager.map.MapManager
import com.tx.txpda.widget.dialog.CommonBottomDialog
import com.tx.txpda.widget.dialog.MapSelectDialog
import com.tx.txpda.widget.dialog.ShowOrderDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

/**
 * 订单
 */
class PickGoodsAdapter(private val onItemClickListener: OnItemClickListener) : BaseQuickAdapter<PickUpGoodsResponse, BaseViewBindingHolder<RvPickGoodsItemBinding>>() {
    /**
     * updateState is the Int payload code checked during partial binds; the menu lists give the
     * labels, in order, for the bottom dialogs.
     */
    companion object {
        const val TAG = "PickGoodsAdapter"
        private const val pickUpGoodsContent = "确认提货"
        private const val pickUpGoodsOrderContent = "确认抢单"
        private const val updateState = 1
        /**
         * Order matters: index 0 and 1 here must match the position branches in onPhoneClick.
         */
        private val menuList = listOf("复制电话号码", "拨打电话")
        /**
         * Order matters: index 0 and 1 here must match the position branches in onAddressClick.
         */
        private val mapMenuList = listOf("复制详细地址", "打开高德地图")
    }

    /**
     * 列表类型，决定显示哪些操作按钮
     */
    var type: Int = -1

    /**
     * Shows mapMenuList in a bottom dialog using the adapter's context; position 0 copies the
     * address to the clipboard with a toast, and position 1 hands the same address string to
     * MapManager.starMap.
     */
    private fun onAddressClick(addressDetail: String) {
        CommonBottomDialog.show(context, mapMenuList, object : CommonBottomDialog.OnItemClickListener {
            override fun onMenuClick(position: Int) {
                when (position) {
                    0 -> {
                        val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("详细地址", addressDetail)
                        systemService.setPrimaryClip(clip)
                        ToastUtils.show("详细地址已为您复制到剪贴板")
                    }
                    1 -> {
                        //打开高德地图
                        MapManager.starMap(context, addressDetail)
                    }
                }
            }
        })
    }

    /**
     * Shows menuList in a bottom dialog; position 0 copies the number, and position 1 opens the
     * dialer, falling back to a copy when no dialer exists.
     */
    private fun onPhoneClick(phone: String) {
        CommonBottomDialog.show(context, menuList, object : CommonBottomDialog.OnItemClickListener {
            override fun onMenuClick(position: Int) {
                when (position) {
                    0 -> { //复制电话号码到剪切板
                        val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("手机号码", phone)
                        systemService.setPrimaryClip(clip)
                        ToastUtils.show("手机号码已为您复制到剪贴板")
                    }
                    1 -> {
                        //拨打电话
                        val intent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL with a tel: URI only pre-fills the number in a dialer, so
                        // the user still places the call.
                        val data = Uri.parse("tel:${phone}")
                        intent.data = data
                        // resolveActivity returns null when no installed activity handles the
                        // intent; calling startActivity in that case would throw
                        // ActivityNotFoundException.
                        val resolveActivity = intent.resolveActivity(context.packageManager)
                        if (resolveActivity == null) {  //系统拨号调用异常，复制号码到剪切板
                            val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("手机号码", phone)
                            systemService.setPrimaryClip(clip)
                            ToastUtils.show("系统拨号调用异常，已为您复制手机号码到剪贴板")
                        } else {
                            context.startActivity(intent)
                        }
                    }
                }
            }
        })
    }

    /**
     * Each of the three dialog types opened from rows gets its static onDestroy call here, which
     * ties their cleanup to the adapter leaving its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        ShowOrderDialog.onDestroy()
        MapSelectDialog.onDestroy()
        CommonBottomDialog.onDestroy()
    }

    /**
     * The adapter decides no business actions itself; each callback receives the item bound to the
     * row whose button was tapped.
     */
    interface OnItemClickListener {
        //确认抢单/确认提货
        fun onMenuClick(item: PickUpGoodsResponse)
        /**
         * Fired by tvPassOn, which is wired only when type is 0.
         */
        fun onPassOnClick(item: PickUpGoodsResponse)
        //退件
        fun onReturnClick(item: PickUpGoodsResponse)
        /**
         * Fired by tvPush, which is wired only when type is 1.
         */
        fun onPushClick(item: PickUpGoodsResponse)
    }

    /**
     * Inflates from the parent's context with attachToRoot false, so the RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewBindingHolder<RvPickGoodsItemBinding> {
        val viewBinding = RvPickGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(viewBinding)
    }

    /**
     * Partial bind: an empty payload list means a full rebind through the three-argument overload.
     * Otherwise only Int payloads are compared against updateState, and any other payload type is
     * skipped.
     */
    override fun onBindViewHolder(holder: BaseViewBindingHolder<RvPickGoodsItemBinding>, position: Int, item: PickUpGoodsResponse?, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, item)
            return
        }
        if (item == null) return
        for (payload in payloads) {
            if (payload is Int) {
                when (payload) {
                    updateState -> {
                    }
                }
            }
        }
    }


    /**
     * The lint suppression covers text built by string concatenation, such as totalPiece followed
     * by a unit suffix.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewBindingHolder<RvPickGoodsItemBinding>, position: Int, item: PickUpGoodsResponse?) {

        if (item == null) return

        // When billNoList is null, the entry is hidden and its click listener cleared.
        // An empty list hides the entry.
        item.billNoList?.let { billList ->
            holder.viewBinding.billNoList.visibility = if (billList.isNotEmpty()) View.VISIBLE else View.GONE
            holder.viewBinding.billNoList.setOnClickListener {
                ShowOrderDialog.show(context, billList)
            }
        } ?: run {
            holder.viewBinding.billNoList.visibility = View.GONE
            holder.viewBinding.billNoList.setOnClickListener(null)
        }

        // Selects the row's action buttons from type. With -1, tvMenu shows
        // pickUpGoodsOrderContent alone. With 0, tvMenu shows pickUpGoodsContent next to pass-on
        // and return. With 1, only tvPush is shown. With 3, the whole menu is hidden. For example,
        // with type 0 and factPiece "5", the factPiece layout still stays invisible, because only
        // types 1 and 3 display it.
        when (type) {
            -1    -> {
                holder.viewBinding.tvMenu.text = pickUpGoodsOrderContent
                holder.viewBinding.menuLayout.visibility = View.VISIBLE
                holder.viewBinding.tvPassOn.visibility = View.GONE
                holder.viewBinding.tvReturn.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the fact-piece slot's space, so rows line up
                // whether or not it is shown.
                holder.viewBinding.factPieceLayout.visibility = View.INVISIBLE
                holder.viewBinding.tvMenu.setOnClickListener {
                    onItemClickListener.onMenuClick(item)
                }
            }
            0     -> {
                holder.viewBinding.tvMenu.text = pickUpGoodsContent
                holder.viewBinding.menuLayout.visibility = View.VISIBLE
                holder.viewBinding.tvPassOn.visibility = View.VISIBLE
                holder.viewBinding.tvReturn.visibility = View.VISIBLE
                holder.viewBinding.factPieceLayout.visibility = View.INVISIBLE
                holder.viewBinding.tvMenu.setOnClickListener {
                    onItemClickListener.onMenuClick(item)
                }
                holder.viewBinding.tvPassOn.setOnClickListener {
                    onItemClickListener.onPassOnClick(item)
                }
                holder.viewBinding.tvReturn.setOnClickListener {
                    onItemClickListener.onReturnClick(item)
                }
            }
            1     -> {
                // Shown only for a non-null, non-empty factPiece; otherwise its space is kept but
                // left blank.
                holder.viewBinding.factPieceLayout.visibility = if (!item.factPiece.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                holder.viewBinding.factPiece.text = item.factPiece
                holder.viewBinding.menuLayout.visibility = View.VISIBLE
                holder.viewBinding.tvPassOn.visibility = View.GONE
                holder.viewBinding.tvReturn.visibility = View.GONE
                holder.viewBinding.tvMenu.visibility = View.GONE
                holder.viewBinding.tvPush.visibility = View.VISIBLE
                holder.viewBinding.tvPush.setOnClickListener {
                    onItemClickListener.onPushClick(item)
                }
            }
            3     -> {
                holder.viewBinding.factPieceLayout.visibility = if (!item.factPiece.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                holder.viewBinding.factPiece.text = item.factPiece
                holder.viewBinding.menuLayout.visibility = View.GONE
            }
            else  -> {
                holder.viewBinding.factPieceLayout.visibility = View.INVISIBLE
                holder.viewBinding.menuLayout.visibility = View.GONE
            }
        }
        // The detail area starts from item.isSelect. Tapping the row toggles only the view and not
        // isSelect, so a later full bind restores the isSelect state.
        holder.viewBinding.layoutBottom.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        holder.viewBinding.itemPreviewRoot.setOnClickListener {
            holder.viewBinding.layoutBottom.visibility = if (holder.viewBinding.layoutBottom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Optional fields use the same rule: null or empty text makes the field's layout
        // INVISIBLE, which keeps the row's grid stable.
        holder.viewBinding.squares.text = item.squares
        holder.viewBinding.squaresLayout.visibility = if (item.squares.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.viewBinding.contacts.text = item.contacts
        holder.viewBinding.receiveCompanyNo.text = item.receiveCompanyName
        holder.viewBinding.receiveCompanyNoLayout.visibility = if (item.receiveCompanyName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.viewBinding.carNo.text = item.carNo
        holder.viewBinding.addressArea.text = item.addressArea
        holder.viewBinding.addressAreaLayout.visibility = if (item.addressArea.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.viewBinding.totalPiece.text = item.totalPiece + "件"
        //详细地址
        holder.viewBinding.addressDetail.text = item.addressDetail
        // Both the top and bottom address views open the same menu; a null addressDetail makes the
        // tap do nothing.
        holder.viewBinding.addressDetailBottom.setOnClickListener {
            item.addressDetail?.let { onAddressClick(it) }
        }
        holder.viewBinding.addressDetail.setOnClickListener {
            item.addressDetail?.let { onAddressClick(it) }
        }
        holder.viewBinding.customerName.text = item.customerName
        holder.viewBinding.customerNameLayout.visibility = if (item.customerName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.viewBinding.pickNo.text = item.pickNo
        //底部总件数
        holder.viewBinding.totalPieceBottom.text = item.totalPiece
        holder.viewBinding.totalWeight.text = item.totalWeight + "Kg"
        holder.viewBinding.totalWeightLayout.visibility = if (item.totalWeight.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.viewBinding.ownerSalesmanName.text = item.ownerSalesmanName
        holder.viewBinding.ownerSalesmanNameLayout.visibility = if (item.ownerSalesmanName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // The top phone view shows item.phone, and the bottom view shows ownerSalesmanPhone; each
        // opens the phone menu with its own number.
        holder.viewBinding.ownerSalesmanPhone.text = item.phone
        holder.viewBinding.ownerSalesmanPhoneBottom.text = item.ownerSalesmanPhone
        holder.viewBinding.ownerSalesmanPhoneBottomLayout.visibility = if (item.ownerSalesmanPhone.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.viewBinding.ownerSalesmanPhone.setOnClickListener {
            onPhoneClick(item.phone)
        }
        holder.viewBinding.ownerSalesmanPhoneBottom.setOnClickListener {
            // ownerSalesmanPhone is null-checked before opening the menu, whereas item.phone is
            // passed directly.
            item.ownerSalesmanPhone?.let { it1 -> onPhoneClick(it1) }
        }
        holder.viewBinding.pickTime.text = item.pickTime
        holder.viewBinding.pickTimeLayout.visibility = if (item.pickTime.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.viewBinding.remark.text = item.remark
        // Remark and the bottom address use GONE, so an empty value removes the line entirely
        // instead of leaving a gap.
        holder.viewBinding.remarkLayout.visibility = if (item.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.viewBinding.addressDetailBottom.text = item.addressDetail
        holder.viewBinding.addressDetailBottomLayout.visibility = if (item.addressDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
