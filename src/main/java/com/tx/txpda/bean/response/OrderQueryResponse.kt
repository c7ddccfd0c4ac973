package com.tx.txpda.bean.response

//查询货物信息

data class OrderQueryResponse(
    val billNo: String,//提单号
    val fbaNo: String?,
    val customerBillNo: String,//客户单号
    val customerNo: String,//客户编号
    val finalStowageNo: String,//仓门
    val orderNodeList: List<OrderNode>,//做货状态流转
    val salesmanName: String,//业务员名称
    val status: String,//订单状态
    val stowageNo: String,//托盘类型
    val piece: String?,
    val productName: String?,//产品类型
    val trayDetailList: List<TrayDetail>,//做货货物
    val trayNo: String,//做货托盘编号
)
