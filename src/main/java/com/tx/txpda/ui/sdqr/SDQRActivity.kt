/*
 * Screen for registering size entries against a bill. A bill number is typed, searched or scanned,
 * and the view model looks up the order; the order's arrival and signed-back piece counts set
 * maxPiece, the cap for this screen. Entries come back from AddSizeActivity as a JSON list and are
 * put at the top of the adapter, and updateUI recomputes the remaining count, the label and which
 * controls show. Submitting sends the bill number, the resolved company and every listed entry. A
 * save result then clears the list and resets the form for the next bill. init wires the
 * listeners, and initNetworkObserver collects the view model's result flows.
 */
package com.tx.txpda.ui.sdqr

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tx.txpda.bean.request.SDQRRequest
import com.tx.txpda.bean.request.ScanCome
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.databinding.ActivitySdqrBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.manager.UserManager
import com.tx.txpda.network.util.GsonUtils
import com.tx.txpda.ui.BaseScanActivity
import com.tx.txpda.ui.qrst.SDQRAdapter
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDropSelectDialog
import com.seltavan.baselib.helper.DoubleClickListener
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The generated Hilt_SDQRActivity extends BaseScanActivity, so init, initNetworkObserver and
 * handleContentResult are hooks reached through that base class.
 */
@AndroidEntryPoint(BaseScanActivity::class)
class SDQRActivity : Hilt_SDQRActivity(), SDQRAdapter.OnItemClickListener {
    companion object {
        const val TAG = "SDQRActivity"
        private const val maxContentSuffix = "已登记尺寸"
        private const val ownerCompanyNoDes = "请选择到货分公司"
    }

    /**
     * Reading binding for the first time also sets the content view; LazyThreadSafetyMode.NONE
     * skips locking, so the first read must happen on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySdqrBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private var billNo: String = ""
    private val viewModel: MenuViewModel by viewModels()

    private val adapter by lazy { SDQRAdapter(this) }

    /**
     * 到货分公司
     */
    private var ownerCompanyNo: String = ""

