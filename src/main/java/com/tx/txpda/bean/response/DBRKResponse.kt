/*
 * Serializable response row holding send and come counts as strings; comeCount is a var, so the
 * count text and colour follow its current value.
 */
package com.tx.txpda.bean.response

import com.tx.txpda.R
import com.tx.txpda.utils.ext.color
import java.io.Serializable

data class DBRKResponse(
    val guid: String,
    val allotDetailNo: String,
    val colorFlag: String,
    var comeCount: String,
    val sendCount: String,
    val cabinetFlag: Int,
    val remark: String) : Serializable {

        fun getComeColor(): Int {
            // Strings are compared, so "05" against "5" shows the error colour.
            return if (comeCount == sendCount) {
                R.color.textContentColor.color()
            } else {
                R.color.textErrorColor.color()
            }
        }

    /**
     * Send 5 and come 3 give "5/3".
     */
    fun getCount() = "$sendCount/$comeCount"
}
