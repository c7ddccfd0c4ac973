/*
 * Converts between files and Base64 text using android.util.Base64 with DEFAULT flags.
 * convertFileToBase64File encodes a file and then decodes that text back over the same path, so
 * the file is rewritten with the bytes it already had.
 */
package com.seltavan.baselib.utils

import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 类的介绍：base64字符串与文件互转
 */
class Base64Utils {

    /**
     * base64转输出流
     * @param encode base64字符串
     * @param savePath 生成本地文件的绝对路径
     */
    @Throws(IOException::class)
    fun convertBase64ToFile(encode: String, savePath: String): File {
        val file = File(savePath)
        // Only a regular file is deleted. If the path is a directory, the FileOutputStream below
        // throws instead.
        if ((file.isFile) && (file.exists())) {
            file.delete()
        }
        val buffer = Base64.decode(encode, Base64.DEFAULT)
        // use closes the stream even if write throws.
        FileOutputStream(savePath).use { stream ->
            stream.write(buffer)
        }
        return file
    }

    /**
     * 获取文件base64编码
     * @param file 要编码的文件
     */
    @Throws(IOException::class)
    fun convertFileToBase64(file: File): String {
        // The whole file is read into memory, and the Base64 text is about a third larger than
        // that.
        val fileByteBytes = file.readBytes()
        return Base64.encodeToString(fileByteBytes, Base64.DEFAULT)
    }

    /**
     * 文件转文件
     */
    @Throws(IOException::class)
    fun convertFileToBase64File(file: File): File {
        val base64 = convertFileToBase64(file)
        return convertBase64ToFile(base64, file.absolutePath)
    }


}
