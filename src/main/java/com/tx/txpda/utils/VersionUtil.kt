/*
 * Reads this app's own PackageInfo from the package manager, through the application context held
 * by BaseApplication, to report the version name and version code.
 */
package com.tx.txpda.utils

import android.content.pm.PackageManager
import android.os.Build
import com.tx.txpda.app.BaseApplication
import com.seltavan.baselib.utils.log.LogUtil

object VersionUtil {

    private const val TAG = "VersionUtil"

    /** 获取当前app apk版本名*/
    fun getVersion(): String {
        val context = BaseApplication.context
        val pm = context.packageManager
        // API 33 and later use the PackageInfoFlags overload; older levels pass the int flag 0, so
        // both ask for the default info.
        val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        } else pm.getPackageInfo(context.packageName, 0)
        return pi.versionName
    }

    /**
     * @description 获取当前app apk版本号Code
     */
    fun getVersionCode(): Long {
        val context = BaseApplication.context
        val pm = context.packageManager
        val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        } else pm.getPackageInfo(context.packageName, 0)
        val version =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else pi.versionCode.toLong()
        LogUtil.info(TAG, "getVersionCode:version=$version")
        return version
    }

}
