/*
 * Keeps what each public ad object needs, namely the page, the caller's block id and a callback of
 * type T, and sends the caller-side report events. The three report methods differ only in their
 * event code. All of them go through ReportHelper with the subclass's ad type and the stored block
 * id.
 */
package com.valretix.openapi.base;

import android.app.Activity;

import com.valretix.adutil.network.ReportHelper;

import java.lang.ref.WeakReference;

/**
 * 各类广告对象的基类：保存页面、广告位与回调，并上报接入方的请求、缓存、展示
 */
public abstract class BaseAd<T> {
    /**
     * Held weakly, so a page that has closed is not kept alive by a pending ad; get() can
     * therefore return null.
     */
    protected WeakReference<Activity> mActivity;
    protected String mMediaBlockId;
    protected T mCallback;
    /**
     * Starts false, and nothing in this class changes it.
     */
    protected boolean alreadyCallLoad = false;

    protected BaseAd(Activity activity, String blockId, T callback) {
        mActivity = new WeakReference<>(activity);
        mMediaBlockId = blockId;
        mCallback = callback;
    }

    /**
     * 1 视频，2 插屏，4 开屏，7 横幅，8 信息流，10 原生，11 模板
     */
    protected abstract int getAdType();

    public abstract void load();

    protected void reportMediaRequest() {
        report("01");
    }

    protected void reportMediaCache() {
        report("02");
    }

    protected void reportMediaShow() {
        report("15");
    }

    /**
     * Builds a new ReportHelper.Builder for each event; for example, reportMediaShow sends event
     * 15 with getAdType() and mMediaBlockId.
     */
    private void report(String eventType) {
        ReportHelper.getInstance().reportMedia(getAdType(), new ReportHelper.Builder()
                .setEventType(eventType).setBlockId(mMediaBlockId));
    }
}
