package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    fun updateBatch(
        billNo: String,
        trayNo: String,
        scanFinalStowagePiece: String
    ) {
        LogUtil.info("MenuViewModel", "updateBatch: billNo=$billNo, trayNo=$trayNo, scanFinalStowagePiece=$scanFinalStowagePiece")
        viewModelScope.launch {
            val result = repository.updateBatch(billNo, trayNo, scanFinalStowagePiece)
            // Failure comes two ways: a response whose isSuccess() is false, or an exception held
            // in the Result. Both play the failure sound and post false with the message.
            result.onSuccess { it ->
                if (it.isSuccess()) {
                    _updateBatchResult.emit(it)
                } else {
                    SoundPoolManager.playFailed()
                    // A null message turns into the text "null" through string interpolation.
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
            val result =
                repository.updateScanFinalStowage(request)
            // trayNoList must hold at least one entry, because first() throws on an empty list
            // once the update succeeds.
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
            // Emits false on both failure paths, so each call yields one answer for observers.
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

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and a value emitted with no collector is lost.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    private val _verifyOrderBelongToFinalStowageResult = MutableSharedFlow<Boolean>()
    private val _updateScanFinalStowageResult = MutableSharedFlow<String>()
    private val _updateBatchResult = MutableSharedFlow<Any>()

    companion object
}
