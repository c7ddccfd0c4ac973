/*
 * Encodes a file as a Base64 string through a new Base64Utils instance and declares IOException.
 */
package com.seltavan.baselib.ext

import com.seltavan.baselib.utils.Base64Utils
import java.io.File
import java.io.IOException

/**
 * Use for ：将文件编码为base64字符串
 */
@Throws(IOException::class)
fun File.encodeToBase64File():String{
    return Base64Utils().convertFileToBase64(this)
}
