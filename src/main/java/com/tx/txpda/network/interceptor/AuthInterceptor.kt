/*
 * Adds a token header to requests whose Retrofit service method carries @Authenticated, found
 * through the Invocation tag Retrofit attaches. Requests without that tag or annotation pass
 * through unchanged.
 */
package com.tx.txpda.network.interceptor

import com.tx.txpda.manager.UserManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // 获取请求tag
        val invocation = request.tag(Invocation::class.java)
        if (invocation == null) {
            return chain.proceed(request)
        } else {
            // 判断是否需要登录认证
            val authenticated: Boolean = invocation.method().isAnnotationPresent(Authenticated::class.java)
            // 如果有登录认证，在Request的Header中增加token
            if (authenticated) {
                // addHeader appends, so any token header already present is kept alongside this
                // one.
                request = request.newBuilder()
                    .addHeader("token", UserManager.getToken())
                    .build()
            }
        }

        return chain.proceed(request)
    }
}
