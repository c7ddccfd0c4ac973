package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.response.OverviewDetailsResponse
import com.tx.txpda.bean.response.ScanTrayResponse
import com.tx.txpda.bean.response.ToDayPreviewResponse
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.CoroutineLauncher

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
): ViewModel() {

    /**
     * The single error channel shared by all requests. The first value is always false and the
     * second is the failure message. These flows keep no replay or buffer, so a value emitted
     * while nothing collects is dropped.
     */
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    private val _getTrayByTrayNoResult = MutableSharedFlow<Pair<String, String?>>()
    private val _getTrayListByBillNoResult = MutableSharedFlow<List<TrayResponse>>()
    private val _getTrayByFinalStowageNoResult = MutableSharedFlow<List<ZPCSMResponse>>()
    private val _getScanLoadingTrayResult = MutableSharedFlow<List<ZPCSMResponse>>()

    val _todayOverviewResult = MutableSharedFlow<ToDayPreviewResponse?>()
    val _todayOverviewListResult = MutableSharedFlow<List<OverviewDetailsResponse>>()

    //装载和做货扫码托盘获获取结果
    fun getScanLoadingTray(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "getScanLoadingTray: finalStowageNo=$finalStowageNo")
        CoroutineLauncher.launch(viewModelScope) {
            val result = repository.getScanLoadingTray(finalStowageNo)
            if (result.isSuccess){
                _getScanLoadingTrayResult.emit(result.getOrNull()!!)
            }
            // On failure the empty list goes out before the error, so the screen clears the
            // previous trays, then the failure sound and message follow. A throwable without a
            // message yields the text "null".
            result.exceptionOrNull()?.let {
                //下面两个信息都发，一个显示正常信息，一个显示错误信息
                _getScanLoadingTrayResult.emit(emptyList())
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }
    var scanLoadingResult = _getScanLoadingTrayResult.asSharedFlow()

    fun getTrayByFinalStowageNo(finalStowageNo: String,trayType: Int) {
        LogUtil.info("MenuViewModel", "getTrayByFinalStowageNo: finalStowageNo=$finalStowageNo,trayType=$trayType")
        CoroutineLauncher.launch(viewModelScope) {
            val result = repository.getTrayByFinalStowageNo(finalStowageNo,trayType)
            if (result.isSuccess){
                _getTrayByFinalStowageNoResult.emit(result.getOrNull()!!)
            }
            // Same order as in getScanLoadingTray: the empty list first, then the sound and the
            // error message.
            result.exceptionOrNull()?.let {
                //下面两个信息都发，一个显示正常信息，一个显示错误信息
                _getTrayByFinalStowageNoResult.emit(emptyList())
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }
    var getTrayByFinalStowageNoResult = _getTrayByFinalStowageNoResult.asSharedFlow()

    fun getTrayByTrayNo(billNo: String,trayNo: String) {
        LogUtil.info("MenuViewModel", "getTrayByTrayNo: billNo=$billNo, trayNo=$trayNo")
        CoroutineLauncher.launch(viewModelScope) {
            val result = repository.getTrayByTrayNo(billNo,trayNo)
            if (result.isSuccess){
                result.getOrNull()!!.apply {
                    // There are two levels of success. The Result covers the call itself, and
                    // isSuccess() covers the server's answer. Both failure paths emit an empty
                    // tray number with null data, which collectors can tell apart from a found
                    // tray.
                    if (this.isSuccess()){
                        _getTrayByTrayNoResult.emit(Pair(trayNo, data))
                    }else{
                        _getTrayByTrayNoResult.emit(Pair("", null))
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, this.message.toString()))
                    }
                }

            }
            result.exceptionOrNull()?.let {
                //下面两个信息都发，一个显示正常信息，一个显示错误信息
                SoundPoolManager.playFailed()
                _getTrayByTrayNoResult.emit(Pair("", null))
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }

        }
    }
    var getTrayByTrayNoResult = _getTrayByTrayNoResult.asSharedFlow()

    //托盘详情列表信息结果
    fun getTrayListByBillNo(billNo: String) {
        LogUtil.info("MenuViewModel", "getTrayListByBillNo: billNo=$billNo")
        CoroutineLauncher.launch(viewModelScope) {
            val result = repository.getTrayListByBillNo(billNo)
            if (result.isSuccess){
                _getTrayListByBillNoResult.emit(result.getOrNull()!!)
            }
            // Unlike the other lookups, a failure here emits no empty list, so collectors keep
            // showing the previous list.
            result.exceptionOrNull()?.let {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(Pair(false, it.message.toString()))
            }
        }
    }
    var getTrayListByBillNoResult = _getTrayListByBillNoResult.asSharedFlow()

    val todayOverviewResult: SharedFlow<ToDayPreviewResponse?> = _todayOverviewResult.asSharedFlow()

    private val _smallGoodsScanLoadingResult = MutableSharedFlow<Any>()
    val smallGoodsScanLoadingResult: SharedFlow<Any> = _smallGoodsScanLoadingResult.asSharedFlow()

    private val _scanTrayListResult = MutableSharedFlow<List<ScanTrayResponse>>()
    val scanTrayListResult: SharedFlow<List<ScanTrayResponse>> = _scanTrayListResult.asSharedFlow()

    private val _scanNoOrderResult = MutableSharedFlow<Any>()
    val scanNoOrderResult: SharedFlow<Any> = _scanNoOrderResult.asSharedFlow()

    val todayOverviewListResult: SharedFlow<List<OverviewDetailsResponse>> = _todayOverviewListResult.asSharedFlow()
}
