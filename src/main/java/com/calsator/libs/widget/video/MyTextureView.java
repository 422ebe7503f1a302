/*
 * Sizes the video surface from the stored video size, the view's rotation, the parent's measured
 * size and a scale mode. setVideoSize, setScaleMode and setRotation request a new layout only when
 * their value actually changes. onMeasure first fits the video into the measure specs, swapping
 * them at 90 or 270 degrees. Mode 2 then scales that result to cover the parent, and mode 3
 * replaces it with the raw video size.
 */
package com.calsator.libs.widget.video;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * 按视频尺寸、旋转角度和缩放模式计算大小的TextureView
 */
public class MyTextureView extends TextureView {

    private int scaleMode;

    /**
     * Zero until setVideoSize is called. While either is zero, onMeasure falls back to
     * getDefaultSize and skips every scale-mode adjustment.
     */
    public int videoWidth=0;
    public int videoHeight=0;

    public MyTextureView(Context context) {
        super(context);
        videoWidth=0;
        videoHeight=0;
    }

    public void setVideoSize(int videoWidth,int videoHeight){
        if (this.videoWidth!=videoWidth || this.videoHeight!=videoHeight){
            this.videoWidth = videoWidth;
            this.videoHeight=videoHeight;
            requestLayout();
        }
    }

    /**
     * 1 stretches to the parent's aspect, 2 crops to fill the parent, 3 keeps the video's own size;
     * any other value fits the video inside the measure specs.
     */
    public void setScaleMode(int scaleMode){
        if (this.scaleMode!=scaleMode){
            this.scaleMode=scaleMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rotation = (int) getRotation();

        int sizeW = videoWidth;
        int sizeH = videoHeight;
        // The parent's last measured size; it reads zero before the parent has been measured,
        // which also disables the scale modes.
        int vh = ((View) getParent()).getMeasuredHeight();
        int vw = ((View) getParent()).getMeasuredWidth();
        if (vw!=0 && vh!=0 && sizeW!=0 && sizeH!=0){
            if (scaleMode == 1) {
                if (rotation == 90 || rotation == 270) {
                    int temp_vh = vh;
                    vh = vw;
                    vw = temp_vh;
                }
                // Mode 1 bends the video height to the parent's aspect. For example, a 1920x1080
                // video in a 1080x1920 parent gets sizeH = 1920 * 1920 / 1080 = 3413.
                sizeH = (sizeW * vh / vw);
            }
        }


        int realMeasureW = widthMeasureSpec;
        int realMeasureH = heightMeasureSpec;
        // At 90 or 270 degrees the view's width ends up on screen vertically, so the specs are
        // swapped.
        if (rotation == 90 || rotation == 270) {
            realMeasureH = widthMeasureSpec;
            realMeasureW = heightMeasureSpec;
        }

        int width = getDefaultSize(sizeW, realMeasureW);
        int height = getDefaultSize(sizeH, realMeasureH);
        if (sizeW > 0 && sizeH > 0) {
            int widthSpecMode = MeasureSpec.getMode(realMeasureW);
            int widthSpecSize = MeasureSpec.getSize(realMeasureW);
            int heightSpecMode = MeasureSpec.getMode(realMeasureH);
            int heightSpecSize = MeasureSpec.getSize(realMeasureH);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // Aspect ratios are compared by cross-multiplying. For example, a 1080x1920 spec
                // and a 1920x1080 video give 1166400 against 3686400, so the height becomes
                // 1166400 / 1920 = 607 and the width stays 1080.
                int specAspectRatio = widthSpecSize * sizeH;
                int heightAspectRatio = heightSpecSize * sizeW;
                if (heightAspectRatio < specAspectRatio) {
                    width = heightAspectRatio / sizeH;
                    height = heightSpecSize;
                } else if (heightAspectRatio > specAspectRatio) {
                    height = specAspectRatio / sizeW;
                    width = widthSpecSize;
                } else {
                    width = widthSpecSize;
                    height = heightSpecSize;
                }
            } else if (widthSpecMode != MeasureSpec.EXACTLY) {
                if (heightSpecMode == MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = height * sizeW / sizeH;
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = width * sizeH / sizeW;
                    }
                } else {
                    // With neither dimension exact, the size starts at the video size and shrinks
                    // to any AT_MOST height, then any AT_MOST width, keeping the ratio each time.
                    int newSizeH = sizeH;
                    int newSizeW = sizeW;
                    if (heightSpecMode == MeasureSpec.AT_MOST && sizeH > heightSpecSize) {
                        newSizeH = heightSpecSize;
                        newSizeW = newSizeH * sizeW / sizeH;
                    }

                    if (widthSpecMode == MeasureSpec.AT_MOST && newSizeW > widthSpecSize) {
                        newSizeW = widthSpecSize;
                        newSizeH = newSizeW * sizeH / sizeW;
                    }

                    width = newSizeW;
                    height = newSizeH;
                }
            } else {
                // With an exact width, the height follows the video ratio and is clamped to an
                // AT_MOST height, recomputing the width when it is.
                width = widthSpecSize;
                height = widthSpecSize * sizeH / sizeW;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * sizeW / sizeH;
                }
            }
        }
        if (vw!=0 && vh!=0 && sizeW!=0 && sizeH!=0){
            switch (scaleMode) {
                case 2:
                    if (rotation == 90 || rotation == 270) {
                        int tempVh = vh;
                        vh = vw;
                        vw = tempVh;
                    }

                    // Mode 2 scales the fitted size up so that it covers the parent. For example,
                    // in a 1080x1920 parent with the 1080x607 fit above, the video ratio 0.5625 is
                    // below 1.78, so the width becomes 1920 / 607 * 1080 = 3416 and the height
                    // 1920.
                    double vAspectRatio = (double) vh / (double) vw;
                    double videoAspectRatio = (double) sizeH / (double) sizeW;
                    if (videoAspectRatio > vAspectRatio) {
                        height = (int) ((double) vw / (double) width * (double) height);
                        width = vw;
                    } else if (videoAspectRatio < vAspectRatio) {
                        width = (int) ((double) vh / (double) height * (double) width);
                        height = vh;
                    }
                    break;
                case 3:
                    // 直接使用视频原始尺寸
                    width = sizeW;
                    height = sizeH;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // The size depends on rotation, so a changed rotation triggers a new measure; setting the
        // same value again does nothing.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
