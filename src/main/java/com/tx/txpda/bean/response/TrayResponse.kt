/*
 * Holds a tray's storage area and stowage number, with no bill number.
 */
package com.tx.txpda.bean.response

data class TrayResponse(
    val goodsArea: String,
    val stowageNo: String,
    val trayNo: String
)
