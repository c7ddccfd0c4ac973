/*
 * Declares two suspending file uploads that return Result and are bound to UpLoadRepositoryImpl.
 */
package com.tx.txpda.di.domain

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.response.UploadResponse
import java.io.File

interface UploadRepository {
    suspend fun upload(file: File, module: String):Result<UploadResponse>

    suspend fun userLogUpload(file: File,logType:String):Result<BaseBean<Any>>
}
