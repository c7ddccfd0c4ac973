/*
 * Holds one bill's tray-scanning state and turns it into display labels, each of which shows 无
 * when its field is null or empty. matchTray reports whether scanned text equals the bill number
 * or the customer bill number.
 */
package com.tx.txpda.bean.response

data class Tray(
    val billNo: String?,
    //客户单号
    val customerBillNo: String?,
    val noScanTrayNoList: List<String>,
    val productName: String?,
    val salesmanName: String?,
    //库区
    val goodsArea: String?,
    val scanTrayNoList: List<String>,
    val scanTrayNum: Int,
    val totalPiece: Int,//总件数
    //托序号
    val trayNo: String,
    val trayTotalNum: Int
) {
    /**
     * The scanned count comes from scanTrayNoList.size rather than scanTrayNum, so 3 scanned trays
     * out of 5 give 托数：3/5.
     */
    val trayContent: String
        get() = "托数：${scanTrayNoList.size}/$trayTotalNum"

    val totalPieceDes: String
        get() = "件数：$totalPiece"

    val salesmanNameDes: String
        get() = if (salesmanName.isNullOrEmpty()) "业务员：无" else "业务员：$salesmanName"

    val productNameDes: String
        get() = if (productName.isNullOrEmpty()) "产品：无" else "产品：$productName"

    val goodsAreaDes: String
        get() = if (goodsArea.isNullOrEmpty()) "库区：无" else "库区：$goodsArea"

    val customerBillNoDes: String
        get() = if (customerBillNo.isNullOrEmpty()) "客户单号：无" else "客户单号：$customerBillNo"

    /**
     * Empty content never matches, so a blank scan cannot match an empty bill number.
     */
    fun matchTray(content: String): Boolean = when {
        content.isEmpty() -> false
        billNo == null && customerBillNo == null -> false
        billNo == content || customerBillNo == content -> true
        else -> false
    }
}
