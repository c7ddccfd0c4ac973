/*
 * Takes one photo with the back camera and hands it back to the caller. initView wires the buttons
 * and calls startCamera. Once the camera provider is ready, startCamera binds a preview and the
 * shared imageCapture to this activity's lifecycle. takePhoto then writes a timestamped JPEG and,
 * on success, sets RESULT_OK with the File and finishes. Failing to open the camera closes the
 * screen. A failed capture keeps the screen open and lets the user retry.
 */
package com.tx.txpda.ui.camera

import android.content.Intent
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.tx.txpda.databinding.ActivityCameraBinding
import com.seltavan.baselib.base.BaseActivity
import com.seltavan.baselib.utils.log.LogUtil
import java.io.File

/**
 * 拍照：CameraX 预览 + 拍照，照片存到 filesDir/photo/，以 photoFileKey 返回该 File
 */
class CameraActivity : BaseActivity() {

    companion object {
        const val TAG = "CameraActivity"
        const val photoFileKey = "photoFileKey"
    }

    /**
     * Inflating also sets the content view, so the first access in initView puts the layout on
     * screen. NONE suffices because every access shown runs on the main thread.
     */
    private val binding: ActivityCameraBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCameraBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * One instance serves the whole screen: startCamera binds it and takePhoto captures with it,
     * so capture only works after binding succeeds.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { finish() }
        binding.ivTakePhoto.setOnClickListener { takePhoto() }
        startCamera()
    }

    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so the view and lifecycle calls inside it are on
        // the UI thread.
        providerFuture.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            try {
                // get() throws when CameraX finds no usable camera
                val cameraProvider = providerFuture.get()
                // Clearing earlier use cases first means the camera never holds a second binding
                // of the same use cases.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
            } catch (e: Exception) {
                LogUtil.error(TAG, "startCamera: failed ${e.message}")
                ToastUtils.show("相机打开失败")
                finish()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        // Stops a second tap while a picture is being saved.
        binding.ivTakePhoto.isEnabled = false
        // mkdirs does nothing when the folder already exists.
        val dir = File(filesDir, "photo").apply { mkdirs() }
        // Millisecond timestamps give each photo its own name, and nothing here deletes earlier
        // ones.
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    LogUtil.info(TAG, "onImageSaved: ${file.path}")
                    // File is Serializable, so the caller reads it back with
                    // getSerializableExtra(photoFileKey).
                    setResult(RESULT_OK, Intent().putExtra(photoFileKey, file))
                    finish()
                }

                override fun onError(exception: ImageCaptureException) {
                    LogUtil.error(TAG, "takePhoto: ${exception.message}")
                    ToastUtils.show("拍照失败")
                    // Only the error path re-enables the shutter; on success the activity finishes
                    // instead.
                    binding.ivTakePhoto.isEnabled = true
                }
            })
    }
}
