package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tx.txpda.bean.request.ZGWCRequest
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.manager.SoundPoolManager
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val repository: MenuRepository,
) : ViewModel() {

    /**
     * replay = 1 gives a late collector the last error again. extraBufferCapacity = 1 lets emit
     * return without waiting for a slow collector.
     */
    private val _commonPairResult =
        MutableSharedFlow<Pair<Boolean, String>>(replay = 1, extraBufferCapacity = 1)


    /**
     * With replay = 0, a true emitted while nothing is collecting is lost and not delivered later.
     */
    private val _checkSupportResult = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /**
     * The first flowOn moves only the repository flow to IO, and the second moves onEach to Main.
     * Lazily starts sharing at the first subscriber and keeps running until viewModelScope ends,
     * so side effects run once however many screens collect.
     */
    val addScanFinalStowageResult: SharedFlow<Any> = repository.outAirTrayFlow
        .flowOn(Dispatchers.IO) //让上游（collect 之前的代码) 在 IO 线程运行
        .onEach {
            // Only the first matching branch runs. A value matching neither branch passes through
            // with no sound and no message.
            when {
                it.isSuccess(false) -> {
                    _commonPairResult.emit(false to it.message)
                    SoundPoolManager.playFailed()
                }
                it.isSuccess(true) -> {
                    _checkSupportResult.emit(true)
                }
            }
        }.flowOn(Dispatchers.Main) //让上面的 onEach 在主线程运行
        .shareIn(
            viewModelScope,
            SharingStarted.Lazily, //持续共享运行，直到 viewModelScope 结束（页面销毁时
            replay = 0,
        )

    private val _getTrayByFinalStowageNoResult: MutableSharedFlow<List<ZPCSMResponse>> =
        MutableSharedFlow<List<ZPCSMResponse>>(
            replay = 1,
            extraBufferCapacity = 1
        )



    private val _getScanLoadingTrayResult =
        MutableSharedFlow<List<ZPCSMResponse>>(replay = 1, extraBufferCapacity = 1)



    val addPickUpGoodsResult: SharedFlow<Any> =
        repository.pickUpGoodsInAirTrayAsFlow()
            .flowOn(Dispatchers.IO) //让上游（collect 之前的代码) 在 IO 线程运行
            .onEach {
                when {
                    it.isSuccess(false) -> {
                        _commonPairResult.emit(false to it.message)
                        SoundPoolManager.playFailed()
                    }
                    it.isSuccess(true) -> {
                        _checkSupportResult.emit(true)
                    }
                }
            }
            .flowOn(Dispatchers.Main) //让上面的 onEach 在主线程运行
            .shareIn(
                viewModelScope,
                SharingStarted.Lazily, //持续共享运行，直到 viewModelScope 结束（页面销毁时
                replay = 0,
            )


    private val _getAllotDetailInfoByAllotNoResult: MutableSharedFlow<List<DBRKResponse>> =
        MutableSharedFlow<List<DBRKResponse>>(
            replay = 1,
            extraBufferCapacity = 1
        )


    fun getAirTrayByFinalStowageNo(finalStowageNo: String, trayType: Int) {
        LogUtil.info("MenuViewModel", "getAirTrayByFinalStowageNo: finalStowageNo=$finalStowageNo,trayType=$trayType")
        viewModelScope.launch {
            val airTrayResult = repository.getAirTrayByFinalStowageNo(finalStowageNo, trayType)
            airTrayResult.onSuccess {
                _getTrayByFinalStowageNoResult.emit(it)
            }.onFailure {
                // The empty list replaces the replayed previous list, so a late collector does not
                // see stale trays after a failure.
                _getTrayByFinalStowageNoResult.emit(emptyList())
                SoundPoolManager.playFailed()
                // A null message becomes the text "null".
                _commonPairResult.emit(false to it.message.toString())
            }
        }
    }

    fun getAllotDetailInfoByAllotNo(allotNo: String) {
        LogUtil.info("MenuViewModel", "getAllotDetailInfoByAllotNo: allotNo=$allotNo")
        viewModelScope.launch {
            val result = repository.getAllotDetailInfoByAllotNo(allotNo)
            result.onSuccess {
               // This flow gets nothing on failure, so collectors keep the previously replayed
               // list.
               _getAllotDetailInfoByAllotNoResult.emit(it)
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to it.message.toString())
            }
        }
    }

    fun getAirScanLoadingTray(finalStowageNo: String) {
        LogUtil.info("MenuViewModel", "getAirScanLoadingTray: finalStowageNo=$finalStowageNo")
        viewModelScope.launch {
            val trays = repository.getAirScanLoadingTray(finalStowageNo)
            trays.onSuccess {
                _getScanLoadingTrayResult.emit(it)
            }.onFailure {
                _getScanLoadingTrayResult.emit(emptyList())
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to it.message.toString())
            }
        }
    }

    fun finishLoading(request: ZGWCRequest) {
        LogUtil.info("MenuViewModel", "finishLoading: request=${request.toJson()}")
        viewModelScope.launch {
            val result = repository.finishLoading(zgwcRequest = request)
            result.onSuccess {
                // The call itself succeeded, but the response can still report failure. Both
                // failure paths end in _commonPairResult.
                if (it.isSuccess()) {
                    _checkSupportResult.emit(true)
                } else {
                    SoundPoolManager.playFailed()
                    _commonPairResult.emit(false to "${it.message}")
                }
            }.onFailure {
                SoundPoolManager.playFailed()
                _commonPairResult.emit(false to "${it.message}")
            }
        }
    }

}
