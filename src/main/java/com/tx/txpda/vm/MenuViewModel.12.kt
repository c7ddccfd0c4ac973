package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.CoroutineLauncher

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    companion object {
        private const val TAG = "MenuViewModel"
    }

    // 轻触扫描 - 出库扫描事件
    private val _lightTouchScanAllotOutResult = MutableSharedFlow<Any>()
    /**
     * Shared error channel for the air-trans stowage and allot-out scans; it always emits false
     * with the message text. Like the other flows it has no replay or buffer, so an emit waits
     * until every current collector takes it and is lost if none is collecting.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    private val _lightTouchInvertedCabinetResult = MutableSharedFlow<Pair<Boolean, String>>()
    private val _getAllotTrayInfoByAllotNoResult = MutableSharedFlow<List<AllotResponse>>()
    private val _lightTouchScanFinalStowageResult = MutableSharedFlow<Any>()

    /**
     * 轻触扫描 - 空运配载
     */
    fun lightTouchAirTransScanFinalStowage(finalStowageNo: String) {
        LogUtil.info(TAG, "lightTouchAirTransScanFinalStowage: finalStowageNo=$finalStowageNo")
        CoroutineLauncher.launch(viewModelScope) {
            val res = repository.lightTouchAirTransScanFinalStowage(finalStowageNo)
            res.onSuccess { bean ->
                if (bean.isSuccess()) {
                    // Emits the scanned number, not the response bean.
                    _lightTouchScanFinalStowageResult.emit(finalStowageNo)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, bean.message.toString()))
                }
            }
            res.onFailure { e ->
                _commonPairResult.emit(Pair(false, e.message.toString()))
            }
        }
    }

    /**
     * 轻触扫描 - 倒柜
     */
    fun lightTouchInvertedCabinet(allotDetailNo: String) {
        LogUtil.info(TAG, "lightTouchInvertedCabinet: allotDetailNo=$allotDetailNo")
        CoroutineLauncher.launch(viewModelScope) {
            val res = repository.lightTouchInvertedCabinet(allotDetailNo)
            res.onSuccess { it ->
                if (it.isSuccess()) {
                    // Success carries an empty message.
                    _lightTouchInvertedCabinetResult.emit(Pair(true, ""))
                } else {
                    SoundPoolManager.playFailed()
                    _lightTouchInvertedCabinetResult.emit(Pair(false, it.message.toString()))
                }
            }
            res.onFailure { e ->
                SoundPoolManager.playFailed()
                // Errors here go to the cabinet's own flow, not the common one. A null exception
                // message arrives as the text "null".
                _lightTouchInvertedCabinetResult.emit(Pair(false, e.message.toString()))
            }
        }
    }

    /**
     * 轻触扫描 - 出库扫描
     */
    fun lightTouchScanAllotOut(allotNo: String) {
        LogUtil.info(TAG, "lightTouchScanAllotOut: allotNo=$allotNo")
        CoroutineLauncher.launch(viewModelScope) {
            val res = repository.lightTouchScanAllotOut(allotNo)
            res.onSuccess { bean ->
                if (bean.isSuccess()) {
                    // After a successful scan, load the tray info of the allot order
                    val trayRes = repository.getAllotTrayInfoByAllotNo(allotNo)
                    // On success the tray list is emitted before the scan result, so collectors
                    // get tray info first.
                    trayRes.onSuccess {
                        _getAllotTrayInfoByAllotNoResult.emit(it)
                        _lightTouchScanAllotOutResult.emit(bean)
                    }
                    // The scan itself succeeded, so its result is still emitted, and the tray flow
                    // gets an empty list so its collectors still receive a value.
                    trayRes.onFailure {
                        _lightTouchScanAllotOutResult.emit(bean)
                        _getAllotTrayInfoByAllotNoResult.emit(listOf())
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, bean.message.toString()))
                }
            }
            res.onFailure { e ->
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, e.message.toString()))
            }
        }
    }
}
