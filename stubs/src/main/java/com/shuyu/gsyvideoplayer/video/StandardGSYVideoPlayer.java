/*
 * Plays a URL through an android.widget.VideoView, with a back button, a title and a fullscreen
 * button laid over it. setUp registers the player with GSYVideoManager so that releaseAllVideos
 * can stop it. onVideoPause and onVideoResume share the saved position and a paused-by-lifecycle
 * flag, so resume restarts playback only after pause stopped it; setUp and release clear that
 * flag. The fullscreen button creates its own OrientationUtils on first use, and release or
 * detaching from the window drops that OrientationUtils' listener.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer of GSYVideoPlayer, which no
 * package registry serves here (its IJK native players neither). Only the members the app calls
 * exist (ui/VideoActivity.kt, databinding/ActivityVideoBinding.java): a FrameLayout holding an
 * android.widget.VideoView that plays the URL, a top bar with a back button and a title (both
 * hidden until the app shows them) and a fullscreen button at the bottom end.
 *
 * - setUp keeps the URL and title; cacheWithPlay is accepted but nothing is cached.
 * - startPlayLogic starts playing; onVideoPause/onVideoResume pause and resume at the same place.
 * - setIsTouchWiget(true) lets a tap on the video pause or resume it.
 * - setNeedOrientationUtils(true) makes the fullscreen button rotate the screen by itself; the app
 *   turns that off and sets its own click listener instead.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView mVideoView;
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;

    private String mUrl;
    private String mTitle = "";
    private VideoAllCallBack mVideoAllCallBack;
    private boolean mTouchEnabled;
    private boolean mNeedOrientationUtils = true;
    private OrientationUtils mOwnOrientationUtils;
    private boolean mPausedByLifecycle;
    private int mPausedPosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        topBar.setPadding(padding, padding, padding, padding);

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setVisibility(GONE);
        topBar.addView(mBackButton, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setVisibility(GONE);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = padding;
        topBar.addView(mTitleTextView, titleParams);

        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_always_landscape_portrait);
        mFullscreenButton.setPadding(padding, padding, padding, padding);
        addView(mFullscreenButton, new LayoutParams(dp(48), dp(48), Gravity.BOTTOM | Gravity.END));

        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateByItself();
            }
        });
        mVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTouchEnabled) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPlayError(mUrl, mTitle);
                }
                // false: VideoView shows its own "can't play this video" message.
                return false;
            }
        });
    }

    /** Keeps the URL and title for startPlayLogic; false (nothing set up) for an empty URL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        mUrl = url;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        mPausedByLifecycle = false;
        mPausedPosition = 0;
        GSYVideoManager.add(this);
        return true;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mTouchEnabled = isTouchWiget;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mPausedPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
            mPausedByLifecycle = true;
        }
    }

    public void onVideoResume() {
        if (mPausedByLifecycle) {
            mPausedByLifecycle = false;
            mVideoView.seekTo(mPausedPosition);
            mVideoView.start();
        }
    }

    /** Stops playback and lets go of the media; GSYVideoManager.releaseAllVideos calls this. */
    public void release() {
        mVideoView.stopPlayback();
        mPausedByLifecycle = false;
        if (mOwnOrientationUtils != null) {
            mOwnOrientationUtils.releaseListener();
            mOwnOrientationUtils = null;
        }
    }

    private void rotateByItself() {
        if (!mNeedOrientationUtils) {
            return;
        }
        if (mOwnOrientationUtils == null) {
            Activity activity = findActivity(getContext());
            if (activity == null) {
                return;
            }
            mOwnOrientationUtils = new OrientationUtils(activity, this);
        }
        mOwnOrientationUtils.resolveByClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOwnOrientationUtils != null) {
            mOwnOrientationUtils.releaseListener();
            mOwnOrientationUtils = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
