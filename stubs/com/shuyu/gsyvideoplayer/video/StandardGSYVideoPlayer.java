/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (the player
 * library is not served). A plain view: it inflates the layout its subclass names, keeps the URL,
 * options, callback and play state the screens give it and reports the start of preparing; it
 * decodes no video, so the cover stays shown.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mPauseBeforePrepared;
    protected boolean mLooping;
    protected boolean mCache;
    protected boolean mAutoFullWithSize;
    protected String mUrl;
    protected String mTitle;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected VideoAllCallBack mVideoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The stub returns 0 here, so this class inflates nothing unless a subclass names a layout;
     * the library's standard player returns its own standard layout.
     */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0 && context != null) {
            LayoutInflater.from(context).inflate(layoutId, this);
            View thumb = findViewById(idOf("thumb"));
            if (thumb instanceof RelativeLayout) {
                mThumbImageViewLayout = (RelativeLayout) thumb;
            }
            View progress = findViewById(idOf("bottom_progressbar"));
            if (progress instanceof ProgressBar) {
                mBottomProgressBar = (ProgressBar) progress;
            }
        }
    }

    /** The library's own view ids are read from the app's merged resources by name. */
    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The stub only marks the state as preparing and calls onStartPrepared; the library's player
     * also opens and prepares the URL and later reports it prepared.
     */
    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    /**
     * The stub resets only the state and the cover; the library also releases the media player it
     * holds.
     */
    public void release() {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != -1 && mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
        }
        mCurrentState = CURRENT_STATE_NORMAL;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX >= absDeltaY;
        mChangeVolume = !mChangePosition;
    }

    protected void touchDoubleUp(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }
}
