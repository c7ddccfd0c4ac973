/*
 * Inspects each response after the call returns. It buffers the body, parses it as a BaseBean and,
 * on the expired-token code, shows a toast and logs the user out. Failures from proceed or
 * buffering dismiss the loading dialog and are rethrown. Otherwise the finally block dismisses it.
 */
package com.tx.txpda.network.interceptor

import com.hjq.toast.ToastUtils
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.bean.BaseBean
import com.tx.txpda.manager.UserManager
import com.tx.txpda.network.util.GsonUtils
import com.seltavan.baselib.utils.log.LogUtil
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import com.tx.txpda.config.Constant

class TokenInterceptor : Interceptor {

    companion object {
        const val TAG = "TokenInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        var response:Response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            BaseApplication.dismissLoadingDialog()
            throw e
        }

        val source = response.body!!.source()
        // Buffer the entire body.
        try {
            // Requesting Long.MAX_VALUE pulls the whole body into source.buffer without consuming
            // it, so callers can still read it.
            source.request(Long.MAX_VALUE)
        } catch (e: Exception) {
            BaseApplication.dismissLoadingDialog()
            throw e
        }
        val proceedIsSuccess = response.isSuccessful
        LogUtil.info(TAG, "intercept: proceedIsSuccess=$proceedIsSuccess")

        try {
            // The clone is read as a string, leaving the original bytes in place. The platform
            // default charset is used, not the response's content type.
            val buffer = source.buffer.clone()
            val charset = Charset.defaultCharset()
            val responseJson = buffer.readString(charset)
            LogUtil.info(TAG, "intercept: responseJson=$responseJson")
            // The brace check skips bodies that plainly are not JSON objects. A parse failure goes
            // to the catch, which shows a toast instead of failing the call.
            if (responseJson.contains("{") && responseJson.contains("}")) {
                val baseBean =  GsonUtils.fromJson(responseJson, BaseBean::class.java)
                val errorCode = baseBean.code
                if (errorCode == Constant.overdueToken) {
                    // The original response is closed and replaced by one whose body is a fresh
                    // copy of the buffered bytes.
                    val content = source.buffer.clone()
                    val contentType = response.body!!.contentType()
                    response.close()
                    response = response.newBuilder().body(content.asResponseBody(contentType, content.size)).build()
                    ToastUtils.show("未授权登录，请重新登录")
                    UserManager.logout()
                } else if (errorCode == Constant.success) {
                    //状态成功
                    LogUtil.debug(TAG, "intercept: response success")
                } else {
                    //失败的情况
                    LogUtil.debug(TAG, "intercept: response failed")
                }
            }
        } catch (e: Exception) {
            LogUtil.error(TAG, "intercept: exception=${e.message}")
            ToastUtils.show(e.message)
        } finally {
            BaseApplication.dismissLoadingDialog()
        }

        return response
    }
}
