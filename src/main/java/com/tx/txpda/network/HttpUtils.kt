package com.tx.txpda.network

import com.tx.txpda.app.BaseApplication
import com.tx.txpda.config.ApiConfig
import com.seltavan.baselib.utils.log.LogUtil
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object HttpUtils {

    private const val TAG="HttpUtils"
    fun upLoadError(message: String) {
        LogUtil.info(TAG,"upLoadError: message=$message")
        // Runs on BaseApplication.mainScope so the caller returns at once; a new Retrofit client is
        // built on every call.
        BaseApplication.mainScope.launch {
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .build()
            val apiService = retrofit.create(ApiService::class.java)
        }
    }

}
