/*
 * Shows a three-column grid of the device's images, lets the user pick up to a set number of them
 * and returns their paths to the caller. The limit comes from the selectMaxKey extra, defaulting
 * to 9, and is handed to SelectImageAdapter, which tracks the picks and reports each change back
 * through onItemSelect. loadImages queries MediaStore on an IO coroutine and appends qualifying
 * paths to the adapter one at a time on the main thread. When the title option is tapped,
 * onOptionClick compresses each pick and sends the resulting paths back under selectImageListKey.
 */
package com.tx.txpda.ui.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.tx.txpda.databinding.ActivitySelectImageBinding
import com.tx.txpda.manager.CacheDataManager
import com.tx.txpda.manager.helper.ImageHelper
import com.tx.txpda.widget.CommonTitleView
import com.seltavan.baselib.base.BaseActivity
import com.seltavan.baselib.ext.dp
import com.seltavan.baselib.helper.ImageCompressor
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseActivity::class)
class SelectImageActivity : Hilt_SelectImageActivity(),
    SelectImageAdapter.OnItemSelectListener, CommonTitleView.OnTitleViewClickListener {

    // Inflates the layout and sets it as content view on first access
    private val binding: ActivitySelectImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelectImageBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * The activity passes itself as the listener, so every toggle in the adapter calls back into
     * onItemSelect.
     */
    private val mAdapter: SelectImageAdapter by lazy { SelectImageAdapter(this) }
    /**
     * Maps a parent folder name to its image paths. Folders with the same name in different
     * locations share one entry.
     */
    private val mAllAlbum = hashMapOf<String, MutableList<String>>()
    /**
     * Mirrors the adapter's current selection in tap order. It is replaced in full on every
     * callback.
     */
    private val selectImage = arrayListOf<String>()
    /**
     * Holds the paths put into the result: the compressed file where compression worked, otherwise
     * the original path.
     */
    private val selectZipImage = arrayListOf<String>()

    private var selectMax = 9

    override fun initView(savedInstanceState: Bundle?) {
        if (intent.hasExtra(selectMaxKey)) {
            selectMax = intent.getIntExtra(selectMaxKey, 9)
        }
        // This must be set before any item is bound, because the adapter uses it both to cap
        // selection and to dim cells.
        mAdapter.selectMax = selectMax
        // Shows the starting count, for example "(0/9)" for an empty selection with the default
        // limit.
        binding.commonTitle.setTvOption("(${selectImage.size}/${selectMax})确定")
        binding.run {
            commonTitle.setOnTitleViewClickListener(this@SelectImageActivity)
            rvList.layoutManager = GridLayoutManager(this@SelectImageActivity, 3)
            rvList.itemAnimator = null
            rvList.addItemDecoration(Decoration.GridDecoration(3, 3.dp, true))
            rvList.adapter = mAdapter
            // A tap toggles the item through the adapter, which then reports the new selection
            // back to this activity.
            mAdapter.setOnItemClickListener { _, _, position ->
                val image = mAdapter.items[position]
                mAdapter.selectItem(image)
            }
        }
        loadImages()
    }

    @SuppressLint("SetTextI18n")
    private fun loadImages() {
        // Runs the cursor work off the main thread and switches to Main for each adapter change.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Empties the grid before the rows are appended again.
                mAdapter.submitList(listOf())
            }
            val allImgUri = MediaStore.Files.getContentUri("external")
            contentResolver.query(
                allImgUri,
                arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                    MediaStore.Files.FileColumns.SIZE,
                ),
                "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Files.FileColumns.SIZE}>0",
                arrayOf("${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"),
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )?.run {
                try {
                    // With no rows, this returns from the coroutine. The finally block still
                    // closes the cursor.
                    if (!moveToFirst()) {
                        return@launch
                    }
                    val pathColumn = getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val mimeTypeColumn = getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                    val sizeColumn = getColumnIndex(MediaStore.Files.FileColumns.SIZE)

                    // The query already excludes size-0 files. This loop further skips files under
                    // 1024 bytes, and rows whose path or MIME type is empty or whose file is
                    // missing or not a regular file. It also skips rows whose file has no parent
                    // folder.
                    do {
                        val size = getLong(sizeColumn)
                        //过滤掉小于 1KB 的文件
                        if (size < 1024) continue
                        val mimeType = getString(mimeTypeColumn)
                        val path = getString(pathColumn)
                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mimeType)) {
                            val file = File(path)
                            if (file.exists() && file.isFile) {
                                val album = file.parentFile
                                if (album != null) {
                                    val files = mAllAlbum.getOrPut(album.name) {
                                        mutableListOf()
                                    }
                                    files.add(path)
                                    // Each path causes its own switch to the main thread, so the
                                    // grid fills in progressively in newest-first order.
                                    withContext(Dispatchers.Main) {
                                        mAdapter.add(path)
                                    }
                                }
                            }
                        }
                    } while (moveToNext())
                } finally {
                    close()
                }
            }
        }
    }


    override fun onBackClick() {
        super.onBackClick()
    }

    override fun onItemSelect(selectItem: List<String>) {
        selectImage.clear()
        // The adapter passes its live list, so it is copied here rather than kept as a reference.
        selectImage.addAll(selectItem)
        binding.commonTitle.setTvOption("(${selectImage.size}/${selectMax})确定")
    }


    override fun onOptionClick() {
        super.onOptionClick()
        if (selectImage.isEmpty()) {
            toast("请选择图片")
            return
        }
        // Compresses the picks in selection order. When compression returns null, the original
        // path is used instead, so one path is added per pick.
        selectImage.forEach {
            val file = File(it)
            val size = CacheDataManager.getFormatSize(file.length().toDouble())
            val zipFile = ImageCompressor.compress(it, ImageHelper.getImageZipFile(it))
            if (zipFile != null) {
                val zipImageSize = CacheDataManager.getFormatSize(zipFile.length().toDouble())
                LogUtil.debug(
                    TAG,
                    "onOptionClick: image zip success, oldSize = $size, newSize = $zipImageSize"
                )
                selectZipImage.add(zipFile.path)
            } else {
                selectZipImage.add(it)
                LogUtil.error(TAG, "onOptionClick: image zip failed, size=$size path = $it")
            }
        }
        if (selectZipImage.isEmpty()) {
            toast("选择图片压缩失败")
            return
        }
        val intent = Intent()
        // The caller reads the paths under selectImageListKey from the RESULT_OK intent.
        intent.putStringArrayListExtra(selectImageListKey, selectZipImage)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The extra keys shared with callers that start this activity and read its result.
     */
    companion object {
        const val selectImageListKey = "selectImageListKey"
        const val selectMaxKey = "selectMaxKey"
        const val TAG = "SelectImageActivity"
    }

}
