package com.tx.txpda.bean.response

/**
 * @Description: 装柜完成返回
 */
data class ZGWCResponse(
    val dropGoodsPiece:String,//卸载凭证件数
    val finalStowageNo:String,
    val pickNo:String?,//卸载单号
    val cabinetNo:String?,//转移柜号
    val singlePiece: String,
)
