/*
 * Holds a guid, allot detail number, tray, goods area and comeCount, all as strings.
 */
package com.tx.txpda.bean.request

data class ScanAllotInRequest(
    val guid: String,
    val allotDetailNo: String,
    val trayNo: String,
    val comeCount: String,
    val goodsArea: String
)
