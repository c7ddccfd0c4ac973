/*
 * Server response for one allot document and its trays, from which the screen derives a count
 * colour, a finished flag, box matching against trays and the pooled unscanned tray numbers.
 */
package com.tx.txpda.bean.response

import com.tx.txpda.R
import com.tx.txpda.utils.ext.color

/**
 * 调拨 单据响应体
 */
data class AllotResponse(
    val allotDetailNo: String,
    val comeCount: Int,
    val guid: String,
    val remark: String,
    val totalPiece: String,
    val sendCount: Int,
    val scanFinalFlag: Int,
    val trayList: List<Tray>) {

    fun getComeColor(): Int {
        // Equal counts give the content colour; any mismatch, such as come 3 against send 5, gives
        // the error colour.
        return if (comeCount == sendCount) {
            R.color.textContentColor.color()
        } else {
            R.color.textErrorColor.color()
        }
    }

    fun isScanFinish() = scanFinalFlag == 1


    /**
     * 是否匹配箱号匹配料框
     */
    fun matchTray(content: String) =
        if (content.isEmpty()) false
        else trayList.any {
            it.matchTray(content)
        }

    /**
     * 获取未扫料框集合
     */
    fun noScanTrayNoList(): List<String> {
        val list = mutableListOf<String>()
        // Trays are walked in list order, and duplicate numbers are kept.
        trayList.forEach {
            list.addAll(it.noScanTrayNoList)
        }
        return list
    }
}
