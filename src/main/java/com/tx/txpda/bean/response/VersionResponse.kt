/*
 * Holds a version record from the server and derives a trimmed download link, plus copyable text
 * joining the app name resource with that link.
 */
package com.tx.txpda.bean.response

import com.tx.txpda.R
import com.tx.txpda.utils.ext.string

/**
 * Both derived properties read originDownloadUrl, not downloadUrl; when it is null the link is
 * empty and the copy text ends right after its label.
 */
data class VersionResponse(
    val apkName: String,
    val createManNo: String,
    val createSiteNo: String,
    val createTime: String,
    val downloadUrl: String,
    val guid: String,
    val isDel: Int,
    val isForceUpdate: Int,
    val ownerSystem: String,
    val remark: String,
    val updateContent: String,
    val updateTitle: String,
    val versionCode: Long,
    val versionName: String,
    val originDownloadUrl: String?=null
){
    //原始的下载地址
    val apkDownloadUrl:String get() =originDownloadUrl?.trim() ?: ""

    //拷贝地址
    val downLoadCopyContent:String get() =R.string.app_name.string()+"\n下载地址："+apkDownloadUrl
}
