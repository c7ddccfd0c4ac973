/*
 * Holds a scanned tray with its goods area and its arrived-piece count as text.
 */
package com.tx.txpda.bean.response

data class ScanTrayResponse(
    val guid: String,
    val trayNo: String,
    val comeCount: String?,
    val goodsArea: String
){
    /**
     * A null or empty count gives 0; non-numeric text makes toInt throw NumberFormatException.
     */
    fun getPieceCount()=if(comeCount.isNullOrEmpty()) 0 else comeCount.toInt()
}
