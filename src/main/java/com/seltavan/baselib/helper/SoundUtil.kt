/*
 * Plays short raw-resource sounds through one lazily built SoundPool shared by all callers. Each
 * play first stops the previous stream; a resource already loaded is played at once from soundMap,
 * otherwise it is loaded asynchronously and played from the load-complete listener. releaseMusic
 * frees the pool and clears the caches, so the next play rebuilds the pool and reloads every
 * sound.
 */
package com.seltavan.baselib.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import java.util.HashMap

/**
 * 音乐播放工具类
 *
 */
object SoundUtil {
    private var soundPool: SoundPool? = null

    private var soundId = 0

    /** Stream id of the most recent playback, used to stop it before the next one starts. */
    private var streamId = 0

    /** Maps a sample id that is still loading to the raw resource id it was loaded from. */
    private val loadingMap = HashMap<Int, Int>()
    /**
     * Maps a resource id to its loaded sample id; entries are added only after a successful load,
     * so repeat calls skip loading.
     */
    private val soundMap = HashMap<Int, Int>()

    /**
     * 播放音乐
     *
     * @param mid 资源id
     */
    fun playMusic(
        context: Context, mid: Int) {
        if (null == soundPool) {
            val attributes = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            soundPool = SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(attributes)
                .build()
        }
        if (null != soundPool) {
            // 停止
            soundPool!!.stop(streamId)
        }
        try {
            if (soundMap.containsKey(mid)) {
                if (null != soundPool) {
                    streamId = soundPool!!.play(soundMap[mid]!!, 1f, 1f, 1, 0, 1f)
                }
            } else {
                // load returns the sample id at once while decoding goes on in the background, so
                // the id is recorded here for the listener to match.
                soundId = soundPool!!.load(context, mid, 1)
                loadingMap[soundId] = mid
                if (null != soundPool) {
                    soundPool!!.setOnLoadCompleteListener { pool, sampleId, status ->
                        val loadedMid = loadingMap.remove(sampleId)
                        // A non-zero status means the load failed; the sound is then neither
                        // cached nor played.
                        if (status != 0 || loadedMid == null) {
                            return@setOnLoadCompleteListener
                        }
                        soundMap[loadedMid] = sampleId
                        try {
                            streamId = pool.play(sampleId, 1f, 1f, 1, 0, 1f)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放
     */
    fun releaseMusic() {
        if (null != soundPool) {
            if (null != soundPool) {
                soundPool!!.release()
            }
            soundPool = null
        }
        soundMap.clear()
        loadingMap.clear()
        streamId = 0
    }
}
