package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tx.txpda.bean.request.ScanUPSRequest
import com.tx.txpda.bean.response.OverviewDetailsResponse
import com.tx.txpda.bean.response.TBSMResponse
import com.tx.txpda.bean.response.ToDayPreviewResponse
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
    private val repository: MenuRepository,
) : ViewModel() {

    /**
     * None of these flows replays or buffers, so emit suspends until every current collector takes
     * the value, and the value is lost if nobody is collecting. Every failure goes to this shared
     * channel as (false, message).
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    private val _checkSupportTBResult = MutableSharedFlow<String>()
    private val _smallGoodsScanLoadingResult = MutableSharedFlow<Any>()
    private val _getLabelOrderResult = MutableSharedFlow<TBSMResponse>()
    private val _todayOverviewResult = MutableSharedFlow<ToDayPreviewResponse>()
    private val _todayOverviewListResult = MutableSharedFlow<List<OverviewDetailsResponse>>()

    fun scanUPSOrFedExOrder(scanUPSRequest: ScanUPSRequest) {
        LogUtil.info(TAG, "scanUPSOrFedExOrder: scanUPSRequest=${scanUPSRequest.toJson()}")
        viewModelScope.launch {
            // The label order is loaded first. The scan request is sent only after that lookup
            // succeeds and its result has been emitted, so a failed lookup means no scan call at
            // all.
            repository.getLabelOrder(scanUPSRequest.billNo).let { labelOrderResponseResult ->
                if (labelOrderResponseResult.isSuccess) {
                    _getLabelOrderResult.emit(labelOrderResponseResult.getOrThrow())
                    repository.scanUPSOrFedExOrder(scanUPSRequest).let { result ->
                        if (result.isSuccess) {
                            result.getOrThrow().let {
                                // A call can succeed as a transport but still report failure in
                                // its body. Both kinds of failure play the failure sound and share
                                // the same output.
                                if (it.isSuccess()) {
                                    _checkSupportTBResult.emit("${it.message}")
                                } else {
                                    SoundPoolManager.playFailed()
                                    // A null message is emitted as the text "null".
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
                // isSuccess and exceptionOrNull() are exclusive, so exactly one of the two
                // branches runs for each Result.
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
            repository.smallGoodsScanLoading(finalStowageNo, billNo).let { result ->
                if (result.isSuccess) {
                    result.getOrThrow().let {
                        if (it.isSuccess()) {
                            // This emits the stowage number that was passed in, not the response
                            // body.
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
            repository.todayOverview().let { result ->
                if (result.isSuccess) {
                    // Only the transport result is checked here. The body is emitted without an
                    // isSuccess() check.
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

    companion object {
        private const val TAG = "MenuViewModel"
    }
}
