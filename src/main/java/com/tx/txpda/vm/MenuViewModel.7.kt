package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.bean.response.OrderQueryResponse
import com.tx.txpda.bean.response.OrderRecodeResponse
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.bean.response.QSRTBillNoResponse
import com.tx.txpda.bean.response.SDQRResponse
import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.bean.response.TBSMResponse
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.bean.response.VersionResponse
import com.tx.txpda.bean.response.ZGBDResponse
import com.tx.txpda.bean.response.ZGWCResponse
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Exposes each menu request's result as its own SharedFlow. Failures play the failure sound and
 * post (false, message) to _commonPairResult instead of the result flow, except in getLabelOrder.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    // ========== 扫托绑定 ==========
    private val _getTrayUpOrderResult =
        MutableSharedFlow<QSRTBillNoResponse>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Flows built with (0, 1, DROP_OLDEST) replay nothing and buffer one value, so emit never
     * suspends. If the collector falls behind, only the newest unread value is kept. A value
     * emitted while nothing collects is lost.
     */
    val getTrayUpOrderResult = _getTrayUpOrderResult.asSharedFlow()

    // 通用结果
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>(0, 1, BufferOverflow.DROP_OLDEST)

    // ========== 操作缺货 ==========
    private val _getOrderInfoByServiceNoSubResult =
        MutableSharedFlow<List<ScanBindResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getOrderInfoByServiceNoSubResult = _getOrderInfoByServiceNoSubResult.asSharedFlow()
    private val _getTrayByTrayNoResult =
        MutableSharedFlow<Pair<String, String>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getTrayByTrayNoResult = _getTrayByTrayNoResult.asSharedFlow()

    /**
     * Built with defaults: no replay and no buffer. Emit suspends until every current collector
     * has taken the value. With no collector it returns at once and the value is dropped.
     */
    private val _grabPickGoodsBatchResult = MutableSharedFlow<Any>()
    val grabPickGoodsBatchResult = _grabPickGoodsBatchResult.asSharedFlow()

    // ========== 快拣抓拣 ==========
    private val _getPickUpGoodsDataByTypeResult =
        MutableSharedFlow<List<PickUpGoodsResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getPickUpGoodsDataByTypeResult = _getPickUpGoodsDataByTypeResult.asSharedFlow()

    private val _lightTouchScanFinalStowageResult = MutableSharedFlow<Any>()
    val lightTouchScanFinalStowageResult = _lightTouchScanFinalStowageResult.asSharedFlow()

    // ========== 快拣点位 ==========
    private val _lightTouchScanLoadingResult = MutableSharedFlow<Any>()
    val lightTouchScanLoadingResult = _lightTouchScanLoadingResult.asSharedFlow()

    private val _getOrderNodeByNoResult =
        MutableSharedFlow<List<ZGBDResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getOrderNodeByNoResult = _getOrderNodeByNoResult.asSharedFlow()

    // ========== 标签录入 ==========
    private val _getLabelOrderResult =
        MutableSharedFlow<TBSMResponse?>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Nullable because getLabelOrder emits null when the request fails.
     */
    val getLabelOrderResult = _getLabelOrderResult.asSharedFlow()

    // ========== 上托撤销 ==========
    private val _getTrayListByBillNoResult =
        MutableSharedFlow<List<TrayResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getTrayListByBillNoResult = _getTrayListByBillNoResult.asSharedFlow()

    private val _getTrayByFinalStowageNoResult =
        MutableSharedFlow<List<ZPCSMResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getTrayByFinalStowageNoResult = _getTrayByFinalStowageNoResult.asSharedFlow()

    // ========== 扫码装车 ==========
    private val _getScanLoadingTrayResult =
        MutableSharedFlow<List<ZPCSMResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getScanLoadingTrayResult = _getScanLoadingTrayResult.asSharedFlow()

    private val _getPickNoByFinalStowageNoResult =
        MutableSharedFlow<ZGWCResponse>(0, 1, BufferOverflow.DROP_OLDEST)
    val getPickNoByFinalStowageNoResult = _getPickNoByFinalStowageNoResult.asSharedFlow()

    private val _getPickNoByFinalStowageNoScanResult =
        MutableSharedFlow<Pair<Int, ZGWCResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getPickNoByFinalStowageNoScanResult = _getPickNoByFinalStowageNoScanResult.asSharedFlow()

    // ========== 质检结果查询 ==========
    private val _getInspectionInfoResult =
        MutableSharedFlow<OperationResponse>(0, 1, BufferOverflow.DROP_OLDEST)
    val getInspectionInfoResult = _getInspectionInfoResult.asSharedFlow()

    // ========== 快拣一键倒托 ==========
    private val _lightTouchInvertedCabinetResult =
        MutableSharedFlow<Pair<Boolean, String>>(0, 1, BufferOverflow.DROP_OLDEST)
    val lightTouchInvertedCabinetResult = _lightTouchInvertedCabinetResult.asSharedFlow()

    // ========== 快拣一键放托 ==========
    private val _lowerTrayResult = MutableSharedFlow<Any>()
    val lowerTrayResult = _lowerTrayResult.asSharedFlow()

    // ========== 快拣左右拣货 ==========
    private val _lightTouchScanAllotOutResult = MutableSharedFlow<Any>()
    val lightTouchScanAllotOutResult = _lightTouchScanAllotOutResult.asSharedFlow()

    // ========== 质检绑码 ==========
    private val _getOrderByIdResult =
        MutableSharedFlow<SDQRResponse>(0, 1, BufferOverflow.DROP_OLDEST)
    val getOrderByIdResult = _getOrderByIdResult.asSharedFlow()

    // ========== 称重录入 ==========
    private val _inCheckOrderSizeResult = MutableSharedFlow<Any>()
    val inCheckOrderSizeResult = _inCheckOrderSizeResult.asSharedFlow()

    // ========== 库存查询 ==========
    private val _getOrderResult =
        MutableSharedFlow<OrderQueryResponse>(0, 1, BufferOverflow.DROP_OLDEST)
    val getOrderResult = _getOrderResult.asSharedFlow()

    // ========== 包材复合 ==========
    private val _getMatchCustomerBillNoResult =
        MutableSharedFlow<String>()
    /**
     * Unbuffered like the Any flows, so a slow collector holds up the emitting coroutine.
     */
    val getMatchCustomerBillNoResult = _getMatchCustomerBillNoResult.asSharedFlow()

    // ========== 功能查询 ==========
    private val _getOperationRecordResult =
        MutableSharedFlow<List<OrderRecodeResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getOperationRecordResult = _getOperationRecordResult.asSharedFlow()

    /**
     * The Int is the type passed to getLastVersion. It is echoed back untouched so collectors can
     * tell which caller asked.
     */
    private val _getLastVersionResult =
        MutableSharedFlow<Pair<Int, VersionResponse>>(0, 1, BufferOverflow.DROP_OLDEST)
    val getLastVersionResult = _getLastVersionResult.asSharedFlow()

    /**
     * 质检结果查询
     */
    fun getInspectionInfo(billNoSub: String) {
        LogUtil.info("MenuViewModel", "getInspectionInfo: billNoSub=$billNoSub")
        // Bound to viewModelScope. Clearing the ViewModel cancels the request, and no result or
        // failure is emitted.
        viewModelScope.launch {
            repository.getInspectionInfo(billNoSub)
                .onSuccess {
                    _getInspectionInfoResult.emit(it)
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    // If the exception has no message, toString() turns it into the text "null"
                    // rather than an empty string.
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
            repository.getLabelOrder(billNo)
                .onSuccess {
                    _getLabelOrderResult.emit(it)
                }
                .onFailure {
                    // Emitting null first lets collectors clear the label shown for the previous
                    // bill before the error message arrives.
                    _getLabelOrderResult.emit(null)
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    /**
     * 查询软件包更新记录
     */
    fun getLastVersion(type: Int) {
        LogUtil.info("MenuViewModel", "getLastVersion:type=$type")
        viewModelScope.launch {
            // type is not sent to the repository. Every call fetches the same latest version and
            // only the tag differs.
            repository.getLastVersion()
                .onSuccess {
                    // For example, getLastVersion(2) emits Pair(2, response).
                    _getLastVersionResult.emit(Pair(type, it))
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

}
