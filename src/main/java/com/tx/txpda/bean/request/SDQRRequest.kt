/*
 * Carries a bill and owner company number with its scanned ScanCome entries.
 */
package com.tx.txpda.bean.request

data class SDQRRequest(
    val billNo: String,
    val ownerCompanyNo: String,
    val scanComeList: List<ScanCome>
)
