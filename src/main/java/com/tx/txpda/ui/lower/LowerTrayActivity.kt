/*
 * Lets a user lower trays either one at a time (bill number plus tray number) or for a whole bill
 * at once (bill number only), with input from typing or from scans delivered through
 * handleContentResult. Entering a bill number loads that bill's trays into a history list.
 * submitData reads both fields into billNo and trayNo and sends one of two requests, chosen by
 * checkType. Each success collector first copies the submitted data into the lowered list and only
 * then calls clear(), because clear() wipes the billNo and trayNo that addLowerTrayData reads.
 */
package com.tx.txpda.ui.lower

import com.tx.txpda.ui.BaseScanActivity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.databinding.ActivityLowerTrayBinding
import com.tx.txpda.ui.tray.ReplaceTrayAdapter
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.setDrawable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_LowerTrayActivity as a subclass of BaseScanActivity, which is where init,
 * initNetworkObserver and handleContentResult are overridden from.
 */
@AndroidEntryPoint(BaseScanActivity::class)
class LowerTrayActivity : Hilt_LowerTrayActivity() {

    // Inflates the layout on first access and sets it as the content view
    private val binding: ActivityLowerTrayBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLowerTrayBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by viewModels<MenuViewModel>()

    /**
     * Rows lowered so far on this screen, newest single-tray row first.
     */
    private val adapter = LowerTrayAdapter()

    /**
     * Trays of the current bill; in whole-bill mode this list is what gets copied into the lowered
     * list on success.
     */
    private val historyAdapter = ReplaceTrayAdapter()

    /**
     * billNo and trayNo hold the last submitted values until clear() resets them after a success
     * or a failed pair result.
     */
    private var billNo = ""

    private var trayNo = ""

    /**
     * Starts at trayNoType (1), which submitData treats as whole-bill mode, so no tray number is
     * needed until tvBillType is picked.
     */
    private var checkType = trayNoType

    private var isSetBillNo = false

    /**
     * The bill or tray number is set first, so the submitData that follows reads the scanned value
     * from the field.
     */
    override fun handleContentResult(type: Int, content: String) {
        setResultByType(type, content)
        submitData()
    }

