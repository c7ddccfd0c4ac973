/*
 * Pairs a bill's total piece count with its scanned-arrived piece count.
 */
package com.tx.txpda.bean.response

data class SDQRResponse(
    val stowageNo: String,
    val piece: Int,
    val billNo: String,
    val scanComePiece: Int
)
