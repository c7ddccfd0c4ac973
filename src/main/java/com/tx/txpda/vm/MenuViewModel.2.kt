package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.ZGBDRequest
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.bean.response.QSRTBillNoResponse
import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.bean.response.TBSMResponse
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.bean.response.ZGBDResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Bridges the menu screens to MenuRepository and hands each result to the UI as a one-shot
 * SharedFlow event.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(private val repository: MenuRepository) : ViewModel() {

    // ==================== SharedFlow定义 ====================

    private val _getTrayUpOrderResult = MutableSharedFlow<QSRTBillNoResponse>()
    val getTrayUpOrderResult: SharedFlow<QSRTBillNoResponse> = _getTrayUpOrderResult.asSharedFlow()

    /**
     * Shared failure channel: first is the success flag, second is the message to show. Several
     * requests can report here, so a collector cannot tell which call failed.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    val commonPairResult: SharedFlow<Pair<Boolean, String>> = _commonPairResult.asSharedFlow()

    /**
     * Typed as Any, so collectors get no compile-time type and must check or cast the payload
     * themselves.
     */
    private val _orderLowerTrayResult = MutableSharedFlow<Any>()
    val orderLowerTrayResult: SharedFlow<Any> = _orderLowerTrayResult.asSharedFlow()

    private val _checkSupportResult = MutableSharedFlow<Boolean>()
    val checkSupportResult: SharedFlow<Boolean> = _checkSupportResult.asSharedFlow()

    private val _checkSupportTBResult = MutableSharedFlow<String>()
    val checkSupportTBResult: SharedFlow<String> = _checkSupportTBResult.asSharedFlow()

    private val _scanBindFbaSubNoResult = MutableSharedFlow<BaseBean<String>>()
    val scanBindFbaSubNoResult: SharedFlow<BaseBean<String>> =
        _scanBindFbaSubNoResult.asSharedFlow()

    private val _getOrderInfoByServiceNoSubResult =
        MutableSharedFlow<List<ScanBindResponse>>()
    val getOrderInfoByServiceNoSubResult: SharedFlow<List<ScanBindResponse>> =
        _getOrderInfoByServiceNoSubResult.asSharedFlow()

    private val _getTrayByTrayNoResult = MutableSharedFlow<Pair<String, String>>()
    val getTrayByTrayNoResult: SharedFlow<Pair<String, String>> =
        _getTrayByTrayNoResult.asSharedFlow()

    private val _verifyOrderBelongToFinalStowageResult = MutableSharedFlow<Boolean>()
    val verifyOrderBelongToFinalStowageResult: SharedFlow<Boolean> =
        _verifyOrderBelongToFinalStowageResult.asSharedFlow()

    private val _addScanFinalStowageResult = MutableSharedFlow<Any>()
    val addScanFinalStowageResult: SharedFlow<Any> =
        _addScanFinalStowageResult.asSharedFlow()

    private val _grabPickGoodsBatchResult = MutableSharedFlow<Any>()
    val grabPickGoodsBatchResult: SharedFlow<Any> =
        _grabPickGoodsBatchResult.asSharedFlow()

    private val _pickGoodsConfirmResult = MutableSharedFlow<Any>()
    val pickGoodsConfirmResult: SharedFlow<Any> =
        _pickGoodsConfirmResult.asSharedFlow()

    private val _pickGoodsFinishResult = MutableSharedFlow<Any>()
    val pickGoodsFinishResult: SharedFlow<Any> =
        _pickGoodsFinishResult.asSharedFlow()

    private val _getPickUpGoodsDataByTypeResult =
        MutableSharedFlow<List<PickUpGoodsResponse>>()

    val getPickUpGoodsDataByTypeResult: SharedFlow<List<PickUpGoodsResponse>> =
        _getPickUpGoodsDataByTypeResult.asSharedFlow()

    private val _getExitsScanFinalStowageByNoResult =
        MutableSharedFlow<Pair<Boolean, String>>()
    val getExitsScanFinalStowageByNoResult: SharedFlow<Pair<Boolean, String>> =
        _getExitsScanFinalStowageByNoResult.asSharedFlow()

    private val _scanLoadingResult = MutableSharedFlow<String>()
    val scanLoadingResult: SharedFlow<String> =
        _scanLoadingResult.asSharedFlow()

    /**
     * Same shape as commonPairResult with an extra Int, but the meaning of that Int is up to each
     * emitter.
     */
    private val _commonTripleResult = MutableSharedFlow<Triple<Boolean, String, Int>>()
    val commonTripleResult: SharedFlow<Triple<Boolean, String, Int>> =
        _commonTripleResult.asSharedFlow()

    private val _updateScanFinalStowageResult = MutableSharedFlow<String>()
    val updateScanFinalStowageResult: SharedFlow<String> =
        _updateScanFinalStowageResult.asSharedFlow()

    private val _updateBatchResult = MutableSharedFlow<Any>()
    val updateBatchResult: SharedFlow<Any> =
        _updateBatchResult.asSharedFlow()

    private val _lightTouchScanFinalStowageResult = MutableSharedFlow<Any>()
    val lightTouchScanFinalStowageResult: SharedFlow<Any> =
        _lightTouchScanFinalStowageResult.asSharedFlow()

    private val _smallGoodsScanLoadingResult = MutableSharedFlow<Any>()
    val smallGoodsScanLoadingResult: SharedFlow<Any> =
        _smallGoodsScanLoadingResult.asSharedFlow()

    private val _lightTouchScanLoadingResult = MutableSharedFlow<Any>()
    val lightTouchScanLoadingResult: SharedFlow<Any> =
        _lightTouchScanLoadingResult.asSharedFlow()

    private val _getOrderNodeByNoResult = MutableSharedFlow<List<ZGBDResponse>>()
    val getOrderNodeByNoResult: SharedFlow<List<ZGBDResponse>> =
        _getOrderNodeByNoResult.asSharedFlow()

    private val _getLabelOrderResult = MutableSharedFlow<TBSMResponse>()
    val getLabelOrderResult: SharedFlow<TBSMResponse> =
        _getLabelOrderResult.asSharedFlow()

    private val _getTrayListByBillNoResult = MutableSharedFlow<List<TrayResponse>>()
    val getInspectionInfoResult: SharedFlow<OperationResponse> =
        _getInspectionInfoResult.asSharedFlow()

    /**
     * 新增或移除扫描的终配信息，成功时发送到 addScanFinalStowageResult，
     * 失败时播放失败提示音并发送到 commonPairResult
     */
    fun addOrRemoveScanFinalStowage(request: ZGBDRequest, isBD: Boolean) {
        // Logs the full request as JSON on every call.
        LogUtil.info("MenuViewModel", "addScanFinalStowage: request=${request.toJson()}, isBD=$isBD")
        viewModelScope.launch {
            val result = repository.addOrRemoveScanFinalStowage(request, isBD)
            if (result.isSuccess) {
                // A successful result must carry a BaseBean, otherwise this cast throws inside the
                // coroutine.
                val bean = result.getOrNull() as BaseBean<*>
                if (bean.isSuccess()) {
                    _addScanFinalStowageResult.emit(bean)
                } else {
                    // The sound plays before emit, so the operator hears the failure even while
                    // emit waits for collectors.
                    SoundPoolManager.playFailed()
                    // A null message becomes the text "null", not an empty string.
                    _commonPairResult.emit(Pair(false, bean.message.toString()))
                }
            } else {
                // When there is no exception, nothing is emitted and no sound plays, so the UI
                // gets no event at all.
                result.exceptionOrNull()?.let { e ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, e.message.toString()))
                }
            }
        }
    }

}
