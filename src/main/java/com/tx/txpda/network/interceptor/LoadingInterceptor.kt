/*
 * Shows the loading dialog before sending a request whose Retrofit method carries @Loading,
 * detected through the Invocation tag. TokenInterceptor dismisses the dialog.
 */
package com.tx.txpda.network.interceptor

import com.tx.txpda.app.BaseApplication
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class LoadingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // 获取请求tag
        val invocation = request.tag(Invocation::class.java)

        if (invocation == null){
            return chain.proceed(request)
        }else{
            // 判断是否需要显示加载框
            val isLoading: Boolean = invocation.method().isAnnotationPresent(Loading::class.java)
            if (isLoading) {
                // Shown before proceed, so the dialog stays up for the whole round trip.
                BaseApplication.showLoadingDialog(chain.call())
            }

        }

        return chain.proceed(request)
    }
}
