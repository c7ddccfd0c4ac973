package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tx.txpda.bean.request.FinishAllotOutRequest
import com.tx.txpda.bean.request.HGDJRequest
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(private val repository: MenuRepository) : ViewModel() {

    /**
     * Failures from every call land here as (false, message); a null message arrives as the text
     * "null".
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()

    private val _checkSupportResult = MutableSharedFlow<Boolean>()

    /**
     * These flows have no replay or buffer, so emit waits for active collectors, and a result
     * emitted while none is collecting is lost.
     */
    private val _deleteTrayResult = MutableSharedFlow<Any>() //删除托盘
    val deleteTrayResult: SharedFlow<Any> = _deleteTrayResult

    /**
     * Every drop list shares this flow, so each result is tagged with its dropListName for
     * collectors to tell them apart.
     */
    private val _dropListGetDataResult = MutableSharedFlow<Pair<String, List<DropListResponse>>>() //下拉列表数据
    val dropListGetDataResult: SharedFlow<Pair<String, List<DropListResponse>>> = _dropListGetDataResult

    private val _dropListGetOrderDataResult = MutableSharedFlow<List<DropListResponse>>() //下拉列表订单数据
    val dropListGetOrderDataResult: SharedFlow<List<DropListResponse>> = _dropListGetOrderDataResult

    private val _finishAllotOutResult = MutableSharedFlow<Any>()

    fun deleteTray(guid: String, trayNo: String) {

        LogUtil.info("MenuViewModel", "deleteTray: guid=$guid")
        viewModelScope.launch {
            repository.deleteTray(guid, trayNo).onSuccess {
                // Two failure paths: the call returned but isSuccess() is false, or the call
                // itself failed in onFailure. Both play the failure sound and then report the
                // message.
                if (it.isSuccess()) {
                    // Only the success signal is passed on, not the response.
                    _deleteTrayResult.emit(true)
                } else {
                    // The sound plays before emit, so it plays even when no collector receives the
                    // message.
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    fun dropListGetData(dropListName: String, param1: String, fuzzyQuery: String) {
        LogUtil.info("MenuViewModel", "dropListGetDataResult: dropListName=$dropListName, param1=$param1,fuzzyQuery=$fuzzyQuery")
        viewModelScope.launch {
            repository.dropListGetData(dropListName, param1, fuzzyQuery).onSuccess {
                _dropListGetDataResult.emit(Pair(dropListName, it))
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    fun dropListGetOrderData(customNo: String, fuzzyQuery: String, currentPage: Int, pageSize: Int) {
        LogUtil.info("MenuViewModel", "dropListGetOrderData: customNo=$customNo,fuzzyQuery=$fuzzyQuery, currentPage=$currentPage,pageSize=$pageSize")
        viewModelScope.launch {
            repository.dropListGetOrderData(customNo, fuzzyQuery, currentPage, pageSize).onSuccess {
                _dropListGetOrderDataResult.emit(it)
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }

    fun exchangeScanFinalStowage(request: HGDJRequest) {
        LogUtil.info("MenuViewModel", "exchangeScanFinalStowage: request=${request.toJson()}")
        viewModelScope.launch {
            repository.exchangeScanFinalStowage(request).onSuccess {
                if (it.isSuccess()) {
                    _checkSupportResult.emit(true)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }

    fun finishAllotOut(request: FinishAllotOutRequest) {
        LogUtil.info("MenuViewModel", "finishAllotOut: request=${request.toJson()}")
        viewModelScope.launch {
            repository.finishAllotOut(request).onSuccess {
                if (it.isSuccess()) {
                    // The whole successful response is emitted so collectors can read its fields.
                    _finishAllotOutResult.emit(it)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }
}
