/*
 * Holds a file path and a problem title, either of which may be null.
 */
package com.tx.txpda.bean.request

data class SaveProblemFileRequest(
    val filePath: String?,

    val problemTitle: String?,
)
