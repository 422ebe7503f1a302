package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that a list row lends to MediaPlayerTool. resetTextureView() gives it a fresh surface, or hands
 * it the one the player already draws on, so that playback goes on in another row.
 */
public class PlayTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size of the video it shows; the view then keeps the video's shape inside the room it is given.
     */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width * videoHeight > height * videoWidth) {
            width = height * videoWidth / videoHeight;
        } else {
            height = width * videoHeight / videoWidth;
        }
        setMeasuredDimension(width, height);
    }

    public void resetTextureView() {
        resetTextureView(null);
    }

    public void resetTextureView(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
        if (getSurfaceTexture() != surfaceTexture) {
            setSurfaceTexture(surfaceTexture);
        }
    }
}
