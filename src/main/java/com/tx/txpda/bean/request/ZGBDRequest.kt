package com.tx.txpda.bean.request

/**
 * 组盘绑定请求实体
 */
data class ZGBDRequest(
    val finalStowageNo: String,
    val orderSubNoList: List<String> = emptyList(),
    val billNo: String = "",
    val billNoList: List<String> = emptyList()
)
