package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.NoOrderRequest
import com.tx.txpda.bean.request.ScanAllotOutRequest
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.ScanTrayResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The flows have no replay, so results emitted while nothing collects are dropped. The error sound
 * plays before the failure is emitted.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    companion object {
        private const val TAG = "MenuViewModel"
    }

    // 通用的执行结果flow
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()

    // 组托
    private val _scanTrayListResult = MutableSharedFlow<List<ScanTrayResponse>>()

    // 装车
    private val _scanLoadingResult = MutableSharedFlow<String>()

    // 调拨出库
    private val _scanAllotOutResult = MutableSharedFlow<String>()

    // 无单扫描
    private val _scanNoOrderResult = MutableSharedFlow<Any>()

    // FBA子单号绑定
    private val _scanBindFbaSubNoResult = MutableSharedFlow<BaseBean<String>>()

    // 获取组托列表
    fun scanTrayList(stowageNo: String) {
        LogUtil.info(TAG, "scanTrayList: stowageNo=$stowageNo")
        viewModelScope.launch {
            repository.scanTrayList(stowageNo)
                .onSuccess {
                    _scanTrayListResult.emit(it)
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    // A null message becomes the literal text "null" through toString().
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // 无单扫描
    fun scanNoOrder(request: NoOrderRequest) {
        LogUtil.info(TAG, "scanNoOrder: request=${request.toJson()}")
        viewModelScope.launch {
            repository.scanNoOrder(request)
                .onSuccess {
                    // A transport-level success can still carry a business failure, which goes to
                    // the common result instead.
                    if (it.isSuccess()) {
                        _scanNoOrderResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // 装车
    fun scanLoading(request: ZPCSMRequest) {
        LogUtil.info(TAG, "scanLoading: request=${request.toJson()}")
        viewModelScope.launch {
            repository.scanLoading(request)
                .onSuccess {
                    // trayNoList must be non-empty here, since first() throws on an empty list.
                    // Only the first tray number is reported back.
                    _scanLoadingResult.emit(request.trayNoList.first())

                    // The tray number is emitted before the general success signal, so a collector
                    // of both sees the tray before the success toast.
                    _commonPairResult.emit(Pair(true, ""))
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // 调拨出库
    fun scanAllotOut(request: ScanAllotOutRequest) {
        LogUtil.info(TAG, "scanAllotOut: request=${request.toJson()}")
        viewModelScope.launch {
            repository.scanAllotOut(request)
                .onSuccess {
                    if (it.isSuccess()) {
                        // Only the first tray number is reported back, so trayNoList must be
                        // non-empty or first() throws.
                        _scanAllotOutResult.emit(request.trayNoList.first())
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

    // FBA子单号绑定
    fun scanBindFbaSubNo(billNoSub: String, serviceNoSub: String, againBinding: Int) {
        LogUtil.info(
            TAG,
            "scanBindFbaSubNo: billNoSub=${billNoSub},serviceNoSub=${serviceNoSub},againBinding=${againBinding}"
        )
        viewModelScope.launch {
            repository.scanBindFbaSubNo(billNoSub, serviceNoSub, againBinding)
                .onSuccess {
                    // Only code 500 counts as failure. Every other code, including other error
                    // codes, reaches the collector, which must check it itself.
                    if (it.code != 500) {
                        _scanBindFbaSubNoResult.emit(it)
                    } else {
                        SoundPoolManager.playFailed()
                        _commonPairResult.emit(Pair(false, it.message.toString()))
                    }
                }
                .onFailure {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(Pair(false, it.message.toString()))
                }
        }
    }

}
