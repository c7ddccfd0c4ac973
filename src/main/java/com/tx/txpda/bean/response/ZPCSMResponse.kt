/*
 * Holds one tray record from the ZPCSM interface and derives scan completion, input matching and
 * labeled display text from it. isScanFinish measures progress by the size of scanTrayNoList
 * against trayTotalNum. It falls back to the tally or loading flags only when verifying a record
 * with no tray total. The match methods filter records by typed input, and each get…Des method
 * prefixes a field with its label.
 */
package com.tx.txpda.bean.response

/**
 * 托盘表  来自ZPCSM接口
 * @property trayNo 托盘号
 * @property stowageNo 车位号
 * @property colorRemark 颜色标识
 * @property scanFinalStowageTotalPiece 装车单已扫描总件数
 * @property finalStowageNo 装车单号
 * @property billNo 单号
 * @property customerBillNo 客户单号
 * @property scanTrayNum 扫描的托盘数量
 * @property totalPiece 总件数
 * @property trayTotalNum 托盘总数
 * @property goodsArea 库区
 * @property salesmanName 业务员
 * @property productName 产品名称
 * @property scanFinalFlag 理货标识，2:理货完成
 * @property scanLoadingFinalFlag 装车标识，2:装车完成
 * @property scanTrayNoList 已扫描的托盘编号
 * @property noScanTrayNoList 未扫描的托盘编号
 */
data class ZPCSMResponse(
    var trayNo: String,
    var stowageNo: String?,
    var colorRemark: String?,
    val scanFinalStowageTotalPiece: Int,
    val finalStowageNo: String?,
    val billNo: String?,
    val customerBillNo: String?,
    var scanTrayNum: Int,
    val totalPiece: String?,
    val trayTotalNum: Int,
    val goodsArea: String?,
    val salesmanName: String?,
    val productName: String?,
    val scanFinalFlag: Int,
    val scanLoadingFinalFlag: Int,
    val scanTrayNoList: List<String>,
    val noScanTrayNoList: List<String>
) {

    /**
     * 校验且托盘总数为0时，按理货/装车完成标识判断；否则比较已扫描托盘数与托盘总数
     */
    fun isScanFinish(isVerify: Boolean = false, isZPC: Boolean = false): Boolean {
        // With isVerify true and a zero tray total, isZPC picks the flag: for example, isZPC true
        // and scanFinalFlag 2 gives true.
        return if (isVerify && trayTotalNum == 0) {
            if (isZPC) scanFinalFlag == 2 else scanLoadingFinalFlag == 2
        } else {
            // Without verification, a record with zero trays never counts as finished.
            if (trayTotalNum == 0) {
                false
            } else {
                // Counts the list, not scanTrayNum, and needs exact equality: 3 scanned of 3 gives
                // true, 4 of 3 gives false.
                return scanTrayNoList.size == trayTotalNum
            }
        }
    }

    /**
     * 校验单号或客户单号是否与内容一致
     */
    fun matchBillNo(content: String): Boolean {
        if (content.isEmpty()) {
            return false
        }
        if (this.billNo == null && this.customerBillNo == null) {
            return false
        }
        // Either number matching exactly is enough: billNo "A1", a null customerBillNo and content
        // "A1" give true.
        return !(this.billNo != content && this.customerBillNo != content)
    }

    fun matchTrayNo(content: String): Boolean {
        if (content.isEmpty()) {
            return false
        }
        // This is a substring match, so "01" matches tray "T0012".
        return trayNo.contains(content)
    }

    fun getCustomerBillNoDes(): String {
        return if (customerBillNo.isNullOrEmpty()) {
            "客户单号：无"
        } else {
            "客户单号：$customerBillNo"
        }
    }

    fun getTrayContent(): String {
        // For example, 2 scanned of 5 trays shows "托数：2/5".
        return "托数：${scanTrayNoList.size}/$trayTotalNum"
    }

    fun getGoodsAreaDes(): String {
        return if (goodsArea.isNullOrEmpty()) {
            "库区：无"
        } else {
            "库区：$goodsArea"
        }
    }

    fun getProductNameDes(): String {
        return if (productName.isNullOrEmpty()) {
            "产品：无"
        } else {
            "产品：$productName"
        }
    }

    fun getSalesmanNameDes(): String {
        return if (salesmanName.isNullOrEmpty()) {
            "业务员：无"
        } else {
            "业务员：$salesmanName"
        }
    }

    fun getTotalPieceDes(): String {
        // A missing totalPiece shows 0 instead of the "无" placeholder the other labels use.
        return if (totalPiece.isNullOrEmpty()) {
            "件数：0"
        } else {
            "件数：$totalPiece"
        }
    }
}
