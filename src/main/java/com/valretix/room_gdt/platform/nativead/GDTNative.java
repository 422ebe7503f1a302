/*
 * Adapts the GDT NativeAD SDK to the platform's native ad interface. preload checks the SDK class
 * and its arguments, creates or reuses a NativeAD and asks for one ad. The first item returned is
 * copied into a NativeAdBean, downloaded through NativeDownloadManager and stored in
 * NativeCacheManager under our block id. show exposes the last loaded NativeADDataRef and keeps it
 * keyed by title plus description, so that click can find it again from the NativeAdBeanPro it
 * receives. A single statusCode field, written by every path and callback, tracks progress for the
 * whole instance.
 */
package com.valretix.room_gdt.platform.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.listener.NativeDownloadListener;
import com.valretix.platform.nativead.BaseNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广点通第三方的原生广告实现
 */
@IChannel(key = "GDT", type = "Native")
public class GDTNative extends BaseNativePlatform {

    public static final String NAME = "GDT";
    /**
     * Sent as the DSP version in every report built by reportEvent.
     */
    public static final String VERSION = "4.211.1081";
    private static final String TAG = "ValretixAds_GDTNative";
    /**
     * Set to 1 when a load starts, 2 once the ad's assets are downloaded and cached, 3 after show
     * and 4 after any failure; it stays 0 until the first preload.
     */
    private int statusCode = 0;
    private NativeAD nativeAD;
    private String mAppKey;
    private String mBlockId;
    /**
     * Holds the most recently loaded ad, which is the one show exposes, so a newer load replaces
     * what the next show uses.
     */
    private NativeADDataRef nativeADDataRef;
    private Context mContext;
    /**
     * Starts empty and is only overwritten by a non-empty id, so a preload with an empty
     * ourBlockId keeps the previous one.
     */
    private String mOurBlockId = "";
    /**
     * Keyed by title plus description of each shown ad, so two ads with equal text share one entry
     * and the later show wins.
     */
    private HashMap<String, NativeADDataRef> mHashMap = new HashMap<>();
    /**
     * The SDK and download callbacks read this field when they fire, so they reach the listener of
     * the latest preload.
     */
    private InterstitialAdEventListener mInterstitialAdEventListener;

    @Override
    public String getPlatformName() {
        return NAME;
    }

