package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager of GSYVideoPlayer, which no package
 * registry serves here. The app calls only releaseAllVideos() (ui/VideoActivity.kt onDestroy).
 * It keeps track of the players that were set up and stops them all.
 * Main thread only, like the views it holds.
 */
public final class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> sPlayers = new ArrayList<>();

    private GSYVideoManager() {
    }

    public static void releaseAllVideos() {
        List<WeakReference<StandardGSYVideoPlayer>> players = new ArrayList<>(sPlayers);
        sPlayers.clear();
        for (WeakReference<StandardGSYVideoPlayer> reference : players) {
            StandardGSYVideoPlayer player = reference.get();
            if (player != null) {
                player.release();
            }
        }
    }

    /** Called by a player when it is set up, so that releaseAllVideos reaches it. */
    public static void add(StandardGSYVideoPlayer player) {
        for (WeakReference<StandardGSYVideoPlayer> reference : sPlayers) {
            if (reference.get() == player) {
                return;
            }
        }
        sPlayers.add(new WeakReference<>(player));
    }
}
