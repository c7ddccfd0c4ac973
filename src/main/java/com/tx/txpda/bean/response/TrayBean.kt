/*
 * Pairs a tray number with a scanned flag that can change after creation.
 */
package com.tx.txpda.bean.response

data class TrayBean(
    val trayNo: String,
    var isScan: Boolean,
    val count: String = ""
)
