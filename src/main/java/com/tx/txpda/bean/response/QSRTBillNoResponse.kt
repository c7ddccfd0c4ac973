/*
 * Holds one bill's arrival-scan result for a stowage, and maps its numeric arrival flag to a
 * display label and an all-arrived check.
 */
package com.tx.txpda.bean.response

data class QSRTBillNoResponse(
    val billNo: String,
    val goodsArea: String,
    val scanComeFlag: Int,
    val problemTypeName: String?,
    val scanComePiece: String,
    val stowageNo: String,
    val trayNo: String?
){
    //0未到货，1部分到货，2全部到货
    fun getScanComeContent()=  when(scanComeFlag){
        0->"未到货"
        1->"部分到货"
        else->"全部到货"
    }

    //是否全部到货
    fun isAllCome()=scanComeFlag==2
}
