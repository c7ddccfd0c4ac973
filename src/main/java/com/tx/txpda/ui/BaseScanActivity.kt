/*
 * Lets a screen scan a QR code with the camera and hands the decoded text to its subclass.
 * goPermissionZxing stores a caller-chosen type and checks camera permission. If the permission is
 * held it opens QrCodeActivity; otherwise it requests the permission first, and that callback
 * opens the scanner only when every requested permission was granted. The scan-result callback
 * parses the returned intent with ZXing's ScanIntentResult, removes spaces, and passes the text
 * with the stored zXingType to handleContentResult.
 */
package com.tx.txpda.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.toast.ToastUtils
import com.tx.txpda.ui.scan.QrCodeActivity
import com.seltavan.baselib.base.BaseActivity
import com.seltavan.baselib.helper.Permission
import com.seltavan.baselib.helper.PermissionUtils
import com.seltavan.baselib.utils.log.LogUtil
import com.journeyapps.barcodescanner.ScanIntentResult
import com.tx.txpda.config.ScanConfig

/**
 * 扫描Activity
 */
abstract class BaseScanActivity : BaseActivity() {
    companion object {
        const val TAG = "BaseScanActivity"
    }

    // 区分zxing类型
    var zXingType = 0

    /**
     * 需要权限
     */
    private val scanPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // 需要请求的权限 -> 同意/拒绝
        val permissionsList = it.filter { value ->
            // 只保留被拒绝的权限
            !value.value
        }.toList()

        // Collects only the names of the refused permissions.
        val permissions = ArrayList<String>(permissionsList.size)
        for ((permission) in permissionsList) {
            permissions.add(permission)
        }

        // An empty list means every permission in the request was granted.
        if (permissions.isNotEmpty()) {
            // 权限请求失败
            val permissionsMap = permissions.groupBy { permission ->
                // 按是否需要显示权限说明分组
                return@groupBy if (shouldShowRequestPermissionRationale(permission)) {
                    // 权限请求失败
                    "DENIED"
                } else {
                    // 权限请求失败，但选中了不再提示
                    "EXPLAINED"
                }
            }
            // DENIED holds permissions whose rationale can still be shown; EXPLAINED holds those
            // where Android will no longer show it, typically after the user chose not to be asked
            // again.
            val denied = permissionsMap["DENIED"]
            if (!denied.isNullOrEmpty()) {
                permissionDenied(TAG, denied)
            }

            val explained = permissionsMap["EXPLAINED"]
            if (!explained.isNullOrEmpty()) {
                permissionExplained(TAG, explained)
            }
        } else {
            zxingIntent()
        }
    }

    /**
     * 跳转到扫描Activity
     */
    private val toScanActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        LogUtil.info(TAG, "handleCameraActivityResult")
        // A cancelled scan returns here with no toast.
        if (it.resultCode != RESULT_OK) {
            LogUtil.error(TAG, "handleCameraActivityResult: resultCode is not RESULT_OK")
            return@registerForActivityResult
        }

        val intent = it.data
        if (intent == null) {
            LogUtil.error(TAG, "handleCameraActivityResult: intent is null")
            return@registerForActivityResult
        }

        // contents may be null, for example when nothing was decoded, so orEmpty turns that into
        // the empty case below.
        val scanResult = ScanIntentResult.parseActivityResult(it.resultCode, it.data)
        val contents = scanResult.contents.orEmpty()
        if (contents.isEmpty()) {
            LogUtil.error(TAG, "handleContentResult: contents is invalid")
            ToastUtils.show("未识别到内容")
        } else {
            // Only the ASCII space is removed, so "AB 12 3" becomes "AB123", while tabs and
            // newlines stay.
            val result = if (contents.contains(" ")) {
                contents.replace(" ", "")
            } else {
                contents
            }
            handleContentResult(zXingType, result)
        }
    }


    abstract fun handleContentResult(type: Int, content: String)

    protected fun zxingIntent() {
        LogUtil.info(TAG, "zxingIntent")
        // 扫描配置
        val scanConfig = ScanConfig().apply {
            beepEnabled = false
            desiredFormat = "QR_CODE"
            orientation = 0
            cameraFront = false
            continuous = true
        }
        // The result comes back through the toScanActivity callback above.
        toScanActivity.launch(Intent(this, QrCodeActivity::class.java))
    }

    /**
     * 跳转到扫描
     * @param type 自定义的类型
     */
    fun goPermissionZxing(type: Int = zXingType) {
        LogUtil.info(TAG, "goPermissionZxing")
        zXingType = type
        // When the camera permission is already held, no request dialog is shown.
        if (PermissionUtils.hasPermissionByType(
                this,
                PermissionUtils.PermissionType.TAKE_PHOTO_NO_SELECT
            )
        ) {
            zxingIntent()
        } else {
            scanPermission.launch(Permission.Group.CAMERA)
        }
    }

    /**
     * initNetworkObserver runs before init, so subclasses can set up their observers before their
     * own setup code.
     */
    override fun initView(savedInstanceState: Bundle?) {
        LogUtil.debug(TAG, "initView")
        initNetworkObserver()
        init(savedInstanceState)
    }

    abstract fun init(savedInstanceState: Bundle?)
    abstract fun initNetworkObserver()
}