    /**
     * The DSP id carries the price level when it is positive: level 0 gives "GDT" and level 3
     * gives "GDT3".
     */
    private void reportEvent(String eventType) {
        String gdtId = NAME;
        if (platformPriceLevel > 0) {
            gdtId = gdtId + platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(gdtId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportNative(builder);
    }

    @Override
    public boolean isSDKIncluded() {
        // Uses the application context, so the check works before any activity is passed in.
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);

    }

    @Override
    public void preload(final Activity activity, String appKey, String blockId, String extrasInfo,
                        String ourBlockId, final InterstitialAdEventListener adEventListener) {
        // Probes for the SDK class by reflection, so a missing SDK ends in a listener failure
        // instead of an error when NativeAD is constructed. Each early return below sets status 4
        // before any field is stored.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (Exception e) {
            e.printStackTrace();
            statusCode = 4;
            if (adEventListener != null) {
                adEventListener.onAdFailed(ourBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Can not find the real third-party class.");
            }
            return;
        }
        if (activity == null) {
            statusCode = 4;
            if (adEventListener != null) {
                adEventListener.onAdFailed(ourBlockId, ValretixAdsError.INVALID_ARGUMENT, "The activity may be destroyed.");
            }
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(blockId)) {
            statusCode = 4;
            if (adEventListener != null) {
                adEventListener.onAdFailed(ourBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "The third-party platform need block id or app key, but it's not set.");
            }
            return;
        }
        // The download step later uses this application context rather than the activity.
        mContext = activity.getApplicationContext();
        mInterstitialAdEventListener = adEventListener;
        if (!TextUtils.isEmpty(ourBlockId)) {
            mOurBlockId = ourBlockId;
        }
        LogUtil.i(TAG, "GDTNative preload: " + appKey + " " + blockId + " " + ourBlockId);
        reportEvent("03");
        // Status 1 is set only after all checks pass and the request report has gone out.
        statusCode = 1;
        // The NativeAD is built again only when the appKey or blockId changes. Otherwise later
        // preloads reuse the earlier activity and only start a new load. Its callbacks read the
        // fields, so they use the latest listener and block id.
        if (nativeAD == null || !appKey.equals(mAppKey) || !blockId.equals(mBlockId)) {
            mAppKey = appKey;
            mBlockId = blockId;
            nativeAD = new NativeAD(activity,
                    appKey,
                    blockId,
                    new NativeAD.NativeAdListener() {
                        @Override
                        public void onADLoaded(List<NativeADDataRef> list) {
                            LogUtil.d(TAG, "onADLoaded: " + list.size());
                            // Only the first ad in the list is used; an empty list is reported as
                            // THIRD_INFO_BEAN_ERROR.
                            if (list.size() > 0) {
                                nativeADDataRef = list.get(0);
                                NativeAdBean adBean = new NativeAdBean();
                                adBean.platformName = NAME;
                                adBean.ourBlockId = mOurBlockId;
                                adBean.iconUrl = nativeADDataRef.getIconUrl();
                                adBean.imageUrl = nativeADDataRef.getImgUrl();
                                adBean.title = nativeADDataRef.getTitle();
                                adBean.desc = nativeADDataRef.getDesc();
                                // Left blank because click goes through the stored
                                // NativeADDataRef's onClicked rather than a URL.
                                adBean.clickUrl = "";
                                adBean.adId = "";
                                NativeDownloadManager.getInstance().download(mContext, mOurBlockId, adBean, new NativeDownloadListener() {
                                    @Override
                                    public void onDownloadSucceeded(NativeAdBean nativeAdBean) {
                                        LogUtil.d(TAG, "onDownloadSucceeded: " + mOurBlockId);
                                        // Success is only declared after the download. The bean is
                                        // cached before onCacheReady fires, so a listener reading
                                        // the cache at that point finds it.
                                        statusCode = 2;
                                        reportEvent("04");
                                        NativeCacheManager.getInstance().putNativeBean(mOurBlockId, nativeAdBean);
                                        if (mInterstitialAdEventListener != null) {
                                            mInterstitialAdEventListener.onCacheReady(mOurBlockId);
                                        }
                                    }

                                    @Override
                                    public void onDownloadFailed(NativeAdBean nativeAdBean) {
                                        LogUtil.d(TAG, "onDownloadFailed");
                                        statusCode = 4;
                                        if (mInterstitialAdEventListener != null) {
                                            mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "NativeAdBean DownloadFailed");
                                        }
                                    }
                                });
                            } else {
                                statusCode = 4;
                                if (mInterstitialAdEventListener != null) {
                                    mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_INFO_BEAN_ERROR, "ad list null");
                                }
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // Both "no ad" and per-ad errors map to INTERNAL_ERROR, with the SDK's
                            // code and message carried in the text.
                            LogUtil.d(TAG, "onNoAD: " + adError.getErrorCode() + "  " + adError.getErrorMsg());
                            statusCode = 4;
                            if (mInterstitialAdEventListener != null) {
                                mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + adError.getErrorCode() + "   message:" + adError.getErrorMsg());
                            }
                        }

                        @Override
                        public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

                        }

                        @Override
                        public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                            LogUtil.d(TAG, "onADError: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
                            statusCode = 4;
                            if (mInterstitialAdEventListener != null) {
                                mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + adError.getErrorCode() + "   message:" + adError.getErrorMsg());
                            }
                        }
                    });
        }
        // Asks for one ad. This runs for both a newly built and a reused NativeAD, so every valid
        // preload starts a load.
        nativeAD.loadAD(1);
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is not consulted; the single instance-wide status is returned.
        LogUtil.i(TAG, "getStatusCode: " + statusCode);
        return statusCode;
    }

    @Override
    public void show(Activity activity, NativeAdBeanPro nativeAdBeanPro, View containerView) {
        LogUtil.i(TAG, "GDTNative show: " + containerView);
        // This report goes out even when show stops at the next check, while the following one is
        // sent only when the ad is really exposed.
        reportEvent("14");
        if (containerView == null || nativeADDataRef == null) {
            statusCode = 4;
            return;
        }
        statusCode = 3;
        reportEvent("05");
        // Tells the SDK the ad is exposed in the given container.
        nativeADDataRef.onExposured(containerView);
        // The key is rebuilt in click from the NativeAdBeanPro's title and desc: title "A" with
        // desc "B" is stored and looked up as "AB".
        mHashMap.put(nativeADDataRef.getTitle() + nativeADDataRef.getDesc(), nativeADDataRef);
        if (mInterstitialAdEventListener != null) {
            // Uses the block id carried by the NativeAdBeanPro, not the one kept from preload.
            mInterstitialAdEventListener.onAdShow(nativeAdBeanPro.ourBlockId, NAME);
        }
    }

    @Override
    public void unbindView(View containerView, NativeAdBeanPro nativeAdBeanPro) {
        // Unbinding only sends a report; the stored ad stays in the map.
        reportEvent("07");
    }

    @Override
    public void click(View v, NativeAdBeanPro nativeAdBeanPro) {
        LogUtil.i(TAG, "GDTNative click: " + v);
        if (v == null || mHashMap == null) {
            return;
        }
        // If no shown ad has this title and description, the click is dropped with no report or
        // callback.
        NativeADDataRef nativeADDataRef = mHashMap.get(nativeAdBeanPro.title + nativeAdBeanPro.desc);
        if (null != nativeADDataRef) {
            nativeADDataRef.onClicked(v);
            reportEvent("06");
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdClick(nativeAdBeanPro.ourBlockId);
            }
        }
    }

    @Override
    public void click(View v, Map<String, Float> extraInfo,
                      NativeAdBeanPro nativeAdBeanPro) {
        // The extra touch information is ignored.
        click(v, nativeAdBeanPro);
    }
}
