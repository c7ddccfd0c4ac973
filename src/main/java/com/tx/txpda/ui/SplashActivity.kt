/*
 * Shows a launch screen that counts down on a skip label, then opens LoginActivity and closes
 * itself. Each tick writes timeMax to the label and lowers it; a tap cancels the timer and jumps
 * early, and onDestroy cancels it so no late jump fires.
 */
package com.tx.txpda.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.tx.txpda.databinding.ActivitySplashBinding
import com.seltavan.baselib.base.BaseActivity
import com.seltavan.baselib.utils.log.LogUtil

/**
 * 启动页
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    companion object {
        const val TAG = "SplashActivity"
    }

    private val jumpText: String = "立即跳过"
    private var timeMax: Int = 5

    /**
     * First access inflates the layout and makes it the content view.
     */
    private val binding: ActivitySplashBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySplashBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val countDownTimer = object : CountDownTimer(5000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Start calls onTick at once, so the label reads 5s, then 4s a second later.
            binding.tvJump.text = "$jumpText(${timeMax}s)"
            timeMax--
        }

        override fun onFinish() {
            toLoginActivity()
        }

    }

    private fun toLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "initView")
        // A relaunch that only brings the existing task forward just closes this screen.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            LogUtil.warn(TAG,
                "initView : intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0")
            finish()
            return
        }
        binding.tvJump.text = "$jumpText(${timeMax}s)"
        countDownTimer.start()
        binding.tvJump.setOnClickListener {
            countDownTimer.cancel()
            toLoginActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "onCreate")
        // Must come before super.onCreate for the androidx splash screen to apply.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

}
