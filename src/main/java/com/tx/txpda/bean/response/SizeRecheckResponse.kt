package com.tx.txpda.bean.response

/**
 * 复量Response
 */
data class SizeRecheckResponse(
    val customerBillNo: String,
    val faceWeight: String,
    val factHeight: String,
    val factLength: String,
    val factWidth: String,
    val outLength: String,
    val outWidth: String,
    val outHeight: String,
    val outWeight: String,
    val problemTypeName: String?,
    val salesmanName: String
)
