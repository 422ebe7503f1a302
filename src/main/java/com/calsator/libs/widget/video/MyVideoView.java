/*
 * Wraps a VideoPlayer in a frame with a cover image, a progress spinner, a play button and a
 * freshly created MyTextureView for each source. setVideoSource stores the URL and listener,
 * releases the player and adds a new texture view. When that view's surface becomes available, the
 * player receives the URL and surface; onPrepared hides the cover and spinner and starts playback
 * unless the host has paused. hostPaused and pendingPlay coordinate pause, resume and preparation.
 * Player callbacks are forwarded to the VideoEventListener2 supplied with the source.
 */
package com.calsator.libs.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calsator.libs.R;
import com.calsator.libs.utils.Logger;

public class MyVideoView extends FrameLayout implements View.OnClickListener, VideoPlayerListener {

    private final String tag = MyVideoView.class.getSimpleName();
    private FrameLayout videoContainer;
    private MyTextureView textureView;
    private ProgressBar progressBar;
    private ImageView playButton;
    private VideoPlayer player;
    private Context context;
    private VideoEventListener2 videoListener;

    private String videoUrl;
    /**
     * Reset in onPrepared, so onVideoSize reaches the listener once per preparation.
     */
    boolean sizeNotified;
    private ImageView coverImage;
    private boolean pendingPlay = false;
    /**
     * The first surface handed out by the current texture view. It is cleared by setVideoSource
     * and release, so the next available surface loads the source again.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Set by pause and cleared by resume and setVideoSource; onPrepared checks it so that
     * preparation finishing in the background does not start sound.
     */
    private boolean hostPaused;

    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Logger.log(tag, "onSurfaceTextureAvailable");
            // The first available surface starts loading the source; a later availability
            // reattaches the saved texture instead of loading again.
            if (surfaceTexture == null) {
                surfaceTexture = surface;
                player.setVideoSource(videoUrl, surfaceTexture, videoListener);
            } else textureView.setSurfaceTexture(surfaceTexture);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Logger.log(tag, "onSurfaceTextureDestroyed");
            // Returning false tells TextureView not to release the SurfaceTexture, which keeps the
            // saved one usable for reattaching.
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Logger.log(tag, "onSurfaceTextureSizeChanged:" + width + "=" + height);

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private void notifyClick() {
        // Clicks are ignored while the spinner is visible, that is, while preparing or buffering.
        if (progressBar.getVisibility() == GONE) {
            if (videoListener != null)
                videoListener.onVideoClick();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public ImageView getConverView() {
        return coverImage;
    }

    public void pause() {
        hostPaused = true;
        if (player.isPlaying()) {
            // pendingPlay marks that playback was interrupted while running or preparing; resume
            // restarts only in that case.
            pendingPlay = true;
            playButton.setVisibility(VISIBLE);
            player.pause();
        } else pendingPlay = false;
    }

    public void release() {
        player.release();
        // Clearing the saved surface means the next surface that becomes available hands the URL
        // to the player again.
        setKeepScreenOn(false);
        if (surfaceTexture != null) {
            surfaceTexture = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_container)
            notifyClick();
    }

    @Override
    public void onCompletion() {
        Logger.log(tag, "onCompletion:");
        // A finished video will not be restarted by resume.
        pendingPlay = false;
        setKeepScreenOn(false);
        if (videoListener != null) videoListener.onCompletion();
    }

    @Override
    public void onPrepared() {
        Logger.log(tag, "onPrepared:" + Thread.currentThread().getName());
        // Hiding the spinner here also enables clicks on the video.
        coverImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        sizeNotified = false;
        if (videoListener != null) videoListener.onPrepared();
        // Starts playback as soon as the source is prepared unless paused meanwhile; the check
        // avoids a second start.
        if (hostPaused) {
            pendingPlay = true;
            playButton.setVisibility(VISIBLE);
        } else if (!player.isPlaying()) player.start();
    }

    public void recreateTextureView() {
        // The old texture view is removed, so the container only ever holds one. The new one fills
        // the container centered, and its own onMeasure decides the final size.
        if (textureView != null) {
            videoContainer.removeView(textureView);
        }
        textureView = new MyTextureView(getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(surfaceListener);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoContainer.addView(textureView, layoutParams);
    }

    public void play() {
        // The check avoids restarting a running player. The play button is hidden, and the screen
        // is kept on while playing.
        if (!player.isPlaying()) {
            playButton.setVisibility(GONE);
            setKeepScreenOn(true);
            player.start();
        }
    }


    public void resume() {
        // Restarts only after a pause that interrupted running or preparing playback, not after
        // completion or a pause while stopped.
        hostPaused = false;
        if (pendingPlay && !player.isPlaying()) {
            play();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.qys_my_video_view, this);
        progressBar = findViewById(R.id.v_progress);
        coverImage = findViewById(R.id.iv_conver);
        videoContainer = findViewById(R.id.video_container);
        playButton = findViewById(R.id.bn_start);
        playButton.setVisibility(GONE);
        videoContainer.setOnClickListener(this);
        // The player gets this view as its listener, so its callbacks arrive at the methods below.
        player = new VideoPlayer(this);
    }


    public MyVideoView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }


    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    @Override
    public void onInfo(int what, int extra) {
        Logger.log(tag, "onInfo:" + what);

    }

    private void notifyVideoSize(int width, int height) {
        if (!sizeNotified && videoListener != null) {
            sizeNotified = true;
            videoListener.onVideoSize(width, height);
        }
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.log(tag, "onVideoSizeChanged:" + width + "=" + height);
        notifyVideoSize(width, height);
        // Passing the size on makes the texture view measure itself again for the new aspect.
        if (textureView != null) textureView.setVideoSize(width, height);

    }


    public void setVideoSource(String url, VideoEventListener2 videoListener) {
        this.videoListener = videoListener;
        videoUrl = url;
        hostPaused = false;
        progressBar.setVisibility(VISIBLE);
        // The saved surface is cleared and the player released before the new texture view is
        // added, so that view's first available surface loads the new URL.
        surfaceTexture = null;
        player.release();
        recreateTextureView();
        setKeepScreenOn(true);
    }


    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    @Override
    public void onBufferingEnd() {
        // Hiding the spinner when buffering ends also lets clicks through again.
        progressBar.setVisibility(GONE);

    }

    @Override
    public void onBufferingUpdate(int percent) {
        Logger.log(tag, "onBufferingUpdate:" + percent + "=" + Thread.currentThread().getName());
    }

    @Override
    public void onError(int what, int extra) {
        Logger.log(tag, "onError:" + what + "=" + extra);
        // Releases the player and hides the spinner before notifying, so a listener that closes
        // the ad finds nothing running.
        player.release();
        setKeepScreenOn(false);
        progressBar.setVisibility(GONE);
        if (videoListener != null) videoListener.onError2("播放异常");
    }
}
