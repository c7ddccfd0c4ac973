/*
 * Holds one pickup order's contacts, bill numbers, totals and freight, and is Serializable for
 * Java serialization.
 */
package com.tx.txpda.bean.response

import java.io.Serializable

data class PickUpGoodsResponse(
    val addressDetail: String?,
    val contacts: String,
    val customerName: String?,
    val customerNo: String,
    val deliverTime: String,
    val ownerSalesmanName: String?,
    val ownerSalesmanPhone: String?,
    val receiveCompanyName: String?,
    val factPiece: String?,
    val phone: String,
    val carNo: String?,
    val billNoList: MutableList<String>?,
    val pickTime: String?,
    val pickNo: String,
    val remark: String?,
    val squares: String?,
    val freight: String,
    val addressArea: String?,
    val pickGoodsType: Int,
    val totalPiece: String,
    val totalWeight: String?

) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and toString ignore it and copy resets
     * it to false.
     */
    var isSelect: Boolean = false

    //收货方式 0:货主自提
    fun isOwnerTakeGoods() = pickGoodsType == 0


}
