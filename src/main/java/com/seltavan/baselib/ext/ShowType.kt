package com.seltavan.baselib.ext

/**
 * TOP means immersive rather than a translation, unlike the other three.
 */
enum class ShowType {
    TOP, // 沉浸式
    LEFT, // 沿X轴水平平移
    BOTTOM, // 沿y轴向上平移
    RIGHT // 沿x轴向右平移
}
