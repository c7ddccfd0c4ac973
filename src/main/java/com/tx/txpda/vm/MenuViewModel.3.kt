package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.request.AddPickGoodsRequest
import com.tx.txpda.bean.request.QRSTRequest
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(private val repository: MenuRepository) : ViewModel() {

    // 添加提货
    private val _addPickUpGoodsResult = MutableSharedFlow<Any>()

    /**
     * 添加提货
     */
    fun addPickUpGoods(request: AddPickGoodsRequest) {
        LogUtil.info(
            "MenuViewModel", "addPickUpGoods: " +
                    "request=${request.toJson()}"
        )

        // Each call starts its own coroutine in viewModelScope, so repeated scans can run at once
        // and their results may arrive in any order. All of them are cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            repository.addPickUpGoods(request)
                .onSuccess { baseBean ->
                    if (baseBean.isSuccess()) {
                        // These flows have no replay, so a result emitted while no collector is
                        // active is dropped, not queued.
                        _addPickUpGoodsResult.emit(baseBean)
                    } else {
                        // The failure sound plays before the error is emitted, so it sounds even
                        // when nobody collects the message.
                        SoundPoolManager.playFailed()
                        // A null message becomes the text "null" through toString, so the error
                        // pair never carries null.
                        _commonPairResult.emit(Pair(false, baseBean.message.toString()))
                    }
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, throwable.message.toString()))
                }
        }

    }

    // 扫描装车
    private val _scanLoadingResult = MutableSharedFlow<String>()

    /**
     * 航空扫描装车
     */
    fun airScanLoading(finalStowageNo: String, billNo: String) {
        LogUtil.info(
            "MenuViewModel", "airScanLoading: " +
                    "finalStowageNo=$finalStowageNo, billNo=$billNo"
        )

        viewModelScope.launch {
            repository.airScanLoading(finalStowageNo, billNo)
                .onSuccess {
                    // The response body is not checked here; any successful call counts as loaded
                    _scanLoadingResult.emit(billNo)
                    // Success is reported on two flows: the bill number first, then a true pair
                    // with an empty message.
                    _commonPairResult.emit(Pair(true, ""))
                }
                .onFailure { throwable ->
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, throwable.message.toString()))
                }
        }
    }

    // 更新终期编码
    private val _updateScanFinalStowageResult = MutableSharedFlow<String>()

    /**
     * 航空扫描安排
     */
    fun airTransScanFinalStowage(finalStowageNo: String, billNo: String) {
        LogUtil.info(
            "MenuViewModel", "airTransScanFinalStowage: " +
                    "finalStowageNo=$finalStowageNo, billNo=$billNo"
        )

        viewModelScope.launch {
            repository.airTransScanFinalStowage(finalStowageNo, billNo)
                .onSuccess { baseBean ->
                    if (baseBean.isSuccess()) {
                        // Only the bill number is passed on, not the response body as in
                        // addPickUpGoods.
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

    /// 支持检查
    private val _checkSupportResult = MutableSharedFlow<Boolean>()

    /**
     * 支持检查
     */
    fun checkSupport(qrstRequest: QRSTRequest) {
        LogUtil.info(
            "MenuViewModel", "checkSupport: " +
                    "qrstRequest=${qrstRequest.toJson()}"
        )

        viewModelScope.launch {
            repository.checkSupport(qrstRequest)
                .onSuccess {
                    if (it.isSuccess()) {
                        _checkSupportResult.emit(true)
                    } else {
                        // Both failure paths emit false before the error pair, so an observer of
                        // this flow gets an answer for every check.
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

}
