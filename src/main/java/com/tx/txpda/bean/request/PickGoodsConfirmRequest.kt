/*
 * Pick confirmation data where piece count, pick number and remark may be null but enclosures may
 * not.
 */
package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

data class PickGoodsConfirmRequest(
    val factPiece: String?,
    val pickNo: String?,
    val remark: String?,
    val enclosureList:List<UploadResponse>
)
