/*
 * Immutable holder for file-related strings, each nullable except enclosureType.
 */
package com.tx.txpda.bean.response

/**
 * enclosureType is the only var, defaulting to "img" when omitted.
 */
data class UploadResponse(
    val downloadUrl: String?,
    val fileName: String?,
    val filePath: String?,
    val filePrefix: String?,
    val fileSimpleName: String?,
    val fileSize: String?,
    val fileSuffix: String?,
    var enclosureType: String = "img"
)
