/*
 * Lets a delivery bill number be paired with a service provider number, by scanning or typing, and
 * asks MenuViewModel to bind the two. init sets up a two-page pager, the session list and both
 * input listeners. Scans arriving through handleContentResult and searches typed into either field
 * both go through searchBillNo, which stores the value, loads order info for a bill number and
 * then calls submit. submit sends the bind request only when both fields hold text.
 * initNetworkObserver collects three flows: the bind result, the order items split into pending
 * and scanned, and an error pair that resets the inputs.
 */
package com.tx.txpda.ui.scan

import com.tx.txpda.ui.BaseScanActivity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tx.txpda.R
import com.tx.txpda.databinding.ActivityScanBindBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.lower.LowerTrayAdapter
import com.tx.txpda.ui.lower.LowerTrayData
import com.tx.txpda.utils.ext.color
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.base.FragmentPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.tx.txpda.config.Constant

/**
 * 扫描绑定
 */
@AndroidEntryPoint(BaseScanActivity::class)
class ScanBindActivity : Hilt_ScanBindActivity() {

    //首次使用时加载布局并设置为内容视图
    private val binding: ActivityScanBindBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The first read of binding, in init, inflates the layout and sets it as the content view,
        // so views exist before any listener is attached.
        ActivityScanBindBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel: MenuViewModel by viewModels()

    /**
     * Holds the pairs bound in this session, newest first; it shows the empty layout while it has
     * no items.
     */
    private val adapter = LowerTrayAdapter()

    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>

    /**
     * Last accepted bill number. submit overwrites it from the text field, the 201 retry reuses
     * it, and it is cleared after a successful bind.
     */
    private var billNoSub = ""

    private var serviceNoSub = ""

