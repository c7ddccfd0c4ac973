/*
 * Runs a container-loading completion screen. A final stowage number can arrive from a scan
 * result, a typed search or an intent extra, and MenuViewModel looks it up. A non-null lookup
 * result shows the detail and bottom layouts, and a null result hides them. Photos picked in
 * CommonImageUploadView go to UpLoadModel one at a time, and each successful UploadResponse is
 * kept for the submit. Submitting sends the stowage number with those responses through
 * finishLoading, and the success flow then resets the screen.
 */
package com.tx.txpda.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.ZGWCRequest
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityZgwcBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.upload.CommonImageUploadView
import com.tx.txpda.widget.upload.UploadBean
import com.tx.txpda.widget.upload.UploadState
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * 装柜完成
 */
@AndroidEntryPoint(BaseScanActivity::class)
class ZGWCActivity : Hilt_ZGWCActivity(), CommonImageUploadView.OnUploadListener {
    companion object {
        const val TAG = "ZGWCActivity"
        /**
         * Intent extra key. If it is present at init, its value is looked up at once, as if it had
         * been scanned.
         */
        const val finalStowageNoKey = "finalStowageNoKey"
    }

    // 通过反射调用 inflate 创建布局并设置为内容视图
    private val binding: ActivityZgwcBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The first read of binding inflates the layout and calls setContentView, so the layout is
        // attached only when binding is first used.
        val binding = ActivityZgwcBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityZgwcBinding
        setContentView(binding.root)
        binding
    }

    private val viewModel by viewModels<MenuViewModel>()
    private val uploadViewModel by viewModels<UpLoadModel>()

    /**
     * The number that submit sends. It is reset to empty after a successful finish.
     */
    private var finalStowageNo: String = ""
    /**
     * The pending batch for a multi-file upload, indexed by uploadPosition.
     */
    private val dataList: MutableList<UploadBean> = mutableListOf()
    /**
     * -1 marks a single-file upload that has no follow-up. A value of 0 or more is the index of
     * the batch file now uploading.
     */
    private var uploadPosition: Int = -1
    /**
     * Server results of successful uploads. An empty list blocks submission.
     */
    private val dataRequestList: MutableList<UploadResponse> = mutableListOf()

    override fun handleContentResult(type: Int, content: String) {
        // Every scan result, whatever its type, is treated as a final stowage number.
        searchFinalStowageNo(content)
    }

    /**
     * Stores the number and echoes it into the input. It then starts the lookup, whose answer
     * arrives in getPickNoByFinalStowageNoResult.
     */
    private fun searchFinalStowageNo(content: String) {
        finalStowageNo = content
        binding.finalStowageNo.setText(finalStowageNo)
        viewModel.getPickNoByFinalStowageNo(finalStowageNo)
    }

    override fun init(savedInstanceState: Bundle?) {
        //监听输入框
        binding.finalStowageNo.getFocused()
        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing()
            }

            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
            }
        })
        //监听提交
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // At least one uploaded photo is required before finishLoading is called.
                if (dataRequestList.isEmpty()) {
                    toast("请上传装柜完成照片")
                    return
                }
                viewModel.finishLoading(
                    ZGWCRequest(
                        finalStowageNo,
                        dataRequestList
                    )
                )
            }
        })
        // This check runs after the listeners are set, so a number passed in by the launching
        // screen is looked up immediately.
        if (intent.hasExtra(finalStowageNoKey)) {
            searchFinalStowageNo(intent.getStringExtra(finalStowageNoKey).toString())
        }
    }

    override fun initNetworkObserver() {
        // show results
        lifecycleScope.launch {
            viewModel.getPickNoByFinalStowageNoResult.collect {
                // A null result means nothing was found. The input is cleared and refocused for
                // the next scan, and both result sections are hidden.
                it ?: run {
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                    binding.bottomLayout.visibility = View.GONE
                    binding.finalStowageNoLayout.visibility = View.GONE
                    return@collect
                }
                SoundPoolManager.playOk()
                binding.bottomLayout.visibility = View.VISIBLE
                binding.finalStowageNoLayout.visibility = View.VISIBLE
                binding.finalStowageName.setText(it.finalStowageNo)
                binding.pickNo.setText(it.pickNo ?: "")
                binding.cabinetNo.setText(it.cabinetNo ?: "")
                binding.singlePiece.setText(it.singlePiece)
                binding.dropGoodsPiece.setText(it.dropGoodsPiece)
            }
        }
        lifecycleScope.launch {
            // Emits after finishLoading succeeds. It clears the input, the stored number, the
            // shown images and the uploaded results, so the next container starts empty.
            viewModel.checkSupportResult.collect {
                toast("装柜完成成功")
                SoundPoolManager.playOk()
                binding.finalStowageNoLayout.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
                binding.finalStowageNo.clear()
                binding.finalStowageNo.getFocused()
                finalStowageNo = ""
                binding.commonImageUploadView.clearData()
                dataRequestList.clear()
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only failures, where first is false, are handled here. The input is cleared,
                // then the message in second is shown in a confirm dialog.
                if (it.first) return@collect
                binding.finalStowageNo.clear()
                binding.finalStowageNo.getFocused()
                CommonConfirmDialog.show(this@ZGWCActivity, it.second)
            }
        }

        lifecycleScope.launch {
            uploadViewModel.uploadStateResult.collect {
                // Each result is a pair of success and response. On success the response is
                // appended before the view is updated. Either way, setUpLoadResult then moves the
                // batch on.
                if (it.first) {
                    it.second?.let {
                        dataRequestList.add(it)
                    }
                    setUpLoadResult(UploadState.UPLOAD_SUCCESS, it.second?.downloadUrl.toString(), it.second?.fileName.toString())
                } else {
                    setUpLoadResult(UploadState.UPLOAD_FAILED)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.commonImageUploadView.bindFragmentActivity(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
        binding.commonImageUploadView.release()
    }

    override fun onUpload(file: File) {
        // A position of -1 keeps setUpLoadResult from chaining another upload after this file.
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    override fun onUploadList(uploadBeans: List<UploadBean>) {
        dataList.clear()
        dataList.addAll(uploadBeans)
        // Only the first file is sent here, and each result triggers the next. For example, three
        // beans upload at index 0, then 1, then 2. The result at index 2 ends the chain because 2
        // equals lastIndex.
        uploadPosition = 0
        dataList[0].file?.let { uploadViewModel.uploadWithState(it) }
    }

    private fun setUpLoadResult(state: UploadState, downloadUrl: String = "", fileName: String = "") {
        binding.commonImageUploadView.setUploadState(
            state,
            downloadUrl,
            fileName,
            uploadPosition
        )
        // Failed uploads also reach this point, so one bad file does not halt the rest of the
        // batch.
        if (uploadPosition == -1 || uploadPosition >= dataList.lastIndex) return
        uploadPosition += 1
        dataList[uploadPosition].file?.let { uploadViewModel.uploadWithState(it) }
    }

    override fun onItemDelete(url: String) {
        // Removes every uploaded result whose filePath equals the deleted url, so that result is
        // no longer submitted.
        dataRequestList.removeIf { it.filePath == url }
    }
}
