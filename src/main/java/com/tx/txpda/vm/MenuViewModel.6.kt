package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.bean.response.SizeRecheckResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.launch

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    /**
     * Shared failure channel for every request below: first is false, second is the exception
     * message. A null message arrives as the text "null", because toString is applied to it.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    val commonPairResult: SharedFlow<Pair<Boolean, String>> = _commonPairResult

    val checkSupportResult: SharedFlow<Boolean> = _checkSupportResult

    val checkSupportTBResult: SharedFlow<String> = _checkSupportTBResult

    val commonTripleResult: SharedFlow<Triple<Boolean, String, Int>> = _commonTripleResult

    val getInspectionInfoResult: SharedFlow<OperationResponse> = _getInspectionInfoResult

    val dropListGetDataResult: SharedFlow<Pair<String, List<DropListResponse>>> = _dropListGetDataResult

    val dropListGetOrderDataResult: SharedFlow<List<DropListResponse>> = _dropListGetOrderDataResult

    val getAllotDetailInfoByAllotNoResult: SharedFlow<List<DBRKResponse>> = _getAllotDetailInfoByAllotNoResult

    val deleteTrayResult: SharedFlow<Any> = _deleteTrayResult

    val finishAllotOutResult: SharedFlow<Any> = _finishAllotOutResult

    val checkOrderSizeResult: SharedFlow<Any> = _checkOrderSizeResult

    /**
     * With no replay, a value emitted while nothing collects is dropped, so a screen must already
     * be collecting before it calls the matching request.
     */
    private val _getAllotDetailInfoByIdResult = MutableSharedFlow<DBRKResponse?>()
    val getAllotDetailInfoByIdResult: SharedFlow<DBRKResponse?> = _getAllotDetailInfoByIdResult

    private val _getAllotTrayInfoByAllotNoResult = MutableSharedFlow<List<AllotResponse>>()
    val getAllotTrayInfoByAllotNoResult: SharedFlow<List<AllotResponse>> = _getAllotTrayInfoByAllotNoResult

    private val _getCheckOrderResult = MutableSharedFlow<SizeRecheckResponse?>()
    val getCheckOrderResult: SharedFlow<SizeRecheckResponse?> = _getCheckOrderResult

    private val _getExitsScanFinalStowageByNoResult = MutableSharedFlow<Pair<Boolean, String>>()
    val getExitsScanFinalStowageByNoResult: SharedFlow<Pair<Boolean, String>> = _getExitsScanFinalStowageByNoResult

    fun getAllotDetailInfoById(guid: String) {
        LogUtil.info(TAG, "getAllotDetailInfoById: guid=$guid")
        viewModelScope.launch {
            // On failure this only plays the sound and reports on commonPairResult; nothing is
            // emitted on the by-id flow.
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

    fun getAllotTrayInfoByAllotNo(allotNo: String) {
        LogUtil.info(TAG, "getAllotTrayInfoByAllotNo: allotNo=$allotNo")
        viewModelScope.launch {
            // On failure an empty list is emitted before the error, so a collector showing trays
            // is cleared rather than left with the previous allot's data.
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

    fun getCheckOrder(billNo: String) {
        LogUtil.info(TAG, "getCheckOrder: billNo=$billNo")
        viewModelScope.launch {
            // Null is this flow's failure value, so a collector must handle it as well as a found
            // order.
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

    fun getExitsScanFinalStowageByNo(finalStowageNo: String) {
        LogUtil.info(TAG, "getExitsScanFinalStowageByNo: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            // Success and failure share this flow: true with the found number, or false with an
            // empty string, followed by the error on commonPairResult.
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

    companion object {
        private const val TAG = "MenuViewModel"
    }
}
