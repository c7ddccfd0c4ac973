/*
 * Carries a pick-goods request: amounts, time and freight are strings, bill numbers a list,
 * attachments UploadResponse items, and isUpdateCustomerInfo defaults to true unless set.
 */
package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

data class AddPickGoodsRequest(
    val customerNo: String,
    val pickGoodsType: Int,
    val totalPiece: String,
    val squares: String,
    val totalWeight: String,
    val addressDetail: String,
    val pickTime: String,
    val remark: String,
    val freight: String,
    val receiveCompanyNo: String,
    val addressArea: String,
    val contacts: String,
    val phone: String,
    val billNoList: List<String>,
    val isUpdateCustomerInfo:Boolean =true,
    val enclosureList : List<UploadResponse>)
