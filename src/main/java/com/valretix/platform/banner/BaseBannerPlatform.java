/*
 * Base for banner platform adapters. setup stores the two block ids and a lifecycle listener;
 * subclasses then load and show, and report their progress through refreshLifeCycle. Each status
 * change is stored at once on the calling thread and handed to the listener through
 * MainThreadScheduler. The callback carries the adapter itself, so one listener can tell several
 * adapters apart. reportEvent sends a banner report tagged with the adapter's name, its version
 * and both block ids.
 */
package com.valretix.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.core.helper.MainThreadScheduler;

/**
 * 第三方横幅平台适配的基类。生命周期状态：10 加载中，11 就绪，12 加载失败，13 已展示，14 展示失败，15 点击，16 关闭
 */
public abstract class BaseBannerPlatform {

    public interface LifeCycleListener {
        void onLifeCycle(BaseBannerPlatform platform, int status, String msg);
    }

    private String thirdBlockId;
    private String ourBlockId;
    /**
     * Stays 0 until the first refreshLifeCycle. getStatus reads it directly, so it can be ahead of
     * what the listener has been told.
     */
    private int status = 0;
    private LifeCycleListener lifeCycleListener;

    /**
     * Call this before load. Without it the listener is null, so lifecycle changes reach no one,
     * and reports carry null block ids.
     */
    public void setup(String ourBlockId, String thirdBlockId, LifeCycleListener listener) {
        this.ourBlockId = ourBlockId;
        this.thirdBlockId = thirdBlockId;
        this.lifeCycleListener = listener;
    }

    public abstract String getDspName();

    public abstract String getDspVersion();

    public abstract boolean isSDKIncluded();

    public abstract void load(@NonNull Activity activity);

    public abstract void show(@NonNull ViewGroup contains, @NonNull Activity activity);

    public String getThirdBlockId() {
        return thirdBlockId;
    }

    public int getStatus() {
        return status;
    }

    protected void refreshLifeCycle(int status) {
        refreshLifeCycle(status, null);
    }

    protected void refreshLifeCycle(final int status, final String msg) {
        // Set before the post, so after a quick 11 followed by 13, getStatus already returns 13
        // while the listener callbacks are still pending.
        this.status = status;
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                // The null check runs when the posted task runs, not when the status changes.
                if (lifeCycleListener != null) {
                    lifeCycleListener.onLifeCycle(BaseBannerPlatform.this, status, msg);
                }
            }
        });
    }

    protected void reportClick() {
        // A click is only recorded as lifecycle status 15; no report is sent from here.
        refreshLifeCycle(15);
    }

    protected void reportEvent(String eventType) {
        ReportHelper.getInstance().reportBanner(new ReportHelper.Builder().setEventType(eventType)
                .setDspId(getDspName()).setDspVersion(getDspVersion())
                .setBlockId(ourBlockId).setThirdBlockID(thirdBlockId));
    }
}
