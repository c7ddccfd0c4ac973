package com.tx.txpda.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.HGDJRequest
import com.tx.txpda.databinding.ActivityHhdjBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * Hilt injects into this screen through the generated base Hilt_HHDJActivity, which extends
 * BaseScanActivity; the screen takes a first number in field 1 and a second in field 2, then
 * submits the two together as one HGDJRequest.
 */
@AndroidEntryPoint(BaseScanActivity::class)
class HHDJActivity : Hilt_HHDJActivity() {
    companion object {
        /**
         * Type codes passed to the scanner and to the view model, and echoed back with each lookup
         * result to say which field it belongs to; any value other than billNoType is handled as
         * the second field.
         */
        const val billNoType = 0
        const val trayNoType = 1
    }

    /**
     * Inflating also calls setContentView, so the first access to binding is what attaches the
     * layout; NONE skips synchronization, so binding must be touched from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHhdjBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            it
        }
    }
    private val viewModel by viewModels<MenuViewModel>()
    /**
     * Numbers used on submit; each is set as soon as a value is scanned or searched, before its
     * lookup answers, and reset to "" when the lookup returns null.
     */
    private var finalStowageNoNew = ""
    private var finalStowageNo = ""

    /**
     * Scan results come back with the type given to goPermissionZxing, so a scan follows the same
     * path as a manual search in that field.
     */
    override fun handleContentResult(type: Int, content: String) {
        searchBillNo(content, type)
    }

    /**
     * Writes the number into the matching field before the lookup, so a scanned value also shows
     * in the field; for example, a scan with type 1 fills field 2 and sets finalStowageNoNew.
     */
    private fun searchBillNo(content: String, type: Int) {
        if (type == billNoType) {
            finalStowageNo = content
            binding.finalStowageNoContent1.setText(content)
        } else {
            finalStowageNoNew = content
            binding.finalStowageNoContent2.setText(content)
        }
        viewModel.getPickNoByFinalStowageNoScan(content, type)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.finalStowageNoContent1.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onContentChange(content: String) {
                super.onContentChange(content)
            }

            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content, billNoType)
                // 更改焦点
                binding.finalStowageNoContent2.getFocused()
            }
        })
        binding.finalStowageNoContent2.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onContentChange(content: String) {
                super.onContentChange(content)
            }

            override fun onScanClick() {
                goPermissionZxing(trayNoType)
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content, trayNoType)
            }
        })
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // This only checks that both numbers are non-empty; a number whose lookup has not
                // answered yet still passes.
                if (finalStowageNo.isEmpty()) {
                    toast("请扫描或输入服务商单号")
                    return
                }
                if (finalStowageNoNew.isEmpty()) {
                    toast("请扫描或输入服务商单号")
                    return
                }
                viewModel.exchangeScanFinalStowage(HGDJRequest(finalStowageNo, finalStowageNoNew))
            }
        })
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // Each emission pairs a type with a bean, and the type decides whether the first or
            // second field and panel are updated.
            viewModel.getPickNoByFinalStowageNoScanResult.collect {
                val type = it.first
                val bean = it.second
                // A null bean clears the field and its stored number, refocuses it and hides its
                // panel.
                if (type == billNoType) {
                    if (bean == null) {
                        finalStowageNo = ""
                        binding.finalStowageNoContent1.clear()
                        binding.finalStowageNoContent1.getFocused()
                        binding.finalStowageNoLayout1.visibility = View.GONE
                    } else {
                        binding.finalStowageNoLayout1.visibility = View.VISIBLE
                        binding.finalStowageNo1.text = bean.finalStowageNo
                        binding.pickNo1.text = bean.pickNo
                    }
                } else {
                    if (bean == null) {
                        finalStowageNoNew = ""
                        binding.finalStowageNoContent2.clear()
                        binding.finalStowageNoContent2.getFocused()
                        binding.finalStowageNoLayout2.visibility = View.GONE
                    } else {
                        binding.finalStowageNoLayout2.visibility = View.VISIBLE
                        binding.finalStowageNo2.text = bean.finalStowageNo
                        binding.pickNo2.text = bean.pickNo
                    }
                }
            }
        }
        // Any emission plays the success sound and closes the screen, whatever value it carries.
        lifecycleScope.launch {
            viewModel.checkSupportResult.collect {
                SoundPoolManager.playOk()
                finish()
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A true first value is ignored, while false shows the message in second in a
                // confirm dialog.
                if (it.first) {
                    return@collect
                } else {
                    CommonConfirmDialog.show(this@HHDJActivity, it.second)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is shown and cleaned up through static calls, so cleanup is tied to this
        // activity's destruction.
        CommonConfirmDialog.onDestroy()
    }
}
