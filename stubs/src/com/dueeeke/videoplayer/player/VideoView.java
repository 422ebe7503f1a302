// Stand-in for DKPlayer 3 (com.dueeeke.videoplayer, not served): a plain player view that keeps the play state and
// tells its listeners and controller; it decodes nothing.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a play state and tells the controller and the listeners of each change, but decodes
 * nothing, unlike DKPlayer's VideoView, which plays the url through the factory's player. So no
 * picture or sound appears, duration and buffering stay at zero, and the position moves only by
 * seekTo or a reset.
 */
public class VideoView<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();
    private BaseVideoController mVideoController;
    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    private long mCurrentPosition;
    private boolean mMute;
    private int mScreenScale;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(@Nullable BaseVideoController videoController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            addView(videoController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoController.setPlayState(mCurrentPlayState);
            videoController.setPlayerState(mCurrentPlayerState);
        }
    }

    /** Starts (or resumes) playing the url; with no url it fails. */
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mUrl == null || mUrl.trim().isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        VideoViewManager instance = VideoViewManager.instance();
        if (instance.getCurrentVideoPlayer() != null && instance.getCurrentVideoPlayer() != this) {
            instance.release();
        }
        instance.setCurrentVideoPlayer(this);
        mCurrentPosition = 0;
        // These three states are set at once, in the same call, where DKPlayer reaches PREPARED
        // and PLAYING later, from its player's callbacks.
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (isPlaying()) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mCurrentPosition = 0;
        }
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PLAYING);
    }

    public void release() {
        if (mCurrentPlayState != STATE_IDLE) {
            mCurrentPosition = 0;
            setPlayState(STATE_IDLE);
        }
        if (VideoViewManager.instance().getCurrentVideoPlayer() == this) {
            VideoViewManager.instance().setCurrentVideoPlayer(null);
        }
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_BUFFERING
                || mCurrentPlayState == STATE_BUFFERED;
    }

    /**
     * Always 0 here, since nothing is decoded; DKPlayer gives the loaded media's length.
     */
    public long getDuration() {
        return 0;
    }

    /**
     * The position does not advance during playing in this stub, unlike DKPlayer, where it follows
     * the player.
     */
    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public void seekTo(long pos) {
        mCurrentPosition = Math.max(0, pos);
    }

    public int getBufferedPercentage() {
        return 0;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    /**
     * Both values are only stored here and change nothing, where DKPlayer applies them to the
     * player's volume and the picture's scaling.
     */
    public void setMute(boolean isMute) {
        mMute = isMute;
    }

    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    /** Leaves full screen on back; false when there was nothing to leave. */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            // Only the state changes here; DKPlayer also restores the window and the screen
            // orientation when it leaves full screen.
            setPlayerState(PLAYER_NORMAL);
            return true;
        }
        return false;
    }

    public void addOnVideoViewStateChangeListener(@NonNull OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnVideoViewStateChangeListener(@NonNull OnVideoViewStateChangeListener listener) {
        mListeners.remove(listener);
    }

    public void setOnVideoViewStateChangeListener(@NonNull OnVideoViewStateChangeListener listener) {
        mListeners.clear();
        mListeners.add(listener);
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }
}
