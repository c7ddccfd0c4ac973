/*
 * Runs a check screen where the user scans or types a bill number, loads that order's details into
 * the form, uploads photos and submits the measured dimensions and weight with the upload results.
 * init and handleContentResult feed numbers into searchBillNo, and the view model's answers come
 * back through the flows collected in initNetworkObserver. Photo batches upload one at a time:
 * onUploadList starts at index 0 and setUpLoadResult advances uploadPosition after each result.
 * dataRequestList holds the successful upload responses; it is filled by the upload collector,
 * trimmed by onItemDelete, read by submitData and emptied after a successful submit.
 */
package com.tx.txpda.ui.ccfh.`in`

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.ReviewInRequest
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityReviewInBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.BaseScanActivity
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

/**
 * class  : 复核入库
 *
 */
@AndroidEntryPoint(BaseScanActivity::class)
class ReviewInActivity : Hilt_ReviewInActivity(), CommonImageUploadView.OnUploadListener {

    companion object {
        const val TAG = "ReviewInActivity"
    }

    /**
     * Inflating on first access also sets the content view, so the first touch of binding decides
     * when the layout is attached; NONE mode has no locking and suits main-thread use only.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReviewInBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }


    private val viewModel: MenuViewModel by viewModels()
    private val uploadViewModel: UpLoadModel by viewModels()

    /**
     * Set only by searchBillNo and reset to empty after a successful submit, so submitData refuses
     * to send while no order has been looked up.
     */
    internal var billNo = ""

    /**
     * 上传序号
     */
    private var uploadPosition = -1


    /**
     * Both buttons go through submitData and differ only in the syhOutFlag they send, 1 for
     * refresh and 0 for submit.
     */
    override fun init(savedInstanceState: Bundle?) {
        binding.billNo.getFocused()
        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing()
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content)
            }
        })
        binding.tvRefresh.setOnClickListener {
            submitData(1)
        }
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(view: View?) {
                submitData(0)
            }
        })
    }


    /**
     * The number is stored before the request so that a later submit refers to the order whose
     * details are shown.
     */
    private fun searchBillNo(content: String) {
        billNo = content
        binding.billNo.setText(content)
        viewModel.getCheckOrder(billNo)
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getCheckOrderResult.collect {
                // A null result hides the detail and bottom sections and clears and refocuses the
                // input, ready for another number.
                if (it == null) {
                    binding.billNoLayout.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.billNo.clear()
                    binding.billNo.getFocused()
                    return@collect
                }
                SoundPoolManager.playOk()
                binding.billNoLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
                // A missing problem type is shown as "无" rather than left blank.
                binding.problemTypeName.setText(it.problemTypeName ?: "无")
                binding.salesmanName.setText(it.salesmanName)
                binding.customerBillNo.setText(it.customerBillNo)
                binding.factLength.setContent(it.factLength)
                binding.factWidth.setContent(it.factWidth)
                binding.factHeight.setContent(it.factHeight)
                binding.faceWeight.setContent(it.faceWeight)
            }
        }
        lifecycleScope.launch {
            // A successful submit resets photos, upload responses, input and billNo, so the next
            // order starts clean.
            viewModel.inCheckOrderSizeResult.collect {
                toast("操作成功")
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
            // Only failures open a dialog, using the pair's second value as its message.
            viewModel.commonPairResult.collect {
                if (!it.first)
                    CommonConfirmDialog.show(this@ReviewInActivity, it.second)
            }

        }

        lifecycleScope.launch {
            // Each result, success or failure, passes through setUpLoadResult, which also starts
            // the next file of a batch.
            uploadViewModel.uploadStateResult.collect {
                if (it.first) {
                    it.second?.let { it1 ->
                        dataRequestList.add(it1)
                    }
                    setUpLoadResult(
                        UploadState.UPLOAD_SUCCESS,
                        it.second?.downloadUrl.toString(),
                        it.second?.fileName.toString()
                    )
                } else
                    setUpLoadResult(UploadState.UPLOAD_FAILED)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registers this activity as the upload listener, so the view's onUpload, onUploadList and
        // onItemDelete calls arrive here.
        binding.commonImageUploadView.bindFragmentActivity(this, this)
    }


    /**
     * Scanned content is handled exactly like a typed search; type is not used.
     */
    override fun handleContentResult(type: Int, content: String) {
        searchBillNo(content)
    }

    /**
     * Pending files of the current batch, indexed by uploadPosition.
     */
    private val dataList = mutableListOf<UploadBean>()

    internal fun setUpLoadResult(
        uploadState: UploadState,
        downloadUrl: String = "",
        fileName: String = ""
    ) {
        binding.commonImageUploadView.setUploadState(
            uploadState,
            downloadUrl,
            fileName,
            uploadPosition
        )
        // With three files, results at positions 0 and 1 move to 1 and 2 and upload them; at 2 the
        // check 2 < 2 fails and the chain ends. A position of -1 marks a single upload, which
        // never chains. A bean without a file triggers no upload and no result, so the chain stops
        // there.
        if (uploadPosition != -1 && uploadPosition < dataList.lastIndex) {
            uploadPosition++
            dataList[uploadPosition].file?.let {
                uploadViewModel.uploadWithState(it)
            }
        }
    }

    private val dataRequestList = mutableListOf<UploadResponse>()
    /**
     * Checks run in order and return at the first failure, so no request is sent without a bill
     * number, four non-zero measurements and at least one uploaded photo.
     */
    private fun submitData(outFlag: Int) {
        if (billNo.isEmpty()) {
            binding.billNo.showContentIsEmpty()
            return
        }
        if (binding.factLength.isEmptyOrZero()) {
            return
        }
        if (binding.factWidth.isEmptyOrZero()) {
            return
        }
        if (binding.factHeight.isEmptyOrZero()) {
            return
        }
        if (binding.faceWeight.isEmptyOrZero()) {
            return
        }
        if (dataRequestList.isEmpty()) {
            toast("请上传尺寸复核照片")
            return
        }
        viewModel.inCheckOrderSize(
            ReviewInRequest(
                billNoSub = billNo,
                enclosureList = dataRequestList,
                faceWeight = binding.faceWeight.getContent(true),
                factHeight = binding.factHeight.getContent(true),
                factLength = binding.factLength.getContent(true),
                factWidth = binding.factWidth.getContent(true),
                syhOutFlag = outFlag
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
        binding.commonImageUploadView.release()
    }

    /**
     * Every response whose filePath equals the deleted url is removed.
     */
    override fun onItemDelete(url: String) {
        dataRequestList.removeIf {
            it.filePath == url
        }
    }

    /**
     * -1 tells setUpLoadResult this is a lone file, so no batch continues after it.
     */
    override fun onUpload(file: File) {
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    /**
     * Replaces any earlier batch and reads index 0 directly, so the list is expected to hold at
     * least one bean.
     */
    override fun onUploadList(uploadBeans: List<UploadBean>) {
        dataList.clear()
        dataList.addAll(uploadBeans)
        uploadPosition = 0
        dataList[0].file?.let {
            uploadViewModel.uploadWithState(it)
        }
    }
}
