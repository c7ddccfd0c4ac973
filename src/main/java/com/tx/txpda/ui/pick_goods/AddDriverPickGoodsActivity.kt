/*
 * Provides a form for entering a driver's goods pickup and submitting it as an AddPickGoodsRequest
 * through MenuViewModel. Each form row's click listener opens a selection dialog, and the chosen
 * ids and values are kept in activity fields alongside the visible text. The submit handler checks
 * the fields in a fixed order and sends the request only when every required field passes. Photos
 * chosen in CommonImageUploadView are uploaded one at a time through UpLoadModel, and the returned
 * UploadResponse objects are collected for the request. After a successful add, the whole form and
 * all upload state are cleared so another pickup can be entered.
 */
package com.tx.txpda.ui.pick_goods

import com.seltavan.baselib.base.BaseNetWorkActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.tx.txpda.bean.request.AddPickGoodsRequest
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.databinding.ActivityAddDriverPickgoodsBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDropSelectDialog
import com.tx.txpda.widget.dialog.CommonDropSelectSearchDialog
import com.tx.txpda.widget.dialog.CommonSelectDialog
import com.tx.txpda.widget.dialog.DateSelectDialog
import com.tx.txpda.widget.dialog.SelectOrderDialog
import com.tx.txpda.widget.upload.CommonImageUploadView
import com.tx.txpda.widget.upload.UploadBean
import com.tx.txpda.widget.upload.UploadState
import com.seltavan.baselib.helper.DoubleClickListener

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseNetWorkActivity::class)
class AddDriverPickGoodsActivity : Hilt_AddDriverPickGoodsActivity(), CommonImageUploadView.OnUploadListener {

    /**
     * The order of pickGoodsTypeList matters: the index of the chosen entry is the pickGoodsType
     * code sent to the server, so index 0 gives 0 and index 1 gives 1.
     */
    companion object {
        const val TAG = "AddDriverPickGoodsActivity"
        /**
         * Label written into enclosureType on every successfully uploaded photo before it joins
         * dataRequestList.
         */
        private const val uploadAddTypeDes = "提货照片"
        private val pickGoodsTypeList = listOf("自提", "货拉拉")
    }

