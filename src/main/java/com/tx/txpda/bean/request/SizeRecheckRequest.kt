package com.tx.txpda.bean.request

import com.tx.txpda.bean.response.UploadResponse

/**
 * 尺寸复核请求实体类
 * 用于提交尺寸复核信息
 *
 * @property billNoSub 子单据号
 * @property enclosureList 附件列表
 * @property outWeight 出库重量
 * @property outHeight 出库高度
 * @property outLength 出库长度
 * @property outWidth 出库宽度
 *
 */
data class SizeRecheckRequest(
    val billNoSub: String,           // 子单据号
    val enclosureList: List<UploadResponse>,
    val outWeight: String,           // 出库重量
    val outHeight: String,           // 出库高度
    val outLength: String,           // 出库长度
    val outWidth: String             // 出库宽度
)
