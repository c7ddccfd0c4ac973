/*
 * Runs a scan-then-submit flow for rechecking an outbound order's size. A scanned or typed number
 * is stored and looked up through MenuViewModel, and the lookup result shows or hides the detail
 * and bottom layouts and fills in length, width, height and weight. Photos chosen in the upload
 * view go one at a time through UpLoadModel. Each success response is kept for the submit request.
 * A successful size submission clears the photos, responses and number, so the next order starts
 * empty.
 */
package com.tx.txpda.ui.ccfh.out

import com.tx.txpda.ui.BaseScanActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.SizeRecheckRequest
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityReviewOutBinding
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
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class ReviewOutActivity : Hilt_ReviewOutActivity(), CommonImageUploadView.OnUploadListener {

    companion object {
        const val TAG = "ReviewOutActivity"
    }

    //绑定视图
    private val binding: ActivityReviewOutBinding by lazy(LazyThreadSafetyMode.NONE) {
        val viewBinding = ActivityReviewOutBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityReviewOutBinding
        setContentView(viewBinding.root)
        viewBinding
    }

    //菜单的ViewModel
    private val viewModel by viewModels<MenuViewModel>()

    //上传的ViewModel
    private val uploadViewModel by viewModels<UpLoadModel>()

    /**
     * Holds the number from the last lookup. While it is empty, submit stops and shows a hint on
     * the input field.
     */
    internal var billNo = ""
    /**
     * Holds the index into dataList of the file being uploaded in a batch, or -1 for a single
     * upload, whose result must not advance the queue.
     */
    private var uploadPosition = -1

    /**
     * Holds the files from the last batch selection, which are uploaded in order by following
     * uploadPosition.
     */
    private val dataList = java.util.ArrayList<UploadBean>()

    /**
     * Collects success responses, which are sent as the enclosure list. Delete callbacks remove
     * entries by matching filePath.
     */
    internal val dataRequestList = java.util.ArrayList<UploadResponse>()

    /**
     * 查询
     */
    private fun searchBillNo(content: String) {
        binding.apply {
            // Inside apply, billNo names the input view, so the qualified this is needed to set
            // the activity property.
            this@ReviewOutActivity.billNo = content
            this.billNo.setText(content)
            viewModel.getCheckOrder(this@ReviewOutActivity.billNo)
        }
    }

    /**
     * 上传结果
     * @param uploadState 上传状态
     * @param downloadUrl 下载地址
     * @param fileName 文件名
     */
    internal fun setUpLoadResult(
        uploadState: UploadState,
        downloadUrl: String = "",
        fileName: String = ""
    ) {
        // The view is told which item the result is for through uploadPosition, and gets -1 for a
        // single upload.
        binding.commonImageUploadView.setUploadState(
            uploadState, downloadUrl, fileName, uploadPosition
        )
        //批量上传时移动位置并继续上传下一个
        if (uploadPosition != -1 && uploadPosition < dataList.lastIndex) {
            uploadPosition++
            uploadViewModel.uploadWithState(dataList[uploadPosition].file ?: return)
        }
    }

    /**
     * Scanner results go through the same lookup as a typed search.
     */
    override fun handleContentResult(type: Int, content: String) {
        searchBillNo(content)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.apply {
            this.billNo.getFocused()
            this.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
                override fun onScanClick() {
                    goPermissionZxing()
                }

                override fun onSearchClick(content: String) {
                    searchBillNo(content)
                }
            })
            this.tvSubmit.setOnClickListener(object : DoubleClickListener() {
                override fun onDoubleClick(view: View?) {
                    // Every dimension and the weight must be non-empty and nonzero, and at least
                    // one photo must have uploaded, before any request is built.
                    if (this@ReviewOutActivity.billNo.isEmpty()) {
                        binding.billNo.showContentIsEmpty()
                        return
                    }
                    if (factLength.isEmptyOrZero()) {
                        return
                    }
                    if (factWidth.isEmptyOrZero()) {
                        return
                    }
                    if (factHeight.isEmptyOrZero()) {
                        return
                    }
                    if (faceWeight.isEmptyOrZero()) {
                        return
                    }
                    if (dataRequestList.isEmpty()) {
                        toast("请上传尺寸复核照片")
                        return
                    }
                    // The request uses the number stored at lookup time rather than re-reading the
                    // field's text.
                    viewModel.outCheckOrderSize(
                        SizeRecheckRequest(
                            billNoSub = this@ReviewOutActivity.billNo,
                            outLength = factLength.getContent(true),
                            outWidth = factWidth.getContent(true),
                            outHeight = factHeight.getContent(true),
                            outWeight = faceWeight.getContent(true),
                            enclosureList = dataRequestList,
                        )
                    )
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        //绑定控件
        binding.commonImageUploadView.bindFragmentActivity(this, this)
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getCheckOrderResult.collect {
                // A null lookup hides the details, then clears and refocuses the input so another
                // scan can follow.
                if (null == it) {
                    binding.billNoLayout.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.billNo.clear()
                    binding.billNo.getFocused()
                    return@collect
                }
                SoundPoolManager.playOk()
                binding.billNoLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
                // A missing problem type falls back to a placeholder text instead of showing
                // blank.
                binding.problemTypeName.setText(it.problemTypeName ?: "无")
                binding.salesmanName.setText(it.salesmanName)
                binding.customerBillNo.setText(it.customerBillNo)
                binding.factLength.setContent(it.outLength)
                binding.factWidth.setContent(it.outWidth)
                binding.factHeight.setContent(it.outHeight)
                binding.faceWeight.setContent(it.outWeight)
            }
        }
        lifecycleScope.launch {
            viewModel.checkOrderSizeResult.collect {
                // The reset here mirrors the null-lookup branch and also clears the stored number,
                // the photos and the collected responses.
                toast("尺寸复核成功")
                SoundPoolManager.playOk()
                binding.commonImageUploadView.clearData()
                dataRequestList.clear()
                binding.billNo.clear()
                binding.billNo.getFocused()
                billNo = ""
                binding.billNoLayout.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Pairs whose first value is true are ignored, and otherwise the second value is
                // shown in a confirm dialog.
                if (it.first) return@collect
                CommonConfirmDialog.show(this@ReviewOutActivity, it.second)
            }
        }
        lifecycleScope.launch {
            uploadViewModel.uploadStateResult.collect {
                if (it.first) {
                    // The response is stored before the view is updated, so a submit made right
                    // after this success includes it.
                    it.second?.let { uploadBean ->
                        dataRequestList.add(uploadBean)
                    }
                    setUpLoadResult(
                        UploadState.UPLOAD_SUCCESS,
                        it.second?.downloadUrl.toString(),
                        it.second?.fileName.toString()
                    )
                    return@collect
                }
                // A failure still goes through setUpLoadResult, so a batch moves on to its next
                // file.
                setUpLoadResult(UploadState.UPLOAD_FAILED)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
        // Releases the upload view's resources after the dialog is torn down.
        binding.commonImageUploadView.release()
    }

    override fun onItemDelete(url: String) {
        // Removes every stored response whose filePath equals the url given by the view.
        dataRequestList.removeIf {
            it.filePath == url
        }
    }

    override fun onUpload(file: File) {
        // Reset to -1 so this single result does not continue an earlier batch.
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    override fun onUploadList(uploadBeans: List<UploadBean>) {
        dataList.clear()
        dataList.addAll(uploadBeans)
        // Replaces the queue and starts at index 0, so it expects a non-empty list.
        uploadPosition = 0
        uploadViewModel.uploadWithState(dataList[uploadPosition].file ?: return)
    }

}
