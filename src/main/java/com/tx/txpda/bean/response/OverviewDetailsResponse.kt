/*
 * Carries one bill's numbers, status and exception type; only problemFlag is non-nullable.
 */
package com.tx.txpda.bean.response

data class OverviewDetailsResponse (
    val billNo:String?,
    val customerBillNo:String?,
    val  fbaExceptionType:String?,
    val  problemFlag:Int,
    val status:String?

)
