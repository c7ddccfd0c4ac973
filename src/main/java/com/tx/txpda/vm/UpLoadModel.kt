/*
 * Runs log and photo uploads through UploadRepository on viewModelScope and reports outcomes on
 * shared flows that observers collect. Each call logs, launches a coroutine and branches on the
 * repository's Result: successes emit the response, while failures are logged and, in
 * uploadWithState, also emitted with a false flag. The MutableSharedFlows have no replay or
 * buffer, so emit waits for current collectors, and a value emitted while nothing collects is
 * lost.
 */
package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hjq.toast.ToastUtils
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.di.domain.UploadRepository
import com.seltavan.baselib.utils.log.LogFileManager
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UpLoadModel
@Inject constructor(
    private val repository: UploadRepository
) : ViewModel() {
    companion object {
        const val TAG = "LogUpLoadModel"
        const val error = "tx-pda-error"
        const val photo = "tx-pda-photo"
    }

    // Carries the response of a log upload the server accepted; commonLogUpload is its only
    // emitter.
    private val _errorResult = MutableSharedFlow<Any>()
    val errorResult = _errorResult.asSharedFlow()


    // 拍照上传
    private val _uploadResult = MutableSharedFlow<UploadResponse>()
    val uploadResult = _uploadResult.asSharedFlow()

    // 拍照上传
    private val _uploadStateResult = MutableSharedFlow<Pair<Boolean, UploadResponse?>>()
    val uploadStateResult = _uploadStateResult.asSharedFlow()

    // 拍照上传
    private val _uploadStateTripleResult = MutableSharedFlow<Triple<Boolean, UploadResponse?, Int>>()
    val uploadStateTripleResult = _uploadStateTripleResult.asSharedFlow()

    /**
     * 基础日志上传 直接上传
     */
    fun commonLogUpload(logType: String) {
        LogUtil.info(TAG, "commonLogUpload")

            viewModelScope.launch {
        // With no ZIP file available, the coroutine ends without calling the repository or showing
        // a toast.
        val file = LogFileManager.getZIPFile() ?: return@launch
            repository.userLogUpload(file,logType)
                .onSuccess {
                    // A request that completed but whose response reports failure is only logged;
                    // the labelled return skips the toast and the emit.
                    if (!it.isSuccess()) {
                        return@onSuccess LogUtil.error(TAG, "commonLogUpload:onFailure ${it.message}")
                    }
                    ToastUtils.show("上传成功")
                _errorResult.emit(it)
                LogUtil.info(TAG, "commonLogUpload:onSuccess")
            }.onFailure {
                ToastUtils.show("日志上传失败 message=${it.message}")
                LogUtil.error(TAG, "commonLogUpload:onFailure ${it.message}")
            }
    }


    }

    fun upload(file: File) {
        LogUtil.info(TAG, "upload: module=$photo")
        viewModelScope.launch {
            repository.upload(file, photo)
                .onSuccess {
                    LogUtil.info(TAG, "upload:onSuccess")
                    _uploadResult.emit(it)
                }.onFailure {
                    LogUtil.error(TAG, "upload:onFailure ${it.message}")
                }
        }
    }

    // uploadTAG is passed back unchanged in the Triple so collectors can match a result to its
    // request; it is -1 when not given.
    fun uploadWithState(file: File, uploadTAG: Int = -1) {
        LogUtil.info(TAG, "upload: module=$photo")
        viewModelScope.launch {
            repository.upload(file, photo)
                .onSuccess {
                    LogUtil.info(TAG, "upload:onSuccess")
                    // The Pair is emitted before the Triple, so Triple collectors receive it only
                    // after Pair collectors have taken theirs.
                    _uploadStateResult.emit(Pair(true, it))
                    _uploadStateTripleResult.emit(Triple<Boolean, UploadResponse?, Int>(true, it, uploadTAG))
                }.onFailure {
                    // On failure both flows still emit, with a null response;
                    // uploadWithState(file, 3) failing emits (false, null) and then (false, null,
                    // 3).
                    _uploadStateResult.emit(Pair(false, null))
                    _uploadStateTripleResult.emit(Triple<Boolean, UploadResponse?, Int>(false, null, uploadTAG))
                    LogUtil.error(TAG, "upload:onFailure ${it.message}")
                }
        }
    }


}
