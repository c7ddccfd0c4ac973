/*
 * Tracks the app's live activities in a stack that is fed by activity lifecycle callbacks once
 * init has registered this object with the Application. onActivityCreated pushes each new
 * activity, onActivityResumed moves a resumed activity to the top, and onActivityDestroyed removes
 * it. getTopActivity and topActivity both read the newest entry that is neither finishing nor
 * destroyed. The finish methods call finish on chosen activities and prune entries that are
 * already finishing. References stay in the stack until a destroy callback or a finish method
 * removes them.
 */
package com.seltavan.baselib.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle

import com.seltavan.baselib.utils.log.LogUtil

import java.util.Stack

@SuppressLint("StaticFieldLeak")
@Suppress("unused")
object ActivityStackManager : Application.ActivityLifecycleCallbacks {

    /**
     * Null until init runs; only init can set it.
     */
    var application: Application? = null
        private set
    private const val TAG = "ActivityStackManager"

    // Activity的容器(建议修改为list<Activity>容器)
    private val mActivitySet = Stack<Activity>()

    /**
     * 获取最后被创建的但还未销毁的activity
     *
     * @return 创建未销毁的activity
     */
    private val topCreateActivity: Activity?
        get() {
            LogUtil.info(TAG, "getTopCreateActivity")
            return try {
                // Searches from the top for an activity that is neither finishing nor destroyed.
                // If none qualifies, the non-local return inside run hands back the topmost entry
                // anyway. On an empty stack, lastElement throws NoSuchElementException, which the
                // catch turns into null.
                val activity =
                    mActivitySet.lastOrNull { !it.isFinishing && !it.isDestroyed } ?: run {
                        LogUtil.warn(TAG, "getTopCreateActivity: activity is null")
                        return mActivitySet.lastElement()
                    }
                activity
            } catch (e: Exception) {
                LogUtil.warn(TAG, "getTopCreateActivity: activity is null")
                return null
            }
        }

    /**
     * 判断当前activity是否处于前台
     *
     * @param packageName 包名
     */
    fun isAppForeground(context: Context, packageName: String): Boolean {

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list from ActivityManager counts as not in the foreground.
        val appProcessInfos = activityManager.runningAppProcesses ?: return false

        // 遍历所有应用程序
        for (appProcessInfo in appProcessInfos) {

            // 得到一个运行的应用程序
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                // 应用程序正在运行
                if (appProcessInfo.processName == packageName) {
                    // Matches only when a process at IMPORTANCE_FOREGROUND has a name exactly
                    // equal to packageName, so a process named with a colon suffix after the
                    // package does not match.
                    return true
                }
            }
        }
        return false
    }

    /**
     * 初始化 Activity管理者
     */
    fun init(application: Application) {
        this.application = application
        // Activities created before this call are missed by onActivityCreated; they enter the
        // stack only when they are next resumed.
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 判断一个Activity 是否存在
     *
     * @param classActivity 字节码对象
     */
    fun containsActivity(classActivity: Class<out Activity?>): Boolean {
        for (activity in mActivitySet) {
            // Compares by class name, so any instance of that exact class counts, including one
            // that is finishing; a subclass does not match.
            if (activity::class.java.name == classActivity.name) {
                return true
            }
        }
        return false
    }

    /**
     * get top activity
     */
    fun getTopActivity(): Activity? {
        return topCreateActivity
    }

    /**
     * The same as getTopActivity(), for property-style callers. The JVM getter is renamed so it
     * does not clash with that function.
     */
    @get:JvmName("topActivityOrNull")
    val topActivity: Activity?
        get() = topCreateActivity

    /**
     * 结束指定的Activity
     *
     * @param classArray 指定的Activity
     */
    fun finishActivities(vararg classArray: Class<out Activity?>?) {
        // removeAll visits every entry once, so one call both finishes the matching activities and
        // prunes them from the stack.
        mActivitySet.removeAll {
            // 正在结束的Activity直接移出栈
            if (it.isFinishing) {
                return@removeAll true
            }
            // Uses exact class equality, so passing a base class does not finish its subclasses.
            if (classArray.contains(it::class.java)) {
                try {
                    it.finish()
                } catch (exception: ActivityNotFoundException) {
                    LogUtil.error(TAG, "ActivityNotFoundException: " + exception.message)
                }
                return@removeAll true
            }
            false
        }
    }

    /**
     * 结束全部Activity
     */
    fun finishAllActivity() {
        // With an empty exclusion list, every non-finishing activity becomes a target.
        finishOtherActivity()
    }

    /**
     * 关闭其他Activity


     * @param classArray   除了这些Activity
     */
    fun finishOtherActivity(vararg classArray: Class<out Activity?>?) {
        // Entries finished here stay in the stack because the predicate returns false;
        // onActivityDestroyed removes them later. Only entries already finishing at the time of
        // the call are removed. Example: a stack [A, B, C] with B finishing and A excluded becomes
        // [A, C], and C is told to finish.
        mActivitySet.removeAll {
            // 结束其他Activity
            if (!it.isFinishing && !classArray.contains(it::class.java)) {
                try {
                    it.finish()
                } catch (exception: ActivityNotFoundException) {
                    LogUtil.error(TAG, "ActivityNotFoundException: " + exception.message)
                }
                return@removeAll false
            }
            it.isFinishing
        }
    }

    /**
     * Counts every tracked entry, including ones that are finishing but not yet destroyed.
     */
    val size: Int
        get() {
            return mActivitySet.size
        }



    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtil.activityEvent(activity.localClassName, "onActivitySaveInstanceState")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtil.activityEvent(activity.localClassName, "onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtil.activityEvent(activity.localClassName, "onActivityStopped")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // 将创建的activity添加到栈中
        mActivitySet.add(activity)
        LogUtil.activityEvent(activity.localClassName, "onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtil.activityEvent(activity.localClassName, "onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        val topActivity = getTopActivity()

        // Compares by localClassName, so resuming a second instance of the same class as the
        // current top leaves the order unchanged. Otherwise the activity is moved to the top, or
        // added if it was never pushed. Example: a stack [A, B] becomes [B, A] when A is resumed.
        if (topActivity?.localClassName != activity.localClassName) {
            if (mActivitySet.contains(activity)) {
                mActivitySet.remove(activity)
            }
            mActivitySet.add(activity)

        }
        LogUtil.activityEvent(activity.localClassName, "onActivityResumed")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtil.activityEvent(activity.localClassName, "onActivityDestroyed")
        // Without this removal the stack would keep references to destroyed activities.
        if (mActivitySet.contains(activity)) {
            mActivitySet.remove(activity)
        }
    }
}
