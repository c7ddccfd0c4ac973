/*
 * Carries one bill's numbers, its piece count as text, and goods area.
 */
package com.tx.txpda.bean.response

data class TBSMResponse(val billNo: String, val customerBillNo: String, val piece: String, val goodsArea: String)
