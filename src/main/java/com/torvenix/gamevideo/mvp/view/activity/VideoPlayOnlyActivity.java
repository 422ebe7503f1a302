package com.torvenix.gamevideo.mvp.view.activity;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.weiget.PlayTextureView;

/**
 * Plays one video on a black screen. Extras: "intent_play_url" (the video), "intent_is_width" and
 * "intent_is_height" (its size, to keep its shape), "last_position" (ms to start from). A tap pauses or goes on.
 */
public class VideoPlayOnlyActivity extends AppCompatActivity {
    private MediaPlayerTool mMediaPlayerTool;
    private PlayTextureView mPlayTextureView;
    private String playUrl;
    private int lastPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playUrl = getIntent().getStringExtra("intent_play_url");
        lastPosition = (int) getIntent().getLongExtra("last_position", 0);
        int width = getIntent().getIntExtra("intent_is_width", 0);
        int height = getIntent().getIntExtra("intent_is_height", 0);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPlayTextureView = new PlayTextureView(this);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int viewHeight = width > 0 && height > 0 ? screenWidth * height / width : ViewGroup.LayoutParams.MATCH_PARENT;
        root.addView(mPlayTextureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight, Gravity.CENTER));
        root.setOnClickListener(v -> {
            if (mMediaPlayerTool.isPlaying()) {
                mMediaPlayerTool.pause();
            } else {
                mMediaPlayerTool.start();
            }
        });
        setContentView(root);
        mMediaPlayerTool = MediaPlayerTool.getInstance();
        mPlayTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int w, int h) {
                play(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    private void play(SurfaceTexture surface) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        mMediaPlayerTool.initMediaPLayer();
        mMediaPlayerTool.setDataSource(playUrl);
        mMediaPlayerTool.setPlayTextureView(mPlayTextureView);
        mMediaPlayerTool.setSurfaceTexture(surface);
        mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
            @Override
            public void onStart() {
                if (lastPosition > 0) {
                    mMediaPlayerTool.seekTo(lastPosition);
                    lastPosition = 0;
                }
            }

            @Override
            public void onRotationInfo(int rotation) {
                mPlayTextureView.setRotation(rotation);
            }
        });
        mMediaPlayerTool.prepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaPlayerTool.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaPlayerTool.reset();
    }
}
