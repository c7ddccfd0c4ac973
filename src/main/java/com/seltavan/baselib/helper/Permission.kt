/*
 * Collects Android permission name strings as constants and bundles them into arrays that are
 * checked together. The nested Group arrays are built from these constants, and BLE_GROUP picks
 * its members once, from the running SDK level, when Group is first used. PermissionUtils checks
 * every member of BLE_GROUP and uses the storage, camera and audio constants one by one.
 */
package com.seltavan.baselib.helper

import android.os.Build

object Permission {
    const val BODY_SENSORS: String = "android.permission.BODY_SENSORS"
    const val BLUETOOTH: String = "android.permission.BLUETOOTH"
    const val BLUETOOTH_ADMIN: String = "android.permission.BLUETOOTH_ADMIN"
    const val BLUETOOTH_SCAN: String = "android.permission.BLUETOOTH_SCAN"
    const val BLUETOOTH_ADVERTISE: String = "android.permission.BLUETOOTH_ADVERTISE"
    const val BLUETOOTH_CONNECT: String = "android.permission.BLUETOOTH_CONNECT"
    const val READ_CALENDAR: String = "android.permission.READ_CALENDAR"
    const val WRITE_CALENDAR: String = "android.permission.WRITE_CALENDAR"
    const val CAMERA: String = "android.permission.CAMERA"
    const val RECORD_AUDIO: String = "android.permission.RECORD_AUDIO"
    const val READ_CONTACTS: String = "android.permission.READ_CONTACTS"
    const val WRITE_CONTACTS: String = "android.permission.WRITE_CONTACTS"
    const val GET_ACCOUNTS: String = "android.permission.GET_ACCOUNTS"
    const val ACCESS_FINE_LOCATION: String = "android.permission.ACCESS_FINE_LOCATION"
    const val ACCESS_COARSE_LOCATION: String = "android.permission.ACCESS_COARSE_LOCATION"
    const val READ_PHONE_STATE: String = "android.permission.READ_PHONE_STATE"
    const val CALL_PHONE: String = "android.permission.CALL_PHONE"
    const val READ_CALL_LOG: String = "android.permission.READ_CALL_LOG"
    const val WRITE_CALL_LOG: String = "android.permission.WRITE_CALL_LOG"
    /**
     * Unlike the others, this name sits under the com.android.voicemail prefix rather than
     * android.permission.
     */
    const val ADD_VOICEMAIL: String = "com.android.voicemail.permission.ADD_VOICEMAIL"
    const val USE_SIP: String = "android.permission.USE_SIP"
    const val PROCESS_OUTGOING_CALLS: String = "android.permission.PROCESS_OUTGOING_CALLS"
    const val ANSWER_PHONE_CALLS: String = "android.permission.ANSWER_PHONE_CALLS"
    const val READ_PHONE_NUMBERS: String = "android.permission.READ_PHONE_NUMBERS"
    const val SEND_SMS: String = "android.permission.SEND_SMS"
    const val RECEIVE_SMS: String = "android.permission.RECEIVE_SMS"
    const val READ_SMS: String = "android.permission.READ_SMS"
    const val RECEIVE_WAP_PUSH: String = "android.permission.RECEIVE_WAP_PUSH"
    const val RECEIVE_MMS: String = "android.permission.RECEIVE_MMS"
    /**
     * Used both by Group.STORAGE and by PermissionUtils for the storage check below SDK level R.
     */
    const val READ_EXTERNAL_STORAGE: String = "android.permission.READ_EXTERNAL_STORAGE"
    const val WRITE_EXTERNAL_STORAGE: String = "android.permission.WRITE_EXTERNAL_STORAGE"
    /**
     * Despite the ACTION_ prefix in its name, the value is the MANAGE_EXTERNAL_STORAGE permission
     * name, not a settings intent action.
     */
    const val ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION: String =
        "android.permission.MANAGE_EXTERNAL_STORAGE"
    const val USE_FINGERPRINT: String = "android.permission.USE_FINGERPRINT"
    const val REQUEST_INSTALL_PACKAGES: String = "android.permission.REQUEST_INSTALL_PACKAGES"
    const val SYSTEM_ALERT_WINDOW: String = "android.permission.SYSTEM_ALERT_WINDOW"
    const val WRITE_SETTINGS: String = "android.permission.WRITE_SETTINGS"

    /**
     * TIRAMISU 通知权限
     */
    const val NOTIFICATION_PERMISSION: String = "android.permission.POST_NOTIFICATIONS"

    // 敏感权限组
    object Group {
        /** 公共存储权限组 */
        val STORAGE: Array<String> = arrayOf(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
        )

        /** 相机权限组 */
        val CAMERA: Array<String> = arrayOf(Permission.CAMERA)

        /** 录音权限组 */
        val RECORD_AUDIO: Array<String> = arrayOf(Permission.RECORD_AUDIO)
        /**
         * Inside Group the names CAMERA and RECORD_AUDIO refer to the arrays declared here, so the
         * outer strings must be reached as Permission.CAMERA and Permission.RECORD_AUDIO.
         */
        val RECORD_VIDEO: Array<String> = arrayOf(
                Permission.RECORD_AUDIO,
                Permission.CAMERA
        )
        val BLE_GROUP = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From SDK level S on, the group holds the Bluetooth scan, connect and advertise
            // permissions.
            arrayOf(
                    BLUETOOTH_SCAN,
                    BLUETOOTH_CONNECT,
                    BLUETOOTH_ADVERTISE
            )
        } else {
            // Below S the legacy Bluetooth permissions are listed together with both location
            // permissions, and all of them must be granted for the group to count as held.
            arrayOf(
                    BLUETOOTH,
                    Permission.BLUETOOTH_ADMIN,
                    ACCESS_COARSE_LOCATION,
                    ACCESS_FINE_LOCATION
            )
        }
    }
}
