/*
 * Serializes any object to JSON with a new Gson instance each call, and wraps a JSON string as an
 * OkHttp request body typed application/json in UTF-8.
 */
package com.tx.txpda.network.util

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Json 处理
 */
object PostJson {

    // 传至Gson转为JsonString
    fun toJsonString(json: Any?): String {
        return Gson().toJson(json)
    }

    // 转为RequestBody
    fun toRequestBody(json: String): RequestBody {
        return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

}
