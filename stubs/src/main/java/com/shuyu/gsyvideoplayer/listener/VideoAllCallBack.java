package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for the callback type of GSYVideoPlayer's setVideoAllCallBack, which no package registry
 * serves here. The app only ever passes null (ui/VideoActivity.kt onBackPressed) to drop callbacks;
 * this type carries the three playback events the stand-in player reports.
 */
public interface VideoAllCallBack {

    void onPrepared(String url, String title);

    void onAutoComplete(String url, String title);

    void onPlayError(String url, String title);
}
