/*
 * Extends NativeAdView with a bean that can be bound ahead of loadAd, an on-demand height
 * measurement, and optional image preloading. setData stores the bean and renders its template.
 * loadAd falls back to that bean when given null and runs the base load. For
 * QYNativeListenerExtend listeners, it then fetches every image with Glide and reports one
 * combined result.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.open.QYNativeListenerExtend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染信息流广告视图：数据可先 setData 再 loadAd 展示；监听是 QYNativeListenerExtend 时另外回调素材图片的加载结果
 */
public class NativeAdViewOwn extends NativeAdView {
    private FlashBean data;

    public NativeAdViewOwn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(FlashBean bean) {
        this.data = bean;
        // Bound at once (without the show report), so that getViewHeight measures the ad in onAdSuccess.
        flashBean = bean;
        renderTemplate(bean.creativeType);
    }

    public int getViewHeight() {
        // Measures only if no layout pass has run yet, bounded by the display width with unlimited
        // height, so the value is usable right after setData.
        if (getMeasuredHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return getMeasuredHeight();
    }

    @Override
    public void loadAd(FlashBean flash, QYNativeListener nativeListener) {
        // A null argument uses the bean from setData; if both are null, the base load still runs
        // but no images are fetched.
        FlashBean bean = flash != null ? flash : data;
        super.loadAd(bean, nativeListener);
        if (bean != null && nativeListener instanceof QYNativeListenerExtend) {
            loadAssets(bean, (QYNativeListenerExtend) nativeListener);
        }
    }

    private void loadAssets(FlashBean bean, final QYNativeListenerExtend listener) {
        final List<String> urls = new ArrayList<>();
        // The image list takes precedence over the preview URL; with neither, the listener fails
        // at once with NO_DATA and no drawable.
        if (bean.imgUrlList != null && !bean.imgUrlList.isEmpty()) {
            urls.addAll(bean.imgUrlList);
        } else if (bean.getPreviewUrl() != null) {
            urls.add(bean.getPreviewUrl());
        }
        if (urls.isEmpty()) {
            listener.onAdViewLoadFailed(ErrorCode.NO_DATA.getCode(), null, urls);
            return;
        }
        final List<Drawable> drawables = new ArrayList<>();
        // A one-element array lets the anonymous targets share a mutable flag; Glide delivers
        // these callbacks on the main thread, so the lists need no locking.
        final boolean[] failed = {false};
        for (String url : urls) {
            Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    drawables.add(resource);
                    // Drawables are kept in completion order, not URL order, and success fires
                    // only when every URL has loaded and none has failed.
                    if (!failed[0] && drawables.size() == urls.size()) {
                        listener.onAdViewLoadSuccess(urls.size(), new WeakReference<>(drawables), urls, null);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (!failed[0]) {
                        // Only the first failure is reported, carrying the first drawable loaded
                        // so far, or null if none has loaded. With three URLs, two loaded and one
                        // failing gives IMAGE_ERROR plus the first loaded drawable.
                        failed[0] = true;
                        listener.onAdViewLoadFailed(ErrorCode.IMAGE_ERROR.getCode(), drawables.isEmpty() ? null : drawables.get(0), urls);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
}
