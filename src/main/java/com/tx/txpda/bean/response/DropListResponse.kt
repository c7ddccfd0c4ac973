/*
 * Drop-down option; isSelect sits outside the constructor, so equals ignores it.
 */
package com.tx.txpda.bean.response

data class DropListResponse(
    val label: String,
    val value: String,
    val value1: String?,
    val value2: String?,
    val value3: String?
) {
    var isSelect = false
}
