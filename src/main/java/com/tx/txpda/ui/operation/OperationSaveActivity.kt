/*
 * Shows one sub-order's details, uploads attachment files, lets the user pick an inspection mark,
 * and saves everything through the menu view model. An order passed in the intent fills the
 * read-only fields and the preselected mark. The upload view reports picked files to this
 * activity. Each server response is added to dataRequestList, and both submit buttons need that
 * list to be non-empty. When a save succeeds, or the user goes back, the activity returns
 * RESULT_OK with a clear-UI flag to its caller.
 */
package com.tx.txpda.ui.operation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.SaveInspectionInfoRequest
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityOperationSaveBinding
import com.tx.txpda.manager.FlowLayoutManager
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.operation.adapter.OperationMarkAdapter
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.CommonTitleView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.SelectMarkDialog
import com.tx.txpda.widget.upload.CommonImageUploadView
import com.tx.txpda.widget.upload.UploadBean
import com.tx.txpda.widget.upload.UploadState
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.base.BaseNetWorkActivity
import com.seltavan.baselib.helper.DoubleClickListener
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

/**
 * Hilt generates the Hilt_OperationSaveActivity superclass, which extends BaseNetWorkActivity, so
 * the view models below can be injected.
 */
@AndroidEntryPoint(BaseNetWorkActivity::class)
/**
 * 操作保存活动
 * 负责处理操作保存的UI界面和逻辑
 */
