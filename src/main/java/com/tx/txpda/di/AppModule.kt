/*
 * Builds two singleton Retrofit ApiService instances that are identical except for the OkHttp
 * client they use. The qualifier annotations stop Hilt from treating them as duplicate bindings of
 * the same type.
 */
package com.tx.txpda.di

import com.tx.txpda.config.ApiConfig
import com.tx.txpda.network.Api
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.factory.CustomizeGsonConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object AppModule {

    @BodyOkHttpClient
    @Singleton
    @Provides
    fun provideBodyApi(): ApiService {
        // Scalars is registered before the Gson-based factory, and Retrofit uses the first factory
        // that accepts a type, so String and primitive bodies are not parsed as JSON.
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(CustomizeGsonConverterFactory.create())
            .client(Api.okhttpLogBody)
            .build()
        return retrofit.create(ApiService::class.java)
    }

    @HeaderOkHttpClient
    @Singleton
    @Provides
    fun provideHeaderApi(): ApiService {
        // Same setup as provideBodyApi except for the client; ApiConfig.baseUrl is read only once,
        // when this singleton is first created.
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(CustomizeGsonConverterFactory.create())
            .client(Api.okhttpHeader)
            .build()
        return retrofit.create(ApiService::class.java)
    }

}
