/*
 * Sets process-wide defaults and shared state when the app starts. The companion's init block runs
 * when the class is first loaded, before onCreate, and sets vector-resource support and the
 * pull-to-refresh defaults. onCreate stores the application and package name in the companion's
 * lateinit fields and sets up the cache from the database's cache DAO. It then calls init for
 * logging, toasts, activity tracking, crash handling, push and sounds. The loading-dialog helpers
 * run on the main scope and act on whichever activity ActivityStackManager reports as top.
 */
package com.tx.txpda.app

import android.app.Application
import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatDelegate
import cat.ereza.customactivityoncrash.config.CaocConfig
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import cn.jpush.android.api.JPushInterface
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.BlackToastStyle
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer
import com.tx.txpda.R
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.manager.db.AppDatabase
import com.tx.txpda.ui.CrashActivity
import com.tx.txpda.ui.LoginActivity
import com.tx.txpda.widget.MSmartRefreshLayout
import com.seltavan.baselib.base.WaitDialog
import com.seltavan.baselib.helper.ActivityStackManager
import com.seltavan.baselib.helper.CacheManager
import com.seltavan.baselib.utils.log.LogFileManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call

@HiltAndroidApp(Application::class)
class BaseApplication : Hilt_BaseApplication(),CameraXConfig.Provider {

    companion object {

        /**
         * Assigned only in onCreate, so reading this or appPackageName earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Application

        lateinit var appPackageName:String

        /**
         * SupervisorJob keeps one failed child coroutine from cancelling its siblings in this
         * scope; ioScope below behaves the same.
         */
        var mainScope : CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        var ioScope : CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        var refreshLayout: MSmartRefreshLayout?= null

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            // 设置全局默认配置
            SmartRefreshLayout.setDefaultRefreshInitializer(object: DefaultRefreshInitializer {
                // Library-wide defaults for refresh layouts; a single layout can still override
                // them.
                override fun initialize(context: Context, layout: RefreshLayout) {
                    layout.setEnableAutoLoadMore(true)
                    layout.setEnableOverScrollDrag(false)
                    layout.setEnableOverScrollBounce(true)
                    layout.setEnableLoadMoreWhenContentNotFull(true)
                    layout.setEnableScrollContentWhenRefreshed(true)
                    layout.setPrimaryColorsId(R.color.appColor, android.R.color.black)
                }
            })
            SmartRefreshLayout.setDefaultRefreshFooterCreator(object : DefaultRefreshFooterCreator {
                override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
                    return ClassicsFooter(context).setDrawableSize(20f)
                }

            })
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(object : DefaultRefreshHeaderCreator {
                override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
                    return MaterialHeader(context).setColorSchemeResources(R.color.appColor, android.R.color.black)
                }

            })
        }
        /**
         * Runs on the main dispatcher because the dialog touches views. If there is no top
         * activity, the null-safe check gives null, which is not false, so nothing is shown; a
         * finishing or destroyed activity is skipped as well.
         */
        fun showLoadingDialog(call: Call? = null){
            mainScope.launch {
                    val topActivity = ActivityStackManager.topActivity
                    if (topActivity?.isFinishing == false && topActivity.isDestroyed == false) {
                        WaitDialog.show(topActivity,call)
                    }
            }
        }
        /**
         * Uses the same check as showLoadingDialog, so the dismiss is skipped while the top
         * activity is finishing or gone.
         */
        fun dismissLoadingDialog() {
            mainScope.launch {
                    val topActivity = ActivityStackManager.topActivity
                    if (topActivity?.isFinishing == false && topActivity.isDestroyed == false) {
                        WaitDialog.dismiss()
                    }
            }
        }
    }

    /**
     * CameraX reads this provider to use the Camera2 backend with its default settings.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }


    override fun onCreate() {
        super.onCreate()
        // Must be set before init(), which passes context to ActivityStackManager.init.
        context = this
        appPackageName = packageName
        // Runs before init(), so the cache is ready before any screen opens.
        CacheManager.init(AppDatabase.getInstance().cacheDao())
        init()

    }

    private fun init() {
        // Log files go into a "CustomLog" folder under the app's private files directory.
        LogFileManager.initPath(packageName, filesDir.path,"CustomLog")
        LogUtil.init(false)
        ToastUtils.init(this)
        ToastUtils.setStyle(BlackToastStyle())
        // Toasts sit at the bottom, 180 pixels above the edge.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 180)

        ActivityStackManager.init(context)

        // After an uncaught crash, the library opens CrashActivity, and a restart goes to
        // LoginActivity. A second crash within 2000 ms of the last one skips the error screen.
        CaocConfig.Builder.create()
            .backgroundMode(1)
            .enabled(true)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(LoginActivity::class.java)
            .errorActivity(CrashActivity::class.java)
            .apply();
        //设置调试模式
        JPushInterface.setDebugMode(false);
        //初始化极光推送
        JPushInterface.init(this);
        // Sound loading runs last, after the other services are set up.
        SoundPoolManager.initLoad(this)
    }

}
