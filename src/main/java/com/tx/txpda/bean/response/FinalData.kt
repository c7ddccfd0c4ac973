/*
 * Groups scanned ZPCSMResponse items under one stowage record and answers lookups over that list.
 * Completion depends on every item, while bill and tray checks search the items.
 */
package com.tx.txpda.bean.response

data class FinalData(
    val stowageNo: String,
    val goodsArea: String,
    val colorRemark: String,
    val totalPiece: String,
    val itemList: MutableList<ZPCSMResponse>
) {
    /**
     * 判断是否扫描完成：所有条目都扫描完成才算完成
     */
    fun isScanFinish(isVerify: Boolean = false, isZPC: Boolean = false): Boolean {
        // all() returns true on an empty itemList, so a record with no items counts as finished.
        return itemList.all { it.isScanFinish(isVerify, isZPC) }
    }

    fun matchBillNo(content: String): Boolean {
        // Rejects an empty scan before comparing; billNo and customerBillNo are both checked with
        // exact equality.
        if (content.isEmpty()) return false
        return itemList.any { it.billNo == content || it.customerBillNo == content }
    }

    fun matchTrayNo(content: String): Boolean {
        if (content.isEmpty()) return false
        // Substring match: content "12" matches tray "A123". Without the empty-check above, an
        // empty string would match every tray.
        return itemList.any { it.trayNo.contains(content) }
    }

    fun findBillNo(trayNo: String): String {
        if (itemList.isEmpty()) return ""
        // Unlike matchTrayNo, an empty trayNo is not rejected here and matches the first item.
        val result = itemList.firstOrNull { it.trayNo.contains(trayNo) }
        return if (result == null) {
            ""
        } else {
            // 优先显示运单号，其次才是客户单号
            if (result.billNo.isNullOrEmpty()) {
                if (result.customerBillNo.isNullOrEmpty()) {
                    ""
                } else {
                    result.customerBillNo
                }
            } else {
                result.billNo
            }
        }
    }
}
