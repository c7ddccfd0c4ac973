/*
 * Runs a size recheck for one bill. A scanned or typed bill number loads the order, which fills
 * the problem, salesman, customer and dimension fields. Photos picked in the upload view are
 * uploaded one at a time, and each successful response is stored. Submit checks the bill, the four
 * measurements and at least one photo, then sends them together. A successful submit resets the
 * screen for the next bill.
 */
package com.tx.txpda.ui.ccfh

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.SizeRecheckRequest
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityCcfhBinding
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
import kotlinx.coroutines.launch
import java.io.File

@AndroidEntryPoint(BaseScanActivity::class)
class CCFHActivity : Hilt_CCFHActivity(), CommonImageUploadView.OnUploadListener {

    /**
     * The first access inflates the layout and sets it as the content view, so any use of binding
     * also installs the screen.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityCcfhBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel : MenuViewModel by viewModels()
    private val uploadViewModel: UpLoadModel by viewModels()
    /**
     * Set only by searchBillNo, and read by refresh and submit instead of the text field's current
     * contents.
     */
    private var billNo = ""
    /**
     * -1 marks a single-file upload; otherwise it is the index in dataList of the file now
     * uploading.
     */
    private var uploadPosition = -1
    private val dataList = mutableListOf<UploadBean>()
    /**
     * Responses of successful uploads, sent with submit, pruned by onItemDelete and emptied after
     * a successful submit.
     */
    private val dataRequestList= mutableListOf<UploadResponse>()

    companion object{
        const val TAG = "CCFHActivity"
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch{
            viewModel.getCheckOrderResult.collect{ model ->
                if (model == null){
                    binding.billNoLayout.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.billNo.clear()
                    binding.billNo.getFocused()
                    return@collect
                }
                SoundPoolManager.playOk()
                binding.billNoLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
                binding.problemTypeName.text = model.problemTypeName?:"无"
                binding.salesmanName.text =  model.salesmanName
                binding.customerBillNo.text =  model.customerBillNo
                binding.factLength.setContent(model.factLength)
                binding.factWidth.setContent(model.factWidth)
                binding.factHeight.setContent(model.factHeight)
                binding.faceWeight.setContent(model.faceWeight)
            }
        }

        lifecycleScope.launch {
            // Each emission means the recheck was accepted, so photos, stored responses and input
            // are cleared.
            viewModel.checkOrderSizeResult.collect {
                toast("尺寸复核成功")
                SoundPoolManager.playOk()
                binding.commonImageUploadView.clearData()
                dataRequestList.clear()
                binding.billNo.clear()
                binding.billNo.getFocused()
                binding.billNoLayout.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // The dialog is shown only when the pair's first value is false, with its second
                // value as the message.
                if (it.first) return@collect
                CommonConfirmDialog.show(this@CCFHActivity, it.second)
            }
        }

        lifecycleScope.launch {
            uploadViewModel.uploadStateResult.collect { result ->
                if (result.first){
                    result.second?.let { dataRequestList.add(element = it) }
                    setUpLoadResult(UploadState.UPLOAD_SUCCESS, result.second?.downloadUrl.toString(), result.second?.fileName.toString())
                    return@collect
                }
                // A failure still goes through setUpLoadResult, so a batch moves on to the next
                // file instead of stopping.
                setUpLoadResult(UploadState.UPLOAD_FAILED)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This activity receives the view's delete and upload callbacks.
        binding.commonImageUploadView.bindFragmentActivity(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.billNo.getFocused()
        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener{
            override fun onSearchClick(content: String) {
                searchBillNo(content)
            }

            override fun onScanClick() {
                goPermissionZxing()
            }
        })
        binding.tvRefresh.setOnClickListener {
            // Refresh reloads the last searched bill and writes it back into the input.
            if (billNo.isEmpty()){
                binding.billNo.showContentIsEmpty()
                return@setOnClickListener
            }
            binding.billNo.setText(billNo)
            viewModel.getCheckOrder(billNo)
        }

        binding.tvSubmit.setOnClickListener(object : DoubleClickListener(){
            override fun onDoubleClick(v: View?) {
                super.onDoubleClick(v)
                // Checks run in order and stop at the first gap: bill number, length, width,
                // height, weight, then photos.
                if (billNo.isEmpty()){
                    binding.billNo.showContentIsEmpty()
                    return
                }
                if (binding.factLength.isEmptyOrZero()) return
                if (binding.factWidth.isEmptyOrZero()) return
                if (binding.factHeight.isEmptyOrZero()) return
                if (binding.faceWeight.isEmptyOrZero()) return
                if (dataRequestList.isEmpty()){
                    toast("请上传尺寸复核照片")
                    return
                }
                viewModel.outCheckOrderSize(
                    SizeRecheckRequest(
                        billNo,
                        dataRequestList,
                        binding.faceWeight.getContent(true),
                        binding.factHeight.getContent(true),
                        binding.factLength.getContent(true),
                        binding.factWidth.getContent(true)
                    )
                )
            }
        })
    }

    override fun handleContentResult(type: Int, content: String) {
       // Every scan result is treated as a bill number, whatever its type.
       searchBillNo(content)
    }

    private fun searchBillNo(content: String){
        billNo = content
        binding.billNo.setText(content)
        viewModel.getCheckOrder(billNo)
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
        binding.commonImageUploadView.release()
    }

    /**
     * 移除文件
     */
    override fun onItemDelete(url: String) {
        // Drops the stored response whose filePath equals the url the view reports.
        dataRequestList.removeIf {
            it.filePath == url
        }
    }

    override fun onUpload(file: File) {
        // Position -1 tells setUpLoadResult not to chain another upload.
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    override fun onUploadList(uploadBeans: List<UploadBean>) {
        dataList.clear()
        dataList.addAll(uploadBeans)
        // Uploads start at index 0. With 3 beans, each result moves the position 0→1→2, and the
        // chain stops after index 2.
        uploadPosition = 0
        dataList[0].file?.let {
            uploadViewModel.uploadWithState(it)
        }
    }

    /**
     * 设置上传结果
     */
    private fun setUpLoadResult(uploadState: UploadState, downloadUrl: String = "", fileName: String = ""){
        // The state is applied at the current position before it advances, so it marks the file
        // that just finished.
        binding.commonImageUploadView.setUploadState(uploadState, downloadUrl, fileName, uploadPosition)
        if (uploadPosition == -1) return
        // Example with lastIndex 2: at position 1, 1<2 so position 2 starts; at position 2 the
        // test fails and nothing more is uploaded.
        if (uploadPosition < dataList.lastIndex){
            ++uploadPosition
            dataList[uploadPosition].file?.let { uploadViewModel.uploadWithState(it) }
        }
    }
}
