/*
 * Lets the user type or scan a bill number, fetches its inspection info through MenuViewModel and
 * shows the returned entries, then hands the response to OperationSaveActivity. A scan result or
 * search click calls getData, and the result flow collector stores the response. A non-empty list
 * is rendered, while an empty one opens the save screen at once. The isJump flag allows only one
 * launch at a time until onResume, clearUI or init resets it. A RESULT_OK return resets the input,
 * and a failed commonPairResult clears the page and shows a dialog.
 */
package com.tx.txpda.ui.operation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.databinding.ActivityOperationBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.BaseScanActivity
import com.tx.txpda.ui.operation.adapter.OperationAdapter
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import com.seltavan.baselib.R as CommonR

@AndroidEntryPoint(BaseScanActivity::class)
class OperationActivity : Hilt_OperationActivity() {

    companion object {
        const val TAG = "OperationActivity"
    }

    /**
     * The layout is installed as content the first time binding is read. NONE skips locking, so
     * binding is meant to be touched from the main thread only.
     */
    private val binding: ActivityOperationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOperationBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }
    private val viewModel: MenuViewModel by viewModels()
    private val adapter = OperationAdapter()
    /**
     * Holds the latest response from getInspectionInfoResult and stays null until the first one
     * arrives. The submit button and the save screen both depend on it.
     */
    private var operationResponse: OperationResponse? = null
    /**
     * Set just before launching the save screen and cleared on resume, in clearUI and in init, so
     * repeated triggers cannot stack launches.
     */
    private var isJump = false

    //====================生命周期====================

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the save screen resumes this activity, which allows the next jump.
        isJump = false
    }

    /**
     * Prepares the page for the next bill: it hides both result layouts, empties the input and
     * puts focus back on it.
     */
    private fun clearUI() {
        isJump = false
        binding.bottomLayout.visibility = View.GONE
        binding.dataLayout.visibility = View.GONE
        binding.billNoSub.clear()
        binding.billNoSub.getFocused()
    }

    //====================网络请求====================

    private fun getData(billNoSub: String) {
        viewModel.getInspectionInfo(billNoSub)
    }

    //====================跳转处理====================

    private fun toOperationSaveActivity(isNeedClearUIKey: Boolean = false) {
        // A second trigger while a launch is pending is logged and dropped, such as a double tap
        // or an empty-list result arriving meanwhile.
        if (this.isJump) {
            LogUtil.error(TAG, "toOperationSaveActivity: isJumped")
            return
        }
        this.isJump = true
        LogUtil.info(TAG, "toOperationSaveActivity: isJumping")
        val intent = Intent(this, OperationSaveActivity::class.java)
        intent.putExtra("operationResponseKey", operationResponse)
        // Forwarded so the save screen can return it in its result, which selects how much of this
        // page is reset.
        intent.putExtra("isNeedClearUIKey", isNeedClearUIKey)
        this.toOperationSaveActivity.launch(intent)
    }

    /**
     * Registered as a property initializer, during construction, which the Activity Result API
     * requires before the activity is started.
     */
    private val toOperationSaveActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            LogUtil.info(TAG, "toTakePickGoodsActivity")
            // A cancelled or failed save leaves the page exactly as it was.
            if (it.resultCode != Activity.RESULT_OK) {
                LogUtil.error(TAG, "toTakePickGoodsActivity: resultCode is not ok")
                return@registerForActivityResult
            }
            val intent = it.data
            if (intent == null) {
                LogUtil.error(TAG, "toTakePickGoodsActivity: intent is null")
                return@registerForActivityResult
            }
            // Either only the bill number input is reset, or the whole page
            if (intent.getBooleanExtra("isNeedClearUIKey", false)) {
                binding.billNoSub.clear()
                binding.billNoSub.getFocused()
            } else {
                clearUI()
            }
        }

    //====================初始化====================

    override fun handleContentResult(type: Int, content: String) {
        // Scanner output fills the input and starts the lookup right away. The type argument is
        // not used.
        binding.billNoSub.setText(content)
        getData(content)
    }

    override fun init(bundle: Bundle?) {
        isJump = false
        binding.rvList.apply {
            // Adds 10dp of spacing between list rows.
            val decoration = Decoration.decoration(0, 10.getDp())
            val manager = LinearLayoutManager(this@OperationActivity, RecyclerView.VERTICAL, false)
            manager.isItemPrefetchEnabled = true
            layoutManager = manager
            // The adapter shows this empty layout whenever its list is empty.
            this@OperationActivity.adapter.setEmptyViewLayout(this@OperationActivity, CommonR.layout.layout_empty)
            this@OperationActivity.adapter.isEmptyViewEnable = true
            addItemDecoration(decoration)
            setAdapter(this@OperationActivity.adapter)
        }
        binding.billNoSub.apply {
            setOnViewListener(object : CommonEditTextView.OnViewListener {
                override fun onScanClick() {
                    goPermissionZxing()
                }

                override fun onSearchClick(content: String) {
                    getData(content)
                }
            })
            getFocused()
        }
        binding.tvSubmit.setOnClickListener {
            // Submitting before any response has arrived only shows a toast and resets the page.
            if (operationResponse == null) {
                toast("参数异常")
                clearUI()
                return@setOnClickListener
            }
            toOperationSaveActivity()
        }
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getInspectionInfoResult.collect {
                this@OperationActivity.operationResponse = it
                // A response with zero entries hides the data and goes straight to the save screen
                // with the flag true. On a RESULT_OK return, only the bill input is cleared.
                if (it.orderSubVerifyList.isEmpty()) {
                    binding.bottomLayout.visibility = View.GONE
                    binding.dataLayout.visibility = View.GONE
                    toOperationSaveActivity(true)
                } else {
                    // A non-empty list plays the success sound, then fills the list and the header
                    // fields from the same response.
                    SoundPoolManager.playOk()
                    adapter.submitList(it.orderSubVerifyList)
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.dataLayout.visibility = View.VISIBLE
                    binding.customerBillNo.text = it.customerBillNo
                    binding.problemFlag.text = it.getProblem()
                    binding.problemFlag.setTextColor(it.getProblemColor())
                }
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A false first value clears the page and shows the second value in a confirm
                // dialog. A true first value is ignored here.
                if (!it.first) {
                    clearUI()
                    CommonConfirmDialog.show(this@OperationActivity, it.second)
                }
            }
        }
    }
}
