/*
 * Describes a bill and its sub-bill with optional product details and a verification list, and
 * derives a status label and colour from problemFlag; it implements Serializable.
 */
package com.tx.txpda.bean.response

import androidx.annotation.ColorInt
import com.tx.txpda.R
import com.tx.txpda.utils.ext.color

import java.io.Serializable

data class OperationResponse(
    val billNo: String,
    val billNoSub: String,
    val customerBillNo: String,
    val declaredTradeName: String?,
    val brand: String?,
    val material: String?,
    val orderSubVerifyList: List<OrderSubVerify>,
    val problemFlag: Int
) : Serializable {

    /**
     * Only 0 counts as normal; any other value, negatives included, gives the second label.
     */
    fun getProblem() = if (problemFlag == 0) "正常件" else "查货扣件"

    /**
     * Returns a resolved colour int through the color() extension, not a resource id, using the
     * same 0-versus-other rule as getProblem.
     */
    @ColorInt
    fun getProblemColor() =
        if (problemFlag == 0) R.color.appColor.color() else R.color.textErrorColor.color()
}
