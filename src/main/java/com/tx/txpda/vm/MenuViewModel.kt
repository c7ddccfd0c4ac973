/*
 * Turns the menu screens' warehouse actions into MenuRepository calls and reports the outcomes
 * through hot shared flows. These actions cover scans, tray changes, pick-goods steps, allot in
 * and out, size checks and lookups. Each public method launches one coroutine on viewModelScope
 * and awaits a Result from the repository. Most results then split three ways: a failed Result
 * carrying an exception, a reply whose isSuccess() is false, and a real success. Failures mostly
 * play the failure tone and send false with a message to commonPairResult, which many screens
 * share, while successes go to an action-specific flow. No flow replays, so a screen must already
 * be collecting when it calls a method, or the value is lost.
 */
package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.AddPickGoodsRequest
import com.tx.txpda.bean.request.FinishAllotOutRequest
import com.tx.txpda.bean.request.HGDJRequest
import com.tx.txpda.bean.request.NoOrderRequest
import com.tx.txpda.bean.request.PickGoodsConfirmRequest
import com.tx.txpda.bean.request.QRSTRequest
import com.tx.txpda.bean.request.ReviewInRequest
import com.tx.txpda.bean.request.SDQRRequest
import com.tx.txpda.bean.request.SaveInspectionInfoRequest
import com.tx.txpda.bean.request.ScanAllotInRequest
import com.tx.txpda.bean.request.ScanAllotOutRequest
import com.tx.txpda.bean.request.ScanUPSRequest
import com.tx.txpda.bean.request.SizeRecheckRequest
import com.tx.txpda.bean.request.ZGBDRequest
import com.tx.txpda.bean.request.ZGWCRequest
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.bean.response.OrderQueryResponse
import com.tx.txpda.bean.response.OrderRecodeResponse
import com.tx.txpda.bean.response.OverviewDetailsResponse
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.bean.response.QSRTBillNoResponse
import com.tx.txpda.bean.response.SDQRResponse
import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.bean.response.ScanTrayResponse
import com.tx.txpda.bean.response.SizeRecheckResponse
import com.tx.txpda.bean.response.TBSMResponse
import com.tx.txpda.bean.response.ToDayPreviewResponse
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.bean.response.VersionResponse
import com.tx.txpda.bean.response.ZGBDResponse
import com.tx.txpda.bean.response.ZGWCResponse
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.config.Constant
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

