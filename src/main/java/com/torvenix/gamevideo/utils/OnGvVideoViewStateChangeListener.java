/*
 * Maps the video view's play states onto the visibility of three views, and ignores player-mode
 * changes. Each state sets only the views that matter to it. So a cover hidden once playing begins
 * stays hidden through pause and completion, and comes back only on idle or error.
 */
package com.torvenix.gamevideo.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Keeps a video's cover, play button and loading bar in step with the player's state: the cover until it plays,
 * the loading bar while it prepares or buffers, the play button while paused or done.
 */
public class OnGvVideoViewStateChangeListener implements OnVideoViewStateChangeListener {
    private final ImageView ivCover;
    private final ImageView playButton;
    private final ProgressBar pbLoading;

    public OnGvVideoViewStateChangeListener(ImageView ivCover, ImageView playButton, ProgressBar pbLoading) {
        this.ivCover = ivCover;
        this.playButton = playButton;
        this.pbLoading = pbLoading;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States not listed here leave all three views as they were.
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                show(pbLoading, true);
                show(playButton, false);
                break;
            case VideoView.STATE_PLAYING:
            // BUFFERED also hides the cover, so the cover can disappear when buffering ends even
            // before a PLAYING state arrives.
            case VideoView.STATE_BUFFERED:
                show(pbLoading, false);
                show(playButton, false);
                show(ivCover, false);
                break;
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                show(pbLoading, false);
                // The cover is not touched here, so it stays hidden if playback had already hidden
                // it.
                show(playButton, true);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                show(pbLoading, false);
                show(playButton, true);
                show(ivCover, true);
                break;
        }
    }

    /**
     * Null views are skipped, so callers can pass null for a view they lack; GONE also frees the
     * view's layout space.
     */
    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
