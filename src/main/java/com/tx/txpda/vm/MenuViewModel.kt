package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import com.tx.txpda.bean.BaseBean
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
import com.tx.txpda.di.domain.MenuRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// Holds the repository and the shared flows that carry results from the menu's data calls to the screens.
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {
    companion object {
        const val TAG = "MenuViewModel"
    }

    /**
     * Created with the defaults: no replay and no extra buffer. A value emitted while nothing is
     * collecting is dropped, and a new collector only gets values emitted after it subscribes. A
     * screen that collects only while started, or is being rebuilt after a rotation, misses any
     * result sent in the gap. The same rules apply to every flow in this class.
     */
    private val _getTrayUpOrderResult = MutableSharedFlow<QSRTBillNoResponse>()
    /**
     * This is a read-only view. Only this ViewModel can emit through the private field; screens
     * can only collect.
     */
    val getTrayUpOrderResult = _getTrayUpOrderResult.asSharedFlow()

    /**
     * With no buffer, emit suspends until every active collector has taken the value. A slow
     * collector therefore holds up the coroutine that emits. For the same reason, tryEmit fails
     * while any collector is present, so results have to go through emit in a coroutine. All
     * collectors of this flow receive every value sent to it.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    val commonPairResult = _commonPairResult.asSharedFlow()

    /**
     * Typed as Any, so any value can be emitted here. Collectors get no type guarantee and have to
     * check what they received before using it.
     */
    private val _orderLowerTrayResult = MutableSharedFlow<Any>()
    val orderLowerTrayResult = _orderLowerTrayResult.asSharedFlow()


    /**
     * Unlike StateFlow, a SharedFlow does not drop a value equal to the last one. Emitting true
     * twice reaches collectors twice.
     */
    private val _checkSupportResult = MutableSharedFlow<Boolean>()
    val checkSupportResult = _checkSupportResult.asSharedFlow()

    private val _checkSupportTBResult = MutableSharedFlow<String>()
    val checkSupportTBResult = _checkSupportTBResult.asSharedFlow()

    /**
     * Carries the whole BaseBean wrapper rather than just the String inside it. Collectors can
     * therefore read the wrapper's other fields.
     */
    private val _scanBindFbaSubNoResult = MutableSharedFlow<BaseBean<String>>()
    val scanBindFbaSubNoResult = _scanBindFbaSubNoResult.asSharedFlow()

    private val _getOrderInfoByServiceNoSubResult =
        MutableSharedFlow<List<ScanBindResponse>>()
    val getOrderInfoByServiceNoSubResult =
        _getOrderInfoByServiceNoSubResult.asSharedFlow()

    private val _getTrayByTrayNoResult = MutableSharedFlow<Pair<String, String>>()
    val getTrayByTrayNoResult = _getTrayByTrayNoResult.asSharedFlow()

    private val _verifyOrderBelongToFinalStowageResult = MutableSharedFlow<Boolean>()
    val verifyOrderBelongToFinalStowageResult =
        _verifyOrderBelongToFinalStowageResult.asSharedFlow()

    private val _addScanFinalStowageResult = MutableSharedFlow<Any>()
    val addScanFinalStowageResult = _addScanFinalStowageResult.asSharedFlow()

    // region 直发分拣
    private val _grabPickGoodsBatchResult = MutableSharedFlow<Any>()
    val grabPickGoodsBatchResult = _grabPickGoodsBatchResult.asSharedFlow()

    private val _pickGoodsConfirmResult = MutableSharedFlow<Any>()
    val pickGoodsConfirmResult = _pickGoodsConfirmResult.asSharedFlow()

    private val _pickGoodsFinishResult = MutableSharedFlow<Any>()
    val pickGoodsFinishResult = _pickGoodsFinishResult.asSharedFlow()

    private val _getPickUpGoodsDataByTypeResult = MutableSharedFlow<List<PickUpGoodsResponse>>()
    val getPickUpGoodsDataByTypeResult = _getPickUpGoodsDataByTypeResult.asSharedFlow()

    private val _getExitsScanFinalStowageByNoResult =
        MutableSharedFlow<Pair<Boolean, String>>()
    val getExitsScanFinalStowageByNoResult =
        _getExitsScanFinalStowageByNoResult.asSharedFlow()

    // endregion

    // region 配货出库扫描
    private val _scanLoadingResult = MutableSharedFlow<String>()
    val scanLoadingResult = _scanLoadingResult.asSharedFlow()
    // endregion

    // region 关单发货扫描
    private val _commonTripleResult = MutableSharedFlow<Triple<Boolean, String, Int>>()
    val commonTripleResult = _commonTripleResult.asSharedFlow()

    private val _updateScanFinalStowageResult = MutableSharedFlow<String>()
    val updateScanFinalStowageResult = _updateScanFinalStowageResult.asSharedFlow()

    private val _updateBatchResult = MutableSharedFlow<Any>()
    val updateBatchResult = _updateBatchResult.asSharedFlow()
    // endregion

    private val _lightTouchScanFinalStowageResult = MutableSharedFlow<Any>()
    val lightTouchScanFinalStowageResult = _lightTouchScanFinalStowageResult.asSharedFlow()

    private val _smallGoodsScanLoadingResult = MutableSharedFlow<Any>()
    val smallGoodsScanLoadingResult = _smallGoodsScanLoadingResult.asSharedFlow()

    // region 轻触装车
    private val _lightTouchScanLoadingResult = MutableSharedFlow<Any>()
    val lightTouchScanLoadingResult = _lightTouchScanLoadingResult.asSharedFlow()
    // endregion

    // region 配货出库补扫
    private val _getOrderNodeByNoResult = MutableSharedFlow<List<ZGBDResponse>>()
    val getOrderNodeByNoResult = _getOrderNodeByNoResult.asSharedFlow()
    // endregion

    // region 查标识
    private val _getLabelOrderResult = MutableSharedFlow<TBSMResponse>()
    val getLabelOrderResult = _getLabelOrderResult.asSharedFlow()
    // endregion

    // region 配货出库,轻触装车,直发复核通用托盘
    private val _getTrayListByBillNoResult = MutableSharedFlow<List<TrayResponse>>()
    val getTrayListByBillNoResult = _getTrayListByBillNoResult.asSharedFlow()
    // endregion

    // region 轻泡配货通用托盘
    private val _getTrayByFinalStowageNoResult = MutableSharedFlow<List<ZPCSMResponse>>()
    val getTrayByFinalStowageNoResult = _getTrayByFinalStowageNoResult.asSharedFlow()
    // endregion

    // region 轻泡配货通用托盘
    private val _getScanLoadingTrayResult = MutableSharedFlow<List<ZPCSMResponse>>()
    val getScanLoadingTrayResult = _getScanLoadingTrayResult.asSharedFlow()
    // endregion

    // region 直发复核扫描
    private val _getPickNoByFinalStowageNoResult = MutableSharedFlow<ZGWCResponse>()
    val getPickNoByFinalStowageNoResult = _getPickNoByFinalStowageNoResult.asSharedFlow()

    private val _getPickNoByFinalStowageNoScanResult =
        MutableSharedFlow<Pair<Int, ZGWCResponse>>()
    val getPickNoByFinalStowageNoScanResult =
        _getPickNoByFinalStowageNoScanResult.asSharedFlow()
    // endregion

    // region 理货入库扫描
    private val _getInspectionInfoResult = MutableSharedFlow<OperationResponse>()
    val getInspectionInfoResult = _getInspectionInfoResult.asSharedFlow()

    private val _saveInspectionInfoResult = MutableSharedFlow<Any>()
    val saveInspectionInfoResult = _saveInspectionInfoResult.asSharedFlow()
    // endregion

    // region 上架扫描
    private val _dropListGetDataResult =
        MutableSharedFlow<Pair<String, List<DropListResponse>>>()
    val dropListGetDataResult = _dropListGetDataResult.asSharedFlow()

    private val _dropListGetOrderDataResult = MutableSharedFlow<List<DropListResponse>>()
    val dropListGetOrderDataResult = _dropListGetOrderDataResult.asSharedFlow()
    // endregion

    // region 直发分拣
    private val _addPickUpGoodsResult = MutableSharedFlow<Any>()
    val addPickUpGoodsResult = _addPickUpGoodsResult.asSharedFlow()

    private val _passOnPickGoodsResult = MutableSharedFlow<Any>()
    val passOnPickGoodsResult = _passOnPickGoodsResult.asSharedFlow()

    private val _returnPickGoodsResult = MutableSharedFlow<Any>()
    val returnPickGoodsResult = _returnPickGoodsResult.asSharedFlow()
    // endregion

    // region 出库
    private val _getAllotTrayInfoByAllotNoResult = MutableSharedFlow<List<AllotResponse>>()
    val getAllotTrayInfoByAllotNoResult = _getAllotTrayInfoByAllotNoResult.asSharedFlow()

    private val _getAllotDetailInfoByAllotNoResult =
        MutableSharedFlow<List<DBRKResponse>>()
    val getAllotDetailInfoByAllotNoResult =
        _getAllotDetailInfoByAllotNoResult.asSharedFlow()

    private val _scanAllotOutResult = MutableSharedFlow<String>()
    val scanAllotOutResult = _scanAllotOutResult.asSharedFlow()

    private val _scanAllotInResult = MutableSharedFlow<Any>()
    val scanAllotInResult = _scanAllotInResult.asSharedFlow()

    /**
     * Emits a single DBRKResponse, while getAllotDetailInfoByAllotNoResult above emits a list of
     * the same type. Collectors must subscribe to the one matching the call they made.
     */
    private val _getAllotDetailInfoByIdResult = MutableSharedFlow<DBRKResponse>()
    val getAllotDetailInfoByIdResult = _getAllotDetailInfoByIdResult.asSharedFlow()

    private val _lightTouchInvertedCabinetResult =
        MutableSharedFlow<Pair<Boolean, String>>()
    val lightTouchInvertedCabinetResult = _lightTouchInvertedCabinetResult.asSharedFlow()

    private val _pdaFinishAllotResult = MutableSharedFlow<Any>()
    val pdaFinishAllotResult = _pdaFinishAllotResult.asSharedFlow()
    // endregion

    // region 托盘下架
    private val _deleteTrayResult = MutableSharedFlow<Any>()
    val deleteTrayResult = _deleteTrayResult.asSharedFlow()

    private val _lowerTrayResult = MutableSharedFlow<Any>()
    val lowerTrayResult = _lowerTrayResult.asSharedFlow()

    private val _replaceTrayResult = MutableSharedFlow<Any>()
    val replaceTrayResult = _replaceTrayResult.asSharedFlow()

    private val _scanTrayListResult = MutableSharedFlow<List<ScanTrayResponse>>()
    val scanTrayListResult = _scanTrayListResult.asSharedFlow()
    // endregion

    // region 调拨出库
    private val _finishAllotOutResult = MutableSharedFlow<Any>()
    val finishAllotOutResult = _finishAllotOutResult.asSharedFlow()

    private val _lightTouchScanAllotOutResult = MutableSharedFlow<Any>()
    val lightTouchScanAllotOutResult = _lightTouchScanAllotOutResult.asSharedFlow()

    private val _saveManualScanComeResult = MutableSharedFlow<Any>()
    val saveManualScanComeResult = _saveManualScanComeResult.asSharedFlow()
    // endregion

    // region 尺寸复核录入
    private val _getOrderByIdResult = MutableSharedFlow<SDQRResponse>()
    val getOrderByIdResult = _getOrderByIdResult.asSharedFlow()

    private val _getCheckOrderResult = MutableSharedFlow<SizeRecheckResponse>()
    val getCheckOrderResult = _getCheckOrderResult.asSharedFlow()

    private val _checkOrderSizeResult = MutableSharedFlow<Any>()
    val checkOrderSizeResult = _checkOrderSizeResult.asSharedFlow()

    private val _inCheckOrderSizeResult = MutableSharedFlow<Any>()
    val inCheckOrderSizeResult = _inCheckOrderSizeResult.asSharedFlow()
    // endregion

    //region 客户单录入
    private val _scanNoOrderResult = MutableSharedFlow<Any>()
    val scanNoOrderResult = _scanNoOrderResult.asSharedFlow()
    //endregion

    //region 客户单录入
    private val _getOrderResult = MutableSharedFlow<OrderQueryResponse>()
    val getOrderResult = _getOrderResult.asSharedFlow()
    //endregion

    // region 客户单匹配
    private val _getMatchCustomerBillNoResult = MutableSharedFlow<String>()
    val getMatchCustomerBillNoResult = _getMatchCustomerBillNoResult.asSharedFlow()
    // endregion

    // region 操作记录
    private val _getOperationRecordResult = MutableSharedFlow<List<OrderRecodeResponse>>()
    val getOperationRecordResult = _getOperationRecordResult.asSharedFlow()
    // endregion

    // region 日预览
    private val _todayOverviewResult = MutableSharedFlow<ToDayPreviewResponse>()
    val todayOverviewResult = _todayOverviewResult.asSharedFlow()

    private val _todayOverviewListResult = MutableSharedFlow<List<OverviewDetailsResponse>>()
    val todayOverviewListResult = _todayOverviewListResult.asSharedFlow()
    // endregion

    //获取最新版本
    private val _getLastVersionResult = MutableSharedFlow<Pair<Int, VersionResponse>>()
    val getLastVersionResult = _getLastVersionResult.asSharedFlow()
    
}
