/*
 * Draws each child menu as an icon and a name, and turns a tap into navigation. The item's menuNo
 * string is matched against a fixed set of codes, and the match picks which activity to start. The
 * activity is started from the one that ActivityStackManager reports as top, not from the tapped
 * view, so a tap does nothing when the stack reports none. HomeAdapter creates one of these per
 * menu group and feeds it that group's childrenMenu list.
 */
package com.tx.txpda.ui.main.fragment.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.tx.txpda.bean.response.HomeChildMenu
import com.tx.txpda.databinding.RvHomeChildMenuItemBinding
import com.tx.txpda.ui.HGDJActivity
import com.tx.txpda.ui.SmallScanActivity
import com.tx.txpda.ui.TBSMActivity
import com.tx.txpda.ui.ZGWCActivity
import com.tx.txpda.ui.branch.AllotActivity
import com.tx.txpda.ui.branch.FinalActivity
import com.tx.txpda.ui.branch.FinalAirActivity
import com.tx.txpda.ui.branch.LoadScanActivity
import com.tx.txpda.ui.branch.LoadScanAirActivity
import com.tx.txpda.ui.ccfh.CCFHActivity
import com.tx.txpda.ui.ccfh.`in`.ReviewInActivity
import com.tx.txpda.ui.ccfh.out.ReviewOutActivity
import com.tx.txpda.ui.dbck.DBCKActivity
import com.tx.txpda.ui.dbrk.DBRKActivity
import com.tx.txpda.ui.lower.LowerTrayActivity
import com.tx.txpda.ui.operation.OperationActivity
import com.tx.txpda.ui.order.OrderQueryActivity
import com.tx.txpda.ui.pick_goods.AddDriverPickGoodsActivity
import com.tx.txpda.ui.pick_goods.PickGoodsActivity
import com.tx.txpda.ui.qrst.QSRTActivity
import com.tx.txpda.ui.scan.ScanBindActivity
import com.tx.txpda.ui.sdqr.SDQRActivity
import com.tx.txpda.ui.tray.NormalLiftActivity
import com.tx.txpda.ui.tray.ReplaceTrayActivity
import com.tx.txpda.ui.wybsh.NoOrderActivity
import com.tx.txpda.ui.zgbd_lh.ZGBDLHActivity
import com.tx.txpda.ui.zgsm.ZGSMActivity
import com.tx.txpda.ui.zpcsm.ZPCSMActivity
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.helper.ActivityStackManager

/**
 * Declares no fields of its own; all its data is the list handed to submitList by the group
 * adapter.
 */
class HomeMenuAdapter :
    BaseQuickAdapter<HomeChildMenu, BaseViewBindingHolder<RvHomeChildMenuItemBinding>>(

    ) {
    /**
     * Sets the text and icon, then replaces the row's click listener; because the listener
     * captures this item, a recycled holder always routes by the item it was last bound to.
     */
    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<RvHomeChildMenuItemBinding>,
        position: Int,
        item: HomeChildMenu?
    ) {
        // A null item returns before anything is set or any listener is attached, leaving the
        // holder as it was.
        if (item == null) {
            return
        }
        holder.viewBinding.run {
            menuName.text = item.menuName
            icon.setImageResource(item.getIcon())
            // The lambda's view argument v is never read; every branch builds its Intent from
            // topActivity.
            root.setOnClickListener { v ->
                val topActivity = ActivityStackManager.getTopActivity()
                // If no activity is on the stack the tap is dropped silently, with no toast.
                if (topActivity == null) {
                    return@setOnClickListener
                }
                // Opens the screen that belongs to the menu code
                when (item.menuNo) {

                    "WB_ReplaceTray" -> {
                        // Codes are compared by exact, case-sensitive string equality, so a code
                        // that differs in any character falls through to the else branch.
                        topActivity.startActivity(Intent(topActivity, ReplaceTrayActivity::class.java))
                    }

                    "WB_NoOrderRegister" -> {
                        topActivity.startActivity(Intent(topActivity, NoOrderActivity::class.java))
                    }

                    "WB_OrderQuery" -> {
                        topActivity.startActivity(Intent(topActivity, OrderQueryActivity::class.java))
                    }

                    "WB_DriverPickGoods" -> {
                        topActivity.startActivity(Intent(topActivity, PickGoodsActivity::class.java))
                    }

                    "WB_SmallCargoScanning" -> {
                        topActivity.startActivity(Intent(topActivity, SmallScanActivity::class.java))
                    }

                    "WB_AddPickGoods" -> {
                        topActivity.startActivity(Intent(topActivity, AddDriverPickGoodsActivity::class.java))
                    }

                    "WB_OperationVerification" -> {
                        topActivity.startActivity(Intent(topActivity, OperationActivity::class.java))
                    }

                    "WB_LabelScan" -> {
                        topActivity.startActivity(Intent(topActivity, TBSMActivity::class.java))
                    }

                    "WB_OutAllot" -> {
                        // WB_OutAllot opens DBCKActivity here, while WB_OutAllotF further down
                        // opens AllotActivity.
                        topActivity.startActivity(Intent(topActivity, DBCKActivity::class.java))
                    }

                    "WB_InAllot" -> {
                        topActivity.startActivity(Intent(topActivity, DBRKActivity::class.java))
                    }

                    "WB_NormalLifting" -> {
                        topActivity.startActivity(Intent(topActivity, NormalLiftActivity::class.java))
                    }

                    "WB_ScanLoadingF" -> {
                        // The F and K suffixes matter: WB_ScanLoadingF opens LoadScanActivity,
                        // WB_ScanLoadingK opens LoadScanAirActivity, and plain WB_ScanLoading
                        // opens ZGSMActivity, so renaming a code moves the tap to another screen.
                        topActivity.startActivity(Intent(topActivity, LoadScanActivity::class.java))
                    }

                    "WB_ScanLoading" -> {
                        topActivity.startActivity(Intent(topActivity, ZGSMActivity::class.java))
                    }

                    "WB_ScanLoadingK" -> {
                        topActivity.startActivity(Intent(topActivity, LoadScanAirActivity::class.java))
                    }

                    "WB_ScanBind" -> {
                        topActivity.startActivity(Intent(topActivity, ScanBindActivity::class.java))
                    }

                    "WB_FinishLoading" -> {
                        topActivity.startActivity(Intent(topActivity, ZGWCActivity::class.java))
                    }

                    "WB_FinalStowageScanF" -> {
                        // Same pattern as the loading codes: F goes to FinalActivity, K goes to
                        // FinalAirActivity, and the unsuffixed WB_FinalStowageScan below goes to
                        // ZPCSMActivity.
                        topActivity.startActivity(Intent(topActivity, FinalActivity::class.java))
                    }

                    "WB_FinalStowageScanK" -> {
                        topActivity.startActivity(Intent(topActivity, FinalAirActivity::class.java))
                    }

                    "WB_FinalStowageScan" -> {
                        topActivity.startActivity(Intent(topActivity, ZPCSMActivity::class.java))
                    }

                    "WB_AddScanFinalStowage" -> {
                        // Adding and removing share ZGBDLHActivity; the only difference is the
                        // boolean extra under the key isBDKey, which is true for this add code and
                        // false for the remove code below.
                        val intent = Intent(topActivity, ZGBDLHActivity::class.java)
                        intent.putExtra("isBDKey", true)
                        topActivity.startActivity(intent)
                    }

                    "WB_RemoveScanFinalStowage" -> {
                        // Keep this value false; it is what separates this code from
                        // WB_AddScanFinalStowage, which opens the same activity with true.
                        val intent = Intent(topActivity, ZGBDLHActivity::class.java)
                        intent.putExtra("isBDKey", false)
                        topActivity.startActivity(intent)

                    }

                    "WB_ExchangeScanFinalStowage" -> {
                        topActivity.startActivity(Intent(topActivity, HGDJActivity::class.java))
                    }

                    "WB_CheckOrderSize" -> {
                        // WB_CheckOrderSize goes to CCFHActivity; the In and Out variants at the
                        // end go to ReviewInActivity and ReviewOutActivity instead.
                        topActivity.startActivity(Intent(topActivity, CCFHActivity::class.java))
                    }

                    "WB_CheckSupport" -> {
                        topActivity.startActivity(Intent(topActivity, QSRTActivity::class.java))
                    }
                    "WB_ScanCome" -> {
                        topActivity.startActivity(Intent(topActivity, SDQRActivity::class.java))
                    }
                    "WB_OutAllotF" -> {
                        topActivity.startActivity(Intent(topActivity, AllotActivity::class.java))
                    }
                    "WB_LowerTray" ->{
                        topActivity.startActivity(Intent(topActivity, LowerTrayActivity::class.java))
                    }
                    "WB_OutCheckOrderSize" ->{
                        topActivity.startActivity(Intent(topActivity, ReviewOutActivity::class.java))
                    }
                    "WB_InCheckOrderSize" ->{
                        topActivity.startActivity(Intent(topActivity, ReviewInActivity::class.java))
                    }
                    else -> {
                        // Any code not listed, including a null menuNo, only shows a toast and
                        // starts nothing.
                        ToastUtils.show("敬请期待")
                    }
                }
            }

        }

    }

    /**
     * Each row's binding is inflated against the parent without attaching, so the RecyclerView can
     * add and measure it itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RvHomeChildMenuItemBinding> {
        return BaseViewBindingHolder(
            RvHomeChildMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
