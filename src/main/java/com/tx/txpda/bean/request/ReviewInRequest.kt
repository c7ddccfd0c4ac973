/*
 * Request data for a sub bill number, with uploaded enclosures, a weight and three dimensions sent
 * as strings, and an integer flag.
 */
package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

data class ReviewInRequest(
    val billNoSub: String,
    val enclosureList: List<UploadResponse>,
    val faceWeight: String,
    val factHeight: String,
    val factLength: String,
    val factWidth: String,
    val syhOutFlag: Int
)
