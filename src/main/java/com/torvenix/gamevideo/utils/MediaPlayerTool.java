/*
 * Keeps one lazily created instance that owns a MediaPlayer, its output Surface and a single
 * VideoListener. The expected order is setDataSource (which creates the player if needed), then
 * setSurfaceTexture, then prepare. Preparation is asynchronous; its callback applies the volume,
 * reports rotation 0 and starts playback. While playing, a task on the main-thread handler reports
 * the position every 100 ms until pause, completion or reset removes it. reset and player errors
 * both release the player, clear the texture, view and listener, and tell the old listener it
 * stopped, so each listener hears onStop at most once.
 */
package com.torvenix.gamevideo.utils;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.torvenix.gamevideo.weiget.PlayTextureView;

import java.io.IOException;

/**
 * The one MediaPlayer that the video lists share: a row hands it its texture, a source, and a listener that hears
 * start, progress, completion and stop.
 */
public class MediaPlayerTool {
    /**
     * Cleared by onDestroy, so the next getInstance builds a new tool with its default volume.
     */
    private static MediaPlayerTool instance;

    /**
     * Uses the main looper, so progress callbacks run on the UI thread whichever thread calls
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private PlayTextureView playTextureView;
    private VideoListener videoListener;
    /**
     * Stays 0: the prepared callback and reset both set it to 0, and nothing else writes it.
     */
    private int rotation;
    /**
     * Kept outside the player so that a volume set before a player exists is applied when it
     * prepares; 1f is full volume.
     */
    private float volume = 1f;

    /**
     * Every callback has an empty default, so a listener overrides only the ones it needs.
     */
    public interface VideoListener {
        default void onStart() {
        }

        default void onStop() {
        }

        default void onCompletion() {
        }

        default void onRotationInfo(int rotation) {
        }

        default void onPlayProgress(long currentDuration) {
        }

        default void onBufferProgress(int percent) {
        }
    }

    /**
     * Reschedules itself every 100 ms only while the player reports playing, so the loop ends on
     * its own once playback stops, even if nothing removes it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && isPlaying()) {
                if (videoListener != null) {
                    videoListener.onPlayProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized MediaPlayerTool getInstance() {
        if (instance == null) {
            instance = new MediaPlayerTool();
        }
        return instance;
    }

    public void initMediaPLayer() {
        // Any previous player and surface are released first, so only one MediaPlayer is held at a
        // time.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.setVolume(volume, volume);
            // The player turns the picture itself on a SurfaceTexture; the view needs no rotation of its own.
            rotation = 0;
            if (videoListener != null) {
                videoListener.onRotationInfo(rotation);
            }
            // Playback begins as soon as preparation ends, so no separate start call is needed
            // after prepare.
            start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            if (videoListener != null) {
                videoListener.onCompletion();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (videoListener != null) {
                videoListener.onBufferProgress(percent);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; the listener hears onStop from reset instead.
            reset();
            return true;
        });
    }

    public void setDataSource(String path) {
        if (mediaPlayer == null) {
            // A player is created on demand, so a source can be set after a reset or before any
            // explicit init.
            initMediaPLayer();
        }
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            // A bad path resets everything and leaves mediaPlayer null; a later prepare sees the
            // null and resets again.
            reset();
        }
    }

    public void setPlayTextureView(PlayTextureView playTextureView) {
        this.playTextureView = playTextureView;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        // A texture set while no player exists is only stored and never attached, so the source
        // has to be set first.
        if (mediaPlayer != null && surfaceTexture != null) {
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * Returns the texture last given, or null after a reset.
     */
    public SurfaceTexture getAvailableSurfaceTexture() {
        return surfaceTexture;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }

    public void prepare() {
        if (mediaPlayer == null) {
            // The source could not be set, so the listener set since hears the stop too.
            reset();
            return;
        }
        try {
            // This call is asynchronous, and the prepared callback starts playback later; calling
            // it in the wrong state throws IllegalStateException, which is only logged.
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // start throws if the player is not prepared; in that case nothing is reported and no
            // progress task is posted.
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            return;
        }
        if (videoListener != null) {
            videoListener.onStart();
        }
        // Removed before posting, so repeated starts never run two progress loops at once.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (mediaPlayer != null && isPlaying()) {
            mediaPlayer.pause();
        }
        // Removed even when nothing was playing, so no progress report follows a pause.
        handler.removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        // isPlaying can throw when the player is in an invalid state, such as after an error; that
        // case counts as not playing.
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    public long getDuration() {
        try {
            // Returns 0 when there is no player or when the call throws in the player's current
            // state.
            return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getRotation() {
        return rotation;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Stops what plays, tells its listener, and forgets the source and the texture.
     */
    public void reset() {
        // The listener is taken and cleared before the release, so the stop goes to the listener
        // that was active, and a new listener set inside onStop is kept.
        handler.removeCallbacks(progressTask);
        VideoListener listener = videoListener;
        videoListener = null;
        release();
        surfaceTexture = null;
        playTextureView = null;
        rotation = 0;
        if (listener != null) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        reset();
        // Dropping the instance means the next getInstance starts from defaults, including full
        // volume.
        instance = null;
    }

    private void release() {
        // The reference is cleared even if release throws, so the next init always starts a new
        // player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer = null;
        }
        if (surface != null) {
            // Only the Surface wrapping the texture is released here; the SurfaceTexture itself is
            // not.
            surface.release();
            surface = null;
        }
    }
}
