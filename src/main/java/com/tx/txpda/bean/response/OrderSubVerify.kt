package com.tx.txpda.bean.response

import java.io.Serializable

/**
 * Serializable, so each Enclosure in enclosureList must be too, or writing this object throws
 * NotSerializableException.
 */
data class OrderSubVerify(
    val billNo: String,//提单编号
    val billNoSub: String,//提单子编号
    val inspectionMark: String?,//商检标记
    val createCompanyNo: String,//创建公司
    val createManName: String,//创建人名称
    val createManNo: String,//创建人
    val createTime: String,//创建时间
    val customQuery: String,//查询信息
    val enclosureGuid: String,//单证照片编号
    val enclosureList: List<Enclosure>,//单证照片信息
    val guid: String,//guid
    val remark: String?,//备注
    val verifyType: String,//单证id
):Serializable
