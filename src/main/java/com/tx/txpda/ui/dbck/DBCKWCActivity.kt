/*
 * Runs the screen that completes an allot-out order: it shows the order number from the intent,
 * uploads photos through the upload view and submits the collected upload responses. Photos given
 * as a list upload one at a time, because each upload result moves uploadPosition forward and
 * starts the next file. A single photo uses position -1 and does not chain. Successful responses
 * gather in dataRequestList and deletions remove them. A finish result sets RESULT_OK and closes.
 */
package com.tx.txpda.ui.dbck

import com.tx.txpda.ui.BaseScanActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.FinishAllotOutRequest
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityDbckwcBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.upload.CommonImageUploadView
import com.tx.txpda.widget.upload.UploadBean
import com.tx.txpda.widget.upload.UploadState
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 *调拨出库 完成页
 */
@AndroidEntryPoint(BaseScanActivity::class)
class DBCKWCActivity : Hilt_DBCKWCActivity(), CommonImageUploadView.OnUploadListener {
    companion object{
        const val TAG = "DBCKWCActivity"
        const val allotNoKey = "allotNoKey"
    }

    /**
     * The first access inflates the layout and sets it as the content view, so whichever method
     * touches binding first installs the screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDbckwcBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel: MenuViewModel by viewModels()

    private val uploadViewModel: UpLoadModel by viewModels()

    private var allotNo ="" /*调拨单号**/
    /**
     * Index in dataList of the file now uploading; -1 marks a single upload outside a list.
     */
    private var uploadPosition = -1

    private val dataList = mutableListOf<UploadBean>()
    private val dataRequestList = mutableListOf<UploadResponse>()

    override fun init(savedInstanceState: Bundle?) {
        binding.tvSubmit.setOnClickListener {
            // Submit is refused until at least one successful upload response exists.
            if (dataRequestList.isEmpty()){
                toast("请上传调拨出库完成照片")
                return@setOnClickListener
            }
            viewModel.finishAllotOut(FinishAllotOutRequest(allotNo,dataRequestList))
        }
        allotNo = intent.getStringExtra(allotNoKey).toString()
        binding.allotNo.setText(allotNo)
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.finishAllotOutResult.collect {
                SoundPoolManager.playOk()
                allotNo = ""
                setResult(RESULT_OK)
                finish()
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // When the flag is true the message appears as a toast; otherwise it appears in a
                // confirm dialog.
                if (it.first)toast(it.second)
                else CommonConfirmDialog.show(this@DBCKWCActivity,it.second)
            }
        }
        lifecycleScope.launch {
            uploadViewModel.uploadStateResult.collect {
               if (it.first){
                   // Only a non-null response is kept for submission, yet the view is still told
                   // the upload succeeded.
                   it.second?.let {
                       dataRequestList.add(it)
                   }
                   setUpLoadResult(UploadState.UPLOAD_SUCCESS,it.second?.downloadUrl.toString(),it.second?.fileName.toString())
               }else{
                   setUpLoadResult(UploadState.UPLOAD_FAILED)
               }
            }
        }
    }

    override fun handleContentResult(type: Int, content: String) {}

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.commonImageUploadView.bindFragmentActivity(this,this)
    }

    /**
     * @param uploadState UploadState
     * @param downloadUrl String
     * @param fileName String
     */
    fun setUpLoadResult(uploadState: UploadState,downloadUrl: String = "",fileName: String = "") {
        binding.commonImageUploadView.setUploadState(uploadState ,downloadUrl,fileName, uploadPosition)
        // Reports the result for the current index, then uploads the next file if one remains.
        // With three files, index 0 chains to index 1, index 1 chains to index 2, and at index 2
        // the check 2 < 2 fails and the chain ends. A file that is null also ends the chain.
        if (uploadPosition != -1 && uploadPosition < dataList.lastIndex){
            val path = dataList[++uploadPosition].file?:return
            uploadViewModel.uploadWithState(path)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
        binding.commonImageUploadView.release()
    }

    override fun onItemDelete(url: String) {
        // Every response whose filePath equals the URL from the view is dropped, so it is not
        // submitted.
        dataRequestList.removeIf {
            it.filePath == url
        }
    }

    override fun onUpload(file: File) {
        // Setting the index to -1 keeps setUpLoadResult from chaining after this single upload.
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    override fun onUploadList(uploadBeans: List<UploadBean>) {
        dataList.clear()
        dataList.addAll(uploadBeans)
        uploadPosition = 0
        // Starts the chain at index 0; setUpLoadResult uploads each later file as the previous
        // result arrives.
        val path = dataList[0].file?:return
        uploadViewModel.uploadWithState(path)
    }
}
