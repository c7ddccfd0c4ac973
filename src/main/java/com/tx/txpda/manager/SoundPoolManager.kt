/*
 * Plays three short feedback sounds through one lazily built SoundPool. initLoad must run first:
 * it creates the pool on first access and replaces the placeholder IDs with the sample IDs
 * returned by load. playOk and playFailed each keep their own last-play time and skip calls within
 * 500 ms of it, while playDi plays on every call.
 */
package com.tx.txpda.manager

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.tx.txpda.R
import com.seltavan.baselib.utils.log.LogUtil

object SoundPoolManager {

    private const val TAG = "SoundPoolManager"

    private const val priority = 1            //优先级

    /**
     * 获取SoundPool
     */
    private val soundPool: SoundPool by lazy {
        // Uses media usage with the music content type, and up to maxStreams (16) sounds can
        // overlap.
        SoundPool.Builder().run {
            setMaxStreams(maxStreams)
            val audioAttributes = AudioAttributes.Builder().run {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                build()
            }
            setAudioAttributes(audioAttributes)
            build()
        }
    }

    /**
     * 指定一共能播放出多少个声音的流，一般设置成1,但唯一有一个问题就是播放button clicking时短时间内只会播放一次，
     * 第一次按button播放first sound，当还没播放完又点击button就不会播放sound，
     * 第一次播放完后再去点击播放second sound.
     */
    private const val maxStreams = 16

    /**
     * 该音效在资源文件中的ID,在load中获得
     */
    private var success: Int = 1
    /**
     * The placeholder values 1, 2 and 3 apply only if a play method runs before initLoad.
     */
    private var failed: Int = 2
    private var ok: Int = 3

    private const val minPlayInterval = 500L

    /**
     * 上一次播放ok侓时间
     */
    private var playOkTime = 0L

    /**
     * 上一次播放错误时间
     */
    private var playFailedTime = 0L

    /**
     * 音量大小，取值范围为0.0-1.0
     */
    private const val volume = 1.0f

    fun initLoad(context: Context) {
        LogUtil.info(TAG, "initLoad")
        success = soundPool.load(context, R.raw.sound_success, 1)
        failed = soundPool.load(context, R.raw.sound_failed, 1)
        ok = soundPool.load(context, R.raw.sound_xiu, 1)
        // Loading is asynchronous, and this listener only logs each sample's ID and status.
        soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            LogUtil.info(TAG, "setOnLoadCompleteListener: sampleId=$sampleId, status=$status")
        }
    }

    /**
     * 播放声音
     */
    fun playDi() {
        LogUtil.info(TAG, "playSuccess")
        // The arguments are left and right volume 1.0, priority 1, loop 0 so the sound plays once,
        // and rate 1f for normal speed.
        soundPool.play(
            success,
            volume,
            volume,
            priority,
            0,
            1f
        )//播放音乐
    }

    /**
     * 播放声音
     */
    fun playFailed() {
        // The check is inclusive, so a second call exactly 500 ms later is still skipped. The
        // timestamp changes only when the sound actually plays.
        if (System.currentTimeMillis() - playFailedTime <= minPlayInterval) {
            return
        }
        playFailedTime = System.currentTimeMillis()
        LogUtil.info(TAG, "playFailed")
        soundPool.play(
            failed,
            volume,
            volume,
            priority,
            0,
            1f
        )//播放音乐
    }

    /**
     * 播放声音
     */
    fun playOk() {
        if (System.currentTimeMillis() - playOkTime <= minPlayInterval) {
            return
        }
        playOkTime = System.currentTimeMillis()
        LogUtil.info(TAG, "playOk")
        soundPool.play(
            ok,
            volume,
            volume,
            priority,
            0,
            1f
        )//播放音乐
    }
}
