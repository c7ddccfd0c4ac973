/*
 * Links one tray to its bill number, storage area and stowage number, all non-null.
 */
package com.tx.txpda.bean.response

data class TrayDetail(
    val billNo: String,
    val goodsArea: String,
    val stowageNo: String,
    val trayNo: String
)
