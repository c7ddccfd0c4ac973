package com.tx.txpda.utils.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.tx.txpda.R
import com.tx.txpda.app.BaseApplication
import com.seltavan.baselib.ext.dp

import java.io.File

import unnamed.ah
import unnamed.ch
import unnamed.ej1
import unnamed.ex
import unnamed.fa
import unnamed.jk1
import unnamed.k01
import unnamed.qb
import unnamed.zn

//该文件可处理图片相关问题
/**
 * 加载 Bitmap
 */
fun String?.asBitmap(onBitmapReady: (Bitmap) -> Unit = {}, onLoadCleared: () -> Unit = {}) {
    Glide.t(BaseApplication.context)
        .b()
        .load(this)
        .w0(object : zn<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                onBitmapReady(resource)
            }
        })
}

fun ImageView.getFileBitmap(file: File, context: Context = BaseApplication.context, onBitmapReady: (Bitmap) -> Unit = {}) {
    Glide.t(context)
        .b()
        .load(file)
        .w0(object : zn<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            onBitmapReady(resource)
        }
    })
}


//获取图片
fun ImageView.load(@DrawableRes @RawRes url: Int) {
    Glide.t(BaseApplication.context)
        .load(url)
        .v0(this)
}

/**
 * 将 Uri、资源ID、File  等加载为 Drawable
 */
fun ImageView.loadAllType(url: Any) {
    Glide.t(BaseApplication.context)
        .load(url)
        .v0(this)
}

fun ImageView.loadBitmap(url: Bitmap,context: Context = BaseApplication.context) {
    Glide.t(context)
        .load(url)
        .v0(this)
}

/**
 * 使用 Glide 的高斯模糊转换
 */
fun ImageView.loadBlurTransformation(bitmap: Bitmap, radius: Int = 25) {
    Glide.t(BaseApplication.context)
        .load(bitmap)
        .a(ej1.m0(qb(radius)))
        .g(ex.a)
        .v0(this)
}

fun ImageView.loadCircleFile(url: File, context: Context = BaseApplication.context,@DrawableRes  placeholder: Int = R.drawable.ic_default_head_circle ) {
    Glide.t(context)
        .load(url)
        .d()
        .V(placeholder)
      .v0(this)
}

/**
 * Drawable 圆形
 */
fun ImageView.loadCircleRes(@DrawableRes url: Int) {
    Glide.t(BaseApplication.context)
        .load(url)
        .d()
        .v0(this)
}

/**
 * 加载  File  文件
 */
fun ImageView.loadFile(url: File, context: Context = BaseApplication.context) {
    Glide.t(context)
        .load(url)
        .v0(this)
}

/**
 * 加载  网络 图片
 */
@SuppressLint("CheckResult")
fun ImageView.loadNet(url: String?, context: Context = BaseApplication.context, baseUrl: String = "") {
    // Every "//" in the joined string collapses to "/", not only the one at the join: "img/" +
    // "/a.png" gives "img/a.png". A null url is appended as the text "null", so with an empty
    // baseUrl the request is for "null".
    Glide.t(context)
        .load((baseUrl + url).replace("//", "/"))
        .v0(this)
}

/**
 *加载网络 中心区域充满
 */
@SuppressLint("CheckResult")
fun ImageView.loadNetCenterCrop(url: String?,context: Context = BaseApplication.context) {
    // also returns the same ej1 instance it was called on, so fa.h() runs only for its effect. Its
    // result never enters the chain, which goes on from the options built so far.
    Glide.t(context)
        .load(url)
        .a( ej1().g(ex.b).e0(true).also { fa.h() }.g0(k01(ah())))
        .v0(this)
}


fun ImageView.loadNetCircle(url: String?,@DrawableRes  placeholder: Int = R.drawable.ic_default_head, context: Context = BaseApplication.context, baseUrl: String = "") {
    // 默认图作为缩略图,在网络图片加载完成前显示
    val   thumbnail =Glide.t(context).load(placeholder).d().V(placeholder);
    // A null url is appended as the text "null" after baseUrl, e.g. "" + null gives "null".
    Glide.t(context)
        .load( baseUrl + url)
        .d()
        .M0( thumbnail)
        .v0(this)
}

/**
 * 加载网络 图片 并设置圆角
 */
