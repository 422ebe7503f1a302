/*
 * Adds a full-size cover image under the controls of the video view. setPlayState shows the cover
 * for idle, error and completed states and hides it once playing; any other state, such as paused
 * or buffering, leaves it as it was.
 */
package com.torvenix.mediaplayer.dkplayer.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The app's plain controller of a DKPlayer VideoView: a cover image (getThumb()) shown until the video plays,
 * and again when it stops or fails.
 */
public class StandardVideoController extends BaseVideoController {
    protected ImageView mThumb;

    public StandardVideoController(@NonNull Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added in the constructor, so it is the first child of the controller.
        addView(mThumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Callers load the cover picture into this view; the controller only shows and hides it.
     */
    public ImageView getThumb() {
        return mThumb;
    }

    @Override
    public void setPlayState(int playState) {
        // States not listed here fall through and do not touch the cover.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mThumb.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                mThumb.setVisibility(View.GONE);
                break;
        }
    }
}
