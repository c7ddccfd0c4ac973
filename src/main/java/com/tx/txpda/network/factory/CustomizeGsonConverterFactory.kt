/*
 * Hands Retrofit a Gson converter built on the shared baselib gson instance, so bodies follow its
 * settings.
 */
package com.tx.txpda.network.factory

import com.seltavan.baselib.ext.gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson 转换器
 */
object CustomizeGsonConverterFactory {

    fun create(): Converter.Factory = GsonConverterFactory.create(gson)
}
