/*
 * Holds one upload slot: its state, picked local file, returned path and file id, and description.
 */
package com.tx.txpda.widget.upload

import java.io.File

data class UploadBean(
        var uploadState: UploadState = UploadState.NONE, //上传状态
        var file: File? = null, //文件
        var filePath: String = "", //上传成功文件回显的路径
        var fId: String? = "", //隐患上传附件返回的文件id
        var problemTitle: String? = "", //隐患描述
)
