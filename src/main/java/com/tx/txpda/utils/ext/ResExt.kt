/*
 * Resolves resource IDs to strings, colors and bitmaps through the application-wide context in
 * BaseApplication, so callers need no Context of their own. One bitmap overload decodes the
 * drawable as is; the other also scales it to the given width and height with filtering.
 * loadColorText builds on color() to tint a keyword in a TextView's current text.
 */
package com.tx.txpda.utils.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.tx.txpda.R
import com.tx.txpda.app.BaseApplication
import com.seltavan.baselib.ext.getDp

private val emojiWidth = getDp(25)

//获取string的id并转换为string
public fun @receiver:StringRes Int.string(): String =
    BaseApplication.context.getString(this)

//获取color的id并转换为color值
public fun @receiver:ColorRes Int.color(): Int =
    ContextCompat.getColor(BaseApplication.context, this)

// bitmap ，按指定宽高缩放
public fun @receiver:DrawableRes Int.bitmap(width: Int, height: Int): Bitmap =
    Bitmap.createScaledBitmap(
        BitmapFactory.decodeResource(
            BaseApplication.context.resources,
            this
        ),
        width,
        height,
        true
    )

//获取drawable的id并转换为bitmap
public fun @receiver:DrawableRes Int.bitmap(): Bitmap = BitmapFactory.decodeResource(
    BaseApplication.context.resources,
    this
)


//将文字部分颜色
public fun TextView.loadColorText(
    keywords: String
) {
    if (text.isEmpty()) return
    val ss = SpannableStringBuilder(getText())
    // indexOf finds only the first match, and the span covers it alone; for text "abc123" and
    // keywords "12", start is 3 and end is 5.
    val start = text.indexOf(keywords)//关键字高亮开始的位置
    val end = start + keywords.length//关键字高亮结束的位置
    //关键字高亮
    if (start != -1 && end != -1) {
        // The span keeps the TextView's existing text and only adds the appColor foreground to the
        // matched range.
        ss.setSpan(ForegroundColorSpan(R.color.appColor.color()), start, end, SPAN_EXCLUSIVE_INCLUSIVE)
        setText(ss)
    }
}
