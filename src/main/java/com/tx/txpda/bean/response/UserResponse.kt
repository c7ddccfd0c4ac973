/*
 * Holds one user's account, company and audit fields together with the menu entries in
 * menuTreeList, as an immutable Kotlin data class.
 */
package com.tx.txpda.bean.response

/**
 * Every property is read-only and non-null, so each must be supplied when constructing. Equality,
 * hashCode, toString and copy cover all of them.
 */
data class UserResponse(
    val avatar: String,
    val companyType: Int,
    val createCompanyNo: String,
    val createManNo: String,
    val createTime: String,
    val customQuery: String,
    val deptNo: String,
    val groupNo: String,
    val isStart: Int,
    val logoPath: String,
    val ownerAreaCompanyNo: String,
    val ownerCompanyName: String,
    val ownerCompanyNo: String,
    val ownerHeadCompanyName: String,
    val ownerHeadCompanyNo: String,
    val ownerSystem: String,
    val remark: String,
    val roleList: String,
    val roles: String,
    val status: String,
    val updateCompanyNo: String,
    val updateManNo: String,
    val updateTime: String,
    val userName: String,
    val userNo: String,
    val userType: String,
    val menuTreeList:List<HomeMenu>,

)
