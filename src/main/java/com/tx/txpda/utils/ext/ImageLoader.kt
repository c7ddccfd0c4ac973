/*
 * Extension functions that start Glide image requests from resource ids, Uris, Files, Bitmaps and
 * URL strings, most of them ending in the receiving ImageView. Each call builds one independent
 * request. It picks a Context (the application context unless one is passed), names the source,
 * and adds options such as a placeholder, a thumbnail, a circle or rounded-corner crop, blur or a
 * cache policy. asBitmap and getFileBitmap instead hand the decoded Bitmap to a callback through a
 * CustomTarget. Calls share no state beyond Glide's own caches.
 */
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
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.transition.Transition
import com.tx.txpda.R
import com.tx.txpda.app.BaseApplication
import com.seltavan.baselib.ext.dp

import java.io.File


//该文件可处理图片相关问题
/**
 * 加载 Bitmap
 */
fun String?.asBitmap(onBitmapReady: (Bitmap) -> Unit = {}, onLoadCleared: () -> Unit = {}) {
    // A request made with the application context is bound to the application lifecycle, so it is
    // not cancelled when an Activity or Fragment stops, and the callback can run after the screen
    // that asked for it is gone.
    Glide.with(BaseApplication.context)
        .asBitmap()
        .load(this)
        .into(object : CustomTarget<Bitmap>() {
            // Glide calls this when the target is cleared and the bitmap may be reused, so callers
            // should drop any reference they kept from onBitmapReady here.
            override fun onLoadCleared(placeholder: Drawable?) {
                onLoadCleared.invoke()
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
    // Unlike asBitmap, a cleared load is ignored here, so the caller only learns when the bitmap
    // is ready and never when it stops being valid.
    Glide.with(context)
        .asBitmap()
        .load(file)
        .into(object : CustomTarget<Bitmap>() {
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
    // The annotations only let lint check the argument; any Int reaches Glide as a resource id.
    Glide.with(BaseApplication.context)
        .load(url)
        .into(this)
}

/**
 * 将 Uri、资源ID、File  等加载为 Drawable
 */
fun ImageView.loadAllType(url: Any) {
    // Because url is typed Any, Glide chooses its model loader at run time, so an unsupported type
    // fails only when the request runs, not at compile time.
    Glide.with(BaseApplication.context)
        .load(url)
        .into(this)
}

fun ImageView.loadBitmap(url: Bitmap,context: Context = BaseApplication.context) {
    Glide.with(context)
        .load(url)
        .into(this)
}

/**
 * 使用 Glide 的高斯模糊转换
 */
fun ImageView.loadBlurTransformation(bitmap: Bitmap, radius: Int = 25) {
    // bitmapTransform replaces any transformation Glide would derive from the view's scaleType, so
    // only the blur is applied; radius 25 by default goes straight to BlurTransformation.
    Glide.with(BaseApplication.context)
        .load(bitmap)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(radius)))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun ImageView.loadCircleFile(url: File, context: Context = BaseApplication.context,@DrawableRes  placeholder: Int = R.drawable.ic_default_head_circle ) {
    // circleCrop crops to a centred square and masks it to a circle; the placeholder drawable is
    // not transformed and shows uncropped until the file decodes.
    Glide.with(context)
        .load(url)
        .circleCrop()
        .placeholder(placeholder)
      .into(this)
}

/**
 * Drawable 圆形
 */
fun ImageView.loadCircleRes(@DrawableRes url: Int) {
    Glide.with(BaseApplication.context)
        .load(url)
        .circleCrop()
        .into(this)
}

/**
 * 加载  File  文件
 */
fun ImageView.loadFile(url: File, context: Context = BaseApplication.context) {
    Glide.with(context)
        .load(url)
        .into(this)
}

/**
 * 加载  网络 图片
 */
@SuppressLint("CheckResult")
fun ImageView.loadNet(url: String?, context: Context = BaseApplication.context, baseUrl: String = "") {
    // Every "//" not preceded by ":" in the joined string collapses to "/", not only the one at
    // the join: "img/" + "/a.png" gives "img/a.png", and a scheme's "http://" stays. A null url is
    // appended as the text "null", so with an empty baseUrl the request is for "null".
    Glide.with(context)
        .load((baseUrl + url).replace(Regex("(?<!:)//"), "/"))
        .into(this)
}

/**
 *加载网络 中心区域充满
 */
@SuppressLint("CheckResult")
fun ImageView.loadNetCenterCrop(url: String?,context: Context = BaseApplication.context) {
    // With no disk cache and skipMemoryCache(true), every call fetches and decodes the URL again,
    // so a changed image at the same address appears, but each rebind costs a new request; the
    // MultiTransformation wraps only CenterCrop.
    Glide.with(context)
        .load(url)
        .apply( RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transform(MultiTransformation(CenterCrop())))
        .into(this)
}


fun ImageView.loadNetCircle(url: String?,@DrawableRes  placeholder: Int = R.drawable.ic_default_head, context: Context = BaseApplication.context, baseUrl: String = "") {
    // 默认图作为缩略图,在网络图片加载完成前显示
    val   thumbnail =Glide.with(context).load(placeholder).circleCrop().placeholder(placeholder);
    Glide.with(context)
        .load( baseUrl + url)
        .circleCrop()
        .thumbnail( thumbnail)
        .into(this)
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
    // The same plain string join as loadNetCircle; RoundedCorners takes a pixel radius, so
    // defaultRound (10 by default) passes through dp first.
    Glide.with(context)
        .load(baseUrl + url)
        .apply(RequestOptions().transform(RoundedCorners(defaultRound.dp)))
        .into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadNetRoundedCenterCrop(
    url: String?,
    context: Context = BaseApplication.context,
    defaultRound: Int = 10
) {
    // Transformations run in order: CenterCrop first fills the target size, then RoundedCorners
    // rounds that cropped bitmap, so the corners sit on the view's edges; the other order would
    // crop the rounded corners away.
    Glide.with(context)
        .load(url)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(defaultRound.dp)))
        )
        .into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadNetRoundedCenterCrop(
    url: Int?,
    context: Context = BaseApplication.context,
    defaultRound: Int = 10
) {
    // The same chain as the String overload, but url is taken as a resource id.
    Glide.with(context)
        .load(url)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(defaultRound.dp)))
        )
        .into(this)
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
    // CenterInside only scales the image down to fit, never crops, so the corners are rounded on
    // the image itself, which may be smaller than the view.
    Glide.with(context)
        .load(url)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(MultiTransformation(CenterInside(), RoundedCorners(defaultRound.dp)))
        )
        .into(this)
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
    // The placeholder is shown without the rounded-corner transform until the bitmap is ready.
    Glide.with(context)
        .load(bitmap)
        .apply(RequestOptions()
            .placeholder(placeholder)
            .transform(RoundedCorners(defaultRound.dp))
        )
        .into(this)
}

