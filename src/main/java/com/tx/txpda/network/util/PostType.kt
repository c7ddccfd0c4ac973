/*
 * Turns files into OkHttp multipart parts for upload: each file becomes a body typed
 * multipart/form-data and is then wrapped as a form part under the field name "file".
 */
package com.tx.txpda.network.util

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * File类转为RequestBody
 */
fun File.toFileRequestBody(): RequestBody {
    return this.asRequestBody("multipart/form-data".toMediaTypeOrNull())
}

/**
 * File类转为MultipartBody
 */
fun File.toMultipartBody(): List<MultipartBody.Part> {

    // The builder is used only to produce the part, so the result is a one-element list.
    return MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("file", this.name, this.toFileRequestBody()) // 将文件添加到请求中
        .build()
        .parts
}

/**
 * List<File>转为MultipartBody
 */
fun List<File>.toMultipartBody(): List<MultipartBody.Part> {

    // Each file gets its own builder, so two files give two parts, both named "file", in list
    // order; an empty list gives an empty list.
    val partsList = mutableListOf<MultipartBody.Part>()
    this.forEach { file ->
        partsList.addAll(
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    file.name,
                    file.toFileRequestBody()
                ) // 将每个文件添加到请求中
                .build()
                .parts
        )
    }
    return partsList

}
