/*
 * Sends one allotNo together with a list of tray numbers.
 */
package com.tx.txpda.bean.request

data class ScanAllotOutRequest(
    val allotNo: String,
    val trayNoList: List<String>,
)
