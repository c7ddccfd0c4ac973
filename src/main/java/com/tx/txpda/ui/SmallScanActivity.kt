/*
 * Drives a small-goods scan screen where a final stowage number is scanned or typed, looked up
 * through the view model, and a bill number is then entered and submitted with it. Scanner results
 * come back through handleContentResult, and typed input comes through the two field listeners;
 * both paths reach the same search methods. The finalStowageNo field holds the last searched
 * stowage number for use when the lookup result arrives. Results from three view model flows are
 * collected in initNetworkObserver, and they show fields, reset the form or show a dialog.
 */
package com.tx.txpda.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.databinding.ActivitySmallScanBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 小件扫描
 */
@AndroidEntryPoint(BaseScanActivity::class)
class SmallScanActivity : Hilt_SmallScanActivity() {

    // 首次访问时填充布局并设置为内容视图
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySmallScanBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Requests are sent from the search and submit handlers; their outcomes arrive on the flows
     * collected in initNetworkObserver.
     */
    private val viewModel by viewModels<MenuViewModel>()

    // 最終配載号
    private var finalStowageNo: String = ""


    /**
     * These values are passed to goPermissionZxing and compared in handleContentResult to route a
     * scan to the matching field.
     */
    companion object {

        // 最终配载号扫描
        const val finalStowageNoType = 0

        // 清单号扫描
        const val billNoType = 1
    }


    /**
     * 清空UI
     */
    private fun clearUI() {
        binding.finalStowageNo.clear()
        binding.billNo.clear()
        binding.billNo.visibility = View.GONE
        binding.finalStowageLayout.visibility = View.GONE
        // Focus returns to the first field so the next scan starts a new stowage lookup.
        binding.finalStowageNo.getFocused()
    }


    /**
     * 处理最终配载号搜索
     */
    private fun searchFinalStowageNo(content: String) {
        // Stored so the lookup result can fall back to it when the first tray has no stowage
        // number.
        finalStowageNo = content
        binding.finalStowageNo.text = finalStowageNo
        viewModel.getTrayByFinalStowageNo(content, 1)
    }


    /**
     * 处理清单号搜索
     */
    private fun searchTrayNo(content: String) {
        // Only fills the field; nothing is sent until submit.
        binding.billNo.text = content
    }

    override fun handleContentResult(type: Int, content: String) {
        // Any type other than 0 is treated as a bill number.
        if (type == finalStowageNoType) {
            //最终配载号搜索
            searchFinalStowageNo(content)
        } else {
            //清单号搜索
            searchTrayNo(content)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.finalStowageNo.getFocused()

        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {

            override fun onScanClick() = goPermissionZxing(finalStowageNoType)

            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
                // Only the typed search moves focus on; a scanned stowage number leaves focus
                // unchanged.
                binding.billNo.getFocused()
            }

            override fun onContentChange(text: String) {
                super.onContentChange(text)
                // The callback gives only this field's new text, so the other field is read
                // directly; for example, "A1" here with an empty bill number keeps the submit area
                // hidden.
                binding.bottomLayout.visibility =
                    if (binding.billNo.text.isNotEmpty() && text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener {

            override fun onScanClick() = goPermissionZxing(billNoType)

            override fun onSearchClick(content: String) {
                searchTrayNo(content)
            }

            override fun onContentChange(text: String) {
                super.onContentChange(text)
                binding.bottomLayout.visibility =
                    if (binding.finalStowageNo.text.isNotEmpty() && text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // Sends whatever text both fields hold at the moment of the click.
                viewModel.smallGoodsScanLoading(binding.finalStowageNo.text, binding.billNo.text)
            }
        })
    }


    @SuppressLint("SetTextI18n")
    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getTrayByFinalStowageNoResult.collect {
                // An empty lookup hides the bill number field and clears the stowage number for a
                // fresh scan.
                if (it.isEmpty()) {
                    binding.billNo.visibility = View.GONE
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                    binding.finalStowageLayout.visibility = View.GONE
                    return@collect
                }
                SoundPoolManager.playOk()
                // A null stowage number on the first tray falls back to the stored one, so "A1"
                // still shows as the name.
                val finalStowageName = it.first().finalStowageNo ?: finalStowageNo
                binding.finalStowageLayout.visibility =
                    if (finalStowageName.isNotEmpty()) View.VISIBLE else View.GONE
                binding.finalStowageName.text = finalStowageName
                binding.billNo.visibility = View.VISIBLE
            }
        }

        lifecycleScope.launch {
            viewModel.smallGoodsScanLoadingResult.collect {
                // A successful submit resets the whole form.
                clearUI()
                SoundPoolManager.playOk()
                toast("小货扫描成功")
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A true flag is ignored; false clears only the bill number and shows the message
                // in a dialog.
                if (it.first) return@collect
                binding.billNo.clear()
                CommonConfirmDialog.show(this@SmallScanActivity, it.second)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog helper is torn down after the activity's own cleanup.
        CommonConfirmDialog.onDestroy()
    }

}
