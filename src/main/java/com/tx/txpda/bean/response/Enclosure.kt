/*
 * Serializable data holder describing one attached file: the names and parts of the file, its
 * storage path, download URL, size and creation fields, plus the primary number it belongs to.
 */
package com.tx.txpda.bean.response

import java.io.Serializable

data class Enclosure(
    val createCompanyNo: String,
    val createManNo: String,
    val createTime: String,
    val customQuery: String,
    val dataFrom: String,
    val downloadUrl: String,
    val enclosureType: String,
    val fileName: String,
    val filePath: String,
    val filePrefix: String,
    val fileSimpleName: String,
    val fileSize: Int,
    val fileSuffix: String,
    val guid: String,
    val primaryNo: String,
    val remark: String
) : Serializable
