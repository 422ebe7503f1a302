/*
 * Drives one MediaPlayer that renders into a SurfaceTexture. setVideoSource replaces any previous
 * player and prepares the new one asynchronously; start takes effect only after onPrepared has set
 * the prepared flag. Raw MediaPlayer events go to the VideoPlayerListener given at construction,
 * while start, pause and per-second progress go to the VideoEventListener2 passed with each
 * source. A main-thread Handler runs the progress task, which reposts itself only while playback
 * continues.
 */
package com.calsator.libs.widget.video;

import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.calsator.libs.utils.Logger;

/**
 * MediaPlayer 的封装：准备好后通知 VideoPlayerListener；播放中每秒把进度交给 VideoEventListener2
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private final VideoPlayerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private VideoEventListener2 eventListener;
    private boolean prepared;
    /**
     * Kept across sources and applied to each new player before it prepares.
     */
    private boolean muted;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                // Progress is measured in whole seconds by integer division. A 95,500 ms clip at
                // 30,200 ms gives duration 95, current 30 and percent 3000 / 95 = 31; a clip under
                // one second gives duration 0 and percent 0.
                int duration = Math.max(mediaPlayer.getDuration(), 0) / 1000;
                int current = Math.max(mediaPlayer.getCurrentPosition(), 0) / 1000;
                int percent = duration > 0 ? current * 100 / duration : 0;
                if (eventListener != null) eventListener.onProgress(percent, current, duration);
                // Reposts only while playing, so pausing, completing or releasing ends the loop
                // until start posts it again.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VideoPlayer(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setVideoSource(String url, SurfaceTexture texture, VideoEventListener2 eventListener) {
        // Frees the old player and surface first so that only the new pair stays referenced.
        release();
        this.eventListener = eventListener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            surface = new Surface(texture);
            mediaPlayer.setSurface(surface);
            applyMute();
            // prepareAsync returns at once; prepared stays false until onPrepared runs, so a start
            // call before then does nothing.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.log("player", "setDataSource failed: " + e.getMessage());
            // On failure the new player stays assigned but unprepared, so later start and pause
            // calls do nothing.
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            if (eventListener != null) eventListener.onVideoStart();
            // Removing the task first keeps repeated start calls from running two progress loops.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            if (eventListener != null) eventListener.onVideoPause();
        }
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float v = muted ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        listener.onPrepared();
        // The listener also gets onBufferingEnd after each prepare, besides those raised by the
        // buffering-end info code.
        listener.onBufferingEnd();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        listener.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressTask);
        listener.onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        listener.onInfo(what, extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) listener.onBufferingEnd();
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        listener.onBufferingUpdate(percent);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        listener.onVideoSizeChanged(width, height);
    }
}
