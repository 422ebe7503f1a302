/*
 * Loads feed ads with a new platform adapter per request: initialize stores the host Activity
 * weakly, and loadAd configures the adapter with the app key and block, then preloads it with an
 * AdRequest wrapping the params and the caller's listener.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.core.ClientProperties;
import com.valretix.core.bean.AdRequest;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.room_baidu.platform.nativead.BaiduFeedPortraitVideo;

import java.lang.ref.WeakReference;

/**
 * 信息流（竖版视频）广告
 */
public class FeedAdStrategy {
    private static final FeedAdStrategy INSTANCE = new FeedAdStrategy();
    /**
     * Weak so the Activity can be collected; get returns null before initialize or after
     * collection, and that null is passed on.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static FeedAdStrategy getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void loadAd(FeedAdParams params, FeedAdLoadListener listener) {
        Activity host = activity.get();
        BaseFeedAdAdapter adapter = new BaiduFeedPortraitVideo();
        adapter.setup(ClientProperties.sAppKey, params.getBlockId(), "Baidu_V3");
        adapter.preload(host, new AdRequest(params.getBlockId(), params), listener);
    }
}
