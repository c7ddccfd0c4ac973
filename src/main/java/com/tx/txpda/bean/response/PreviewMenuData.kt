/*
 * Describes one menu entry with a title and piece counts.
 */
package com.tx.txpda.bean.response

data class PreviewMenuData(
    val bussType: String?,
    val customQuery: String?,
    val ownerCompanyNo: String?,
    val title: String?,

    val totalPiece:Int?,
    val waitPiece:Int?

){
    val pieceDes :String
        get() {
            // Nulls become 0, so waitPiece 3 with a null totalPiece gives 3/0.
            return "${waitPiece?:0}/${totalPiece?:0}"
        }
}
