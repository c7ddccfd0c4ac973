/*
 * Request data holding an allot number and its uploaded enclosures, plus two piece counts that
 * default to zero when omitted.
 */
package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

data class FinishAllotOutRequest(
    val allotNo: String,
    val enclosureList: MutableList<UploadResponse>,
    val dropGoodsPiece: Int = 0,
    val singlePiece: Int =0
)
