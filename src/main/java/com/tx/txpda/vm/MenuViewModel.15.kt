package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.request.SDQRRequest
import com.tx.txpda.bean.request.SaveInspectionInfoRequest
import com.tx.txpda.bean.request.ScanAllotInRequest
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
     * Shared by every action to report failures: the first value is always false and the second is
     * the error text. With no replay or buffer, a value emitted while nothing collects is dropped,
     * not queued.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()

    private val _replaceTrayResult = MutableSharedFlow<Any>()

    private val _returnPickGoodsResult = MutableSharedFlow<Any>()

    private val _scanAllotInResult = MutableSharedFlow<Any>()

    private val _saveInspectionInfoResult = MutableSharedFlow<Any>()

    private val _saveManualScanComeResult = MutableSharedFlow<Any>()

    fun replaceTray(map: Map<String, Any?>) {
        LogUtil.info("MenuViewModel", "replaceTray: map=$map")
        // Runs on viewModelScope, so a call still in flight when the ViewModel is cleared is
        // cancelled and emits nothing.
        viewModelScope.launch {
            repository.replaceTray(map)
                .onSuccess {
                    // There are two failure paths: a reply whose isSuccess() is false, and a
                    // failed Result from the repository. Both play the failure tone and report
                    // through _commonPairResult.
                    if (it.isSuccess()) {
                        // Only this action plays the success tone. The other actions leave success
                        // feedback to whoever collects their result.
                        SoundPoolManager.playOk()
                        _replaceTrayResult.emit(true)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    // A throwable with no message is reported as the literal text "null".
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun returnPickGoods(pickNo: String) {
        LogUtil.info("MenuViewModel", "returnPickGoods: pickNo=$pickNo")
        viewModelScope.launch {
            repository.returnPickGoods(pickNo)
                .onSuccess {
                    if (it.isSuccess()) {
                        // Emits the whole reply rather than true, so the collector can read its
                        // contents. saveManualScanCome does the same.
                        _returnPickGoodsResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun saveAllotIn(request: ScanAllotInRequest) {
        LogUtil.info("MenuViewModel", "saveAllotIn: request=${request.toJson()}")
        viewModelScope.launch {
            repository.saveAllotIn(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        _scanAllotInResult.emit(true)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun saveInspectionInfo(request: SaveInspectionInfoRequest) {
        LogUtil.info("MenuViewModel", "saveInspectionInfo: request=${request.toJson()}")
        viewModelScope.launch {
            repository.saveInspectionInfo(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        _saveInspectionInfoResult.emit(true)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

    fun saveManualScanCome(request: SDQRRequest) {
        LogUtil.info("MenuViewModel", "saveManualScanCome: request=${request.toJson()}")
        viewModelScope.launch {
            repository.saveManualScanCome(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        _saveManualScanComeResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, "${it.message}"))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, "${it.message}"))
                }
        }
    }

}
