package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.bean.response.ZGBDResponse
import com.tx.txpda.bean.response.ZGWCResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(private val repository: MenuRepository) : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay and no buffer. A value emitted while nothing
     * collects is dropped, and emit suspends until every collector has taken it, so a screen must
     * be collecting before it triggers a call.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    val commonPairResult: SharedFlow<Pair<Boolean, String>> = _commonPairResult

    private val _scanBindFbaSubNoResult = MutableSharedFlow<BaseBean<String>>()
    val scanBindFbaSubNoResult: SharedFlow<BaseBean<String>> = _scanBindFbaSubNoResult

    private val _pickGoodsConfirmResult = MutableSharedFlow<Any>()
    val pickGoodsConfirmResult: SharedFlow<Any> = _pickGoodsConfirmResult

    private val _pickGoodsFinishResult = MutableSharedFlow<Any>()
    val pickGoodsFinishResult: SharedFlow<Any> = _pickGoodsFinishResult

    private val _getPickUpGoodsDataByTypeResult =
        MutableSharedFlow<List<PickUpGoodsResponse>>()
    val getPickUpGoodsDataByTypeResult: SharedFlow<List<PickUpGoodsResponse>> =
        _getPickUpGoodsDataByTypeResult

    private val _scanLoadingResult = MutableSharedFlow<String>()
    val scanLoadingResult: SharedFlow<String> = _scanLoadingResult

    private val _getOrderNodeByNoResult =
        MutableSharedFlow<List<ZGBDResponse>>()
    val getOrderNodeByNoResult: SharedFlow<List<ZGBDResponse>> =
        _getOrderNodeByNoResult

    private val _getPickNoByFinalStowageNoResult =
        MutableSharedFlow<ZGWCResponse?>()
    val getPickNoByFinalStowageNoResult: SharedFlow<ZGWCResponse?> =
        _getPickNoByFinalStowageNoResult

    private val _getPickNoByFinalStowageNoScanResult = MutableSharedFlow<Pair<Int, ZGWCResponse?>>()
    val getPickNoByFinalStowageNoScanResult: SharedFlow<Pair<Int,ZGWCResponse?>> =
        _getPickNoByFinalStowageNoScanResult

    private val _saveInspectionInfoResult =
        MutableSharedFlow<Any>()
    val saveInspectionInfoResult: SharedFlow<Any> =
        _saveInspectionInfoResult

    private val _passOnPickGoodsResult = MutableSharedFlow<Any>()
    val passOnPickGoodsResult: SharedFlow<Any> = _passOnPickGoodsResult

    private val _returnPickGoodsResult = MutableSharedFlow<Any>()
    val returnPickGoodsResult: SharedFlow<Any> = _returnPickGoodsResult

    private val _scanAllotOutResult = MutableSharedFlow<String>()
    val scanAllotOutResult: SharedFlow<String> = _scanAllotOutResult

    private val _scanAllotInResult = MutableSharedFlow<Any>()
    val scanAllotInResult: SharedFlow<Any> = _scanAllotInResult

    private val _pdaFinishAllotResult = MutableSharedFlow<Any>()
    val pdaFinishAllotResult: SharedFlow<Any> = _pdaFinishAllotResult

    private val _replaceTrayResult = MutableSharedFlow<Any>()
    val replaceTrayResult: SharedFlow<Any> = _replaceTrayResult

    private val _saveManualScanComeResult = MutableSharedFlow<Any>()
    val saveManualScanComeResult: SharedFlow<Any> = _saveManualScanComeResult

    fun getOrderNodeByNo(billNo: String) {
        LogUtil.info("MenuViewModel", "getOrderNodeByNo: billNo=$billNo")
        viewModelScope.launch {
            repository.getOrderNodeByNo(billNo).onSuccess { data ->
                _getOrderNodeByNoResult.emit(data)
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                // A throwable with no message yields the text "null". Unlike the calls below,
                // nothing goes to the result flow on failure, so its collectors get no reset.
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }

    fun getPickNoByFinalStowageNo(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "getPickNoByFinalStowageNo: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            repository.getPickNoByFinalStowageNo(finalStowageNo).onSuccess { data ->
                _getPickNoByFinalStowageNoResult.emit(data)
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                // Null goes out before the error pair so collectors of this flow can clear their
                // state even if they ignore commonPairResult.
                _getPickNoByFinalStowageNoResult.emit(null)
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }
    /**
     * type is not sent to the repository. It is echoed back as the pair's first value so the
     * collector knows which scan the result belongs to.
     */
    fun getPickNoByFinalStowageNoScan(finalStowageNo: String,type: Int) {
        LogUtil.info("MenuViewModel", "getPickNoByFinalStowageNoScan: type=$type, finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            repository.getPickNoByFinalStowageNoScan(finalStowageNo).onSuccess { data ->
                _getPickNoByFinalStowageNoScanResult.emit(Pair(type, data))
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                _getPickNoByFinalStowageNoScanResult.emit(Pair(type, null))
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }

    fun getPickUpGoodsDataByType(page: Int, type: Int, pageSize: Int, lastPickNo: String) {
        LogUtil.info(
            "MenuViewModel",
            "getPickUpGoodsDataByType: page=$page, pageSize=$pageSize, type=$type, lastPickNo=$lastPickNo"
        )
        viewModelScope.launch {
            // The repository takes pageSize before type, unlike this method's parameter order.
            repository.getPickUpGoodsDataByType(page, pageSize, type, lastPickNo).onSuccess { data ->
                _getPickUpGoodsDataByTypeResult.emit(data)
            }.onFailure { throwable ->
                SoundPoolManager.playFailed()
                // On failure an empty list is emitted, so collectors cannot tell it from a page
                // with no rows.
                _getPickUpGoodsDataByTypeResult.emit(emptyList())
                _commonPairResult.emit(Pair(false, throwable.message.toString()))
            }
        }
    }

}
