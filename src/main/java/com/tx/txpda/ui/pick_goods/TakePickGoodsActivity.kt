/*
 * The screen shows a pickup record passed in the intent, lets the user attach two groups of
 * photos, uploads them one after another, and submits a pickup confirmation with the upload
 * results. When a batch of photos is picked, that group's position is set to 0 and the first file
 * is uploaded. Each result from the upload view model's flow goes to setUpLoadResult, which marks
 * the item and starts the next file until the batch ends. Both groups share that one flow and are
 * told apart by the tag 0 or 1. Successful results are labelled and added to dataRequestList,
 * which the submit button sends as enclosureList.
 */
package com.tx.txpda.ui.pick_goods

import com.seltavan.baselib.base.BaseNetWorkActivity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.PickGoodsConfirmRequest
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityTakePickGoodsBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.upload.CommonImageUploadView
import com.tx.txpda.widget.upload.UploadBean
import com.tx.txpda.widget.upload.UploadState
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

/**
 * 提货——提货确认
 */
@AndroidEntryPoint(BaseNetWorkActivity::class)
class TakePickGoodsActivity : Hilt_TakePickGoodsActivity() {

    /**
     * The tags 0 and 1 go to uploadWithState and come back as the third value of each upload
     * result, so they pick the group's view, position and list.
     */
    companion object {
        const val TAG = "TakePickGoodsActivity"
        const val pickGoodsKey = "pickGoodsKey"
        private const val uploadAddType = 0
        private const val uploadAddTypeDes = "提货照片"
        private const val uploadDriverType = 1
        private const val uploadDriverTypeDes = "司机现场照片"
    }

    /**
     * Stays null when the intent lacks pickGoodsKey, and then init returns before the submit
     * listener is attached.
     */
    private var pickGoods: PickUpGoodsResponse? = null
    /**
     * Inflating also calls setContentView, so the first access to binding is what attaches the
     * layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTakePickGoodsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel by viewModels<MenuViewModel>()
    private val uploadViewModel by viewModels<UpLoadModel>()

    /* 当前上传位置 */
    private var uploadPositionAdd = -1
    /**
     * Holds the batch last chosen in the pickup photo view; the position indexes into it, and -1
     * means a single-file upload, which chains nothing.
     */
    private val dataListAdd = mutableListOf<UploadBean>()
    private var uploadPositionDriver = -1
    private val dataListDriver = mutableListOf<UploadBean>()
    /* 存储上传服务器的图片返回数据(内部包括文件名和url) */
    private val dataRequestList: MutableList<UploadResponse> = mutableListOf()

