/*
 * Uploads local files to the server through the injected ApiService. Each method wraps the file in
 * a single multipart part named "file", using the file's name and its toFileRequestBody body. The
 * network call runs inside a result helper, so callers get a Kotlin Result.
 */
package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.di.BodyOkHttpClient
import com.tx.txpda.di.domain.UploadRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult
import com.tx.txpda.network.util.toFileRequestBody

import java.io.File

import javax.inject.Inject

import okhttp3.MultipartBody

/**
 * The injected ApiService is the one bound under the BodyOkHttpClient qualifier.
 */
class UpLoadRepositoryImpl @Inject constructor(
    @BodyOkHttpClient private val api: ApiService
) :UploadRepository {

    /**
     * The module string is passed next to the part and tells the server which module the file
     * belongs to.
     */
    override suspend fun upload(file: File, module: String): Result<UploadResponse> = baseResult {
        val responseBody = MultipartBody.Part.createFormData("file", file.name, file.toFileRequestBody())
        api.upload(responseBody, module)
    }


    /**
     * This uses otherResult instead of baseResult, so the Result holds the whole BaseBean
     * envelope.
     */
    override suspend fun userLogUpload(file: File, logType: String): Result<BaseBean<Any>> = otherResult {
        val responseBody = MultipartBody.Part.createFormData("file", file.name, file.toFileRequestBody())
        api.userLogUpload(responseBody, logType)
    }

}
