/*
 * Request data with an owner salesman, a scanned piece count kept as text, tray numbers and
 * uploaded enclosures.
 */
package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

data class NoOrderRequest (
     val ownerSalesman:String,
     val scanPiece:String,
     val trayNoList:MutableList<String>,
     val enclosureList: MutableList<UploadResponse>
)
