/*
 * Shared activity base: onCreate styles the status bar through ImmersionBar, then hands setup to
 * the subclass's initView. Every resource read pins font scale to 1. It manages a lazily built
 * loading dialog whose delayed dismissal runs on a main-looper handler and is cancelled in
 * onDestroy. Permission checks either run a callback at once or go through a confirm dialog, and
 * the soft keyboard is hidden before starting an activity for result or finishing.
 */
package com.seltavan.baselib.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.seltavan.baselib.R
import com.seltavan.baselib.action.ToastAction
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.helper.PermissionUtils
import com.seltavan.baselib.utils.log.LogUtil

abstract class BaseActivity : AppCompatActivity(), ToastAction {

    /**
     * Built on first access; because onDestroy calls dismissDialog, it is created by then at the
     * latest.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    /**
     * Kept as one field so the same instance posted by dismissDialog(message) can be removed in
     * onDestroy; a fresh lambda each time could not be removed.
     */
    private val dismissRunnable = Runnable { loadingDialog.dismiss() }

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        const val TAG = "BaseActivity"
    }

    /**
     * Every resource lookup goes through here, so the system font-size setting is ignored
     * app-wide: with a system scale of 1.3, sp text still renders at 1.0.
     */
    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        val config: Configuration = res.configuration // 重新设置字体文件大小
        // updateConfiguration writes the change into the Resources object itself, so later reads
        // keep the scale of 1 too.
        config.fontScale = 1f
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView so the status bar is styled with light icons first; a subclass can
        // call setDarkFont(true) afterwards to override it.
        setDarkFont(false)
        initView(savedInstanceState)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest launch intent, not
        // the one that created the activity.
        setIntent(intent)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending delayed dismissal before dismissing right away, so the runnable cannot
        // fire after destruction.
        handler.removeCallbacks(dismissRunnable)
        dismissDialog()
    }

    /**
     * 设置状态栏字体黑色字体
     */
    open fun setDarkFont(isDarkFont: Boolean) {
        // Each call rebuilds the bar settings and applies them with init; keyboardEnable(true)
        // lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this, false)
            .statusBarDarkFont(isDarkFont)
            .transparentNavigationBar()
            .fullScreen(false)
            .keyboardEnable(true) // 解决软键盘与底部输入框冲突问题
            .init()
    }

    /**
     * Sets only the keyboard-adjust flag and reapplies the bar with init.
     */
    open fun setKeyboardEnable(isKeyboardEnable: Boolean) {
        ImmersionBar.with(this, false)
            .keyboardEnable(isKeyboardEnable)
            .init()
    }

    /**
     * 显示等待对话框
     */
    fun showLoadingDialog(message: String = "loading") {
        loadingDialog.show(this)
    }

    fun permissionDenied(tag: String, it: List<String>) {
        // The toast reads prefix + permission list as JSON + suffix, for example prefix +
        // ["android.permission.CAMERA"] + suffix; the same list is logged at error level under the
        // caller's tag.
        ToastUtils.show(getString(R.string.permission_denied_prefix) + it.toJson() + getString(R.string.permission_denied_suffix))
        LogUtil.error(tag, "permissionDenied: permissionList = ${it.toJson()}")
    }

    fun permissionExplained(tag: String, it: List<String>) {
        ToastUtils.show(getString(R.string.permission_explained_prefix) + it.toJson() + getString(R.string.permission_denied_suffix))
        LogUtil.error(tag, "permissionExplained: permissionList = ${it.toJson()}")
    }

    fun dismissDialog() {
        loadingDialog.dismiss()
    }

    fun dismissDialog(message: String) {
        // Dismisses two seconds later through the shared runnable; onDestroy cancels it if the
        // activity is destroyed first.
        handler.postDelayed(dismissRunnable, 2000L)
    }

    fun showPermissionConfirmDialog(tag: String, content: String, confirm: () -> Unit = { }) {
        LogUtil.info(tag, "showPermissionConfirmDialog: content=$content")
        PermissionConfirmDialog().show(this, content, object : PermissionConfirmDialog.OnClickListener {
            override fun onOkClick() {
                confirm()
            }
        })
    }

    /**
     * If the permission type is already granted, confirm runs at once; otherwise content is shown
     * in a confirm dialog and confirm runs only when OK is pressed.
     */
    fun checkPermissions(tag: String, permissionType: PermissionUtils.PermissionType, content: String, confirm: () -> Unit = {}) {
        LogUtil.info(tag, "applyBlePermission: content=$content")
        if (PermissionUtils.hasPermissionByType(this, permissionType)) {
            confirm()
        } else {
            showPermissionConfirmDialog(tag = tag, content = content, confirm = confirm)
        }
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        // With no focused view there is no window token to hide from, so nothing happens; a
        // missing InputMethodManager is skipped by the safe cast.
        currentFocus?.let { view ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.applicationWindowToken, 0)
        }
    }

    /**
     * The keyboard is hidden before launching so it is not left open when the next screen comes
     * forward.
     */
    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // 隐藏软键盘
        hideSoftKeyboard()
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun finish() {
        // Makes every finish call after the first a no-op that only logs, so the keyboard is not
        // hidden and super.finish is not called again.
        if (isFinishing){
            LogUtil.error(TAG,"this activity is finishing.")
            return
        }
        hideSoftKeyboard()
        super.finish()
    }
}