/**
 * File 图片 并中心裁剪
 */
@SuppressLint("CheckResult")
fun ImageView.loadRoundCenterCropFile(
    file: File,
    defaultRound: Int = 10
) {
    // The file is local, so with the disk cache off Glide rereads and decodes it whenever the
    // memory cache misses.
    Glide.with(BaseApplication.context)
        .load(file)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(MultiTransformation(CenterCrop(),  RoundedCorners(defaultRound.dp)))
        )
        .into(this)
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
    val  options: RequestOptions
    // A null placeholder skips .placeholder altogether, so nothing is shown while loading; the
    // default keeps ic_default_head.
    if (placeholder == null) {
           options =  RequestOptions().transform(RoundedCorners(defaultRound.dp))
    } else {
        options = RequestOptions()
            .placeholder(placeholder)
            .transform(RoundedCorners(defaultRound.dp))
    }
    Glide.with(context)
        .load(file)
        .apply( options)
        .into(this)
}

fun ImageView.loadTransformation(@DrawableRes @RawRes url: Int, radius: Int = 25) {
    // The same blur chain as loadBlurTransformation, for a drawable or raw resource;
    // DiskCacheStrategy.ALL keeps both the decoded source and the blurred result, so a later call
    // with the same id and radius can skip the blur.
    Glide.with(BaseApplication.context)
        .load(url)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(radius)))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun ImageView.loadUri(url: Uri, @DrawableRes placeholder: Int) {
    // The placeholder shows until the Uri decodes, with no transform on either.
    Glide.with(BaseApplication.context)
        .load(url)
        .placeholder(placeholder)
        .into(this)
}

fun ImageView.loadUrl(url: String) {
    // No placeholder or transform, and url is non-null here, unlike the other network loaders.
    Glide.with(BaseApplication.context)
        .load(url)
        .into(this)
}

fun ImageView.loadFile(file: File,context: Context = BaseApplication.context,@DrawableRes placeholder: Int = R.drawable.ic_default_head) {
    // 默认图作为缩略图,在文件图片加载完成前显示
    val   thumbnail =Glide.with(context).load(placeholder).circleCrop().placeholder(placeholder);
    // The main request is bound to the application context whatever context is passed, so it is
    // not cancelled with the calling screen; only the thumbnail uses the passed context.
    Glide.with(BaseApplication.context)
        .load(file)
        .circleCrop()
        .thumbnail( thumbnail)
        .into(this)
}
