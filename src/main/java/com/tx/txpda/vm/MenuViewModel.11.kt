package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.request.ReviewInRequest
import com.tx.txpda.bean.response.QSRTBillNoResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(private val repository: MenuRepository) : ViewModel() {

    /** 获取运单号的结果，失败时为 null */
    private val _getTrayUpOrderResult = MutableSharedFlow<QSRTBillNoResponse?>()
    /**
     * All four calls report failures here as (false, message). A null message shows up as the text
     * "null". With no replay, a value emitted while nothing collects is dropped.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    val verifyOrderBelongToFinalStowageResult = _verifyOrderBelongToFinalStowageResult.asSharedFlow()

    /**
     * Typed Any, so collectors get no type from the flow and must cast the payload themselves.
     */
    private val _grabPickGoodsBatchResult = MutableSharedFlow<Any>()
    val updateScanFinalStowageResult = _updateScanFinalStowageResult.asSharedFlow()
    val updateBatchResult = _updateBatchResult.asSharedFlow()
    private val _lightTouchScanLoadingResult = MutableSharedFlow<Any>()
    private val _inCheckOrderSizeResult = MutableSharedFlow<Any>()



    fun getTrayUpOrder(billNo: String) {
        LogUtil.info("MenuViewModel", "getTrayUpOrder: billNo=$billNo")
        // Each call starts its own coroutine, so repeated scans run side by side and their results
        // may arrive in any order. All of them are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.getTrayUpOrder(billNo = billNo)
                .onSuccess { result ->
                    _getTrayUpOrderResult.emit(result)
                }
                .onFailure { throwable ->
                    _getTrayUpOrderResult.emit(null)
                    // The null result is emitted before the error pair, so result observers see
                    // the failure before the message arrives.
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${throwable.message}"))
                }
        }
    }

    /** 分拣拣货 */
    fun grabPickGoodsBatch(pickNo: String) {
        LogUtil.info("MenuViewModel", "grabPickGoodsBatch: pickNo=$pickNo")
        viewModelScope.launch {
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
}