// Holds the repository and the shared flows that carry results from the menu's data calls to the screens.
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {
    companion object {
        /**
         * Same text as the string literal most methods pass to LogUtil, so calls that use TAG and
         * calls that use the literal log under one tag.
         */
        const val TAG = "MenuViewModel"
    }

    /**
     * Each private MutableSharedFlow here is built with no replay and no extra buffer. Its emit
     * suspends the launching coroutine until every current collector has taken the value, and
     * returns at once with the value dropped when nothing collects. The public asSharedFlow views
     * let screens collect but not emit. This one gets the order found by getTrayUpOrder, or null
     * when that request fails, so a screen can clear the shown order.
     */
    private val _getTrayUpOrderResult = MutableSharedFlow<QSRTBillNoResponse?>()
    val getTrayUpOrderResult = _getTrayUpOrderResult.asSharedFlow()

    /**
     * Status channel shared by most methods: false with the text of a refused reply or of an
     * exception, and true with an empty string only after airScanLoading or scanLoading succeed. A
     * null message arrives as the text "null", because both message.toString() and a "${message}"
     * template render a null that way.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    val commonPairResult = _commonPairResult.asSharedFlow()

    /**
     * Gets the successful reply bean of orderLowerTray; refusals and exceptions go only to
     * commonPairResult.
     */
    private val _orderLowerTrayResult = MutableSharedFlow<Any>()
    val orderLowerTrayResult = _orderLowerTrayResult.asSharedFlow()


    /**
     * Gets a boolean from checkSupport on every outcome, but only true from
     * exchangeScanFinalStowage and finishLoading, whose failures reach commonPairResult alone. A
     * screen using this flow for those two calls therefore cannot wait for a false value.
     */
    private val _checkSupportResult = MutableSharedFlow<Boolean>()
    val checkSupportResult = _checkSupportResult.asSharedFlow()

    /**
     * Gets the reply's message text from a successful scanUPSOrFedExOrder, not a boolean.
     */
    private val _checkSupportTBResult = MutableSharedFlow<String>()
    val checkSupportTBResult = _checkSupportTBResult.asSharedFlow()

    /**
     * Gets the whole reply of scanBindFbaSubNo whenever its code differs from Constant.failed, so
     * a collector may still need to read the code itself.
     */
    private val _scanBindFbaSubNoResult = MutableSharedFlow<BaseBean<String>>()
    val scanBindFbaSubNoResult = _scanBindFbaSubNoResult.asSharedFlow()

    /**
     * Gets the order list from getOrderInfoByServiceNoSub; nothing is sent here when the request
     * fails.
     */
    private val _getOrderInfoByServiceNoSubResult =
        MutableSharedFlow<List<ScanBindResponse>>()
    val getOrderInfoByServiceNoSubResult =
        _getOrderInfoByServiceNoSubResult.asSharedFlow()

    /**
     * Pairs the scanned tray number with the reply's data from getTrayByTrayNo. Either kind of
     * failure sends an empty string with null instead, so a collector can test the first part for
     * emptiness to tell a hit from a miss.
     */
    private val _getTrayByTrayNoResult = MutableSharedFlow<Pair<String, String?>>()
    val getTrayByTrayNoResult = _getTrayByTrayNoResult.asSharedFlow()

    /**
     * Gets exactly one boolean per verifyOrderBelongToFinalStowage call: true only for an accepted
     * reply, false for a refusal or an exception.
     */
    private val _verifyOrderBelongToFinalStowageResult = MutableSharedFlow<Boolean>()
    val verifyOrderBelongToFinalStowageResult =
        _verifyOrderBelongToFinalStowageResult.asSharedFlow()

    /**
     * Fed by both addOrRemoveScanFinalStowage and removeScanFinalStowageByPiece, each sending its
     * accepted reply bean.
     */
    private val _addScanFinalStowageResult = MutableSharedFlow<Any>()
    val addScanFinalStowageResult = _addScanFinalStowageResult.asSharedFlow()

    // region 直发分拣
    private val _grabPickGoodsBatchResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of grabPickGoodsBatch.
     */
    val grabPickGoodsBatchResult = _grabPickGoodsBatchResult.asSharedFlow()

    private val _pickGoodsConfirmResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of pickGoodsConfirm.
     */
    val pickGoodsConfirmResult = _pickGoodsConfirmResult.asSharedFlow()

    private val _pickGoodsFinishResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of pickGoodsFinish.
     */
    val pickGoodsFinishResult = _pickGoodsFinishResult.asSharedFlow()

    /**
     * Gets one page from getPickUpGoodsDataByType, or an empty list when the request fails.
     */
    private val _getPickUpGoodsDataByTypeResult = MutableSharedFlow<List<PickUpGoodsResponse>>()
    val getPickUpGoodsDataByTypeResult = _getPickUpGoodsDataByTypeResult.asSharedFlow()

    /**
     * Gets true with the final stowage number read from the reply, or false with an empty string
     * when getExitsScanFinalStowageByNo fails.
     */
    private val _getExitsScanFinalStowageByNoResult =
        MutableSharedFlow<Pair<Boolean, String>>()
    val getExitsScanFinalStowageByNoResult =
        _getExitsScanFinalStowageByNoResult.asSharedFlow()

    // endregion

    // region 配货出库扫描
    private val _scanLoadingResult = MutableSharedFlow<String>()
    /**
     * Carries a string whose meaning depends on the sender: airScanLoading sends its bill number,
     * while scanLoading sends the first tray number of its request.
     */
    val scanLoadingResult = _scanLoadingResult.asSharedFlow()
    // endregion

    // region 关单发货扫描
    private val _commonTripleResult = MutableSharedFlow<Triple<Boolean, String, Int>>()
    val commonTripleResult = _commonTripleResult.asSharedFlow()

    /**
     * Also mixed: airTransScanFinalStowage sends its bill number, and updateScanFinalStowage sends
     * the first tray number of its request.
     */
    private val _updateScanFinalStowageResult = MutableSharedFlow<String>()
    val updateScanFinalStowageResult = _updateScanFinalStowageResult.asSharedFlow()

    private val _updateBatchResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of updateBatch.
     */
    val updateBatchResult = _updateBatchResult.asSharedFlow()
    // endregion

    private val _lightTouchScanFinalStowageResult = MutableSharedFlow<Any>()
    /**
     * Gets the final stowage number string, not the reply, from both lightTouchScanFinalStowage
     * and lightTouchAirTransScanFinalStowage. A collector therefore cannot tell the two senders
     * apart by the value.
     */
    val lightTouchScanFinalStowageResult = _lightTouchScanFinalStowageResult.asSharedFlow()

    private val _smallGoodsScanLoadingResult = MutableSharedFlow<Any>()
    /**
     * Gets the final stowage number from a successful smallGoodsScanLoading; the bill number of
     * that call is not sent.
     */
    val smallGoodsScanLoadingResult = _smallGoodsScanLoadingResult.asSharedFlow()

    // region 轻触装车
    private val _lightTouchScanLoadingResult = MutableSharedFlow<Any>()
    /**
     * Shared by lightTouchAirScanLoading and lightTouchScanLoading, each sending its accepted
     * reply bean.
     */
    val lightTouchScanLoadingResult = _lightTouchScanLoadingResult.asSharedFlow()
    // endregion

    // region 配货出库补扫
    private val _getOrderNodeByNoResult = MutableSharedFlow<List<ZGBDResponse>>()
    /**
     * Gets the node list from getOrderNodeByNo; a failure sends nothing here.
     */
    val getOrderNodeByNoResult = _getOrderNodeByNoResult.asSharedFlow()
    // endregion

    // region 查标识
    private val _getLabelOrderResult = MutableSharedFlow<TBSMResponse?>()
    /**
     * Fed by getLabelOrder, which sends null on failure, and by scanUPSOrFedExOrder, which sends
     * the label order only when its lookup succeeds.
     */
    val getLabelOrderResult = _getLabelOrderResult.asSharedFlow()
    // endregion

    // region 配货出库,轻触装车,直发复核通用托盘
    private val _getTrayListByBillNoResult = MutableSharedFlow<List<TrayResponse>>()
    /**
     * Gets the tray detail list from getTrayListByBillNo.
     */
    val getTrayListByBillNoResult = _getTrayListByBillNoResult.asSharedFlow()
    // endregion

    // region 轻泡配货通用托盘
    private val _getTrayByFinalStowageNoResult = MutableSharedFlow<List<ZPCSMResponse>>()
    /**
     * Fed by getAirTrayByFinalStowageNo and getTrayByFinalStowageNo. Both send an empty list ahead
     * of the error on commonPairResult.
     */
    val getTrayByFinalStowageNoResult = _getTrayByFinalStowageNoResult.asSharedFlow()
    // endregion

    // region 轻泡配货通用托盘
    private val _getScanLoadingTrayResult = MutableSharedFlow<List<ZPCSMResponse>>()
    /**
     * Fed by getAirScanLoadingTray and getScanLoadingTray, with the same empty-list-then-error
     * order on failure.
     */
    val getScanLoadingTrayResult = _getScanLoadingTrayResult.asSharedFlow()
    // endregion

    // region 直发复核扫描
    private val _getPickNoByFinalStowageNoResult = MutableSharedFlow<ZGWCResponse?>()
    /**
     * Gets the reply of getPickNoByFinalStowageNo, or null after the failure tone.
     */
    val getPickNoByFinalStowageNoResult = _getPickNoByFinalStowageNoResult.asSharedFlow()

    /**
     * Echoes the caller's type together with the reply of getPickNoByFinalStowageNoScan. A
     * collector that starts several kinds of scan can then match each answer to its request; a
     * failure sends the type with null.
     */
    private val _getPickNoByFinalStowageNoScanResult =
        MutableSharedFlow<Pair<Int, ZGWCResponse?>>()
    val getPickNoByFinalStowageNoScanResult =
        _getPickNoByFinalStowageNoScanResult.asSharedFlow()
    // endregion

    // region 理货入库扫描
    private val _getInspectionInfoResult = MutableSharedFlow<OperationResponse>()
    /**
     * Gets the inspection data from getInspectionInfo; nothing is sent here on failure.
     */
    val getInspectionInfoResult = _getInspectionInfoResult.asSharedFlow()

    private val _saveInspectionInfoResult = MutableSharedFlow<Any>()
    /**
     * Gets true when saveInspectionInfo is accepted.
     */
    val saveInspectionInfoResult = _saveInspectionInfoResult.asSharedFlow()
    // endregion

    // region 上架扫描
    private val _dropListGetDataResult =
        MutableSharedFlow<Pair<String, List<DropListResponse>>>()
    /**
     * Each value carries the drop list name that was asked for along with its items, so one
     * collector can route the answers for several lists fetched at the same time.
     */
    val dropListGetDataResult = _dropListGetDataResult.asSharedFlow()

    private val _dropListGetOrderDataResult = MutableSharedFlow<List<DropListResponse>>()
    /**
     * Gets one page of order items from dropListGetOrderData, without the page number.
     */
    val dropListGetOrderDataResult = _dropListGetOrderDataResult.asSharedFlow()
    // endregion

    // region 直发分拣
    private val _addPickUpGoodsResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of addPickUpGoods.
     */
    val addPickUpGoodsResult = _addPickUpGoodsResult.asSharedFlow()

    private val _passOnPickGoodsResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of passOnPickGoods.
     */
    val passOnPickGoodsResult = _passOnPickGoodsResult.asSharedFlow()

    private val _returnPickGoodsResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of returnPickGoods.
     */
    val returnPickGoodsResult = _returnPickGoodsResult.asSharedFlow()
    // endregion

    // region 出库
    private val _getAllotTrayInfoByAllotNoResult = MutableSharedFlow<List<AllotResponse>>()
    /**
     * Fed by getAllotTrayInfoByAllotNo and by lightTouchScanAllotOut. Both send an empty list when
     * the tray lookup fails.
     */
    val getAllotTrayInfoByAllotNoResult = _getAllotTrayInfoByAllotNoResult.asSharedFlow()

    private val _getAllotDetailInfoByAllotNoResult =
        MutableSharedFlow<List<DBRKResponse>>()
    /**
     * Gets the detail lines from getAllotDetailInfoByAllotNo.
     */
    val getAllotDetailInfoByAllotNoResult =
        _getAllotDetailInfoByAllotNoResult.asSharedFlow()

    /**
     * Gets the first tray number of an accepted scanAllotOut request.
     */
    private val _scanAllotOutResult = MutableSharedFlow<String>()
    val scanAllotOutResult = _scanAllotOutResult.asSharedFlow()

    /**
     * Gets true when saveAllotIn is accepted.
     */
    private val _scanAllotInResult = MutableSharedFlow<Any>()
    val scanAllotInResult = _scanAllotInResult.asSharedFlow()

    /**
     * Gets the single detail record found by getAllotDetailInfoById.
     */
    private val _getAllotDetailInfoByIdResult = MutableSharedFlow<DBRKResponse>()
    val getAllotDetailInfoByIdResult = _getAllotDetailInfoByIdResult.asSharedFlow()

    private val _lightTouchInvertedCabinetResult =
        MutableSharedFlow<Pair<Boolean, String>>()
    /**
     * lightTouchInvertedCabinet reports success and both failure kinds here, as true with an empty
     * string or false with the message, and never writes to commonPairResult.
     */
    val lightTouchInvertedCabinetResult = _lightTouchInvertedCabinetResult.asSharedFlow()

    private val _pdaFinishAllotResult = MutableSharedFlow<Any>()
    val pdaFinishAllotResult = _pdaFinishAllotResult.asSharedFlow()
    // endregion

    // region 托盘下架
    private val _deleteTrayResult = MutableSharedFlow<Any>()
    /**
     * deleteTray, lowerTray and replaceTray send only true on success to their own flows here and
     * below, so these flows signal completion without carrying data.
     */
    val deleteTrayResult = _deleteTrayResult.asSharedFlow()

    private val _lowerTrayResult = MutableSharedFlow<Any>()
    val lowerTrayResult = _lowerTrayResult.asSharedFlow()

    private val _replaceTrayResult = MutableSharedFlow<Any>()
    val replaceTrayResult = _replaceTrayResult.asSharedFlow()

    /**
     * Gets the tray list from scanTrayList.
     */
    private val _scanTrayListResult = MutableSharedFlow<List<ScanTrayResponse>>()
    val scanTrayListResult = _scanTrayListResult.asSharedFlow()
    // endregion

    // region 调拨出库
    private val _finishAllotOutResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of finishAllotOut.
     */
    val finishAllotOutResult = _finishAllotOutResult.asSharedFlow()

    private val _lightTouchScanAllotOutResult = MutableSharedFlow<Any>()
    /**
     * Gets the reply bean of lightTouchScanAllotOut, which follows the tray list when the tray
     * load after the scan also succeeds.
     */
    val lightTouchScanAllotOutResult = _lightTouchScanAllotOutResult.asSharedFlow()

    private val _saveManualScanComeResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of saveManualScanCome.
     */
    val saveManualScanComeResult = _saveManualScanComeResult.asSharedFlow()
    // endregion

    // region 尺寸复核录入
    private val _getOrderByIdResult = MutableSharedFlow<SDQRResponse?>()
    /**
     * Gets the order from getOrderById, or null when that request fails.
     */
    val getOrderByIdResult = _getOrderByIdResult.asSharedFlow()

    private val _getCheckOrderResult = MutableSharedFlow<SizeRecheckResponse?>()
    /**
     * Gets the check order from getCheckOrder, or null when that request fails.
     */
    val getCheckOrderResult = _getCheckOrderResult.asSharedFlow()

    private val _checkOrderSizeResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of outCheckOrderSize, kept apart from the inbound check below.
     */
    val checkOrderSizeResult = _checkOrderSizeResult.asSharedFlow()

    private val _inCheckOrderSizeResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of inCheckOrderSize.
     */
    val inCheckOrderSizeResult = _inCheckOrderSizeResult.asSharedFlow()
    // endregion

    //region 客户单录入
    private val _scanNoOrderResult = MutableSharedFlow<Any>()
    /**
     * Gets the accepted reply of scanNoOrder.
     */
    val scanNoOrderResult = _scanNoOrderResult.asSharedFlow()
    //endregion

    //region 客户单录入
    private val _getOrderResult = MutableSharedFlow<OrderQueryResponse?>()
    /**
     * Gets the order from getOrder, or null when that request fails.
     */
    val getOrderResult = _getOrderResult.asSharedFlow()
    //endregion

    // region 客户单匹配
    private val _getMatchCustomerBillNoResult = MutableSharedFlow<String>()
    /**
     * Gets the matched string from getMatchCustomerBillNo.
     */
    val getMatchCustomerBillNoResult = _getMatchCustomerBillNoResult.asSharedFlow()
    // endregion

    // region 操作记录
    private val _getOperationRecordResult = MutableSharedFlow<List<OrderRecodeResponse>>()
    /**
     * Gets the records from getOperationRecord, or an empty list when that request fails.
     */
    val getOperationRecordResult = _getOperationRecordResult.asSharedFlow()
    // endregion

    // region 日预览
    private val _todayOverviewResult = MutableSharedFlow<ToDayPreviewResponse>()
    /**
     * Gets the overview data from todayOverview; nothing is sent here on failure.
     */
    val todayOverviewResult = _todayOverviewResult.asSharedFlow()

    private val _todayOverviewListResult = MutableSharedFlow<List<OverviewDetailsResponse>>()
    /**
     * Gets one page of overview details from todayOverviewList, without its page number.
     */
    val todayOverviewListResult = _todayOverviewListResult.asSharedFlow()
    // endregion

    //获取最新版本
    private val _getLastVersionResult = MutableSharedFlow<Pair<Int, VersionResponse>>()
    /**
     * Pairs the type passed to getLastVersion with the version data. The type only labels the
     * answer and is never sent to the repository.
     */
    val getLastVersionResult = _getLastVersionResult.asSharedFlow()

    /**
     * 新增或移除扫描的终配信息，成功时发送到 addScanFinalStowageResult，
     * 失败时播放失败提示音并发送到 commonPairResult
     */
    fun addOrRemoveScanFinalStowage(request: ZGBDRequest, isBD: Boolean) {
        LogUtil.info("MenuViewModel", "addScanFinalStowage: request=${request.toJson()}, isBD=$isBD")
        // Launched on viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        // Calls made in quick succession run side by side, and their results may arrive in either
        // order.
        viewModelScope.launch {
            // This method tests the Result by hand: isSuccess first, then the value is cast to
            // BaseBean<*> so its own isSuccess() and message can be read. isBD is passed to the
            // repository unchanged and only decides which operation the repository performs.
            val result = repository.addOrRemoveScanFinalStowage(request, isBD)
            if (result.isSuccess) {
                val bean = result.getOrNull() as BaseBean<*>
                if (bean.isSuccess()) {
                    _addScanFinalStowageResult.emit(bean)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, bean.message.toString()))
                }
            } else {
                // On this branch the Result has failed, so exceptionOrNull returns the exception
                // and the let block runs.
                result.exceptionOrNull()?.let { e ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, e.message.toString()))
                }
            }
        }
    }

    /**
     * 添加提货
     */
    fun addPickUpGoods(request: AddPickGoodsRequest) {
        LogUtil.info(
            "MenuViewModel", "addPickUpGoods: " +
                    "request=${request.toJson()}"
        )

        viewModelScope.launch {
            // Two checks in order. onSuccess runs only when the request itself completed, and the
            // reply's isSuccess() then picks the success flow or commonPairResult. onSuccess
            // returns the same Result, so the chained onFailure still runs for an exception.
            repository.addPickUpGoods(request)
                .onSuccess { baseBean ->
                    if (baseBean.isSuccess()) {
                        _addPickUpGoodsResult.emit(baseBean)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, baseBean.message.toString()))
                    }
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, throwable.message.toString()))
                }
        }

    }

    /**
     * 航空扫描装车
     */
    fun airScanLoading(finalStowageNo: String, billNo: String) {
        LogUtil.info(
            "MenuViewModel", "airScanLoading: " +
                    "finalStowageNo=$finalStowageNo, billNo=$billNo"
        )

        viewModelScope.launch {
            // On success the bill number goes to scanLoadingResult first and true to
            // commonPairResult after, so a screen collecting both sees the bill before the status.
            repository.airScanLoading(finalStowageNo, billNo)
                .onSuccess {
                    // A reply whose isSuccess() is false is a failure, not a load
                    if (!it.isSuccess()) {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                        return@onSuccess
                    }
                    _scanLoadingResult.emit(billNo)
                    _commonPairResult.emit(Pair(true, ""))
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, throwable.message.toString()))
                }
        }
    }

    /**
     * 航空扫描安排
     */
    fun airTransScanFinalStowage(finalStowageNo: String, billNo: String) {
        LogUtil.info(
            "MenuViewModel", "airTransScanFinalStowage: " +
                    "finalStowageNo=$finalStowageNo, billNo=$billNo"
        )

        viewModelScope.launch {
            // An accepted reply sends the bill number, not the reply, to
            // updateScanFinalStowageResult, the flow that updateScanFinalStowage fills with a tray
            // number.
            repository.airTransScanFinalStowage(finalStowageNo, billNo)
                .onSuccess { baseBean ->
                    if (baseBean.isSuccess()) {
                        _updateScanFinalStowageResult.emit(billNo)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, baseBean.message.toString()))
                    }
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, throwable.message.toString()))
                }
        }
    }

    /**
     * 支持检查
     */
    fun checkSupport(qrstRequest: QRSTRequest) {
        LogUtil.info(
            "MenuViewModel", "checkSupport: " +
                    "qrstRequest=${qrstRequest.toJson()}"
        )

        viewModelScope.launch {
            // Every outcome sends exactly one boolean to checkSupportResult. On failure that false
            // arrives before the tone and the message, so a screen can reset its state before it
            // shows the error.
            repository.checkSupport(qrstRequest)
                .onSuccess {
                    if (it.isSuccess()) {
                        _checkSupportResult.emit(true)
                    } else {
                        _checkSupportResult.emit(false)
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                }
                .onFailure { throwable ->
                    _checkSupportResult.emit(false)
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, throwable.message.toString()))
                }
        }
    }

    /**
     * Removes one tray, identified by guid and trayNo passed unchanged to the repository.
     * Acceptance sends true to deleteTrayResult; a refusal or an exception plays the failure tone
     * and sends the message to commonPairResult.
     */
    fun deleteTray(guid: String, trayNo: String) {

        LogUtil.info("MenuViewModel", "deleteTray: guid=$guid")
        viewModelScope.launch {
            repository.deleteTray(guid, trayNo).onSuccess {
                if (it.isSuccess()) {
                    _deleteTrayResult.emit(true)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    /**
     * Fetches one drop list, optionally narrowed by param1 and fuzzyQuery, which default to empty
     * strings. The repository hands back the list itself, so there is no reply-level check. Only a
     * failed Result reaches commonPairResult, and no list is sent in that case.
     */
    fun dropListGetData(dropListName: String, param1: String = "", fuzzyQuery: String = "") {
        LogUtil.info("MenuViewModel", "dropListGetDataResult: dropListName=$dropListName, param1=$param1,fuzzyQuery=$fuzzyQuery")
        viewModelScope.launch {
            repository.dropListGetData(dropListName, param1, fuzzyQuery).onSuccess {
                _dropListGetDataResult.emit(Pair(dropListName, it))
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    /**
     * Fetches one page of orders for customNo filtered by fuzzyQuery; pageSize defaults to
     * Constant.defaultPageSize. The emitted list carries no page number, so a collector that
     * appends pages has to remember which currentPage it asked for.
     */
    fun dropListGetOrderData(customNo: String, fuzzyQuery: String, currentPage: Int, pageSize: Int = Constant.defaultPageSize) {
        LogUtil.info("MenuViewModel", "dropListGetOrderData: customNo=$customNo,fuzzyQuery=$fuzzyQuery, currentPage=$currentPage,pageSize=$pageSize")
        viewModelScope.launch {
            repository.dropListGetOrderData(customNo, fuzzyQuery, currentPage, pageSize).onSuccess {
                _dropListGetOrderDataResult.emit(it)
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    /**
     * An accepted exchange is reported as true on checkSupportResult, the flow checkSupport also
     * uses. A refusal or an exception sends nothing there, only the tone and the message on
     * commonPairResult.
     */
    fun exchangeScanFinalStowage(request: HGDJRequest) {
        LogUtil.info("MenuViewModel", "exchangeScanFinalStowage: request=${request.toJson()}")
        viewModelScope.launch {
            repository.exchangeScanFinalStowage(request).onSuccess {
                if (it.isSuccess()) {
                    _checkSupportResult.emit(true)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }

    /**
     * Sends the whole accepted reply to finishAllotOutResult; a refusal or an exception goes to
     * commonPairResult after the tone.
     */
    fun finishAllotOut(request: FinishAllotOutRequest) {
        LogUtil.info("MenuViewModel", "finishAllotOut: request=${request.toJson()}")
        viewModelScope.launch {
            repository.finishAllotOut(request).onSuccess {
                if (it.isSuccess()) {
                    _finishAllotOutResult.emit(it)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }

    /**
     * Loads the trays of one final stowage for the given trayType. Its output flow is shared with
     * getTrayByFinalStowageNo, so a collector cannot tell which method produced a list.
     */
    fun getAirTrayByFinalStowageNo(finalStowageNo: String, trayType: Int) {
        LogUtil.info("MenuViewModel", "getAirTrayByFinalStowageNo: finalStowageNo=$finalStowageNo,trayType=$trayType")
        viewModelScope.launch {
            val airTrayResult = repository.getAirTrayByFinalStowageNo(finalStowageNo, trayType)
            airTrayResult.onSuccess {
                _getTrayByFinalStowageNoResult.emit(it)
            }.onFailure {
                // The empty list replaces the previous list, so a collector does not keep showing
                // stale trays after a failure.
                _getTrayByFinalStowageNoResult.emit(emptyList())
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to it.message.toString())
            }
        }
    }

    /**
     * Loads the detail lines of an allot order; the repository returns the list itself, so there
     * is no reply-level check.
     */
    fun getAllotDetailInfoByAllotNo(allotNo: String) {
        LogUtil.info("MenuViewModel", "getAllotDetailInfoByAllotNo: allotNo=$allotNo")
        viewModelScope.launch {
            val result = repository.getAllotDetailInfoByAllotNo(allotNo)
            result.onSuccess {
               // This flow gets nothing on failure, so collectors keep the previous list.
               _getAllotDetailInfoByAllotNoResult.emit(it)
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to it.message.toString())
            }
        }
    }

    /**
     * Loads trays into the flow shared with getScanLoadingTray. On failure an empty list goes out
     * first, then the tone plays, then the message follows.
     */
    fun getAirScanLoadingTray(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "getAirScanLoadingTray: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            val trays = repository.getAirScanLoadingTray(finalStowageNo)
            trays.onSuccess {
                _getScanLoadingTrayResult.emit(it)
            }.onFailure {
                _getScanLoadingTrayResult.emit(emptyList())
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to it.message.toString())
            }
        }
    }

    /**
     * Like exchangeScanFinalStowage, reports acceptance as true on checkSupportResult and every
     * failure only through commonPairResult.
     */
    fun finishLoading(request: ZGWCRequest) {
        LogUtil.info("MenuViewModel", "finishLoading: request=${request.toJson()}")
        viewModelScope.launch {
            val result = repository.finishLoading(request)
            result.onSuccess {
                if (it.isSuccess()) {
                    _checkSupportResult.emit(true)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${it.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * fold runs exactly one of its two lambdas. Success sends the single record, and failure sends
     * nothing on the detail flow, only the tone and the message.
     */
    fun getAllotDetailInfoById(guid: String) {
        LogUtil.info(TAG, "getAllotDetailInfoById: guid=$guid")
        viewModelScope.launch {
            repository.getAllotDetailInfoById(guid).fold(
                onSuccess = {
                    _getAllotDetailInfoByIdResult.emit(it)
                },
                onFailure = {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to (it.message.toString()))
                }
            )
        }
    }

    /**
     * On failure the tone plays, then an empty list clears the tray view, then the message is
     * sent. lightTouchScanAllotOut fills the same flow after its own scan.
     */
    fun getAllotTrayInfoByAllotNo(allotNo: String) {
        LogUtil.info(TAG, "getAllotTrayInfoByAllotNo: allotNo=$allotNo")
        viewModelScope.launch {
            repository.getAllotTrayInfoByAllotNo(allotNo).fold(
                onSuccess = {
                    _getAllotTrayInfoByAllotNoResult.emit(it)
                },
                onFailure = {
                    SoundPoolManager.playFailed()
                    _getAllotTrayInfoByAllotNoResult.emit(emptyList())
                    _commonPairResult.emit(false to (it.message.toString()))
                }
            )
        }
    }

    /**
     * On failure null goes out before the tone and message, so a collector can clear the check
     * form first.
     */
    fun getCheckOrder(billNo: String) {
        LogUtil.info(TAG, "getCheckOrder: billNo=$billNo")
        viewModelScope.launch {
            repository.getCheckOrder(billNo).fold(
                onSuccess = {
                    _getCheckOrderResult.emit(it)
                },
                onFailure = {
                    _getCheckOrderResult.emit(null)
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to (it.message.toString()))
                }
            )
        }
    }

    /**
     * The number sent on success comes from the reply's finalStowageNo field, not from the
     * argument. On failure, false with an empty string is sent between the tone and the message.
     */
    fun getExitsScanFinalStowageByNo(finalStowageNo: String) {
        LogUtil.info(TAG, "getExitsScanFinalStowageByNo: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            repository.getExitsScanFinalStowageByNo(finalStowageNo).fold(
                onSuccess = {
                    _getExitsScanFinalStowageByNoResult.emit(true to it.finalStowageNo)
                },
                onFailure = {
                    SoundPoolManager.playFailed()
                    _getExitsScanFinalStowageByNoResult.emit(false to "")
                    _commonPairResult.emit(false to (it.message.toString()))
                }
            )
        }
    }

    /**
     * 质检结果查询
     */
    fun getInspectionInfo(billNoSub: String) {
        LogUtil.info("MenuViewModel", "getInspectionInfo: billNoSub=$billNoSub")
        viewModelScope.launch {
            // The repository returns the inspection data itself, so there is no reply-level check;
            // a failure sends nothing to getInspectionInfoResult.
            repository.getInspectionInfo(billNoSub)
                .onSuccess {
                    _getInspectionInfoResult.emit(it)
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    /**
     * 标签绑定
     */
    fun getLabelOrder(billNo: String) {
        LogUtil.info("MenuViewModel", "getLabelOrder: billNo=$billNo")
        viewModelScope.launch {
            // On failure null goes to the label flow. scanUPSOrFedExOrder calls the same
            // repository method but sends nothing there when the lookup fails.
            repository.getLabelOrder(billNo)
                .onSuccess {
                    _getLabelOrderResult.emit(it)
                }
                .onFailure {
                    _getLabelOrderResult.emit(null)
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    /**
     * 查询软件包更新记录
     */
    fun getLastVersion(type: Int = 1) {
        LogUtil.info("MenuViewModel", "getLastVersion:type=$type")
        viewModelScope.launch {
            // repository.getLastVersion takes no argument, so type only labels the answer. A call
            // with the default 1 that succeeds emits Pair(1, version), letting collectors tell it
            // from a call made with another type.
            repository.getLastVersion()
                .onSuccess {
                    _getLastVersionResult.emit(Pair(type, it))
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    /**
     * Sends the matched string exactly as returned; failure sends nothing to the match flow.
     */
    fun getMatchCustomerBillNo(billNo: String) {
        LogUtil.info("MenuViewModel", "getMatchCustomerBillNo: billNo=$billNo")
        viewModelScope.launch {
            repository.getMatchCustomerBillNo(billNo).onSuccess {
                _getMatchCustomerBillNoResult.emit(it)
            }.onFailure { e ->
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

    /**
     * On failure the tone plays, then an empty list clears the record view, then the message
     * follows on commonPairResult.
     */
    fun getOperationRecord(billNo: String) {
        LogUtil.info("MenuViewModel", "getOperationRecord: billNo=$billNo")
        viewModelScope.launch {
            repository.getOperationRecord(billNo).onSuccess {
                _getOperationRecordResult.emit(it)
            }.onFailure { e ->
                SoundPoolManager.playFailed()
                _getOperationRecordResult.emit(emptyList())
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

    /**
     * On failure the tone plays before null is sent to getOrderResult, and the message comes last.
     */
    fun getOrder(billNo: String) {
        LogUtil.info("MenuViewModel", "getOrder: billNo=$billNo")
        viewModelScope.launch {
            repository.getOrder(billNo).onSuccess {
                _getOrderResult.emit(it)
            }.onFailure { e ->
                SoundPoolManager.playFailed()
                _getOrderResult.emit(null)
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

    /**
     * On failure null is sent before the tone, unlike getOrder, where the tone comes first.
     */
    fun getOrderById(billNo: String) {
        LogUtil.info("MenuViewModel", "getOrderById: billNo=$billNo")
        viewModelScope.launch {
            repository.getOrderById(billNo).onSuccess {
                _getOrderByIdResult.emit(it)
            }.onFailure { e ->
                _getOrderByIdResult.emit(null)
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

    /**
     * Sends the order list on success; a failure sends nothing to the list flow, only the tone and
     * message.
     */
    fun getOrderInfoByServiceNoSub(serviceNoSub: String) {
        LogUtil.info("MenuViewModel", "getOrderInfoByServiceNoSub: serviceNoSub=$serviceNoSub")
        viewModelScope.launch {
            repository.getOrderInfoByServiceNoSub(serviceNoSub).onSuccess {
                _getOrderInfoByServiceNoSubResult.emit(it)
            }.onFailure { e ->
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

    /**
     * Sends the node list on success; a failure leaves the node flow silent.
     */
    fun getOrderNodeByNo(billNo: String) {
        LogUtil.info("MenuViewModel", "getOrderNodeByNo: billNo=$billNo")
        viewModelScope.launch {
            repository.getOrderNodeByNo(billNo).onSuccess { data ->
                _getOrderNodeByNoResult.emit(data)
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }

    /**
     * On failure: tone, then null on the pick number flow, then the message.
     */
    fun getPickNoByFinalStowageNo(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "getPickNoByFinalStowageNo: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            repository.getPickNoByFinalStowageNo(finalStowageNo).onSuccess { data ->
                _getPickNoByFinalStowageNoResult.emit(data)
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                _getPickNoByFinalStowageNoResult.emit(null)
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }
    /**
     * type is not sent to the repository; it is echoed in the Pair only. For example, a call with
     * type 2 that fails emits Pair(2, null) before the message.
     */
    fun getPickNoByFinalStowageNoScan(finalStowageNo: String,type: Int) {
        LogUtil.info("MenuViewModel", "getPickNoByFinalStowageNoScan: type=$type, finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            repository.getPickNoByFinalStowageNoScan(finalStowageNo).onSuccess { data ->
                _getPickNoByFinalStowageNoScanResult.emit(Pair(type, data))
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                _getPickNoByFinalStowageNoScanResult.emit(Pair(type, null))
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }

    /**
     * The repository receives page, pageSize, type, pickNo, an order that differs from the
     * declaration here. Because pageSize has a default and pickNo follows it, a caller keeping the
     * default must pass pickNo by name.
     */
    fun getPickUpGoodsDataByType(page: Int, type: Int, pageSize: Int = Constant.defaultPageSize, pickNo: String) {
        LogUtil.info(
            "MenuViewModel",
            "getPickUpGoodsDataByType: page=$page, pageSize=$pageSize, type=$type, lastPickNo=$pickNo"
        )
        viewModelScope.launch {
            repository.getPickUpGoodsDataByType(page, pageSize, type, pickNo).onSuccess { data ->
                _getPickUpGoodsDataByTypeResult.emit(data)
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                _getPickUpGoodsDataByTypeResult.emit(emptyList())
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }

    //装载和做货扫码托盘获获取结果
    fun getScanLoadingTray(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "getScanLoadingTray: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            // Success is tested on the Result directly: getOrNull()!! reads the list, and the
            // separate exceptionOrNull block below covers the failure. Only one of the two blocks
            // can run for a given Result.
            val result = repository.getScanLoadingTray(finalStowageNo)
            if (result.isSuccess){
                _getScanLoadingTrayResult.emit(result.getOrNull()!!)
            }
            result.exceptionOrNull()?.let {
                //下面两个信息都发，一个显示正常信息，一个显示错误信息
                _getScanLoadingTrayResult.emit(emptyList())
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }

    fun getTrayByFinalStowageNo(finalStowageNo: String,trayType: Int) {
        LogUtil.info("MenuViewModel", "getTrayByFinalStowageNo: finalStowageNo=$finalStowageNo,trayType=$trayType")
        viewModelScope.launch {
            // Uses the same two-block pattern as getScanLoadingTray and feeds the tray flow shared
            // with getAirTrayByFinalStowageNo; trayType goes to the repository unchanged.
            val result = repository.getTrayByFinalStowageNo(finalStowageNo,trayType)
            if (result.isSuccess){
                _getTrayByFinalStowageNoResult.emit(result.getOrNull()!!)
            }
            result.exceptionOrNull()?.let {
                //下面两个信息都发，一个显示正常信息，一个显示错误信息
                _getTrayByFinalStowageNoResult.emit(emptyList())
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    fun getTrayByTrayNo(billNo: String,trayNo: String) {
        LogUtil.info("MenuViewModel", "getTrayByTrayNo: billNo=$billNo, trayNo=$trayNo")
        viewModelScope.launch {
            // The Result holds a reply bean here, so two checks apply: first the Result, then the
            // bean's own isSuccess().
            val result = repository.getTrayByTrayNo(billNo,trayNo)
            if (result.isSuccess){
                // Inside apply, this is the reply bean, so data below is the bean's data field,
                // which is sent with the scanned trayNo.
                result.getOrNull()!!.apply {
                    if (this.isSuccess()){
                        _getTrayByTrayNoResult.emit(Pair(trayNo, data))
                    }else{
                        // A refused tray sends an empty tray number with null before the tone, the
                        // same shape the exception path below uses.
                        _getTrayByTrayNoResult.emit(Pair("", null))
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, this.message.toString()))
                    }
                }

            }
            result.exceptionOrNull()?.let {
                //下面两个信息都发，一个显示正常信息，一个显示错误信息
                SoundPoolManager.playFailed()
                _getTrayByTrayNoResult.emit(Pair("", null))
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }

    //托盘详情列表信息结果
    fun getTrayListByBillNo(billNo: String) {
        LogUtil.info("MenuViewModel", "getTrayListByBillNo: billNo=$billNo")
        viewModelScope.launch {
            // The repository returns the list itself, so only the Result is checked.
            val result = repository.getTrayListByBillNo(billNo)
            if (result.isSuccess){
                _getTrayListByBillNoResult.emit(result.getOrNull()!!)
            }
            // Unlike getScanLoadingTray and getTrayByFinalStowageNo, a failure here emits no empty
            // list, so collectors keep showing the previous list.
            result.exceptionOrNull()?.let {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    fun getTrayUpOrder(billNo: String) {
        LogUtil.info("MenuViewModel", "getTrayUpOrder: billNo=$billNo")
        viewModelScope.launch {
            // On failure null goes to the tray order flow before the tone, then the message
            // follows.
            repository.getTrayUpOrder(billNo = billNo)
                .onSuccess { result ->
                    _getTrayUpOrderResult.emit(result)
                }
                .onFailure { throwable ->
                    _getTrayUpOrderResult.emit(null)
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${throwable.message}"))
                }
        }
    }

    /** 分拣拣货 */
    fun grabPickGoodsBatch(pickNo: String) {
        LogUtil.info("MenuViewModel", "grabPickGoodsBatch: pickNo=$pickNo")
        viewModelScope.launch {
            // An accepted batch sends the reply bean; a refusal or exception plays the tone and
            // sends the message.
            repository.grabPickGoodsBatch(pickNo = pickNo)
                .onSuccess { data ->
                    if (data.isSuccess()) {
                        _grabPickGoodsBatchResult.emit(data)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${data.message}"))
                    }
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${throwable.message}"))
                }
        }
    }

    fun inCheckOrderSize(request: ReviewInRequest) {
        LogUtil.info("MenuViewModel", "outCheckOrderSize: request=${request.toJson()}")
        viewModelScope.launch {
            // Sends the accepted reply bean to inCheckOrderSizeResult, not to
            // checkOrderSizeResult, which outCheckOrderSize uses.
            repository.inCheckOrderSize(request)
                .onSuccess { data ->
                    if (data.isSuccess()) {
                        _inCheckOrderSizeResult.emit(data)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${data.message}"))
                    }
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${throwable.message}"))
                }
        }
    }

    fun lightTouchAirScanLoading(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "lightTouchAirScanLoading: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            // Shares lightTouchScanLoadingResult with lightTouchScanLoading, so a screen using
            // both gets either reply bean on one flow.
            repository.lightTouchAirScanLoading(finalStowageNo)
                .onSuccess { data ->
                    if (data.isSuccess()) {
                        _lightTouchScanLoadingResult.emit(data)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${data.message}"))
                    }
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false,"${throwable.message}"))
                }
        }
    }

    /**
     * 轻触扫描 - 空运配载
     */
    fun lightTouchAirTransScanFinalStowage(finalStowageNo: String) {
        LogUtil.info(TAG, "lightTouchAirTransScanFinalStowage: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            // The Result is kept in res and handled by two separate calls; since a Result is
            // either success or failure, only one of them does anything.
            val res = repository.lightTouchAirTransScanFinalStowage(finalStowageNo)
            res.onSuccess { bean ->
                if (bean.isSuccess()) {
                    _lightTouchScanFinalStowageResult.emit(finalStowageNo)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, bean.message.toString()))
                }
            }
            // A failed request here sends its message without the failure tone, while a refused
            // reply above does play it.
            res.onFailure { e ->
                _commonPairResult.emit(Pair(false, e.message.toString()))
            }
        }
    }

    /**
     * 轻触扫描 - 倒柜
     */
    fun lightTouchInvertedCabinet(allotDetailNo: String) {
        LogUtil.info(TAG, "lightTouchInvertedCabinet: allotDetailNo=$allotDetailNo")
        viewModelScope.launch {
            // Both failure kinds play the tone before false is sent, and the error text appears
            // only on this method's own flow.
            val res = repository.lightTouchInvertedCabinet(allotDetailNo)
            res.onSuccess { it ->
                if (it.isSuccess()) {
                    _lightTouchInvertedCabinetResult.emit(Pair(true, ""))
                } else {
                    SoundPoolManager.playFailed()
                    _lightTouchInvertedCabinetResult.emit(Pair(false, it.message.toString()))
                }
            }
            res.onFailure { e ->
                SoundPoolManager.playFailed()
                _lightTouchInvertedCabinetResult.emit(Pair(false, e.message.toString()))
            }
        }
    }

    /**
     * 轻触扫描 - 出库扫描
     */
    fun lightTouchScanAllotOut(allotNo: String) {
        LogUtil.info(TAG, "lightTouchScanAllotOut: allotNo=$allotNo")
        viewModelScope.launch {
            val res = repository.lightTouchScanAllotOut(allotNo)
            res.onSuccess { bean ->
                if (bean.isSuccess()) {
                    // After a successful scan, load the tray info of the allot order
                    val trayRes = repository.getAllotTrayInfoByAllotNo(allotNo)
                    // When the tray load succeeds, the list goes out before the scan bean, so a
                    // screen reacting to the bean already holds the new trays.
                    trayRes.onSuccess {
                        _getAllotTrayInfoByAllotNoResult.emit(it)
                        _lightTouchScanAllotOutResult.emit(bean)
                    }
                    // If only the tray load fails, the scan still counts as done. The bean goes
                    // out first, then an empty tray list, then the tone and the tray error.
                    trayRes.onFailure {
                        _lightTouchScanAllotOutResult.emit(bean)
                        _getAllotTrayInfoByAllotNoResult.emit(listOf())
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                } else {
                    // A refused scan skips the tray load entirely.
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, bean.message.toString()))
                }
            }
            res.onFailure { e ->
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, e.message.toString()))
            }
        }
    }

    /**
     * 点扫配载单
     */
    fun lightTouchScanFinalStowage(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "lightTouchScanFinalStowage: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            // On acceptance the final stowage number, not the reply, goes to
            // lightTouchScanFinalStowageResult.
            repository.lightTouchScanFinalStowage(finalStowageNo).onSuccess { res ->
                if (res.isSuccess()) {
                    _lightTouchScanFinalStowageResult.emit(finalStowageNo)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                // 请求异常时不播放失败提示音
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 点扫装载
     */
    fun lightTouchScanLoading(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "lightTouchScanLoading: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            // On acceptance the reply bean goes to lightTouchScanLoadingResult; both failure kinds
            // play the tone.
            repository.lightTouchScanLoading(finalStowageNo).onSuccess { res ->
                if (res.isSuccess()) {
                    _lightTouchScanLoadingResult.emit(res)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 下托盘
     */
    fun lowerTray(map: Map<String, Any>) {
        LogUtil.info("MenuViewModel", "lowerTray: map=$map")
        viewModelScope.launch {
            // The map goes to the repository unchanged; it is logged through its toString, not
            // toJson.
            repository.lowerTray(map).onSuccess { res ->
                if (res.isSuccess()) {
                    // This and replaceTray are the only calls here that play the success sound
                    // themselves; the other successful results are emitted without sound.
                    SoundPoolManager.playOk()
                    _lowerTrayResult.emit(true)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 订单下托盘
     */
    fun orderLowerTray(billNo: String) {
        viewModelScope.launch {
            // Sends the accepted reply bean to orderLowerTrayResult; both failure kinds play the
            // tone and use commonPairResult.
            repository.orderLowerTray(billNo).onSuccess { res ->
                if (res.isSuccess()) {
                    _orderLowerTrayResult.emit(res)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 出库复核尺寸
     */
    fun outCheckOrderSize(request: SizeRecheckRequest) {
        LogUtil.info("MenuViewModel", "checkOrderSize: request=${request.toJson()}")
        viewModelScope.launch {
            // Sends the accepted reply to checkOrderSizeResult, a flow separate from
            // inCheckOrderSizeResult.
            repository.outCheckOrderSize(request).onSuccess { res ->
                if (res.isSuccess()) {
                    _checkOrderSizeResult.emit(res)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    fun passOnPickGoods(pickNo: String, carNo: String) {
        LogUtil.info("MenuViewModel", "passOnPickGoods: pickNo=$pickNo, carNo=$carNo")
        viewModelScope.launch {
            // pickNo and carNo go to the repository unchanged; the accepted bean goes to
            // passOnPickGoodsResult.
            repository.passOnPickGoods(pickNo, carNo)
                .onSuccess { bean ->
                    if (bean.isSuccess()) {
                        _passOnPickGoodsResult.emit(bean)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(false to "${bean.message}")
                    }
                }
                .onFailure { error ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${error.message}")
                }
        }
    }

    fun pdaFinishAllot(transNo: String) {
        LogUtil.info("MenuViewModel", "pdaFinishAllot: transNo=$transNo")
        viewModelScope.launch {
            // transNo is passed to the repository unchanged.
            repository.pdaFinishAllot(transNo)
                .onSuccess { bean ->
                    if (bean.isSuccess()) {
                        // Only true is emitted here rather than the response bean, unlike most
                        // other success flows.
                        _pdaFinishAllotResult.emit(true)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(false to "${bean.message}")
                    }
                }
                .onFailure { error ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${error.message}")
                }
        }
    }

    fun pickGoodsConfirm(request: PickGoodsConfirmRequest) {
        LogUtil.info("MenuViewModel", "pickGoodsConfirm: request=${request.toJson()}")
        viewModelScope.launch {
            // The request object is passed as built by the caller; the accepted bean goes to
            // pickGoodsConfirmResult.
            repository.pickGoodsConfirm(request)
                .onSuccess { bean ->
                    if (bean.isSuccess()) {
                        _pickGoodsConfirmResult.emit(bean)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(false to "${bean.message}")
                    }
                }
                .onFailure { error ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${error.message}")
                }
        }
    }

    fun pickGoodsFinish(pickNo: String) {
        LogUtil.info("MenuViewModel", "pickGoodsFinish: pickNo=$pickNo")
        viewModelScope.launch {
            // The accepted bean goes to pickGoodsFinishResult; refusals and exceptions play the
            // tone.
            repository.pickGoodsFinish(pickNo)
                .onSuccess { bean ->
                    if (bean.isSuccess()) {
                        _pickGoodsFinishResult.emit(bean)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(false to "${bean.message}")
                    }
                }
                .onFailure { error ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${error.message}")
                }
        }
    }

    /**
     * Reports its result through the same flow as adding a scanned final stowage.
     */
    fun removeScanFinalStowageByPiece(finalStowageNo: String, piece: String) {
        LogUtil.info("MenuViewModel", "removeScanFinalStowageByPiece: finalStowageNo=$finalStowageNo, piece=$piece")
        viewModelScope.launch {
            // piece is passed as a string, unparsed, together with the final stowage number.
            repository.removeScanFinalStowageByPiece(finalStowageNo, piece)
                .onSuccess { bean ->
                    if (bean.isSuccess()) {
                        _addScanFinalStowageResult.emit(bean)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(false to "${bean.message}")
                    }
                }
                .onFailure { error ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${error.message}")
                }
        }
    }

    fun replaceTray(map: Map<String, Any>) {
        LogUtil.info("MenuViewModel", "replaceTray: map=$map")
        viewModelScope.launch {
            // The map is passed unchanged; success plays the ok tone before true is sent.
            repository.replaceTray(map)
                .onSuccess {
                    if (it.isSuccess()) {
                        // Like lowerTray, this action plays the success tone. The other actions
                        // leave success feedback to whoever collects their result.
                        SoundPoolManager.playOk()
                        _replaceTrayResult.emit(true)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun returnPickGoods(pickNo: String) {
        LogUtil.info("MenuViewModel", "returnPickGoods: pickNo=$pickNo")
        viewModelScope.launch {
            // The accepted bean goes to returnPickGoodsResult.
            repository.returnPickGoods(pickNo)
                .onSuccess {
                    if (it.isSuccess()) {
                        _returnPickGoodsResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun saveAllotIn(request: ScanAllotInRequest) {
        LogUtil.info("MenuViewModel", "saveAllotIn: request=${request.toJson()}")
        viewModelScope.launch {
            // Acceptance sends only true; the reply bean is not passed on.
            repository.saveAllotIn(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        _scanAllotInResult.emit(true)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun saveInspectionInfo(request: SaveInspectionInfoRequest) {
        LogUtil.info("MenuViewModel", "saveInspectionInfo: request=${request.toJson()}")
        viewModelScope.launch {
            // Acceptance sends only true to saveInspectionInfoResult.
            repository.saveInspectionInfo(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        _saveInspectionInfoResult.emit(true)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun saveManualScanCome(request: SDQRRequest) {
        LogUtil.info("MenuViewModel", "saveManualScanCome: request=${request.toJson()}")
        viewModelScope.launch {
            // The accepted bean goes to saveManualScanComeResult.
            repository.saveManualScanCome(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        _saveManualScanComeResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    // 获取组托列表
    fun scanTrayList(stowageNo: String) {
        LogUtil.info(TAG, "scanTrayList: stowageNo=$stowageNo")
        viewModelScope.launch {
            // The repository returns the list itself, so there is no reply-level check; a failure
            // sends no list.
            repository.scanTrayList(stowageNo)
                .onSuccess {
                    _scanTrayListResult.emit(it)
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // 无单扫描
    fun scanNoOrder(request: NoOrderRequest) {
        LogUtil.info(TAG, "scanNoOrder: request=${request.toJson()}")
        viewModelScope.launch {
            // The accepted bean goes to scanNoOrderResult; refusals and exceptions play the tone.
            repository.scanNoOrder(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        _scanNoOrderResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // 装车
    fun scanLoading(request: ZPCSMRequest) {
        LogUtil.info(TAG, "scanLoading: request=${request.toJson()}")
        viewModelScope.launch {
            repository.scanLoading(request)
                .onSuccess {
                    if (!it.isSuccess()) {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                        return@onSuccess
                    }
                    // first() throws NoSuchElementException on an empty list, so the request must
                    // carry at least one tray number. Only that first tray is reported even when
                    // several were loaded.
                    _scanLoadingResult.emit(request.trayNoList.first())

                    // true follows the tray number, the same order airScanLoading uses.
                    _commonPairResult.emit(Pair(true, ""))
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // 调拨出库
    fun scanAllotOut(request: ScanAllotOutRequest) {
        LogUtil.info(TAG, "scanAllotOut: request=${request.toJson()}")
        viewModelScope.launch {
            repository.scanAllotOut(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        // Reads the first tray of the request, so trayNoList must not be empty. A
                        // request with trays A and B reports only A.
                        _scanAllotOutResult.emit(request.trayNoList.first())
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // FBA子单号绑定
    fun scanBindFbaSubNo(billNoSub: String, serviceNoSub: String, againBinding: Int) {
        LogUtil.info(
            TAG,
            "scanBindFbaSubNo: billNoSub=${billNoSub},serviceNoSub=${serviceNoSub},againBinding=${againBinding}"
        )
        viewModelScope.launch {
            repository.scanBindFbaSubNo(billNoSub, serviceNoSub, againBinding)
                .onSuccess {
                    // Only a code equal to Constant.failed counts as refused. Any other code sends
                    // the whole bean onward, whatever its isSuccess() would say, and againBinding
                    // goes to the repository unchanged.
                    if (it.code != Constant.failed) {
                        _scanBindFbaSubNoResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    fun scanUPSOrFedExOrder(scanUPSRequest: ScanUPSRequest) {
        LogUtil.info(TAG, "scanUPSOrFedExOrder: scanUPSRequest=${scanUPSRequest.toJson()}")
        viewModelScope.launch {
            // Runs two requests in sequence in one coroutine: the label order lookup, then the UPS
            // or FedEx scan. The scan starts only after the label order has gone to
            // getLabelOrderResult, so a collector sees the label order before the scan outcome.
            repository.getLabelOrder(scanUPSRequest.billNo).let { labelOrderResponseResult ->
                if (labelOrderResponseResult.isSuccess) {
                    // getOrThrow cannot throw here, because isSuccess was checked on the line
                    // above.
                    _getLabelOrderResult.emit(labelOrderResponseResult.getOrThrow())
                    repository.scanUPSOrFedExOrder(scanUPSRequest).let { result ->
                        if (result.isSuccess) {
                            result.getOrThrow().let {
                                if (it.isSuccess()) {
                                    // On acceptance the reply's message text goes to
                                    // checkSupportTBResult; a null message arrives as "null".
                                    _checkSupportTBResult.emit("${it.message}")
                                } else {
                                    SoundPoolManager.playFailed()
                                    _commonPairResult.emit(Pair(false, "${it.message}"))
                                }
                            }
                        }
                        result.exceptionOrNull()?.let {
                            SoundPoolManager.playFailed()
                            _commonPairResult.emit(Pair(false, "${it.message}"))
                        }
                    }
                }
                // If the label lookup fails, the scan is never sent and the label flow gets no
                // null.
                labelOrderResponseResult.exceptionOrNull()?.let {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
            }
        }
    }

    fun smallGoodsScanLoading(finalStowageNo: String, billNo: String) {
        LogUtil.info(TAG, "smallGoodsScanLoading: finalStowageNo=$finalStowageNo, billNo=$billNo")
        viewModelScope.launch {
            // On acceptance the final stowage number goes to smallGoodsScanLoadingResult; the bill
            // number is only sent to the repository.
            repository.smallGoodsScanLoading(finalStowageNo, billNo).let { result ->
                if (result.isSuccess) {
                    result.getOrThrow().let {
                        if (it.isSuccess()) {
                            _smallGoodsScanLoadingResult.emit(finalStowageNo)
                        } else {
                            SoundPoolManager.playFailed()
                            _commonPairResult.emit(Pair(false, "${it.message}"))
                        }
                    }
                }
                result.exceptionOrNull()?.let {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
            }
        }
    }

    fun todayOverview() {
        LogUtil.info(TAG, "todayOverview")
        viewModelScope.launch {
            // The repository returns the overview itself, so only the Result is checked; failure
            // sends nothing to the overview flow.
            repository.todayOverview().let { result ->
                if (result.isSuccess) {
                    _todayOverviewResult.emit(result.getOrThrow())
                }
                result.exceptionOrNull()?.let {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
            }
        }
    }

    /**
     * @param page Current page data
     */
    fun todayOverviewList(overviewType: Int, overviewListType: Int, page: Int) {
        LogUtil.info(
            TAG,
            "todayOverviewList: overviewType=$overviewType, overviewListType=$overviewListType, page=$page"
        )
        viewModelScope.launch {
            // overviewType and overviewListType are passed unchanged, and each page's list is sent
            // alone, so a collector must track page itself to append results.
            repository.todayOverviewList(overviewType, overviewListType, page).let { result ->
                if (result.isSuccess) {
                    _todayOverviewListResult.emit(result.getOrThrow())
                }
                result.exceptionOrNull()?.let {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
            }
        }
    }

    fun updateBatch(
        billNo: String,
        trayNo: String,
        scanFinalStowagePiece: String
    ) {
        LogUtil.info("MenuViewModel", "updateBatch: billNo=$billNo, trayNo=$trayNo, scanFinalStowagePiece=$scanFinalStowagePiece")
        viewModelScope.launch {
            // All three strings go to the repository unchanged; scanFinalStowagePiece is not
            // parsed here.
            val result = repository.updateBatch(billNo, trayNo, scanFinalStowagePiece)
            result.onSuccess { it ->
                if (it.isSuccess()) {
                    _updateBatchResult.emit(it)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${it.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    fun updateScanFinalStowage(request: ZPCSMRequest) {
        LogUtil.info("MenuViewModel", "updateScanFinalStowage: request=${request.toJson()}")
        viewModelScope.launch {
            // The request's trayNoList must not be empty, because the success path reads its first
            // element and first() throws on an empty list.
            val result =
                repository.updateScanFinalStowage(request)
            result.onSuccess { it ->
                if (it.isSuccess()) {
                    // Reports the first tray of the request once the update succeeded
                    _updateScanFinalStowageResult.emit(request.trayNoList.first())
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${it.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    fun verifyOrderBelongToFinalStowage(finalStowageNo: String, billNo: String) {
        LogUtil.info("MenuViewModel", "verifyOrderBelongToFinalStowage: finalStowageNo=$finalStowageNo, billNo=$billNo")
        viewModelScope.launch {
            val result =
                repository.verifyOrderBelongToFinalStowage(finalStowageNo, billNo)
            // A refusal sends false before the tone, while an exception plays the tone before
            // false. Either way exactly one boolean is sent per call.
            result.onSuccess {
                if (it.isSuccess()) {
                    _verifyOrderBelongToFinalStowageResult.emit(true)
                } else {
                    _verifyOrderBelongToFinalStowageResult.emit(false)
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${it.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _verifyOrderBelongToFinalStowageResult.emit(false)
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }
}
