package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tx.txpda.bean.request.PickGoodsConfirmRequest
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    /**
     * Both server-rejected responses and request failures from every call below land here as false
     * plus the message. With no replay or buffer, emit waits for the current collectors, and a
     * value emitted while nothing collects is lost.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()

    /**
     * removeScanFinalStowageByPiece also emits its success bean here.
     */
    private val _addScanFinalStowageResult = MutableSharedFlow<Any>()

    private val _pickGoodsConfirmResult = MutableSharedFlow<Any>()

    private val _pickGoodsFinishResult = MutableSharedFlow<Any>()

    private val _passOnPickGoodsResult = MutableSharedFlow<Any>()

    private val _pdaFinishAllotResult = MutableSharedFlow<Any>()

    fun passOnPickGoods(pickNo: String, carNo: String) {
        LogUtil.info("MenuViewModel", "passOnPickGoods: pickNo=$pickNo, carNo=$carNo")
        // The request runs in viewModelScope, so a response that arrives after the ViewModel is
        // cleared is never emitted.
        viewModelScope.launch {
            repository.passOnPickGoods(pickNo, carNo)
                .onSuccess { bean ->
                    if (bean.isSuccess()) {
                        _passOnPickGoodsResult.emit(bean)
                    } else {
                        // The failure sound plays before the emit, so it sounds even when no
                        // collector receives the message.
                        SoundPoolManager.playFailed()
                        // A null message becomes the text "null" through the string template.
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
            repository.pdaFinishAllot(transNo)
                .onSuccess { bean ->
                    if (bean.isSuccess()) {
                        // Only true is emitted here rather than the response bean, unlike the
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
        // The whole request is serialized into the log.
        LogUtil.info("MenuViewModel", "pickGoodsConfirm: request=${request.toJson()}")
        viewModelScope.launch {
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
}
