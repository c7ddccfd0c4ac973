package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.SizeRecheckRequest
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.CoroutineLauncher

/**
 * 主界面 ViewModel
 * 处理主菜单相关的业务逻辑和数据仓库交互
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository
) : ViewModel() {

    // 通用结果事件：false 时携带错误信息
    private val _commonPairResult = MutableSharedFlow<Pair<Boolean, String>>()
    /**
     * These flows have no replay or buffer, so a result emitted while nothing is collecting is
     * dropped and not delivered later.
     */
    private val _orderLowerTrayResult = MutableSharedFlow<Any>()
    private val _lightTouchScanFinalStowageResult = MutableSharedFlow<Any>()
    private val _lightTouchScanLoadingResult = MutableSharedFlow<Any>()
    private val _lowerTrayResult = MutableSharedFlow<Any>()
    private val _checkOrderSizeResult = MutableSharedFlow<Any>()

    /**
     * 点扫配载单
     */
    fun lightTouchScanFinalStowage(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "lightTouchScanFinalStowage: finalStowageNo=$finalStowageNo")
        CoroutineLauncher.launch(
            scope = viewModelScope,
        ) {
            // The outer Result separates a failed request (onFailure) from a completed request
            // whose body reports a business failure (isSuccess false); both end up on the common
            // error flow.
            repository.lightTouchScanFinalStowage(finalStowageNo).onSuccess { res ->
                if (res.isSuccess()) {
                    // This emits the scanned number passed in, not the response, so collectors
                    // receive a String here.
                    _lightTouchScanFinalStowageResult.emit(finalStowageNo)
                } else {
                    SoundPoolManager.playFailed()
                    // A null message is rendered by the string template as the text "null", so the
                    // error event always carries a non-null string.
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                // 请求异常时不播放失败提示音
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 点扫装载
     */
    fun lightTouchScanLoading(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "lightTouchScanLoading: finalStowageNo=$finalStowageNo")
        CoroutineLauncher.launch(
            scope = viewModelScope,
        ) {
            repository.lightTouchScanLoading(finalStowageNo).onSuccess { res ->
                if (res.isSuccess()) {
                    _lightTouchScanLoadingResult.emit(res)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 下托盘
     */
    fun lowerTray(map: Map<String, Any?>) {
        LogUtil.info("MenuViewModel", "lowerTray: map=$map")
        CoroutineLauncher.launch(
            scope = viewModelScope,
        ) {
            repository.lowerTray(map).onSuccess { res ->
                if (res.isSuccess()) {
                    // This is the only call here that plays the success sound itself; the other
                    // successful results are emitted without sound.
                    SoundPoolManager.playOk()
                    // This emits only true, not the response body.
                    _lowerTrayResult.emit(true)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 订单下托盘
     */
    fun orderLowerTray(billNo: String) {
        CoroutineLauncher.launch(
            scope = viewModelScope,
        ) {
            repository.orderLowerTray(billNo).onSuccess { res ->
                if (res.isSuccess()) {
                    // This emits the whole response, so collectors must cast from Any.
                    _orderLowerTrayResult.emit(res)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

    /**
     * 出库复核尺寸
     */
    fun outCheckOrderSize(request: SizeRecheckRequest) {
        LogUtil.info("MenuViewModel", "checkOrderSize: request=${request.toJson()}")
        CoroutineLauncher.launch(
            scope = viewModelScope,
        ) {
            repository.outCheckOrderSize(request).onSuccess { res ->
                if (res.isSuccess()) {
                    _checkOrderSizeResult.emit(res)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${res.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

}
