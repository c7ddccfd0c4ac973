/*
 * Plugs Glide into the picture-selector library's ImageEngine so its thumbnails, album covers and
 * previews load through one shared instance. Each method first asks
 * ActivityCompatHelper.assertValidRequest whether the context can still take a request and returns
 * without doing anything if it cannot. Otherwise it starts or controls a Glide request bound to
 * that context.
 */
package com.tx.txpda.manager

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.seltavan.baselib.ext.getDp

/**
 * PictureSelector 图片加载引擎(Glide)
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Built on the first createGlideEngine call and shared afterwards; the private constructor
         * leaves this as the only way to get an engine.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // A rejected context means imageView is left as it was.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // override sets the decode target to maxWidth × maxHeight px instead of the view's
        // measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    //相册封面
    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // The bitmap is decoded at 180×180 px, centre-cropped, and only then given corners of
        // getDp(8) px, so the rounding applies to the cropped square.
        Glide.with(context).asBitmap().load(url).override(180, 180)
            .transform(CenterCrop(), RoundedCorners(getDp(8))).into(imageView)
    }

    //列表图片
    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Grid cells use a fixed 200×200 px centre-cropped target, whatever the cell's real size.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Pauses requests tied to this context; resumeRequests below restarts them after the same
        // validity check.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).resumeRequests()
    }
}
