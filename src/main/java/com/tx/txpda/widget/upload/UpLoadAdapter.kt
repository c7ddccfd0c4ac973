/*
 * Binds each UploadBean to a cell whose look and tap actions are chosen by its UploadState: an add
 * tile, a local thumbnail with progress, a finished image or video preview, or a failed tile with
 * retry. Taps are reported through OnItemClickListener with the bound position, and the owner
 * changes the list and its states; the adapter only reads beans. Images load through Glide, and
 * tapping a preview opens CommonImageDialog or starts VideoActivity from the top activity.
 */
package com.tx.txpda.widget.upload

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.databinding.RvUploadBinding
import com.tx.txpda.ui.VideoActivity
import com.tx.txpda.widget.dialog.CommonImageDialog
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.ext.isMp4
import com.seltavan.baselib.helper.ActivityStackManager

class UpLoadAdapter(private val onItemClickListener: OnItemClickListener) : BaseQuickAdapter<UploadBean, BaseViewBindingHolder<RvUploadBinding>>() {

    /**
     * Built once per adapter on first use; frame takes microseconds, so 1000 * 1000 picks the
     * frame one second into a video as its thumbnail, and ALL keeps both source and decoded data
     * in the disk cache.
     */
    private val options by lazy {
        RequestOptions().frame(1000 * 1000L).diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * Each state sets only some views. UPLOADING resets the image, its click, the close and state
     * icons as well as the player icon and progress bar, since holders are recycled.
     */
    override fun onBindViewHolder(holder: BaseViewBindingHolder<RvUploadBinding>, position: Int, item: UploadBean?) {
        // A null item binds nothing, so the holder keeps whatever it showed before.
        val bean = item ?: return
        holder.viewBinding.apply {
            // Set in every state, but only reachable where ivClose is made visible; the position
            // is the one captured at this bind, so the owner must notify after inserting or
            // removing items for later taps to report the right index.
            ivClose.setOnClickListener { onItemClickListener.onItemDelete(position) }
            when (bean.uploadState) {
                UploadState.NONE -> {
                    ivPlayer.isVisible = false
                    progressBar.isVisible = false
                    ivState.isVisible = false
                    ivClose.isVisible = false
                    // Cancels any pending load into this recycled view, so a late result from an
                    // earlier bind cannot replace the add icon.
                    Glide.with(context).clear(ivImage)
                    ivImage.setImageResource(R.drawable.ic_add_gray)
                    ivImage.setOnClickListener {
                        onItemClickListener.onItemAdd(position)
                    }
                }
                UploadState.UPLOADING -> {
                    ivPlayer.isVisible = false
                    progressBar.isVisible = true
                    ivState.isVisible = false
                    ivClose.isVisible = false
                    // Drops an add or preview tap left from an earlier bind, so tapping during
                    // upload does nothing.
                    ivImage.setOnClickListener(null)
                    Glide.with(context).load(bean.file).into(ivImage)
                }
                UploadState.UPLOAD_SUCCESS -> {
                    ivState.isVisible = false
                    ivClose.isVisible = true
                    // The type is judged by the returned path, not the local file.
                    if (bean.filePath.isMp4()) {
                        Glide.with(context).setDefaultRequestOptions(options).load(bean.filePath).into(ivImage)
                        ivPlayer.isVisible = true
                        // Hidden at once here, while the image branch hides it only when Glide
                        // reports a result.
                        progressBar.isVisible = false
                        ivImage.setOnClickListener {
                            // If no activity is on the stack the tap does nothing; the path
                            // travels under the key "urlKey".
                            ActivityStackManager.topActivity?.let { activity ->
                                activity.startActivity(Intent(activity, VideoActivity::class.java).apply {
                                    putExtra("urlKey", bean.filePath)
                                })
                            }
                        }
                    } else {
                        ivPlayer.isVisible = false
                        // Both callbacks hide the progress bar and return false, so Glide still
                        // sets the image or its error handling as usual.
                        Glide.with(context).load(bean.filePath).addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                progressBar.isVisible = false
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                progressBar.isVisible = false
                                return false
                            }
                        }).into(ivImage)
                        ivImage.setOnClickListener {
                            CommonImageDialog.show(context, bean.filePath)
                        }
                    }
                }
                UploadState.UPLOAD_FAILED -> {
                    progressBar.isVisible = false
                    ivState.setBackgroundResource(R.drawable.ic_failed)
                    ivState.isVisible = true
                    ivClose.isVisible = true
                    ivPlayer.isVisible = false
                    // The failed tile works from the local file, since nothing was returned by the
                    // server.
                    val filePath = bean.file?.path
                    // With no usable file path it shows a toast, asks the owner to delete the item
                    // and returns, leaving the image and its tap as they were.
                    if (filePath.isNullOrEmpty()) {
                        ToastUtils.show("选择文件异常,请重新选择")
                        onItemClickListener.onItemDelete(position)
                        return
                    }
                    Glide.with(context).load(bean.file).into(ivImage)
                    val isMp4File = filePath.isMp4()
                    // Tapping the failed icon asks the owner to retry this position.
                    ivState.setOnClickListener { onItemClickListener.onItemUpload(position) }
                    ivPlayer.isVisible = isMp4File
                    ivImage.setOnClickListener {
                        // Images open from the local file, videos by the local path.
                        if (!isMp4File) {
                            CommonImageDialog.show(context, file = bean.file)
                        } else {
                            ActivityStackManager.topActivity?.let { activity ->
                                activity.startActivity(Intent(activity, VideoActivity::class.java).apply {
                                    putExtra("urlKey", filePath)
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewBindingHolder<RvUploadBinding> {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return BaseViewBindingHolder(RvUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Each call carries the position bound at the time; the owner updates the list and notifies
     * the adapter.
     */
    interface OnItemClickListener {
        fun onItemAdd(position: Int)
        fun onItemDelete(position: Int)
        fun onItemUpload(position: Int)
    }
}
