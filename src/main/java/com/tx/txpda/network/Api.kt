/*
 * Builds the shared OkHttp clients: two lazy singletons that differ only in how much the logging
 * interceptor prints. Both use 30-second connect, read and write timeouts and the same interceptor
 * chain, and each is built on first access.
 */
package com.tx.txpda.network

import com.tx.txpda.network.interceptor.AuthInterceptor
import com.tx.txpda.network.interceptor.CommonInterceptor
import com.tx.txpda.network.interceptor.LoadingInterceptor
import com.tx.txpda.network.interceptor.TokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttp 客户端
 */
object Api {

    /**
     * 超时时间（秒）
     */
    const val DEFAULT_TIMEOUT = 30

    /**
     * 打印请求体的客户端
     */
    val okhttpLogBody: OkHttpClient by lazy { client(HttpLoggingInterceptor.Level.BODY) }

    /**
     * 只打印请求头的客户端
     */
    val okhttpHeader: OkHttpClient by lazy { client(HttpLoggingInterceptor.Level.HEADERS) }

    /**
     * Application interceptors see the request in the order they are added. Logging comes last, so
     * it prints the request as the four interceptors before it have changed it.
     */
    private fun client(level: HttpLoggingInterceptor.Level): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .addInterceptor(CommonInterceptor())
        .addInterceptor(AuthInterceptor())
        .addInterceptor(LoadingInterceptor())
        .addInterceptor(TokenInterceptor())
        .addInterceptor(HttpLoggingInterceptor().setLevel(level))
        .build()
}