fun ImageView.loadNetRounded(
    url: String?,
    context: Context = BaseApplication.context,
    baseUrl: String = "",
    defaultRound: Int = 10
) {
    // As in loadNetCircle, a null url becomes the text "null" after baseUrl.
    Glide.t(context)
        .load(baseUrl + url)
        .a(ej1().g0(jk1(defaultRound.dp)))
        .v0(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadNetRoundedCenterCrop(
    url: String?,
    context: Context = BaseApplication.context,
    defaultRound: Int = 10
) {
    Glide.t(context)
        .load(url)
        .a(
            ej1()
                .g(ex.b)
                .also { fa.h() }
                .g0(k01(ah(), jk1(defaultRound.dp)))
        )
        .v0(this)
}

/**
 * This overload and the String? one both accept a bare null, so a call with a literal null does
 * not compile. The argument needs a declared type to pick one.
 */
@SuppressLint("CheckResult")
fun ImageView.loadNetRoundedCenterCrop(
    url: Int?,
    context: Context = BaseApplication.context,
    defaultRound: Int = 10
) {
    Glide.t(context)
        .load(url)
        .a(
            ej1()
                .g(ex.b)
                .also { fa.h() }
                .g0(k01(ah(), jk1(defaultRound.dp)))
        )
        .v0(this)
}

/**
 * 加载网络 图片 居中显示并设置圆角
 */
@SuppressLint("CheckResult")
fun ImageView.loadNetRoundedCenterInside(
    url: String?,
    context: Context = BaseApplication.context,
    defaultRound: Int = 10
) {
    Glide.t(context)
        .load(url)
        .a(
            ej1()
                .g(ex.b)
                .also { fa.h() }
                .g0(k01(ch(), jk1(defaultRound.dp)))
        )
        .v0(this)
}

/**
 * Bitmap 圆角
 */
fun ImageView.loadRoundBitmap(
    bitmap: Bitmap,
    context: Context = BaseApplication.context,
    @DrawableRes placeholder: Int = R.drawable.ic_default_head,
    defaultRound: Int = 10
) {
    Glide.t(context)
        .load(bitmap)
        .a(ej1()
            .V(placeholder)
            .g0(jk1(defaultRound.dp))
        )
        .v0(this)
}

/**
 * File 图片 并中心裁剪
 */
@SuppressLint("CheckResult")
fun ImageView.loadRoundCenterCropFile(
    file: File,
    defaultRound: Int = 10
) {
    Glide.t(BaseApplication.context)
        .load(file)
        .a(
            ej1()
                .g(ex.b)
                .also { fa.h() }
                .g0(k01(ah(),  jk1(defaultRound.dp)))
        )
        .v0(this)
}

/**
 * 加载file图片 并设置圆角 以及默认图
 */
fun ImageView.loadRoundFile(
    file: File,
    context: Context = BaseApplication.context,
    @DrawableRes placeholder: Int? = R.drawable.ic_default_head,
    defaultRound: Int = 10
) {
    val  options: ej1
    // A null placeholder skips the V step and leaves only the rounding. Any other value is applied
    // before the rounding.
    if (placeholder == null) {
           options =  ej1().g0(jk1(defaultRound.dp))
    } else {
        options = ej1()
            .V(placeholder)
            .g0(jk1(defaultRound.dp))
    }
    Glide.t(context)
        .load(file)
        .a( options)
        .v0(this)
}

fun ImageView.loadTransformation(@DrawableRes @RawRes url: Int, radius: Int = 25) {
    Glide.t(BaseApplication.context)
        .load(url)
        .a(ej1.m0(qb(radius)))
        .g(ex.a)
        .v0(this)
}

fun ImageView.loadUri(url: Uri, @DrawableRes placeholder: Int) {
    Glide.t(BaseApplication.context)
        .load(url)
        .V(placeholder)
        .v0(this)
}

fun ImageView.loadUrl(url: String) {
    Glide.t(BaseApplication.context)
        .load(url)
        .v0(this)
}

fun ImageView.loadFile(file: File,context: Context = BaseApplication.context,@DrawableRes placeholder: Int = R.drawable.ic_default_head) {
    // 默认图作为缩略图,在文件图片加载完成前显示
    val   thumbnail =Glide.t(context).load(placeholder).d().V(placeholder);
    Glide.t(BaseApplication.context)
        .load(file)
        .d()
        .M0( thumbnail)
        .v0(this)
}
