/*
 * Links a bill, an FBA number and a service number, each with a sub-number, plus a bind flag.
 */
package com.tx.txpda.bean.response

data class ScanBindResponse(
    val billNo: String,
    val billNoSub: String,
    val scanBindFlag: Int,
    val scanFbaNo: String,
    val fbaNoSub: String,
    val serviceNo: String,
    val serviceNoSub: String
)