    private fun setResultByType(type: Int, content: String) {
        if (type == billNoType) {
            setBillNoContent(content, true)
            // After a bill scan, focus moves on so the next scan can fill the tray field.
            binding.trayNo.getFocused()
        } else {
            binding.trayNo.setText(content)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.billNo.getFocused()
        binding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            isItemPrefetchEnabled = true
        }
        adapter.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        adapter.isEmptyViewEnable = true
        binding.rvList.adapter = adapter
        binding.rvHistoryList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            isItemPrefetchEnabled = true
        }
        historyAdapter.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        historyAdapter.isEmptyViewEnable = true
        binding.rvHistoryList.adapter = historyAdapter
        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onContentChange(text: String) {
                setBillNoContent(text, false)
            }

            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                // A typed number of another length lists its trays here, as a scanned one does.
                setBillNoContent(binding.billNo.text, true)
                submitData()
                binding.trayNo.getFocused()
            }
        })
        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(trayNoType)
            }

            override fun onSearchClick(content: String) {
                submitData()
            }
        })
        // Selects per-tray mode (checkType 0) and shows the tray field; the guard stops a repeat
        // click from submitting again.
        binding.tvBillType.setOnClickListener {
            if (checkType == billNoType) return@setOnClickListener
            checkType = billNoType
            binding.tvBillType.setDrawable(ShowType.LEFT, R.drawable.radio_button_selecte)
            binding.tvSubBillType.setDrawable(ShowType.LEFT, R.drawable.radio_button_un_selecte)
            binding.trayNo.visibility = View.VISIBLE
            // Switching modes submits at once, so filled fields are sent under the new mode.
            submitData()
        }
        binding.tvSubBillType.setOnClickListener {
            if (checkType == trayNoType) return@setOnClickListener
            checkType = trayNoType
            binding.tvBillType.setDrawable(ShowType.LEFT, R.drawable.radio_button_un_selecte)
            binding.tvSubBillType.setDrawable(ShowType.LEFT, R.drawable.radio_button_selecte)
            // Whole-bill mode needs no tray number, so the field is hidden.
            binding.trayNo.visibility = View.GONE
            submitData()
        }
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.lowerTrayResult.collect {
                toast("下托成功")
                // Must run before clear(), which resets the billNo and trayNo this reads.
                addLowerTrayData()
                clear()
            }
        }

        lifecycleScope.launch {
            viewModel.orderLowerTrayResult.collect {
                toast("整票下托成功")
                addLowerTrayData()
                clear()
            }
        }
        lifecycleScope.launch {
            viewModel.getTrayListByBillNoResult.collect {
                historyAdapter.submitList(it)
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A true first value is ignored; otherwise the inputs are reset and the second
                // value is shown in a dialog.
                if (it.first) return@collect
                clear()
                CommonConfirmDialog.show(this@LowerTrayActivity, it.second)
            }
        }
    }

    private fun addLowerTrayData() {
        // 1 is trayNoType, the whole-bill mode.
        val isBillType = checkType == 1 //如果是整票添加数据
        val hasData = adapter.items.isNotEmpty()
        if (isBillType) {
            val list = historyAdapter.items
            // With no trays loaded for the bill, nothing is added to the lowered list.
            if (list.isEmpty()) return
            if (!hasData) {
                binding.listLayout.visibility = View.VISIBLE
            }
            val newList = arrayListOf<LowerTrayData>()
            list.forEach {
                newList.add(LowerTrayData(billNo, it.trayNo))
            }
            // Whole-bill rows go after any rows already there, one per tray in the history list.
            adapter.addAll(newList)
        } else {
            if (!hasData) {
                binding.listLayout.visibility = View.VISIBLE
                adapter.submitList(arrayListOf(LowerTrayData(billNo, trayNo)))
            } else {
                val newList = arrayListOf<LowerTrayData>()
                newList.addAll(adapter.items)
                // A single tray goes to index 0 of a fresh copy, so the newest appears at the top.
                newList.add(0, LowerTrayData(billNo, trayNo))
                adapter.submitList(newList)
            }
        }
    }


    private fun submitData() {
        billNo = binding.billNo.text
        // An empty bill number sends nothing in either mode.
        if (billNo.isEmpty()) return
        if (checkType == billNoType) {
            trayNo = binding.trayNo.text
            // Per-tray mode also needs a tray number; with only a bill it waits for the tray
            // field.
            if (trayNo.isEmpty()) return
            viewModel.lowerTray(hashMapOf("billNo" to billNo, "trayNo" to trayNo))
        } else {
            viewModel.orderLowerTray(billNo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    /**
     * The history list is kept; only the inputs and cached numbers reset, and focus returns to the
     * bill field for the next entry.
     */
    private fun clear() {
        billNo = ""
        trayNo = ""
        binding.billNo.clear()
        binding.trayNo.clear()
        binding.billNo.getFocused()
    }

    /**
     * A 19-character input is cut to characters 0..14, so 19 characters become 15 before the tray
     * list is requested. Any other length is only used when isSetText is true, so live typing does
     * nothing until the length matches. Because the trimmed text is 15 long, passing it back in
     * with isSetText false changes nothing.
     */
    private fun setBillNoContent(content: String, isSetText: Boolean) {
        if (content.length == billNoLength) {
            val newContent = content.substring(0..14)
            binding.billNo.setText(newContent)
            binding.tvHistoryTitle.text = "【${newContent}】托盘列表"
            viewModel.getTrayListByBillNo(newContent)
        } else if (isSetText) {
            binding.tvHistoryTitle.text = "【${content}】托盘列表"
            binding.billNo.setText(content)
            viewModel.getTrayListByBillNo(content)
        }
    }

    companion object {
        const val TAG = "LowerTrayActivity"
        const val billNoType = 0
        const val trayNoType = 1
        /**
         * The exact length that triggers trimming to 15 characters in setBillNoContent.
         */
        private const val billNoLength = 19
    }

}
