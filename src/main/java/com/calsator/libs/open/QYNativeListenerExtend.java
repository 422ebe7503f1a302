/*
 * Implementers receive the native callbacks plus the results of loading the asset images. The
 * loaded drawables arrive through a WeakReference, so the list may be cleared once nothing else
 * holds it strongly. Copy out what is needed.
 */
package com.calsator.libs.open;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 另外回调广告素材图片的加载结果
 */
public interface QYNativeListenerExtend extends QYNativeListener {
    void onAdViewLoadSuccess(int totalAssetsCount, @NonNull WeakReference<List<Drawable>> drawables, @NonNull List<String> imgUrls, @Nullable List<String> gifUrls);

    void onAdViewLoadFailed(int errorCode, @Nullable Drawable firstAsset, @NonNull List<String> assetUrls);
}
