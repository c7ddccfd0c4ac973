/*
 * Runs a suspending request and turns its outcome into a Result. baseResult unwraps the data;
 * otherResult keeps the whole BaseBean.
 */
package com.tx.txpda.network.util

import com.seltavan.baselib.utils.log.LogUtil
import com.tx.txpda.bean.BaseBean
import kotlin.coroutines.cancellation.CancellationException

private const val TAG = "BaseResult"

/**
 * 请求结果：code 为 200 时取 data，否则（或请求异常时）为失败
 */
suspend fun <T> baseResult(block: suspend () -> BaseBean<T?>): Result<T> = try {
    // When data is null on success, !! throws inside map, which does not catch it, so the catch
    // below returns a failure.
    block().getResult().map { it!! }
} catch (e: CancellationException) {
    // Rethrown so cancellation still stops the coroutine.
    throw e
} catch (e: Exception) {
    LogUtil.error(TAG, "baseResult: exception=${e.message}")
    Result.failure(e)
}

/**
 * 请求结果：整个 BaseBean，由调用方判断 isSuccess；只有请求异常时为失败
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T : Any> otherResult(block: suspend () -> BaseBean<T?>): Result<BaseBean<T>> = try {
    // The cast only drops the nullable type argument; data may still be null.
    Result.success(block() as BaseBean<T>)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    LogUtil.error(TAG, "otherResult: exception=${e.message}")
    Result.failure(e)
}
