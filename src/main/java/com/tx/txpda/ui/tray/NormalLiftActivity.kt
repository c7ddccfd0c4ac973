/*
 * Drives a handheld screen that loads a bill's tray-up order, checks a tray number against it and
 * submits the pair with a chosen tray type. Bill, tray and final-stowage numbers come in by
 * typing, search or scan, and each input calls the view model. The view model answers on flows
 * that initNetworkObserver collects, and those collectors fill the fields or reset the form. The
 * billNo and finalStowageNo fields hold the values that later calls use, so each search updates
 * them before it makes its request.
 */
package com.tx.txpda.ui.tray

import com.tx.txpda.ui.BaseScanActivity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.bean.request.QRSTRequest
import com.tx.txpda.databinding.ActivityNormalLiftBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.qrst.QRSTAdapter
import com.tx.txpda.utils.ext.color
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.CommonTitleView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.setDrawable
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class NormalLiftActivity : Hilt_NormalLiftActivity(), CommonTitleView.OnTitleViewClickListener {

    private var hasFinalStowage = false
    private var trayType = 0
    /**
     * On first access this inflates the layout and sets it as the content view, so the first use
     * of binding in init is what puts the layout on screen.
     */
    private val binding: ActivityNormalLiftBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNormalLiftBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel: MenuViewModel by viewModels()
    private var finalStowageNo = ""
    private var billNo = ""

    private val adapter: QRSTAdapter by lazy {
        QRSTAdapter()
    }

    companion object {
        const val TAG = "NormalLiftActivity"
        /**
         * A scanned bill of this length is cut down to its first 15 characters; 15 is also the
         * length that starts an automatic lookup.
         */
        private const val billNoLength = 19
        const val billNoType = 0
        const val trayNoType = 1
        const val finalStowageNoKey = "finalStowageNoKey"
        const val finalStowageNoType = 2
    }

    override fun init(savedInstanceState: Bundle?) {
        // When a final stowage number is passed in, its field is locked and focus moves to the
        // bill field; otherwise the user starts by entering the final stowage number.
        hasFinalStowage = intent.hasExtra(finalStowageNoKey)
        if (hasFinalStowage) {
            finalStowageNo = intent.getStringExtra(finalStowageNoKey).toString()
            binding.finalStowageNo.setIsEdit(false, false)
            binding.finalStowageNo.setText(finalStowageNo)
            binding.billNo.getFocused()
        } else {
            binding.finalStowageNo.getFocused()
        }
        binding.commonTitle.setOnTitleViewClickListener(this)
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(
                this@NormalLiftActivity,
                RecyclerView.VERTICAL,
                false
            ).apply {
                isItemPrefetchEnabled = true
            }
            adapter = this@NormalLiftActivity.adapter.apply {
                setEmptyViewLayout(
                    this@NormalLiftActivity,
                    com.seltavan.baselib.R.layout.layout_empty
                )
                isEmptyViewEnable = true
            }
        }

        binding.tvTrayType.setOnClickListener {
            // trayType is sent with the submit request as 0 or 1, and setRadioCheck redraws both
            // options to match it.
            trayType = 0
            setRadioCheck()
        }

        binding.tvType.setOnClickListener {
            trayType = 1
            setRadioCheck()
        }

        binding.finalStowageNo.setOnViewListener(object :
            CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(finalStowageNoType)
            }

            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
            }
        })

        binding.billNo.setOnViewListener(object :
            CommonEditTextView.OnViewListener {
            override fun onContentChange(text: String) {
                // With isSetText false, billNo changes here only for 19-character input, which is
                // trimmed to 15, so that is the case that meets the length check below.
                setBillNoContent(text, false)
                if (billNo.length == 15) {
                    viewModel.getTrayUpOrder(billNo)
                    binding.trayNo.getFocused()
                }
            }

            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content)
                binding.trayNo.getFocused()
            }
        })
        binding.trayNo.setOnViewListener(object :
            CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(trayNoType)
            }

            override fun onSearchClick(content: String) {
                searchTrayNo(content)
            }
        })

        binding.tvSubmit.setOnClickListener(object :
            DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // Reads the text fields rather than the billNo and trayNo properties, so the
                // submit sends what is shown on screen, and it stops at the first empty field.
                val billNo = binding.billNo.getText()
                if (billNo.isEmpty()) {
                    binding.billNo.showContentIsEmpty()
                    return
                }

                val trayNo = binding.trayNo.getText()
                if (trayNo.isEmpty()) {
                    binding.trayNo.showContentIsEmpty()
                    return
                }

                viewModel.checkSupport(QRSTRequest(billNo, trayNo, trayType))
            }
        })

        // From Android 13 the back gesture is handled through this callback, which sets the result
        // and finishes the screen as onBackPressed does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                back()
            }
        }
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getTrayUpOrderResult.collect { response ->
                if (response == null) {
                    clear()
                    return@collect
                }

                SoundPoolManager.playOk()
                binding.stowageNo.setText(response.stowageNo)
                binding.goodsArea.setText(response.goodsArea)
                billNo = response.billNo
                binding.scanComePiece.setText(response.scanComePiece)
                updateListUI(response.trayNo)
                updateProblemUI(response.problemTypeName)
                // The order's trayNo may hold several comma-separated values; the whole string is
                // passed to the tray lookup for this bill.
                val trayNo = response.trayNo ?: ""
                if (trayNo.isNotEmpty()) {
                    viewModel.getTrayByTrayNo(billNo, trayNo)
                }

                if (response.isAllCome()) {
                    return@collect
                }

                // The confirmation appears only while the order is not fully in; OK keeps the
                // entries and Cancel clears the bill field.
                CommonDialog.show(
                    context = this@NormalLiftActivity,
                    title = R.string.app_name.string(),
                    content = "运单${response.getScanComeContent()}，是否确认上托?",
                    onClickListener = object : CommonDialog.OnClickListener {
                        override fun onOkClick() {
                        }

                        override fun onCancel() {
                            binding.billNo.clear()
                        }
                    }
                )
            }
        }

        lifecycleScope.launch {
            viewModel.getTrayByTrayNoResult.collect { (trayNo, total) ->
                if (trayNo.isEmpty()) {
                    binding.trayNo.clear()
                    binding.tvOtherData.setText("无")
                    binding.trayNo.getFocused()
                    return@collect
                }

                SoundPoolManager.playOk()
                binding.tvOtherData.setText(total ?: "无")
            }
        }

        lifecycleScope.launch {
            viewModel.verifyOrderBelongToFinalStowageResult.collect {
                // A false result means the bill does not belong to the final stowage, and the form
                // is reset while the final stowage number stays.
                if (!it) {
                    clearFinal()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.checkSupportResult.collect {
                if (!it) return@collect
                toast("签入上托成功")
                SoundPoolManager.playOk()
                clearFinal()
            }
        }

        lifecycleScope.launch {
            // first set to true means nothing to show; otherwise second is shown in a confirmation
            // dialog.
            viewModel.commonPairResult.collect {
                if (it.first) {
                    return@collect
                }

                CommonConfirmDialog.show(this@NormalLiftActivity, it.second)
            }
        }
    }

    private fun back() {
        onBackClick()
    }

    private fun clearFinal() {
        clear()
    }

    private fun searchBillNo(content: String) {
        // Unlike typing, a search always sets billNo, either trimmed from 19 characters or taken
        // as it is, before the order lookup and the stowage check.
        setBillNoContent(content, true)
        viewModel.getTrayUpOrder(billNo)
        verifyOrderBelongToFinalStowage()
    }

    private fun searchFinalStowageNo(content: String) {
        // The stowage check below is skipped when no bill is set yet; searchBillNo runs it again
        // once a bill arrives.
        finalStowageNo = content
        binding.finalStowageNo.setText(finalStowageNo)
        binding.billNo.getFocused()
        verifyOrderBelongToFinalStowage()
    }

    private fun searchTrayNo(content: String) {
        binding.trayNo.setText(content)
        // Uses the billNo property, so a tray search before any bill lookup sends an empty bill
        // number.
        viewModel.getTrayByTrayNo(billNo, content)
    }

    private fun setBillNoContent(content: String, isSetText: Boolean) {
        if (content.length == billNoLength) {
            // The range 0..14 is inclusive, so a 19-character scan such as 1234567890123456789
            // becomes 123456789012345.
            billNo = content.substring(0..14)
            binding.billNo.setText(billNo)
        } else {
            if (isSetText) {
                billNo = content
                binding.billNo.setText(content)
            }
        }
    }

    private fun setRadioCheck() {
        if (trayType == 0) {
            binding.tvTrayType.setDrawable(
                ShowType.LEFT,
                R.drawable.radio_button_selecte
            )
            binding.tvType.setDrawable(
                ShowType.LEFT,
                R.drawable.radio_button_un_selecte
            )
        } else {
            binding.tvTrayType.setDrawable(
                ShowType.LEFT,
                R.drawable.radio_button_un_selecte
            )
            binding.tvType.setDrawable(
                ShowType.LEFT,
                R.drawable.radio_button_selecte
            )
        }
    }

    private fun updateListUI(trayNo: String?) {
        // A null or empty value leaves the list unchanged; otherwise "A,B" is shown as two rows.
        if (trayNo.isNullOrEmpty()) return
        adapter.submitList(trayNo.split(","))
    }

    private fun updateProblemUI(problemTypeName: String?) {
        // Only null counts as no problem; an empty name is still drawn in the error color.
        if (problemTypeName == null) {
            binding.problemTypeName.setText("无")
            binding.problemTypeName.setTextColor(R.color.textContentColor.color())
        } else {
            binding.problemTypeName.setTextColor(R.color.textErrorColor.color())
            binding.problemTypeName.setText(problemTypeName)
        }
    }

    private fun verifyOrderBelongToFinalStowage() {
        // Takes the final stowage number again from the field, so the request matches what is on
        // screen and not an older value.
        finalStowageNo = binding.finalStowageNo.getText()
        if (finalStowageNo.isNotEmpty() && billNo.isNotEmpty()) {
            viewModel.verifyOrderBelongToFinalStowage(finalStowageNo, billNo)
        }
    }

    override fun handleContentResult(type: Int, content: String) {
        // Scan results come back with the type given to goPermissionZxing; any type other than the
        // bill and tray types is treated as a final stowage number.
        when (type) {
            billNoType -> {
                searchBillNo(content)
            }
            trayNoType -> {
                searchTrayNo(content)
            }
            else -> {
                searchFinalStowageNo(content)
            }
        }
    }

    /**
     * Resets the bill, tray and list and focuses the bill field, but leaves the final stowage
     * number, goods details and problem text as they are.
     */
    fun clear() {
        billNo = ""
        binding.billNo.clear()
        binding.trayNo.clear()
        adapter.submitList(emptyList())
        binding.billNo.getFocused()
    }

    override fun onBackClick() {
        // The result is always RESULT_OK, whether the screen is left through the title bar, the
        // back key or the back gesture.
        setResult(RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result is set before the default handling finishes the screen, which sends it.
        back()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the dialog that commonPairResult may have shown after the activity's own
        // teardown has run.
        CommonConfirmDialog.onDestroy()
    }
}
