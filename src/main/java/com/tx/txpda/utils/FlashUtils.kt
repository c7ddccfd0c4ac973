/*
 * Switches the device torch on or off through the camera service, but only after the camera
 * reports a flash unit; one CameraManager is fetched lazily and kept in a field.
 */
package com.tx.txpda.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

class FlashUtils {

    //相机管理
    private var cameraManager: CameraManager? = null

    /**
     * @description
     * 打开或关闭闪光灯
     */
    fun flashOpen(context: Context, open: Boolean) {
        if (!isFlashAvailable(context)) return
        val cameraManager = getCameraManager(context) ?: return
        // Like the availability check, this targets only the first id in cameraIdList.
        cameraManager.setTorchMode(cameraManager.cameraIdList[0], open)
    }

    /**
     * 获取cameraManager
     */
    fun getCameraManager(context: Context): CameraManager? {
        cameraManager = cameraManager ?: (context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
        return cameraManager
    }

    /**
     * 是否支持闪光灯
     */
    fun isFlashAvailable(context: Context) : Boolean {
        val cameraManager = getCameraManager(context) ?: return false
        val characteristics = cameraManager.getCameraCharacteristics(cameraManager.cameraIdList[0])
        // A missing FLASH_INFO_AVAILABLE entry counts as no flash.
        return characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)?: false
    }
}
