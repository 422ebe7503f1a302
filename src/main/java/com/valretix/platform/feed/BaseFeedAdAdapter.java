/*
 * Base for feed platform adapters. setup stores the third-party app key, the block id and the
 * platform name for subclasses. Subclasses then preload ads for an AdRequest, bind the caller's
 * views to an ad object for interaction, and release each ad object. postTask lets them run work
 * through MainThreadScheduler.post.
 */
package com.valretix.platform.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGFeedAd;

import java.util.List;

/**
 * 第三方信息流平台适配的基类
 */
public abstract class BaseFeedAdAdapter {
    protected String mThirdPartyAppKey;
    protected String mThirdPartyBlockId;
    protected String mSolicitedPlatformName;

    /**
     * Call this before preload; until then the three fields are null.
     */
    public void setup(String thirdPartyAppKey, String thirdPartyBlockId, String platformName) {
        mThirdPartyAppKey = thirdPartyAppKey;
        mThirdPartyBlockId = thirdPartyBlockId;
        mSolicitedPlatformName = platformName;
    }

    public abstract int getStatusCode();

    public abstract void preload(Context context, AdRequest adRequest, FeedAdLoadListener feedAdLoadListener);

    public abstract boolean isTimeout();

    public abstract boolean isSDKIncluded();

    /**
     * data is typed Object, so each subclass must cast it back to its own platform's ad type.
     */
    public abstract void registerViewForInteraction(ViewGroup adContainer, ViewGroup adMediaContainer, List<View> clickViews, List<View> creativeViewList, Object data, MGFeedAd.FeedADInteractCallback interactCallback);

    public abstract void release(Object ad);

    /**
     * Hands the task to the same MainThreadScheduler that the banner base uses for its lifecycle
     * callbacks.
     */
    protected void postTask(Runnable task) {
        MainThreadScheduler.post(task);
    }
}
