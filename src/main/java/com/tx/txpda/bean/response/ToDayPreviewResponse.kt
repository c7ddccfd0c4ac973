/*
 * Holds two lists of preview menu entries, either of which may be null.
 */
package com.tx.txpda.bean.response

data class ToDayPreviewResponse(
    val scanVerify:List<PreviewMenuData>?,
    val warehouseLabeling:List<PreviewMenuData>?
)
