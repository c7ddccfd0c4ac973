package com.tx.txpda.bean.response

/**
 * @Description: 子工单称重绑定 返回
 */
data class ZGBDResponse(
    val billNoSub:String,
    val customerBillNo:String,
    val outVolume:String="",
    val outVolumeWeight:String="",
    val outWeight:String=""
)
