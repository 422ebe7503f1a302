/*
 * Wraps one Baidu NativeResponse as feed data. The text getters read the response directly, while
 * the action text and rating are fixed. registerView and release hand the response itself to the
 * owning adapter, which keys its video-view cache by that object.
 */
package com.valretix.room_baidu.platform.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.FeedPortraitVideoView;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaiduFeedProtraitVideoData implements MGFeedData {

    private static final String TAG = "ValretixAds_BaiduFeedProtraitVideoD";
    /**
     * The context is held through a weak reference, so this wrapper does not keep it alive.
     */
    private WeakReference<Context> mContext;
    private BaseFeedAdAdapter mAdAdapter;
    private FeedPortraitVideoView adView;
    private NativeResponse nativeAd;

    public BaiduFeedProtraitVideoData(Context context, BaseFeedAdAdapter adapter, NativeResponse ad) {
        mAdAdapter = adapter;
        nativeAd = ad;
        mContext = new WeakReference<>(context);
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return  nativeAd.getImageUrl();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getActionText() {
        // The same label is returned for every ad, whatever its kind.
        return "立即查看";
    }

    @Override
    public double getRating() {
        // A constant rating, not read from the response.
        return 5;
    }

    @Override
    public void registerView(ViewGroup adContainer, ViewGroup adMediaContainer, List<View> clickViews, List<View> creativeViews, MGFeedAd.FeedADInteractCallback interactCallback) {
        // Passing nativeAd as the data key lets repeated registrations of this wrapper reuse the
        // adapter's cached view.
        mAdAdapter.registerViewForInteraction(adContainer, adMediaContainer, clickViews, creativeViews, nativeAd, interactCallback);
    }

    @Override
    public void release() {
        // The same response object must be passed so the adapter removes the matching cache entry.
        mAdAdapter.release(nativeAd);
    }
}
