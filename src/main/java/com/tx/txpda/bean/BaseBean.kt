/*
 * Holds a network response's code, data, message and trackId, and turns it into a Kotlin Result or
 * a Boolean by comparing code with Constant.success; any failure toasts the message.
 */
package com.tx.txpda.bean

import com.hjq.toast.ToastUtils
import com.tx.txpda.config.Constant

/**
 * <pre>
 *     @desc   : 网络请求返回基类
 * </pre>
 */
class BaseBean<out T>(
    /**
     * 错误码
     */
    val code: Int? = 0,
    /**
     * 泛型
     */
    val data: T? = null,
    /**
     * 错误信息
     */
    val message: String? = "",
    /**
     * 链id
     */
    val trackId:String?,
)  {
    // 请求数据错误时提示错误信息，并返回失败结果
    fun getResult(): Result<T> {
        return if (code == null || code != Constant.success) {
            ToastUtils.show(message)
            Result.failure(Exception(message))
        } else {
            // A success code requires non-null data, because null data throws NullPointerException
            // here.
            Result.success(data!!)
        }
    }

    /**
     * Passing false checks the code without showing a toast.
     */
    fun isSuccess(isShowMessage: Boolean = true): Boolean {
        return if (code == null || code != Constant.success) {
            if (isShowMessage)
                ToastUtils.show(message)
            false
        } else {
            true
        }
    }

    override fun toString(): String {
        return "BaseBean(code=$code, data=${data ?: ""}, msg=$message)"
    }
}