class OperationSaveActivity :
    Hilt_OperationSaveActivity(),
    CommonImageUploadView.OnUploadListener,
    CommonTitleView.OnTitleViewClickListener,
    OperationMarkAdapter.OnSelectChangeListener {

    /** 操作响应对象 */
    private var mOperationResponse: OperationResponse? = null

    /** 界面绑定对象，首次使用时加载布局并设置为内容视图 */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The first access inflates the layout and sets it as the content view, whichever
        // lifecycle hook reads binding first. NONE skips locking, so binding must only be read
        // from the main thread.
        ActivityOperationSaveBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /** 菜单视图模型 */
    private val viewModel: MenuViewModel by viewModels()

    /** 上传视图模型 */
    private val uploadViewModel: UpLoadModel by viewModels()

    /** 当前上传的位置 */
    private var uploadPosition = -1

    /** 待上传的数据列表 */
    private val dataList: MutableList<UploadBean> = mutableListOf()

    /**
     * 已上传的附件
     * 包含文件名和下载地址
     */
    private val dataRequestList: MutableList<UploadResponse> = mutableListOf()

    /** 标记适配器对象 */
    private val mAdapter = OperationMarkAdapter(this)

    /** 检验标记文本 */
    private var inspectionMark: String = ""

    /** 是否需要清除UI标识 */
    private var isNeedClearUI: Boolean = false

    /**
     * 返回处理方法
     * @param isNeedClearUI 是否需要清除UI
     */
    private fun onBack(isNeedClearUI: Boolean) {
        // Both exits use the same isNeedClearUIKey that init reads, so the caller gets the flag
        // back under the key it sent.
        val data = Intent()
        data.putExtra(isNeedClearUIKey, isNeedClearUI)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * 设置上传结果
     * @param uploadState 上传状态
     * @param downloadUrl 下载地址
     * @param fileName 文件名
     */
    private fun setUpLoadResult(
        uploadState: UploadState,
        downloadUrl: String = "",
        fileName: String = "",
    ) {
        // Marks the result on the upload view's item at uploadPosition. A single upload uses -1
        // for that index.
        binding.commonImageUploadView.setUploadState(
            uploadState,
            downloadUrl,
            fileName,
            uploadPosition,
        )
        // 继续上传下一个文件
        if (uploadPosition != -1 && uploadPosition < dataList.lastIndex) {
            // Only a batch from onUploadList advances, and it advances after failures too. For
            // example, with 3 files, the results for indexes 0 and 1 start the uploads for 1 and
            // 2. After index 2, 2 < lastIndex (2) is false, so the chain ends. If the next bean
            // has no file, no upload starts and the chain halts at that index.
            uploadPosition++
            dataList[uploadPosition].file?.let {
                uploadViewModel.uploadWithState(it)
            }
        }
    }

    /**
     * 提交数据
     * @param inspectionSaveFlag 检验保存标识
     */
    private fun submitData(inspectionSaveFlag: Int) {
        // Only responses from successful uploads are in dataRequestList, so there must be at least
        // one before a save request is sent.
        if (dataRequestList.isEmpty()) {
            toast("请上传附件")
        } else {
            viewModel.saveInspectionInfo(
                SaveInspectionInfoRequest(
                    binding.billNoSub.text.toString(),
                    dataRequestList,
                    inspectionSaveFlag,
                    inspectionMark,
                    binding.remark.getContent(),
                ),
            )
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // On API 33 and up, the type-checked getSerializableExtra overload is used. Older versions
        // use the deprecated untyped call with a cast.
        if (intent.hasExtra(operationResponseKey)) {
            mOperationResponse =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(operationResponseKey, OperationResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(operationResponseKey) as OperationResponse
                }
        }

        // The field's own value (false) is the default when the caller sent no flag.
        isNeedClearUI = intent.getBooleanExtra(isNeedClearUIKey, isNeedClearUI)

        binding.rvList.apply {
            layoutManager =
                FlowLayoutManager(
                    getDp(5),
                    getDp(10),
                    20,
                ).apply {
                    isItemPrefetchEnabled = true
                }
            mAdapter.isEmptyViewEnable = true
            adapter = mAdapter
        }
        // orderList is one OperationResponse, not a list. Only the first verify record's mark
        // becomes the preselection. This value must be set before the dictionary result reaches
        // submitDataList.
        mOperationResponse?.let { orderList ->
            binding.apply {
                billNoSub.setText(orderList.billNoSub)
                customerBillNo.setText(orderList.customerBillNo)
                problemFlag.setText(orderList.getProblem())
                problemFlag.setTextColor(orderList.getProblemColor())
                declaredTradeName.setText(orderList.declaredTradeName)
                brand.setText(orderList.brand.orEmpty())
                material.setText(orderList.material.orEmpty())
                orderList.orderSubVerifyList.firstOrNull()?.let {
                    inspectionMark = it.inspectionMark ?: ""
                }
            }
        }
        binding.commonTitle.setOnTitleViewClickListener(this@OperationSaveActivity)
        binding.tvSubmit.setOnClickListener(
            object : DoubleClickListener() {
                override fun onDoubleClick(view: View?) {
                    // The submit button sends save flag 0, and the fastener button below sends 1.
                    // Otherwise the two requests are the same.
                    submitData(0)
                }
            },
        )
        // This asks for the INSPECTION_MARK dictionary. The answer comes back through
        // dropListGetDataResult, tagged "getDictList".
        viewModel.dropListGetData("getDictList", "INSPECTION_MARK")
        // 扣件按钮绑定
        binding.tvFastener.setOnClickListener(
            object : DoubleClickListener() {
                override fun onDoubleClick(view: View?) {
                    submitData(1)
                }
            },
        )
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and up, system back goes through this callback, so it reaches onBackClick
            // and returns the intent's flag.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            ) {
                onBackClick()
            }
        }
    }

    override fun initNetworkObserver() {
        // 下拉列表数据
        lifecycleScope.launch {
            // Results for other dropdown keys share this flow and are ignored here.
            viewModel.dropListGetDataResult.collect { orderListResponse ->
                if (orderListResponse.first == "getDictList") {
                    mAdapter.submitDataList(orderListResponse.second, inspectionMark)
                }
            }
        }
        // 保存返回状态
        lifecycleScope.launch {
            viewModel.saveInspectionInfoResult.collect {
                toast("保存成功")
                // After a successful save, the activity always returns false for the clear-UI
                // flag, whatever flag the caller sent.
                SoundPoolManager.playOk()
                onBack(false)
            }
        }
        // 数据保存错误提醒
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only failures are shown. The second value is used as the dialog message.
                if (!it.first) {
                    CommonConfirmDialog.show(this@OperationSaveActivity, it.second)
                }
            }
        }
        // 接收上传文件状态
        lifecycleScope.launch {
            uploadViewModel.uploadStateResult.collect {
                // The response is stored before the view is updated, so a later submit includes
                // it.
                if (it.first) {
                    it.second?.apply {
                        dataRequestList.add(this)
                    }
                    setUpLoadResult(
                        UploadState.UPLOAD_SUCCESS,
                        it.second?.downloadUrl.toString(),
                        it.second?.fileName.toString(),
                    )
                } else {
                    setUpLoadResult(UploadState.UPLOAD_FAILED)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            // This registers the activity with the upload view. Picked files then reach onUpload
            // or onUploadList, and removals reach onItemDelete.
            commonImageUploadView.bindFragmentActivity(this@OperationSaveActivity, this@OperationSaveActivity)
        }
    }

    override fun onBackClick() {
        onBack(isNeedClearUI)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackClick()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These dialogs are cleaned up through their class-level onDestroy rather than through an
        // instance held here.
        SelectMarkDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
        binding.commonImageUploadView.release()
    }

    override fun onSelectChange(selectValueString: String) {
        // The last selection replaces the preselected mark and is sent with the next save.
        inspectionMark = selectValueString
        LogUtil.debug(TAG, "onSelectChange: selectValueString=$selectValueString")
    }

    override fun onUpload(file: File) {
        // Setting -1 tells setUpLoadResult that this upload is not part of a batch, so it updates
        // no indexed item and starts nothing further.
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    override fun onUploadList(uploadBeans: List<UploadBean>) {
        dataList.apply {
            clear()
            addAll(uploadBeans)
        }
        // dataList[0] is read directly, so uploadBeans must not be empty. The later files are
        // uploaded one at a time as each result arrives.
        uploadPosition = 0
        dataList[0].file?.let {
            uploadViewModel.uploadWithState(it)
        }
    }

    override fun onItemDelete(url: String) {
        // This removes every stored response whose filePath equals the deleted item's url, so that
        // file is no longer submitted.
        dataRequestList.removeIf {
            it.filePath == url
        }
    }

    /**
     * Callers use these keys both to send the order and flag in the intent and to read the flag
     * from the result.
     */
    companion object {
        const val TAG: String = "OperationSaveActivity"
        const val isNeedClearUIKey: String = "isNeedClearUIKey"
        const val operationResponseKey: String = "operationResponseKey"
    }
}
