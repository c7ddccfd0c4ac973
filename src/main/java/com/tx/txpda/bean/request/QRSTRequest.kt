/*
 * Pairs a bill number and a tray number with an integer tray type, all required.
 */
package com.tx.txpda.bean.request

data class QRSTRequest (
    val  billNo:String,
    val  trayNo:String,
    val  trayType:Int

)
