package com.tx.txpda.bean.request

import java.io.Serializable

/**
 * Implements Serializable so instances can pass through Java object serialization.
 */
data class ScanCome(
    val height: Float,
    val length: Float,
    val weight: Float,
    val width: Float,
    val comePiece: Int,
    val weightType: Int,
    val unit: String = "",
) : Serializable {

    /**
     * Order is length*width*height; 40f, 30f, 20f give "40.0*30.0*20.0".
     */
    fun getSizeContent() = length.toString()+"*"+width.toString()+"*"+height.toString()

    // weightType 0 marks a per-piece weight, any other value a total weight
    fun getWeightContent() = if (weightType == 0) weight.toString()+"(单)" else weight.toString()+"(总)"
}