    /**
     * Calls the generated static inflate(LayoutInflater) by reflection and sets the root as the
     * content view. This happens on first access, so the first code that touches binding also
     * installs the layout.
     */
    private val binding: ActivityAddDriverPickgoodsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddDriverPickgoodsBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater)
            .let {
                (it as ActivityAddDriverPickgoodsBinding).apply { setContentView(root) }
            }
    }

    //<editor-fold defaultstate="collapsed" desc="-> viewModel & Data">

    private val viewModel: MenuViewModel by viewModels()

    /**
     * True only while pickGoodsType is 1. It controls whether the freight row is shown and whether
     * submit requires a freight value.
     */
    private var isHLL = false

    /**
     * 提货类型:0自提，1货拉拉
     */
    private var pickGoodsType = 0

    /**
     * 选中的单号
     */
    private val billNoList = mutableListOf<String>()

    /**
     * 客户编号
     */
    private var customerNo = ""
    /**
     * Paired with customerNo. The label is shown in the view, while the code in customerNo is what
     * gets submitted and passed to the order and address lookups.
     */
    private var customerName = ""

    /**
     * 提货时间
     */
    private var pickTime = ""

    /**
     * 接货公司编号
     */
    private var receiveCompanyNo = ""

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="-> viewModel & Data">

    /**
     * 上传回复 ****************************************************************************************************************
     */
    private val uploadViewModel: UpLoadModel by viewModels()
    /**
     * Index in dataList of the file now uploading. A value of -1 means a single-file upload is in
     * progress, so no next file follows.
     */
    private var uploadPosition = -1
    /**
     * Files queued by onUploadList. They are uploaded in index order, one after another.
     */
    private val dataList = mutableListOf<UploadBean>()
    /**
     * Responses from successful uploads, in completion order. The list is passed as enclosureList
     * on submit and trimmed by onItemDelete.
     */
    internal val dataRequestList = mutableListOf<UploadResponse>()

    /**
     * Called once per upload result. It first reports the state for the current position, then
     * starts the next queued file. With 3 queued files, results at positions 0 and 1 advance to 1
     * and 2. At position 2, the check 2 < lastIndex 2 fails and the chain stops. A failed upload
     * still advances the chain.
     */
    fun setUpLoadResult(uploadState: UploadState, downloadUrl: String = "", fileName: String = "") {
        binding.commonImageUploadView.setUploadState(uploadState, downloadUrl, fileName, uploadPosition)
        if (uploadPosition != -1 && uploadPosition < dataList.lastIndex) {
            uploadPosition++
            dataList[uploadPosition].file?.also { uploadViewModel.uploadWithState(it) }
        }
    }

    //</editor-fold>

    override fun init(savedInstanceState: Bundle?) {
        // Inside binding.apply, names such as customerNo, pickGoodsType, receiveCompanyNo and
        // pickTime refer to the views. The activity's fields of the same name must be written
        // through this@AddDriverPickGoodsActivity.
        binding.apply {
            customerNo.setContentClickListener {
                // Loads the customer list with an empty parameter. The chosen value is kept as the
                // customer code, which later gates the bill-number and address lookups.
                CommonDropSelectSearchDialog.show(this@AddDriverPickGoodsActivity, "getCustomerList", "", viewModel,
                    object : CommonDropSelectSearchDialog.OnItemClickListener {
                        override fun onItemClick(response: DropListResponse) {
                            this@AddDriverPickGoodsActivity.customerNo = response.value
                            customerName = response.label
                            customerNo.setContent(customerName)
                        }
                    })
            }
            // Clearing resets only the stored code and name. The view clears its own text.
            customerNo.setClearClickListener(object : CommonTitleEditTextView.OnClearClickListener {
                override fun onClear() {
                    this@AddDriverPickGoodsActivity.customerNo = ""
                    customerName = ""
                }
            })

            // Shows the first type as the default, matching the initial pickGoodsType of 0.
            pickGoodsType.setContent(pickGoodsTypeList.first())
            pickGoodsType.setContentClickListener {
                CommonSelectDialog.show(this@AddDriverPickGoodsActivity, pickGoodsTypeList,
                    object : CommonSelectDialog.OnItemClickListener {
                        override fun onItemClick(content: String) {
                            // The content always comes from pickGoodsTypeList, so indexOf yields 0
                            // or 1. Choosing index 1 sets isHLL and reveals the freight row.
                            this@AddDriverPickGoodsActivity.pickGoodsType = pickGoodsTypeList.indexOf(content)
                            this@AddDriverPickGoodsActivity.isHLL = (this@AddDriverPickGoodsActivity.pickGoodsType == 1)
                            freight.visibility = if (isHLL) View.VISIBLE else View.GONE
                            pickGoodsType.setContent(content)
                        }
                    }, pickGoodsTypeList.first())
            }
            // A value of -1 marks the type as unset, and submit then stops at the type check.
            pickGoodsType.setClearClickListener(object : CommonTitleEditTextView.OnClearClickListener {
                override fun onClear() {
                    this@AddDriverPickGoodsActivity.pickGoodsType = -1
                }
            })

            // Only the label is kept, in the view's text. It is read back with getContent on
            // submit, and no separate id is stored.
            addressArea.setContentClickListener {
                CommonDropSelectSearchDialog.show(this@AddDriverPickGoodsActivity, "getDictList", "ADDRESS_AREA", viewModel,
                    object : CommonDropSelectSearchDialog.OnItemClickListener {
                        override fun onItemClick(response: DropListResponse) {
                            addressArea.setContent(response.label)
                        }
                    })
            }
            // The view shows the label, while the field stores the value that is submitted.
            receiveCompanyNo.setContentClickListener {
                CommonDropSelectSearchDialog.show(
                    this@AddDriverPickGoodsActivity, "getCompanyListByHeadCompany", "", viewModel,
                    object : CommonDropSelectSearchDialog.OnItemClickListener {
                        override fun onItemClick(response: DropListResponse) {
                            receiveCompanyNo.setContent(response.label)
                            this@AddDriverPickGoodsActivity.receiveCompanyNo = response.value
                        }
                    })
            }
            receiveCompanyNo.setClearClickListener(object : CommonTitleEditTextView.OnClearClickListener {
                override fun onClear() {
                    this@AddDriverPickGoodsActivity.receiveCompanyNo = ""
                }
            })

            // The order dialog is scoped to the selected customer code, so it refuses to open
            // until a customer is chosen.
            billNo.setContentClickListener {
                if (this@AddDriverPickGoodsActivity.customerNo.isEmpty()) {
                    toast("请先选择客户后再关联运单")
                    return@setContentClickListener
                }
                SelectOrderDialog.show(this@AddDriverPickGoodsActivity,
                    this@AddDriverPickGoodsActivity.customerNo, viewModel,
                    object : SelectOrderDialog.OnItemClickListener {
                        // Replaces the selection rather than merging with it. The current
                        // billNoList is also passed to the dialog as the preselection.
                        override fun onOkClick(selectOrderList: List<String>, selectOrderString: String) {
                            billNoList.clear()
                            billNoList.addAll(selectOrderList)
                            billNo.setContent(selectOrderString)
                        }
                    }, billNoList)
            }
            billNo.setClearClickListener(object : CommonTitleEditTextView.OnClearClickListener {
                override fun onClear() {
                    billNoList.clear()
                }
            })

            // The address lookup uses the customer code as its parameter. Picking an address also
            // fills contacts from value2 and phone from value3 when those are non-null, and leaves
            // the fields unchanged otherwise.
            addressDetail.setOnSelectTextClickListener(object : CommonTitleEditTextView.OnSelectTextClickListener {
                override fun onClick() {
                    if (this@AddDriverPickGoodsActivity.customerNo.isEmpty()) {
                        toast("请先选择客户后再选择地址")
                        return
                    }
                    CommonDropSelectSearchDialog.show(
                        this@AddDriverPickGoodsActivity, "getCustomerAddressList",
                        this@AddDriverPickGoodsActivity.customerNo, viewModel,
                        object : CommonDropSelectSearchDialog.OnItemClickListener {
                            override fun onItemClick(response: DropListResponse) {
                                addressDetail.setContent(response.label)
                                response.value2?.also { contacts.setContent(it) }
                                response.value3?.also { phone.setContent(it) }
                            }
                        })
                }
            })
            // The dialog is opened with DateType.toDayAfter and the YYMMDD_HHmmSS layout. The
            // returned string is stored unchanged as pickTime.
            pickTime.setContentClickListener {
                DateSelectDialog.show(this@AddDriverPickGoodsActivity,
                    object : DateSelectDialog.OnItemClickListener {
                        override fun onItemClick(time: String) {
                            this@AddDriverPickGoodsActivity.pickTime = time
                            pickTime.setContent(time)
                        }
                    }, DateSelectDialog.DateType.toDayAfter, DateSelectDialog.LayoutType.YYMMDD_HHmmSS)
            }
            pickTime.setClearClickListener(object : CommonTitleEditTextView.OnClearClickListener {
                override fun onClear() {
                    this@AddDriverPickGoodsActivity.pickTime = ""
                }
            })

            // The checks run in this order and the first failure returns. Customer, type, freight
            // (only when isHLL), piece count, volume, weight, address, contacts, phone, area,
            // receiving company and time are all required. Remark and bill numbers may be empty.
            tvSubmit.setOnClickListener(object : DoubleClickListener() {
                override fun onDoubleClick(v: View?) {
                    if (this@AddDriverPickGoodsActivity.customerNo.isEmpty()) {
                        customerNo.showEmptyToast()
                        return
                    }
                    if (this@AddDriverPickGoodsActivity.pickGoodsType == -1) {
                        pickGoodsType.showEmptyToast()
                        return
                    }
                    if (isHLL) {
                        // These numeric checks return without calling showEmptyToast here, unlike
                        // the text checks below.
                        if (freight.isEmptyOrZero()) {
                            return
                        }
                    }
                    if (totalPiece.isEmptyOrZero()) {
                        return
                    }
                    if (squares.isEmptyOrZero()) {
                        return
                    }
                    if (totalWeight.isEmptyOrZero()) {
                        return
                    }
                    val addressDetailContent = addressDetail.getContent()
                    if (addressDetailContent.isEmpty()) {
                        addressDetail.showEmptyToast()
                        return
                    }
                    val contactsContent = contacts.getContent()
                    if (contactsContent.isEmpty()) {
                        contacts.showEmptyToast()
                        return
                    }
                    val phoneContent = phone.getContent()
                    if (phoneContent.isEmpty()) {
                        phone.showEmptyToast()
                        return
                    }
                    val addressAreaContent = addressArea.getContent()
                    if (addressAreaContent.isEmpty()) {
                        addressArea.showEmptyToast()
                        return
                    }
                    if (this@AddDriverPickGoodsActivity.receiveCompanyNo.isEmpty()) {
                        receiveCompanyNo.showEmptyToast()
                        return
                    }
                    if (this@AddDriverPickGoodsActivity.pickTime.isEmpty()) {
                        pickTime.showEmptyToast()
                        return
                    }
                    // Freight is read even when its row is hidden. After a reset it holds an empty
                    // string. dataRequestList is passed as the enclosure list.
                    viewModel.addPickUpGoods(
                        AddPickGoodsRequest(
                            this@AddDriverPickGoodsActivity.customerNo,
                            this@AddDriverPickGoodsActivity.pickGoodsType,//提货类型:0自提，1货拉拉
                            totalPiece.getContent(isFilterUnit = true),
                            squares.getContent(isFilterUnit = true),
                            totalWeight.getContent(isFilterUnit = true),
                            addressDetailContent,
                            this@AddDriverPickGoodsActivity.pickTime,
                            remark.getContent(),
                            freight.getContent(isFilterUnit = true),
                            this@AddDriverPickGoodsActivity.receiveCompanyNo,
                            addressAreaContent,
                            contactsContent,
                            phoneContent,
                            billNoList,
                            enclosureList = dataRequestList
                        )
                    )
                }
            })
        }
    }

    override fun initNetworkObserver() {
        // Three collectors run in lifecycleScope for the activity's lifetime. Each one handles a
        // separate result stream.
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only failures are shown, with the second element as the dialog message.
                // Successes on this stream are ignored.
                if (it.first.not()) {
                    CommonConfirmDialog.show(this@AddDriverPickGoodsActivity, it.second)
                }
            }
        }
        lifecycleScope.launch {
            // Every emission is treated as success. It plays the OK sound and clears every form
            // field, the stored ids, the bill selection, the type, the freight visibility and all
            // upload state.
            viewModel.addPickUpGoodsResult.collect {
                toast("新增提货成功")
                SoundPoolManager.playOk()
                binding.apply {
                    this@AddDriverPickGoodsActivity.customerNo = ""
                    customerName = ""
                    customerNo.setContent(customerName)
                    this@AddDriverPickGoodsActivity.pickGoodsType = 0
                    freight.visibility = View.GONE
                    pickGoodsType.setContent(pickGoodsTypeList.first())
                    contacts.setContent("")
                    phone.setContent("")
                    totalPiece.setContent("")
                    squares.setContent("")
                    totalWeight.setContent("")
                    addressDetail.setContent("")
                    addressArea.setContent("")
                    freight.setContent("")
                    receiveCompanyNo.setContent("")
                    billNo.setContent("")
                    billNoList.clear()
                    this@AddDriverPickGoodsActivity.pickTime = ""
                    this@AddDriverPickGoodsActivity.customerNo = ""
                    customerName = ""
                    this@AddDriverPickGoodsActivity.pickTime = ""
                    this@AddDriverPickGoodsActivity.receiveCompanyNo = ""
                    isHLL = false
                    this@AddDriverPickGoodsActivity.pickGoodsType = 0
                    freight.visibility = if (!isHLL) View.GONE else View.VISIBLE
                    pickGoodsType.setContent(pickGoodsTypeList.first())
                    pickTime.setContent("")

                    remark.setContent("")

                    // Clearing the upload view and the collected responses together keeps a
                    // previous pickup's photos from being sent with the next one.
                    commonImageUploadView.clearData()
                    uploadPosition = -1
                    dataRequestList.clear()
                }
            }
        }
        lifecycleScope.launch {
            uploadViewModel.uploadStateResult.collect {
                if (it.first) {
                    // This inner `it` is the UploadResponse, which shadows the Pair. The label is
                    // set before the response is stored.
                    it.second?.also {
                        it.enclosureType = uploadAddTypeDes
                        dataRequestList += it
                    }
                    // Both success and failure go through setUpLoadResult, so the view's state for
                    // the current position is updated and any queued upload continues.
                    setUpLoadResult(UploadState.UPLOAD_SUCCESS, "${it.second?.downloadUrl}", "${it.second?.fileName}")
                } else {
                    setUpLoadResult(UploadState.UPLOAD_FAILED)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Passes the activity as both the host and the OnUploadListener, which routes onUpload,
        // onUploadList and onItemDelete back here.
        binding.commonImageUploadView.bindFragmentActivity(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialogs are shown through static show calls, so each one gets its own onDestroy call
        // here when the activity ends.
        SelectOrderDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
        CommonSelectDialog.onDestroy()
        CommonDropSelectDialog.onDestroy()
        CommonDropSelectSearchDialog.onDestroy()
        DateSelectDialog.onDestroy()
        binding.commonImageUploadView.release()
    }

    /**
     * Removes every stored response whose filePath equals the deleted item's url. Nothing happens
     * if none match.
     */
    override fun onItemDelete(url: String) {
        dataRequestList.removeIf { it.filePath == url }
    }

    override fun onUpload(file: File) {
        // A position of -1 tells setUpLoadResult to report only this result and not to advance
        // through dataList.
        uploadPosition = -1
        uploadViewModel.uploadWithState(file)
    }

    /**
     * Replaces the queue and starts its first file. Later files are started from setUpLoadResult
     * as each result arrives. The list must be non-empty, because reading index 0 of an empty
     * dataList throws.
     */
    override fun onUploadList(uploadBeans: List<UploadBean>) {
        dataList.clear()
        dataList += uploadBeans
        uploadPosition = 0
        dataList[uploadPosition].file?.also { uploadViewModel.uploadWithState(it) }
    }

}