    /**
     * This is registered as a field initializer, so registration happens before the activity
     * starts, as the Activity Result API requires.
     */
    private val toAddSizeActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LogUtil.info(TAG, "toAddSizeActivity")
            if (result.resultCode != RESULT_OK) {
                LogUtil.error(TAG, "toTakePickGoodsActivity: resultCode is not ok")
                return@registerForActivityResult
            }
            result.data?.let { it1 ->
                if (it1.hasExtra("scanComeListJsonKey")) {
                    val json = it1.getStringExtra("scanComeListJsonKey")
                    val list: List<ScanCome> =
                        GsonUtils.fromJson(json, GsonUtils.getListType(ScanCome::class.java))
                    // The returned list is reversed and inserted at position 0, so a returned [A,
                    // B] shows as B, A above the existing rows.
                    adapter.addAll(0, list.reversed())
                    updateUI()
                }
            }
        }

    private fun getData() {
        viewModel.getOrderById(billNo)
    }

    /**
     * 分公司用户取自身所属公司，否则取手动选择的到货分公司
     */
    private fun resolveOwnerCompanyNo(): String {
        return if (UserManager.isBranchOffice()) {
            UserManager.getOwnerCompanyNo()
        } else {
            ownerCompanyNo
        }
    }

    /**
     * 可登记件数
     */
    private var maxPiece: Int = 0
    /**
     * This is maxPiece minus the pieces already listed; at zero or below, the add button hides and
     * onItemCopyAdd refuses.
     */
    private var maxPieceCount: Int = 0

    /**
     * The bottom layout shows only when the list has entries, and for users who are not a branch
     * office only once a company has been picked.
     */
    private fun updateBottomUI() {
        if (adapter.items.isEmpty()) {
            if (UserManager.isBranchOffice()) {
                binding.bottomLayout.visibility = View.GONE
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        } else {
            if (UserManager.isBranchOffice()) {
                binding.bottomLayout.visibility = View.VISIBLE
            } else {
                if (ownerCompanyNo.isNotEmpty()) {
                    binding.bottomLayout.visibility = View.VISIBLE
                } else {
                    binding.bottomLayout.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        var count = 0
        adapter.items.forEach {
            count += it.comePiece
        }
        maxPieceCount = maxPiece - count
        binding.tvSizeCount.text = "$maxContentSuffix($count)"

        updateBottomUI()

        binding.tvAdd.visibility = if (maxPieceCount > 0) View.VISIBLE else View.GONE
        binding.maxPiece.text = "$maxPieceCount"
    }

    /**
     * A scan from the base class fills the bill field and fetches the order just as a manual
     * search does.
     */
    override fun handleContentResult(type: Int, content: String) {
        binding.billNo.setText(content)
        billNo = content

        getData()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Branch-office users never see the company picker, because resolveOwnerCompanyNo uses
        // their own company.
        binding.ownerCompanyNoLayout.visibility =
            if (UserManager.isBranchOffice()) View.GONE else View.VISIBLE
        binding.ownerCompanyNo.text = ownerCompanyNoDes

        binding.rvList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
        adapter.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        adapter.isEmptyViewEnable = true
        binding.rvList.adapter = adapter
        binding.tvAdd.setOnClickListener {
            val intent = Intent(this, AddSizeActivity::class.java)
            // The remaining count is passed along so the add screen receives the current cap.
            intent.putExtra("maxPieceKey", maxPieceCount)
            toAddSizeActivity.launch(intent)
        }
        binding.billNo.getFocused()
        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onSearchClick(content: String) {
                billNo = content

                getData()
            }

            override fun onContentChange(content: String) {
                super.onContentChange(content)
            }

            override fun onScanClick() {
                goPermissionZxing()
            }
        })
        binding.ownerCompanyNoLayout.setOnClickListener {
            // The picked company arrives later through dropListGetDataResult, tagged with this
            // same key.
            viewModel.dropListGetData("getCompanyList")
        }
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // The request carries every entry currently in the adapter, along with the bill
                // number and the company chosen by resolveOwnerCompanyNo.
                val sdqrRequest = SDQRRequest(billNo, resolveOwnerCompanyNo(), adapter.items)
                viewModel.saveManualScanCome(sdqrRequest)
            }
        })
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getOrderByIdResult.collect {
                // A null result clears the input and refocuses it for the next scan; the listed
                // entries and maxPiece stay as they were.
                if (it == null) {
                    binding.billNo.clear()
                    binding.billNo.getFocused()
                    return@collect
                }
                SoundPoolManager.playOk()
                binding.billNoLayout.visibility = View.VISIBLE
                billNo = it.billNo
                binding.billNo.setText(it.billNo)
                binding.stowageNo.setText(it.stowageNo)

                val scanComePiece = it.scanComePiece // 已电子签回件数
                val piece = it.piece // 到货件数
                // Negative differences are clamped: 5 arriving with 7 signed back gives -2, so
                // maxPiece becomes 0. Entries already listed are kept, and updateUI measures them
                // against the new cap.
                val remaining = piece - scanComePiece
                maxPiece = if (remaining >= 0) remaining else 0

                binding.piece.setText(piece.toString())
                binding.scanComePiece.setText(scanComePiece.toString())
                updateUI()
            }
        }
        lifecycleScope.launch {
            viewModel.dropListGetDataResult.collect {
                CommonDropSelectDialog.show(this@SDQRActivity,
                    it.second,
                    object : CommonDropSelectDialog.OnItemClickListener {
                        override fun onItemClick(companyEntity: DropListResponse) {
                            // The selection is applied only for the company-list request; picks
                            // from lists with any other tag are ignored.
                            if (it.first == "getCompanyList") { // 到货分公司
                                ownerCompanyNo = companyEntity.value
                                binding.ownerCompanyNo.text = companyEntity.label
                                updateUI()
                            }
                        }
                    })
            }
        }
        lifecycleScope.launch {
            viewModel.saveManualScanComeResult.collect {
                // After a save the list is emptied and the company, bill number and bill section
                // are reset, so updateUI then counts 0 pieces.
                adapter.submitList(emptyList())
                SoundPoolManager.playOk()

                binding.billNoLayout.visibility = View.GONE
                ownerCompanyNo = ""
                binding.ownerCompanyNo.text = ownerCompanyNoDes
                binding.billNo.clear()
                binding.billNo.getFocused()

                updateUI()
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only failures open a dialog; successful results are handled by the other
                // collectors.
                if (it.first) { // 成功
                    return@collect
                }
                CommonConfirmDialog.show(this@SDQRActivity, it.second)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are shown through static calls that take this activity, so their onDestroy
        // is called here when the activity is destroyed.
        CommonDropSelectDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    override fun onItemCopyAdd(item: ScanCome) {
        // A copy opens the add screen prefilled with the chosen item, but only while some capacity
        // remains.
        if (maxPieceCount <= 0) {
            toast("当前运单可登记尺寸已达上限")
            return
        }
        val intent = Intent(this, AddSizeActivity::class.java)
        intent.putExtra("scanComeKey", item)
        intent.putExtra("maxPieceKey", maxPieceCount)
        toAddSizeActivity.launch(intent)
    }

    override fun onItemDelete(item: ScanCome) {
        // A fresh list is built and handed to submitList rather than editing adapter.items in
        // place. indexOf finds the first equal entry and returns -1 when there is none, in which
        // case nothing changes.
        val list = mutableListOf<ScanCome>().apply {
            addAll(adapter.items)
        }
        val indexOf = list.indexOf(item)
        if (indexOf >= 0 && indexOf <= list.lastIndex) {
            list.removeAt(indexOf)
            adapter.submitList(list)
            updateUI()
        }
    }
}
