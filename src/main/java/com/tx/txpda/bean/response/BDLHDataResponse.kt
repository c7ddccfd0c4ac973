package com.tx.txpda.bean.response

/**
 * 配载单货号
 */
data class BDLHDataResponse(
    val finalStowageNo: String
)
