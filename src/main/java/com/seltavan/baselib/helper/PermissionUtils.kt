/*
 * Answers whether the app already holds the permissions a feature needs, without requesting any.
 * Each check comes down to hasPermission, a grant check through ContextCompat, except storage from
 * SDK level R on, which asks Environment whether all-files access is granted. hasPermissionByType
 * maps a PermissionType to one of these checks, and several checks build on others, so storage
 * access is part of every type except QN_BLE and TAKE_PHOTO_NO_SELECT.
 */
package com.seltavan.baselib.helper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.seltavan.baselib.R
import com.seltavan.baselib.utils.log.LogUtil

/**
 * 权限判断工具
 *
 */
object PermissionUtils {
    private const val TAG = "PermissionUtils"

    /**
     * The text follows the same S boundary as Permission.Group.BLE_GROUP, so it matches the
     * permissions that group holds on this device.
     */
    fun getQNBlePermissionContent(context: Context) = context.getString(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            R.string.permission_qn_ble_s
        } else {
            R.string.permission_qn_ble
        }
    )


    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    enum class PermissionType {
        QN_BLE,
        SELECT_IMAGE,
        TAKE_PHOTO,
        TAKE_PHOTO_NO_SELECT,
        RECORD_AUDIO,
        RECORD_VIDEO,
        ONE_MINUTE_SPEECH,
        SAVE_IMAGE_TO_GALLERY,
    }

    fun hasPermissionByType(context: Context, permissionType: PermissionType): Boolean {
        LogUtil.info(TAG, "hasPermissionByType: permissionType=${permissionType.name}")
        return when (permissionType) {
            PermissionType.QN_BLE -> hasQnBlePermission(context)
            PermissionType.SELECT_IMAGE -> hasSelectImagePermission(context)
            PermissionType.TAKE_PHOTO -> hasTakePhotoPermission(context)
            PermissionType.TAKE_PHOTO_NO_SELECT -> hasTakePhotoNoSelectPermission(context)
            PermissionType.RECORD_AUDIO -> hasRecordAudioPermission(context)
            PermissionType.RECORD_VIDEO -> hasRecordVideoPermission(context)
            // Needs camera, microphone, storage and every Bluetooth group member at once.
            PermissionType.ONE_MINUTE_SPEECH -> hasRecordVideoPermission(context) && hasQnBlePermission(context)
            // Saving to the gallery is checked exactly like selecting an image.
            PermissionType.SAVE_IMAGE_TO_GALLERY -> hasSelectImagePermission(context)
        }
    }

    fun isNotHasPermission(
        context: Context,
        permission: String,
    ): Boolean = !hasPermission(context, permission)

    /**
     * 蓝牙
     *
     * @param context
     * @return
     */
    fun hasQnBlePermission(context: Context): Boolean {
        // Counts the group members not yet granted; zero missing means all are held.
        val count = Permission.Group.BLE_GROUP.count {
            isNotHasPermission(context, it)
        }
        return count == 0
    }


    /**
     * 选择图片
     *
     * @param context
     */
    fun hasSelectImagePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From R on, the context is not consulted and only the all-files access state decides,
            // so plain read and write grants do not make this true.
            Environment.isExternalStorageManager()
        } else {
            val hasRead = hasPermission(context, Permission.READ_EXTERNAL_STORAGE)
            val hasWrite = hasPermission(context, Permission.WRITE_EXTERNAL_STORAGE)

            hasRead && hasWrite
        }
    }

    // 拍摄无选择图片
    fun hasTakePhotoNoSelectPermission(context: Context): Boolean {
        return hasPermission(context, Permission.CAMERA)
    }

    /**
     * 拍照
     *
     * @param context
     */
    fun hasTakePhotoPermission(context: Context): Boolean {
        val hasCamera = hasPermission(context, Permission.CAMERA)

        // Taking a photo here also requires the storage check, unlike
        // hasTakePhotoNoSelectPermission.
        return hasSelectImagePermission(context) && hasCamera
    }

    /**
     * 录音
     *
     * @param context
     */
    fun hasRecordAudioPermission(context: Context): Boolean {
        return hasPermission(context, Permission.RECORD_AUDIO) && hasSelectImagePermission(context)
    }

    /**
     * 录制视频
     *
     * @param context
     */
    private fun hasRecordVideoPermission(context: Context): Boolean {
        val camera = hasPermission(context, Permission.CAMERA)
        // Recording video also inherits the storage check through hasRecordAudioPermission.
        return hasRecordAudioPermission(context) && camera
    }


}
