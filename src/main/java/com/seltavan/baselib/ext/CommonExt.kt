/*
 * Extension helpers for Android UI and number handling: they tint views with raw or resource
 * colors, divide and multiply through BigDecimal at a fixed scale and rounding mode, format
 * numbers as padded strings, and convert dp and sp sizes using the system display metrics. They
 * also build 8-character binary strings, check file names and MIME-style strings for video, and
 * read the app's versionName. Each function stands alone; the only shared state is two private
 * string constants.
 */
package com.seltavan.baselib.ext

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 设置 ImageView 颜色
 * @param color 颜色值
 * @param background 是否设置背景色
 */
fun ImageView.tintColor(color: Int, background: Boolean = false) {
    // Takes an already-resolved color value, not a resource id; the resource variant is
    // setTintColor.
    if (background) {
        backgroundTintList = ColorStateList.valueOf(color)
    } else {
        imageTintList = ColorStateList.valueOf(color)
    }
}

/**
 * 设置 ImageView 颜色
 * @param color 颜色资源
 * @param background 是否设置背景色
 */
fun ImageView.setTintColor(@ColorRes color: Int, background: Boolean = false) {
    if (background) {
        // ContextCompat.getColor resolves the resource against the view's context, so themed or
        // night colors apply.
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    } else {
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }
}

/**
 * 设置 View 的颜色
 * @param color color
 */
fun View.tintColor(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * 设置 View 的颜色
 * @param color color
 */
fun View.setTintColor(color: Int) {
    // The argument is used as a color resource id, even though it lacks the ColorRes annotation.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

/**
 * 精确处理除法的问题
 */
fun Float.divAccurate(
    number: Float,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN
): Float {
    // A zero on either side returns 0f instead of dividing, so a zero divisor never throws.
    if (this == 0f || number == 0f) return 0f
    // Float.toBigDecimal goes through the float's string form, so 0.1f becomes exactly 0.1. With
    // HALF_DOWN a tie rounds toward zero, for example 1f by 8f gives 0.125, which becomes 0.12.
    return toBigDecimal().divide(
        number.toBigDecimal(),
        scale, roundingMode
    ).setScale(scale).toFloat()
}

fun Float.divAccurate(
    number: Int,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN
): Float {
    if (this == 0f || number == 0) return 0f
    return toBigDecimal().divide(
        number.toBigDecimal(),
        scale, roundingMode
    ).setScale(scale).toFloat()
}


fun String.divAccurate(
    number: Int,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN
): Float {
    // Both toFloat and BigDecimal parse the string, so non-numeric text throws
    // NumberFormatException.
    if (this.toFloat() == 0f || number == 0) return 0f
    return BigDecimal(this).divide(
        number.toBigDecimal(),
        scale, roundingMode
    ).toFloat()
}

fun Int.divAccurate(
    number: Int,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN
): Float {
    if (number == 0) return 0f
    return toBigDecimal().divide(
        number.toBigDecimal(),
        scale, roundingMode
    ).setScale(scale).toFloat()
}

fun Int.divAccurateToInt(
    number: Int,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN
): Int {
    if (number == 0) return 0
    // The quotient is cut to two decimals and toInt then drops them, so 7 by 2 gives 3.50 and then
    // 3. The rounding mode only affects the second decimal.
    return toBigDecimal().divide(
        number.toBigDecimal(),
        2, roundingMode
    ).setScale(2).toInt()
}

fun Int.divAccurateToInt(
    number: Float,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN
): Int {
    if (number == 0f) return 0
    // toInt truncates the fraction, so 5 by 2f gives 2.
    return toBigDecimal().divide(
        number.toBigDecimal(),
        scale, roundingMode
    ).toInt()
}


fun Int.divAccurate(
    number: Float,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN
): Float {
    if (number == 0f) return 0f
    return toBigDecimal().divide(
        number.toBigDecimal(),
        scale, roundingMode
    ).setScale(scale).toFloat()
}


fun Int.multiplyToInt(number: Int): Int {
    // The exact product is narrowed by toInt, which truncates any fraction, so 3 times 2.5f gives
    // 7.
    return toBigDecimal().multiply(number.toBigDecimal()).toInt()
}

fun Int.multiplyToInt(number: Float): Int {
    return toBigDecimal().multiply(number.toBigDecimal()).toInt()
}

fun Float.multiplyToBigDecimal(number: String): BigDecimal {
    return toBigDecimal().multiply(number.toBigDecimal())
}

fun Float.divAccurateBigDecimal(
    number: Float,
    roundingMode: RoundingMode = RoundingMode.HALF_DOWN,
    scale: Int = 10
): BigDecimal {
    // A zero dividend or divisor returns 0 with scale 0, not at the requested scale.
    if (this == 0f || number == 0f) return "0".toBigDecimal()
    // The parameter order differs from divAccurate: roundingMode comes before scale, and the
    // default scale is 10.
    return toBigDecimal().divide(
        number.toBigDecimal(),
        scale, roundingMode
    )
}


fun Number?.toNumberString(decimals: Int = 2): String {
    val format = "%.${decimals}f"
    // A null receiver returns the format of 0.0, for example "0.00". Int is first widened to
    // Float. String.format uses the default locale, so the decimal separator can vary.
    val result = when (this) {
        null -> null
        is Float -> format.format(this)
        is Int -> format.format(this.toFloat())
        else -> format.format(this)
    }
    return result ?: format.format(0.0)
}

/**
 * Values below 10 get a leading zero, for example 7 becomes "07".
 */
fun Int.toDoubleString() = if (this < 10) "0$this" else toString()


/**
 * The conversion uses the system display metrics, not the app context's configuration.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

val Float.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )


val Int.px: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // The result is truncated, for example 10 at density 2.75 gives 27.
        return (this * scale).toInt()
    }

val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

val Int.sp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

fun Int.toBinaryString(): String {
    var increase = BigDecimal.ONE
    var temp = this
    var result = BigDecimal.ZERO
    // Each remainder bit is added at the next power of ten, so the decimal digits spell the binary
    // form. For example 5 gives 1, then 1, then 101.
    while (temp != 0) {
        val t = temp % 2
        temp /= 2
        result += increase * t.toBigDecimal()
        increase *= BigDecimal.TEN
    }
    val sb = StringBuilder()
    //补0
    for (i in 0 until  8 - result.toString().length){
        sb.append("0")
    }

    sb.append(result.toString())
    return sb.toString()
}

private val mp4 = ".mp4"
/**
 * The check ignores case.
 */
fun String.isMp4() = lowercase().endsWith(mp4)


private val videoSuffix = "video/"
/**
 * videoSuffix is matched as a case-insensitive prefix.
 */
fun String.isVideo() = lowercase().startsWith(videoSuffix)


/**
 * 获取应用 versionName
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName
