/*
 * Shown after a crash that CustomActivityOnCrash catches. It reads that library's config from the
 * launching intent and writes the crash details into the crash log file. It then asks UpLoadModel
 * to upload the logs. Leaving the screen by any path calls back(), which restarts the app with the
 * stored config: the title back click, a back press, the Android 13+ back callback, and each
 * emission of uploadViewModel.errorResult.
 */
package com.tx.txpda.ui

import com.seltavan.baselib.base.BaseNetWorkActivity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.tx.txpda.databinding.ActivityCrashBinding
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.CommonTitleView
import com.seltavan.baselib.utils.log.LogFileManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import cat.ereza.customactivityoncrash.config.CaocConfig

/**
 * 文件描述：日志收集Activity
 */
@AndroidEntryPoint(BaseNetWorkActivity::class)
class CrashActivity : Hilt_CrashActivity(), CommonTitleView.OnTitleViewClickListener {
    companion object {
        const val TAG = "CrashActivity"
    }

    /**
     * The layout is attached the first time binding is read, which happens in init.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCrashBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private var config: CaocConfig? = null

    private val uploadViewModel: UpLoadModel by viewModels()

    /**
     * config is non-null only after init read it from the intent.
     */
    private fun back() {
        CustomActivityOnCrash.restartApplication(this, config!!)
    }

    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        config = CustomActivityOnCrash.getConfigFromIntent(intent)
        if (config == null) {
            LogUtil.error(TAG, "init:config is null")
            finish()
            return
        }
        binding.commonTitle.setOnTitleViewClickListener(this)
        binding.ProgressBar.visibility = View.VISIBLE

        val logFile = LogFileManager.getCrashLog()
        if (logFile != null) {
            //保存crash信息
            val crash = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent)
            if (crash.isNotEmpty()) {
                // writeText replaces the file's earlier contents with this crash only.
                logFile.writeText("Found Crash:$crash")
                LogUtil.info(TAG, "crashLog writeText Crash-> $crash")
            }
            uploadViewModel.commonLogUpload("APP异常日志")
        }

        // From API 33, back navigation can be delivered through OnBackInvokedDispatcher, so a
        // callback is registered there as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                back()
            }
        }
    }

    override fun initNetworkObserver() {
        // The collector lasts as long as lifecycleScope, and every value it receives restarts the
        // app.
        lifecycleScope.launch {
            // UpLoadModel emits errorResult once the crash log is uploaded; the app then restarts.
            uploadViewModel.errorResult.collect {
                back()
            }
        }
    }

    override fun onBackClick() {
        back()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }
}
