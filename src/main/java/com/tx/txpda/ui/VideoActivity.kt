/*
 * Plays the video whose address arrives in the urlKey extra, in a GSY player with title, back
 * button and a fullscreen button that rotates the screen through OrientationUtils. initView reads
 * the extra and then calls init, which assigns orientationUtils for onDestroy to release later.
 * Pause and resume follow the activity lifecycle, and onDestroy releases every player held by
 * GSYVideoManager.
 */
package com.tx.txpda.ui

import com.seltavan.baselib.base.BaseActivity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.tx.txpda.databinding.ActivityVideoBinding
import dagger.hilt.android.AndroidEntryPoint
import com.shuyu.gsyvideoplayer.GSYVideoManager

@AndroidEntryPoint(BaseActivity::class)
class VideoActivity : Hilt_VideoActivity() {

    companion object {
        const val urlKey = "urlKey"
    }

    private var url: String = ""

    private val binding: ActivityVideoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private lateinit var orientationUtils: OrientationUtils

    private fun init() {
        binding.videoPlayer.setUp(url, true, "")
        //增加title
        binding.videoPlayer.titleTextView.visibility = View.VISIBLE
        //显示返回键
        binding.videoPlayer.backButton.visibility = View.VISIBLE
        //设置旋转
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        binding.videoPlayer.fullscreenButton.setOnClickListener {
            orientationUtils.resolveByClick()
        }

        //是否可以滑动调整
        binding.videoPlayer.setIsTouchWiget(true)
        //设置返回按键功能
        binding.videoPlayer.backButton.setOnClickListener {
            onBackPressed()
        }
        // Turns off the player's own rotation handling, leaving rotation to the orientationUtils
        // created above.
        binding.videoPlayer.setNeedOrientationUtils(false)
        binding.videoPlayer.startPlayLogic()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" here through toString.
        url = intent.getStringExtra(urlKey).toString()
        init()
        // From Android 13 the system back gesture is also routed to onBackPressed, so both back
        // paths clear the player callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { onBackPressed() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Drops the player callbacks before leaving so none fire on a closing activity.
        binding.videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }
}
