/*
 * Registers pallets that have no waybill. Typed or scanned codes go into a duplicate-free list in
 * the RecyclerView, a salesman is picked from a searchable dropdown, and photos are uploaded
 * through the image upload view. Uploads run one file at a time, and each successful response is
 * kept in dataRequestList. Submitting needs a non-empty, non-zero piece count and at least one
 * uploaded photo, then sends the customer number, piece count, pallet codes and upload responses
 * through scanNoOrder. A success result clears the form, the photos and the pallet list.
 */
package com.tx.txpda.ui.wybsh

import com.tx.txpda.ui.BaseScanActivity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.bean.request.NoOrderRequest
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityWybshBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDropSelectDialog
import com.tx.txpda.widget.dialog.CommonDropSelectSearchDialog
import com.tx.txpda.widget.upload.CommonImageUploadView
import com.tx.txpda.widget.upload.UploadBean
import com.tx.txpda.widget.upload.UploadState
import com.seltavan.baselib.R
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

/**
 * 无运单登记
 */
@AndroidEntryPoint(BaseScanActivity::class)
class NoOrderActivity : Hilt_NoOrderActivity(), NoOrderAdapter.OnItemClickListener,
    CommonImageUploadView.OnUploadListener {

    companion object {
        const val TAG = "NoOrderActivity"
    }

    /**
     * Inflating the binding also calls setContentView, so the first access to binding is what puts
     * the layout on screen.
     */
    private val binding: ActivityWybshBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWybshBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel by viewModels<MenuViewModel>()

    /**upload*/
    private val uploadViewModel by viewModels<UpLoadModel>()

    private val adapter by lazy { NoOrderAdapter(this) }

    /**
     * Holds the value of the chosen dropdown item while the field shows its label; it stays empty
     * until a salesman is picked and is reset after a successful submit.
     */
    private var customerNo = ""

    /**
     * -1 marks a single-file upload; any other value is the index in dataList of the file now
     * uploading.
     */
    private var uploadPosition: Int = -1

    private val dataList = ArrayList<UploadBean>()

    /**
     * Only successful upload responses land here, and submit refuses to send while it is empty.
     */
    private val dataRequestList = ArrayList<UploadResponse>()

    /**
     * The code is echoed into the input, rejected with a toast if already listed, and otherwise
     * inserted at the top. For example, with items [A, B], scanning C gives [C, A, B] and a count
     * of 3, while scanning A again leaves the list unchanged.
     */
    override fun handleContentResult(type: Int, content: String) {
        binding.tvAdd.setText(content)
        if (adapter.items.contains(content)) {
            toast("${content}托盘已扫描")
            return
        }
        adapter.add(0, content)
        binding.tvTrayCount.text = "已扫描托盘(${adapter.items.size})"
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.rvList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        ).apply {
            isItemPrefetchEnabled = true
        }
        adapter.setEmptyViewLayout(this, R.layout.layout_empty)//添加空布局
        adapter.isEmptyViewEnable = true
        binding.rvList.adapter = adapter

        binding.ownerSalesman.setContentClickListener {
            CommonDropSelectSearchDialog.show(
                this@NoOrderActivity,
                "getSalesman",
                "",
                this@NoOrderActivity.viewModel,
                object : CommonDropSelectSearchDialog.OnItemClickListener {
                    override fun onItemClick(response: DropListResponse) {
                        customerNo = response.value
                        binding.ownerSalesman.setContent(response.label)
                    }
                })
        }
        binding.tvAdd.getFocused()
        binding.tvAdd.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing()
            }

            override fun onSearchClick(content: String) {
                // A typed search goes through the same path as a camera scan, so duplicate
                // checking and counting apply to both.
                handleContentResult(zXingType, content)
            }
        })
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                val scanPiece = binding.scanPiece.getContent(true)
                // Submission stops here when the piece field is empty or zero, before any request
                // is built.
                if (binding.scanPiece.isEmptyOrZero()) return
                if (dataRequestList.isEmpty()) {
                    toast("请上传无运单登记照片")
                    return
                }
                viewModel.scanNoOrder(
                    NoOrderRequest(
                        customerNo,
                        scanPiece,
                        adapter.items.toMutableList(),
                        dataRequestList
                    )
                )
            }
        })
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only failed results open a dialog, showing the message carried in the second
                // value.
                if (!it.first) {
                    CommonConfirmDialog.show(this@NoOrderActivity, it.second)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.scanNoOrderResult.collect {
                toast("无运单登记成功")
                SoundPoolManager.playOk()
                // After success every input is reset and focus goes back to the scan field, ready
                // for the next pallet.
                customerNo = ""
                binding.scanPiece.setContent("")
                binding.ownerSalesman.setContent("")
                binding.commonImageUploadView.clearData()
                dataRequestList.clear()
                binding.tvAdd.clear()
                binding.tvAdd.getFocused()
                adapter.submitList(emptyList())
                binding.tvTrayCount.text = "已扫描托盘(${adapter.items.size})"
            }
        }

        /**upload*/
        lifecycleScope.launch {
            uploadViewModel.uploadStateResult.collect {
                if (it.first) {
                    // The response is stored before the view is updated, so a finished upload
                    // counts toward submit at once.
                    it.second?.let { it1 -> dataRequestList.add(it1) }
                    setUpLoadResult(
                        UploadState.UPLOAD_SUCCESS,
                        it.second?.downloadUrl.toString(),
                        it.second?.fileName.toString()
                    )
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

    //region upload（多张）
    override fun onUploadList(uploadBeans: List<UploadBean>) {
        // dataList is replaced and upload starts at index 0; setUpLoadResult then starts each
        // following file as each result arrives.
        dataList.clear()
        dataList.addAll(uploadBeans)
        uploadPosition = 0
        dataList[0].file?.let { uploadViewModel.uploadWithState(it) }
    }

    /**上传单张*/
    override fun onUpload(file: File) {
        // Setting -1 makes setUpLoadResult skip the chaining step for this upload.
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    //如果是上传完成,显示上传成功
    //如果上传失败就显示上传失败
    private fun setUpLoadResult(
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
        if (uploadPosition == -1) return//-1表示上传单张
        //上传多张要判断是否到末尾
        if (uploadPosition < dataList.lastIndex) {
            val file = dataList[++uploadPosition].file
            file?.let { uploadViewModel.uploadWithState(it) }
        }
    }

    override fun onItemDelete(url: String) {
        // Removing the response whose filePath matches the deleted image keeps that photo out of
        // the next submit.
        dataRequestList.removeIf {
            it.filePath == url
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the upload view and the dropdown dialogs' companion-held state when the screen
        // is destroyed.
        binding.commonImageUploadView.release()
        CommonDropSelectSearchDialog.onDestroy()
        CommonDropSelectDialog.onDestroy()
    }

    override fun onItemDeleteByContent(item: String) {
        // The adapter list is copied so that submitList receives a new list instance rather than
        // the one it already holds.
        val newList = ArrayList<String>()
        newList.addAll(adapter.items)
        var inddex = newList.indexOf(item)
        // A code that is not in the list gives -1 and the method returns without changes.
        if (inddex < 0 || inddex > newList.lastIndex) return
        newList.removeAt(inddex)
        adapter.submitList(newList)
        binding.tvTrayCount.text = "已扫描托盘(${adapter.items.size})"
    }

}
