/*
 * Holds a bill number, a service number and an integer secondFlag.
 */
package com.tx.txpda.bean.request

data class ScanUPSRequest(
    val billNo: String,

    val serviceNo: String,
    val secondFlag: Int,
)
