package com.tx.txpda.bean.response

//订单操作记录

data class OrderRecodeResponse(
    val createManName: String,//创建人
    val operationRecord: String, //操作
    val operationType: String,//操作类型
    val createTime: String//创建时间
)
