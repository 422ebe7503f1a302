/*
 * Adds a static helper that converts a reward-video bean and its report event into an AdvertModel
 * and hands it straight to AdDispatcher.
 */
package com.calsator.libs.service;

import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.report.VideoReportEvent;

/**
 * 激励视频广告的下载服务
 */
public class VideoService extends AdDownloadService {

    public static void startDownload(VideoBean bean, VideoReportEvent reportEvent) {
        AdDispatcher.getInstance().dispatch(bean.toAdvertModel(reportEvent));
    }
}
