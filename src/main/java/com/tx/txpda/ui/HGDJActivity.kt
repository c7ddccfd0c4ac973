/*
 * Screen for pairing two scanned or typed codes and submitting them together through
 * MenuViewModel. Each input field (by scanner or search) sets its own text and asks the view model
 * for a lookup, tagged with the field's type code. Lookup results come back on a flow and fill the
 * matching info panel. Submit reads both fields and sends them as one HGDJRequest. Success, lookup
 * and error results each arrive on their own view-model flow.
 */
package com.tx.txpda.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.HGDJRequest
import com.tx.txpda.databinding.ActivityHgdjBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class HGDJActivity : Hilt_HGDJActivity() {

    /**
     * Type codes passed to the lookup and scanner. The result observer treats 0 as the first field
     * and any other value as the second.
     */
    companion object {
        const val billNoType = 0
        const val trayNoType = 1
    }

    /**
     * The first access also calls setContentView, so the layout is attached only when init first
     * touches binding. NONE means no locking, so access it only from the main thread.
     */
    private val binding: ActivityHgdjBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityHgdjBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * Resets the screen after a successful submit and puts focus back on the first field, ready
     * for the next pair.
     */
    private fun clearUI() {
        binding.finalStowageNoLayout1.isVisible = false
        binding.finalStowageNoLayout2.isVisible = false
        binding.finalStowageNoContent1.clear()
        binding.finalStowageNoContent2.clear()
        binding.finalStowageNoContent1.getFocused()
    }

    private val viewModel: MenuViewModel by viewModels()
    private var finalStowageNo: String = ""

    /**
     * Shared by scanner results and search clicks. With type 0 the first field shows the content;
     * with any other type the second one does. The lookup result is handled in
     * initNetworkObserver.
     */
    private fun searchBillNo(content: String, type: Int) {
        finalStowageNo = content
        if (type == billNoType) {
            binding.finalStowageNoContent1.setText(content)
        } else {
            binding.finalStowageNoContent2.setText(content)
        }
        viewModel.getPickNoByFinalStowageNoScan(content, type)
    }

    /**
     * The scanner's type code is routed exactly as in searchBillNo.
     */
    override fun handleContentResult(type: Int, content: String) {
        searchBillNo(content, type)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.finalStowageNoContent1.getFocused()
        binding.finalStowageNoContent1.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            // After the first code is looked up, focus moves to the second field so the next scan
            // or entry lands there.
            override fun onSearchClick(content: String) {
                searchBillNo(content, billNoType)
                binding.finalStowageNoContent2.getFocused()
            }
        })
        binding.finalStowageNoContent2.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(trayNoType)
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content, trayNoType)
            }
        })
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(view: View?) {
                // Both values are read fresh from the fields, not from lookup results. An empty
                // field stops the submit and is flagged on that field.
                finalStowageNo = binding.finalStowageNoContent1.getText()
                if (finalStowageNo.isEmpty()) {
                    binding.finalStowageNoContent1.showContentIsEmpty()
                    return
                }
                finalStowageNoNew = binding.finalStowageNoContent2.getText()
                if (finalStowageNoNew.isEmpty()) {
                    binding.finalStowageNoContent2.showContentIsEmpty()
                    return
                }
                viewModel.exchangeScanFinalStowage(HGDJRequest(finalStowageNo, finalStowageNoNew))
            }
        })
    }

    override fun initNetworkObserver() {
        // collect suspends until its flow ends, so each flow needs its own launch or the later
        // collectors would never start.
        lifecycleScope.launch {
            viewModel.getPickNoByFinalStowageNoScanResult.collect {
                if (it.first == 0) {
                    // A null result for the first field clears it, refocuses it and hides its
                    // panel. Nothing is shown for the miss.
                    if (it.second == null) {
                        binding.finalStowageNoContent1.clear()
                        binding.finalStowageNoContent1.getFocused()
                        binding.finalStowageNoLayout1.isVisible = false
                        return@collect
                    }
                    SoundPoolManager.playOk()
                    binding.finalStowageNoLayout1.isVisible = true
                    binding.finalStowageNo1.text = it.second!!.finalStowageNo
                    binding.pickNo1.text = it.second!!.pickNo
                } else {
                    if (it.second == null) {
                        binding.finalStowageNoContent2.clear()
                        binding.finalStowageNoContent2.getFocused()
                        binding.finalStowageNoLayout2.isVisible = false
                        return@collect
                    }
                    SoundPoolManager.playOk()
                    binding.finalStowageNoLayout2.isVisible = true
                    binding.finalStowageNo2.text = it.second!!.finalStowageNo
                    binding.pickNo2.text = it.second!!.pickNo
                }
            }
        }
        lifecycleScope.launch {
            // Any emission here counts as success: a toast, a reset of both fields and panels, and
            // a sound.
            viewModel.checkSupportResult.collect {
                toast("换柜登记成功")
                clearUI()
                SoundPoolManager.playOk()
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only results whose first value is false open a confirm dialog, which shows the
                // message in the second value.
                if (it.first) return@collect
                CommonConfirmDialog.show(this@HGDJActivity, it.second)
            }
        }
    }

    private var finalStowageNoNew: String = ""

    override fun onDestroy() {
        super.onDestroy()
        // Tells CommonConfirmDialog the activity is gone, after any dialog shown from
        // commonPairResult.
        CommonConfirmDialog.onDestroy()
    }
}
