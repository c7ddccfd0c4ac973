package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for com.shuyu.gsyvideoplayer.utils.OrientationUtils of GSYVideoPlayer, which no package
 * registry serves here. Only the members the app calls exist (ui/VideoActivity.kt): the
 * constructor, resolveByClick() and releaseListener().
 *
 * resolveByClick() turns the activity between portrait and landscape. While the player is shown,
 * the screen also follows the device as it is turned (an OrientationEventListener, enabled by the
 * constructor, disabled by releaseListener()); after a click the device is not followed until it
 * is held the way the click turned the screen.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final StandardGSYVideoPlayer mPlayer;
    private final OrientationEventListener mListener;
    private boolean mClickLocked;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mPlayer = player;
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                followDevice(degrees);
            }
        };
        if (mListener.canDetectOrientation()) {
            mListener.enable();
        }
    }

    public void resolveByClick() {
        mActivity.setRequestedOrientation(isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mClickLocked = true;
    }

    public void releaseListener() {
        mListener.disable();
    }

    private void followDevice(int degrees) {
        int target;
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        } else if (degrees < 30 || degrees > 330) {
            target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees > 60 && degrees < 120) {
            target = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 240 && degrees < 300) {
            target = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (!mPlayer.isShown() || mActivity.isFinishing()) {
            return;
        }
        boolean targetLandscape = target != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mClickLocked) {
            if (targetLandscape == isLandscape()) {
                mClickLocked = false;
            }
            return;
        }
        if (mActivity.getRequestedOrientation() != target) {
            mActivity.setRequestedOrientation(target);
        }
    }

    private boolean isLandscape() {
        switch (mActivity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return true;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return false;
            default:
                return mActivity.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
        }
    }
}
