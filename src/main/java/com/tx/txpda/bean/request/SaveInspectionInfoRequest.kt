/*
 * Pairs a billNoSub with UploadResponse attachments, an integer save flag, an inspection mark and
 * a remark.
 */
package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

data class SaveInspectionInfoRequest(
    val billNoSub: String,

    val enclosureList: List<UploadResponse>,

    val inspectionSaveFlag: Int,

    val inspectionMark: String,

    val remark: String,
)
