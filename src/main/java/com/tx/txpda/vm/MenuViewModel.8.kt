package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.response.OrderQueryResponse
import com.tx.txpda.bean.response.OrderRecodeResponse
import com.tx.txpda.bean.response.SDQRResponse
import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

// Menu lookups: each one calls the repository in a coroutine and reports the outcome
// through shared flows; failures play the failure sound and emit (false, message).
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    /**
     * Default MutableSharedFlow settings keep no replay, so a result emitted while nothing
     * collects is dropped. Collectors must be active before a lookup starts.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()

    val orderLowerTrayResult: SharedFlow<Any> = MutableSharedFlow<Any>()

    private val _getMatchCustomerBillNoResult = MutableSharedFlow<String>()

    private val _getOperationRecordResult = MutableSharedFlow<List<OrderRecodeResponse>>()

    private val _getOrderResult = MutableSharedFlow<OrderQueryResponse?>()

    private val _getOrderByIdResult = MutableSharedFlow<SDQRResponse?>()

    private val _getOrderInfoByServiceNoSubResult = MutableSharedFlow<List<ScanBindResponse>>()

    fun getMatchCustomerBillNo(billNo: String) {
        LogUtil.info("MenuViewModel", "getMatchCustomerBillNo: billNo=$billNo")
        viewModelScope.launch {
            repository.getMatchCustomerBillNo(billNo).onSuccess {
                _getMatchCustomerBillNoResult.emit(it)
            }.onFailure { e ->
                SoundPoolManager.playFailed()
                // The template turns a null exception message into the text "null", so the message
                // string is never null.
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

    fun getOperationRecord(billNo: String) {
        LogUtil.info("MenuViewModel", "getOperationRecord: billNo=$billNo")
        viewModelScope.launch {
            repository.getOperationRecord(billNo).onSuccess {
                _getOperationRecordResult.emit(it)
            }.onFailure { e ->
                SoundPoolManager.playFailed()
                _getOrderResult.emit(null)
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

    fun getOrder(billNo: String) {
        LogUtil.info("MenuViewModel", "getOrder: billNo=$billNo")
        viewModelScope.launch {
            repository.getOrder(billNo).onSuccess {
                _getOrderResult.emit(it)
            }.onFailure { e ->
                SoundPoolManager.playFailed()
                // Null on failure lets the order screen clear or reset before the error message
                // arrives on the shared pair flow.
                _getOrderResult.emit(null)
                _commonPairResult.emit(false to "${e.message}")
            }
        }
    }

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
     * Unlike the order lookups, a failure here emits nothing on the list flow; only the pair flow
     * reports it.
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

}
