/*
 * Drives a two-field scan screen: a carrier waybill number and then a service number are entered,
 * typed or scanned, and once both are present they are sent to the view model as a ScanUPSRequest.
 * Scanner results come back through handleContentResult and go to the same search methods as typed
 * input, so both paths end in submit. initNetworkObserver collects three view-model flows. On a
 * "success" reply the pair is added to the top of the record list and both fields are reset. Any
 * other reply is shown in a dialog that can resend the same pair with the third request value set
 * to 1.
 */
package com.tx.txpda.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tx.txpda.R
import com.tx.txpda.bean.request.ScanUPSRequest
import com.tx.txpda.databinding.ActivityTbsmBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.adapter.TBSMAdapter
import com.tx.txpda.ui.lower.LowerTrayAdapter
import com.tx.txpda.ui.lower.LowerTrayData
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class TBSMActivity : Hilt_TBSMActivity() {

    /**
     * Inflating also calls setContentView, so the layout only appears once binding is first read,
     * which happens in init.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTbsmBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel: MenuViewModel by viewModels()

    private val adapter by lazy { TBSMAdapter() }

    /**
     * Holds the pairs that passed the check this session, newest first; it is filled only by
     * addData.
     */
    private val recodeAdapter = LowerTrayAdapter()

    /**
     * Mirrors the text of the bill field; submit reloads it from the view before each request.
     */
    private var billNo = ""

    private var serviceNo = ""

    override fun init(savedInstanceState: Bundle?) {
        binding.rvList.apply {
            this.adapter = this@TBSMActivity.adapter
            layoutManager = LinearLayoutManager(this@TBSMActivity).also {
                it.isItemPrefetchEnabled = true
            }
            this@TBSMActivity.adapter.setEmptyViewLayout(
                this@TBSMActivity, com.seltavan.baselib.R.layout.layout_empty
            )
            this@TBSMActivity.adapter.isEmptyViewEnable = true
        }

        binding.rvRecodeList.apply {
            adapter = recodeAdapter
            layoutManager = LinearLayoutManager(this@TBSMActivity).also {
                it.isItemPrefetchEnabled = true
            }
            recodeAdapter.setEmptyViewLayout(
                this@TBSMActivity, com.seltavan.baselib.R.layout.layout_empty
            )
            recodeAdapter.isEmptyViewEnable = true
        }

        // Focus starts on the bill field, so the first scan or entry fills the waybill number.
        binding.billNo.getFocused()
        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content)
                // Focus moves to the service field so the next scan fills the second value.
                binding.serviceNo.getFocused()
            }
        })

        binding.serviceNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(upsNoType)
            }

            override fun onSearchClick(content: String) {
                searchServiceNo(content)
            }
        })
    }

    /**
     * billNoType sends the result to the bill field; any other type, including upsNoType, is
     * treated as a service number.
     */
    override fun handleContentResult(type: Int, content: String) {
        when (type) {
            billNoType -> {
                searchBillNo(content)
            }

            else -> {
                searchServiceNo(content)
            }
        }
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getLabelOrderResult.collect {
                // A null result hides the customer details and resets the bill field, so the user
                // scans the waybill again.
                if (null == it) {
                    binding.customerBillNoLayout.isVisible = false
                    billNo = ""
                    binding.billNo.clear()
                    binding.billNo.getFocused()
                } else {
                    billNo = it.billNo
                    binding.billNo.text = it.billNo
                    binding.customerBillNoLayout.isVisible = true
                    binding.customerBillNo.text = it.customerBillNo
                    binding.piece.text = it.piece
                }
            }
        }
        lifecycleScope.launch {
            viewModel.checkSupportTBResult.collect {
                // The comparison ignores case; any other text is taken as a message for the user
                // rather than a status.
                if (it.lowercase() == "success") {
                    toast("贴标扫描成功")
                    // 提示音
                    SoundPoolManager.playOk()
                    // addData has to run before clear, because clear empties billNo and serviceNo,
                    // which addData puts into the new record.
                    addData()
                    clear()
                    return@collect
                }
                CommonDialog.show(
                    this@TBSMActivity,
                    R.string.app_name.string(),
                    it,
                    onClickListener = object : CommonDialog.OnClickListener {
                        override fun onCancel() {
                            super.onCancel()
                        }
                        override fun onOkClick() {
                            // The billNo and serviceNo fields still hold the values from the
                            // request that produced this reply, so the same pair is resent with 1
                            // instead of 0.
                            viewModel.scanUPSOrFedExOrder(
                                ScanUPSRequest(
                                    billNo, serviceNo, 1
                                )
                            )
                        }
                    }
                )
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Results whose first value is true are ignored; only false ones clear the form
                // and show second in a confirm dialog.
                if (it.first) return@collect
                clear()
                CommonConfirmDialog.show(this@TBSMActivity, it.second)
            }
        }
    }

    private fun clear() {
        binding.billNo.clear()
        binding.serviceNo.clear()
        billNo = ""
        serviceNo = ""
        binding.customerBillNoLayout.isVisible = false
        binding.serviceNoLayout.isVisible = false
        binding.billNo.getFocused()
    }

    private fun searchBillNo(content: String) {
        billNo = content
        binding.billNo.text = billNo
        submit()
    }

    private fun searchServiceNo(content: String) {
        // A 34-character scan keeps only its last 12 characters, for example substring(22, 34);
        // input of any other length is used unchanged.
        serviceNo = if (content.length == 34) {
            content.substring(content.length - 12, content.length)
        } else {
            content
        }
        binding.serviceNo.text = serviceNo
        submit()
    }

    /**
     * Both values are read back from the views, so a search on either field submits only once the
     * other field also has text. For example, a bill entry alone returns early here.
     */
    private fun submit() {
        //承运商运单号
        billNo = binding.billNo.text
        if (billNo.isEmpty()) return
        //服务单号
        serviceNo = binding.serviceNo.text
        if (serviceNo.isEmpty()) return
        //校验
        viewModel.scanUPSOrFedExOrder(
            ScanUPSRequest(
                billNo, serviceNo, secondFlag = 0
            )
        )
    }

    private fun addData() {
        // The first record also makes listLayout visible; later records are copied into a new list
        // with the new pair at index 0, so the newest stays on top.
        if (recodeAdapter.items.isEmpty()) {
            binding.listLayout.isVisible = true
            recodeAdapter.submitList(
                listOf(
                    LowerTrayData(
                        billNo, serviceNo
                    )
                )
            )
        } else {
            val data: MutableList<LowerTrayData> = ArrayList()
            data.addAll(recodeAdapter.items)
            data.add(0, LowerTrayData(billNo, serviceNo))
            recodeAdapter.submitList(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    companion object {
        const val billNoType = 0
        const val upsNoType = 1
        const val splitLength = 34
        const val maxServiceNoLength = 12
    }
}
