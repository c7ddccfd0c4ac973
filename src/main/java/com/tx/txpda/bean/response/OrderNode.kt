/*
 * Represents one order progress node, with a status label and an updater text built from nullable
 * fields.
 */
package com.tx.txpda.bean.response

data class OrderNode(
    val isParent: Int,
    val nodeName: String,
    val status: Int,
    val updateManName: String?,
    val updateCompanyName: String?,
    val updateTime: String?
) {
    /**
     * Any status outside 0 to 2 gives the placeholder label.
     */
    fun getStateContent() =
        when (status) {
            0 -> "(未激活)"
            1 -> "(已激活)"
            2 -> "(已完成)"
            else -> "(暂无)"
        }

    /**
     * Nulls become empty, and the name and time are joined with no separator.
     */
    fun getUpdateDes() = "${updateManName ?: ""}${updateTime ?: ""}"
}
