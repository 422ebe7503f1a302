/*
 * Adds a static helper for clicks on GDT splash ads. It first fetches click information, then
 * updates the bean with that information, builds an AdvertModel from it and hands the model to
 * AdDispatcher.
 */
package com.calsator.libs.service;

import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.platform.PlatformCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;

/**
 * 开屏广告的下载服务
 */
public class FlashService extends AdDownloadService {

    /**
     * 广点通开屏：先取点击信息，再下载 dstlink
     */
    public static void handleGdtClick(final FlashBean bean, final FlashReportEvent reportEvent) {
        PlatformGDT.requestClickInfo(bean, new PlatformCallback() {
            // A failed click-info request ends the click here, and nothing is dispatched.
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(String clickId, String dstLink, String pkgName) {
                AdDispatcher.getInstance().dispatch(PlatformGDT.applyClickInfo(bean, clickId, dstLink, pkgName).toAdvertModel(reportEvent));
            }
        });
    }
}
