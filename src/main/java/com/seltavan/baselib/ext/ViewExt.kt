package com.seltavan.baselib.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.seltavan.baselib.R

/**
 * dp 转 px，同 [dp]
 */
@JvmName("getDpOf")
fun getDp(value: Int): Int = value.dp

fun Int.getDp(): Int = dp

/**
 * sp 转 px，同 [sp]
 */
fun Float.getSp(): Float = sp

/**
 * 设置 TextView 的图标，按图片原始大小
 * @param type 图标位置，LEFT/TOP/RIGHT/BOTTOM
 */
fun TextView.setDrawable(type: ShowType, @DrawableRes res: Int) {
    val drawable = ContextCompat.getDrawable(context, res)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    placeDrawable(type, drawable)
}

/**
 * 设置 TextView 的图标，指定宽高（px）
 * @param type 图标位置，LEFT/TOP/RIGHT/BOTTOM
 */
fun TextView.setDrawableSize(type: ShowType, @DrawableRes res: Int, width: Int, height: Int) {
    val drawable = ContextCompat.getDrawable(context, res)?.apply {
        setBounds(0, 0, width, height)
    }
    placeDrawable(type, drawable)
}

/**
 * Replaces all four compound drawables, so only the one at [type] remains.
 */
private fun TextView.placeDrawable(type: ShowType, drawable: Drawable?) {
    when (type) {
        ShowType.LEFT -> setCompoundDrawables(drawable, null, null, null)
        ShowType.TOP -> setCompoundDrawables(null, drawable, null, null)
        ShowType.RIGHT -> setCompoundDrawables(null, null, drawable, null)
        ShowType.BOTTOM -> setCompoundDrawables(null, null, null, drawable)
    }
}

/**
 * 复制文本到剪贴板
 */
fun TextView.copy() {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    ToastUtils.show(context.getString(R.string.baselib_copied))
}

/**
 * Binds the view with VB.bind(View) and keeps the binding in a tag, so later calls return the
 * same binding.
 */
fun <VB : ViewBinding> View.getBinding(clazz: Class<VB>): VB {
    val cached = getTag(R.id.baselib_view_binding)
    if (clazz.isInstance(cached)) return clazz.cast(cached)
    return clazz.cast(clazz.getMethod("bind", View::class.java).invoke(null, this)).also {
        setTag(R.id.baselib_view_binding, it)
    }
}