    override fun init(savedInstanceState: Bundle?) {
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter.run {
            addFragment(DSMFragment())
            addFragment(YSMFragment())
        }
        binding.viewPager.adapter = pagerAdapter
        // The limit equals the page count (2), so both pages stay created next to the current one.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.viewPager.currentItem = 0

        // Each tab click highlights its own label, resets the other label and switches to page 0
        // or 1.
        binding.tvDSM.setOnClickListener {
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvDSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvYSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 0
        }
        binding.tvYSM.setOnClickListener {
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvYSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvDSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 1
        }

        binding.rvList.run {
            layoutManager = LinearLayoutManager(this@ScanBindActivity).apply {
                //是否开启预加载
                isItemPrefetchEnabled = true
            }
            this@ScanBindActivity.adapter.setEmptyViewLayout(this@ScanBindActivity, com.seltavan.baselib.R.layout.layout_empty)
            this@ScanBindActivity.adapter.isEmptyViewEnable = true
            setAdapter(this@ScanBindActivity.adapter)
        }

        // Input starts in the bill field. After a service number search, focus returns there so
        // the next pair starts with a bill number.
        binding.billNoSub.getFocused()
        binding.serviceNoSub.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(serviceNoSubType)
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content, serviceNoSubType)
                binding.billNoSub.getFocused()
            }
        })
        binding.billNoSub.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(billNoSubType)
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content, billNoSubType)
            }
        })
    }

    /**
     * type is billNoSubType (0) or serviceNoSubType (1). Any value other than 0 is handled as a
     * service number.
     */
    private fun searchBillNo(content: String, type: Int) {
        if (type == 0) {
            billNoSub = content
            binding.billNoSub.text = content
            //开始搜索订单数据
            binding.serviceNoSub.getFocused()
            // Order info is requested as soon as a bill number arrives, before any service number
            // has been entered.
            getData(billNoSub)
        } else {
            //运输箱号缩减取后12位
            serviceNoSub = when {
                // Only a code of exactly 34 characters is cut to its last 12. For example,
                // positions 22 to 33 are kept, and a code of any other length is kept whole.
                content.length == splitLength -> {
                    content.substring(content.length - maxServiceNoLength, content.length)
                }
                else -> content
            }
            binding.serviceNoSub.text = serviceNoSub
        }
        // Runs after either field changes. While the other field is still empty it returns without
        // sending anything.
        submit()
    }

    private fun submit() {
        // Reads both values from the views, so text entered directly in a field is what gets sent.
        billNoSub = binding.billNoSub.text
        if (billNoSub.isEmpty()) return
        serviceNoSub = binding.serviceNoSub.text
        if (serviceNoSub.isEmpty()) return
        // The last argument is 0 on a first attempt. The 201 confirmation path resends the same
        // pair with 1.
        viewModel.scanBindFbaSubNo(billNoSub, serviceNoSub, 0)
    }

    private fun getData(serviceNoSub: String) {
        viewModel.getOrderInfoByServiceNoSub(serviceNoSub)
    }

    override fun handleContentResult(type: Int, content: String) {
        searchBillNo(content, type)
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    override fun initNetworkObserver() {
        // Each collector runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.scanBindFbaSubNoResult.collect {
                val message = it.message ?: ""
                when {
                    it.code == Constant.success -> {
                        binding.tvLastRecode.text = it.data ?: ""
                        toast("扫描绑定成功")
                        SoundPoolManager.playOk()
                        // addData runs before the fields are cleared because it reads billNoSub
                        // and serviceNoSub for the new list row and the order refresh.
                        addData()
                        billNoSub = ""
                        serviceNoSub = ""
                        binding.billNoSub.clear()
                        binding.serviceNoSub.clear()
                        binding.billNoSub.getFocused()
                    }
                    else -> {
                        // Apart from success, only code 201 is handled here. Its message is shown
                        // in a dialog, and OK retries the bind.
                        if (it.code == 201) {
                            CommonDialog.show(
                                this@ScanBindActivity, R.string.app_name.string(), message,
                                onClickListener = object : CommonDialog.OnClickListener {
                                    override fun onOkClick() {
                                        viewModel.scanBindFbaSubNo(billNoSub, serviceNoSub, 1)
                                    }
                                })
                        }
                    }
                }
            }
        }

        /**
         * 通过箱号获取订单数据
         */
        lifecycleScope.launch {
            viewModel.getOrderInfoByServiceNoSubResult.collect {
                when {
                    it.isEmpty() -> {
                        binding.dataLayout.visibility = View.GONE
                    }
                    else -> {
                        binding.dataLayout.visibility = View.VISIBLE
                        // Items are split by scanBindFlag: 0 goes to the pending page and 1 to the
                        // scanned page. Items with other flag values count only toward the total.
                        val dsmList = it.filter { data -> data.scanBindFlag == 0 }
                        val ysmList = it.filter { data -> data.scanBindFlag == 1 }
                        binding.tvDSM.text = "待扫描（${dsmList.size}）"
                        binding.tvYSM.text = "已扫描（${ysmList.size}）"
                        // The non-empty branch guarantees that first() exists. The summary takes
                        // the bill number from the first item.
                        binding.tvLastRecode.text =
                            "运单号：${it.first().billNo} 已绑定：${ysmList.size} 总件数：${it.size}"

                        (pagerAdapter.getItem(0) as DSMFragment).setDataList(dsmList)
                        (pagerAdapter.getItem(1) as YSMFragment).setDataList(ysmList)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only a pair whose first value is false resets the inputs, hides the order data
                // and shows second in a dialog.
                if (it.first) return@collect
                binding.billNoSub.clear()
                binding.serviceNoSub.clear()
                binding.billNoSub.getFocused()
                binding.dataLayout.visibility = View.GONE
                CommonConfirmDialog.show(this@ScanBindActivity, it.second)
            }
        }
    }

    private fun addData() {
        // The current items are read before a new list is submitted.
        val list = adapter.items
        // Refreshes the order counts for the bill number that was just bound.
        getData(billNoSub)
        when {
            list.isEmpty() -> {
                // The list area is made visible when the first pair is added.
                binding.listLayout.visibility = View.VISIBLE
                adapter.submitList(listOf(LowerTrayData(billNoSub, serviceNoSub)))
            }
            else -> {
                // The existing rows are copied into a new list with the new pair at index 0, so
                // the newest binding is shown first.
                val data = ArrayList<LowerTrayData>()
                data.addAll(list)
                data.add(0, LowerTrayData(billNoSub, serviceNoSub))
                adapter.submitList(data)
            }
        }
    }

    companion object {
        const val splitLength = 34
        const val maxServiceNoLength = 12
        const val billNoSubType = 0 //配送单号
        const val serviceNoSubType = 1 //服务商单号
    }
}
