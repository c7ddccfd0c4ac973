package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

/**
 * 组盘请求类
 *
 * @property finalStowageNo 最终堆垛编号。
 * @property enclosureList 与本次组盘关联的附件列表，
 *                          每个 [UploadResponse] 对应一个已上传的文件对象。
 */
data class ZGWCRequest(
    val finalStowageNo:String,
    val enclosureList: List<UploadResponse>,
)
