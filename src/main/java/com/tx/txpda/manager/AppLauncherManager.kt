/*
 * Records whether the app has been started before, as a boolean stored through DataStorageManager
 * under a key built from the package name, and uses it to gate third-party SDK setup. setIsStart
 * stores false and then calls initThirdSDK, so the first-launch check passes only after that call.
 */
package com.tx.txpda.manager

import com.tx.txpda.app.BaseApplication
import com.tx.txpda.manager.db.DataStorageManager
import com.seltavan.baselib.utils.log.LogUtil

/**
 * 启动管理
 */
object AppLauncherManager {

    private const val TAG = "AppLauncherManager"

    private val isFirstKey = BaseApplication.appPackageName + "_isFirstKey"

    // 初始化三方SDK
    fun initThirdSDK()  {
        LogUtil.info(TAG, "initThirdSDK")
        if (isFirstLaunch()) {
            // 第一次就不做初始化
            LogUtil.warn(TAG, "initThirdSDK: app is first run, please waiting for user authorization")
            return
        }
    }

    /**
     * 是否第一次打开APP
     */
    fun isFirstLaunch(): Boolean {
        // The default of true means a missing key, as on a fresh install, counts as a first
        // launch.
        val isFirst = DataStorageManager.decodeBoolean(isFirstKey, true)
        LogUtil.info(TAG, "isFirstLaunch: isFirst=$isFirst")
        return isFirst
    }

    fun setIsStart() {
        LogUtil.info(TAG, "setIsStart")
        DataStorageManager.encode(isFirstKey, false)
        initThirdSDK()
    }
}