    /**
     * @param tag tag=0表示提货照片，反之表示司机现场照片
     */
    private fun setUpLoadResult(tag: Int,
                                uploadState: UploadState,
                                downloadUrl: String = "",
                                fileName: String = "") {
        // The position is copied into a local here, so the advance below writes the field through
        // the tag branch rather than through the local.
        val (view, uploadPosition, dataList) = if (tag == 0) {
            Triple(binding.commonImageUploadViewAdd, uploadPositionAdd, dataListAdd)
        } else {
            Triple(binding.commonImageUploadViewDriver, uploadPositionDriver, dataListDriver)
        }

        // The position tells the view which item to mark; it is -1 for a single-file upload.
        view.setUploadState(uploadState, downloadUrl, fileName, uploadPosition)
        // 继续上传下一张，直到最后一张
        if (uploadPosition == -1 || uploadPosition >= dataList.lastIndex) return

        // Example: a batch of three has lastIndex 2, so the results at positions 0 and 1 advance
        // to 1 and 2, and the result at 2 stops the chain.
        val newUploadPosition = uploadPosition + 1
        if (tag == 0) {
            uploadPositionAdd = newUploadPosition
        } else {
            uploadPositionDriver = newUploadPosition
        }
        val uploadFile = dataList[newUploadPosition].file
        // An entry without a file is not uploaded, so no further result arrives and the chain ends
        // there.
        if (null != uploadFile) {
            uploadViewModel.uploadWithState(uploadFile, tag)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        pickGoods = run {
            if (intent.run { hasExtra(pickGoodsKey) }) {
                // API 33 and later use the typed getSerializableExtra; older versions use the
                // untyped call and a cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(pickGoodsKey, PickUpGoodsResponse::class.java)
                } else {
                    intent.getSerializableExtra(pickGoodsKey) as PickUpGoodsResponse
                }
            } else null
        }
        if (null == pickGoods) return
        pickGoods?.let {
            binding.totalPiece.setContent(it.totalPiece)
            binding.customerName.setContent(it.customerName)
        }
        // 提货
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // Submission is blocked while the actual piece count is empty or zero, and it
                // sends only the uploads that have succeeded so far.
                if (binding.factPiece.isEmptyOrZero()) return
                viewModel.pickGoodsConfirm(PickGoodsConfirmRequest(
                    factPiece = binding.factPiece.getContent(true),
                    pickNo = pickGoods?.pickNo,
                    remark = binding.remark.getContent(),
                    enclosureList = dataRequestList
                ))
            }
        })
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // Every emission is treated as a successful confirmation and closes the screen with
            // RESULT_OK.
            viewModel.pickGoodsConfirmResult.collect {
                toast("提货成功")
                SoundPoolManager.playOk()
                setResult(RESULT_OK)
                finish()
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A pair whose first value is true is ignored; otherwise its second value is shown
                // in a confirm dialog.
                if (it.first) return@collect
                CommonConfirmDialog.show(this@TakePickGoodsActivity, it.second)
            }
        }
        /* 监听图片上传：tag=0：提货照片，其他：司机现场照片 */
        lifecycleScope.launch {
            uploadViewModel.uploadStateTripleResult.collect {
                if (it.first) {
                    it.second?.run {
                        // A tag of 0 labels the result as a pickup photo, and any other tag labels
                        // it as a driver on-site photo.
                        enclosureType = if (uploadAddType == it.third) uploadAddTypeDes else uploadDriverTypeDes
                        dataRequestList.add(this)
                    }
                    setUpLoadResult(it.third, UploadState.UPLOAD_SUCCESS, it.second?.downloadUrl.toString(), it.second?.fileName.toString())
                } else {
                    // A failed upload still advances the chain, so one bad file does not stop the
                    // rest of the batch.
                    setUpLoadResult(it.third, UploadState.UPLOAD_FAILED)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            commonImageUploadViewAdd.bindFragmentActivity(this@TakePickGoodsActivity, object : CommonImageUploadView.OnUploadListener {
                override fun onItemDelete(url: String) {
                    // Removes every stored result whose filePath equals url, checked across both
                    // groups because the list is shared.
                    dataRequestList.removeIf { it.filePath == url }
                }

                override fun onUpload(file: File) {
                    // Setting -1 makes setUpLoadResult stop after this single file's result.
                    uploadPositionAdd = -1
                    uploadViewModel.uploadWithState(file, uploadAddType)
                }

                override fun onUploadList(uploadBeans: List<UploadBean>) {
                    dataListAdd.clear()
                    dataListAdd.addAll(uploadBeans)
                    // Restarting at 0 discards any earlier chain for this group, and the following
                    // results walk the new batch.
                    uploadPositionAdd = 0
                    val uploadFile = dataListAdd[uploadPositionAdd].file
                    if (null == uploadFile) return
                    uploadViewModel.uploadWithState(uploadFile, uploadAddType)
                }
            })
            commonImageUploadViewDriver.bindFragmentActivity(this@TakePickGoodsActivity, object : CommonImageUploadView.OnUploadListener {
                override fun onItemDelete(url: String) {
                    dataRequestList.removeIf { it.filePath == url }
                }

                override fun onUpload(file: File) {
                    uploadPositionDriver = -1
                    uploadViewModel.uploadWithState(file, uploadDriverType)
                }

                override fun onUploadList(uploadBeans: List<UploadBean>) {
                    dataListDriver.clear()
                    dataListDriver.addAll(uploadBeans)
                    // Same start as the pickup group, using tag 1.
                    uploadPositionDriver = 0
                    val uploadFile = dataListDriver[uploadPositionDriver].file
                    if (null == uploadFile) return
                    uploadViewModel.uploadWithState(uploadFile, uploadDriverType)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both upload views are released when the activity is destroyed.
        binding.commonImageUploadViewAdd.release()
        binding.commonImageUploadViewDriver.release()
    }

}
