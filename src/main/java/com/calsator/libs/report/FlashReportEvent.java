/*
 * Maps each FlashBean event to its URL list and forwards it to AdReporter.send with the ad type
 * prefixed to the event name: type 2 and show give 2:show. Non-repeatable events are thus
 * suppressed per ad type within this reporter. Video errors and web opening are only logged, never
 * sent. Progress reporting remembers the highest percentage seen, so each checkpoint fires once.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoPlayProgressBean;
import com.calsator.libs.utils.Logger;

/**
 * 开屏、横幅、信息流、插屏广告（FlashBean）的事件上报
 */
public class FlashReportEvent extends AdReporter {
    private final int advertType;
    /**
     * The highest progress already handled. Starting at -1 lets a checkpoint at 0 fire on the
     * first call.
     */
    private int reportedProgress = -1;

    public FlashReportEvent(int advertType) {
        this.advertType = advertType;
    }

    private void send(String event, String[] urls, FlashBean bean) {
        // The repeat rule comes from the bean, so one reporter can suppress repeats for one ad and
        // not for another.
        if (bean != null) {
            send(advertType + ":" + event, urls, bean, bean.isReportRepeatAble);
        }
    }

    public void reportShow(FlashBean bean) {
        send("show", bean.impTracking, bean);
    }

    public void reportClick(FlashBean bean) {
        send("click", bean.clkTracking, bean);
    }

    public void reportClose(FlashBean bean) {
        send("close", bean.close, bean);
    }

    public void reportDeepLinkSuccess(FlashBean bean) {
        send("deeplinkSuccess", bean.reportDeeplinkSuccessUrl, bean);
    }

    public void reportDeepLinkFailed(FlashBean bean) {
        send("deeplinkFail", bean.reportDeeplinkFailUrl, bean);
    }

    public void reportVideoStart(FlashBean bean) {
        send("videoStart", bean.videoStart, bean);
    }

    public void reportVideoComplete(FlashBean bean) {
        send("videoComplete", bean.videoSuccess, bean);
    }

    public void reportVideoReplay(FlashBean bean) {
        send("replay", bean.replay, bean);
    }

    public void reportVideoStop(FlashBean bean) {
        send("pause", bean.pause, bean);
    }

    public void reportVideoError(FlashBean bean) {
        Logger.log("report", "video error: " + bean.materialUrl);
    }

    public void reportVolumeOn(FlashBean bean) {
        send("unmute", bean.unmute, bean);
    }

    public void reportVolumeOff(FlashBean bean) {
        send("mute", bean.mute, bean);
    }

    public void reportOpenWeb(FlashBean bean) {
        Logger.log("report", "open web: " + bean.extraText2);
    }

    /**
     * 播放进度（百分比）越过监测点时上报该监测点，每个监测点一次
     */
    public void reportProgress(FlashBean bean, int progress) {
        if (bean == null || bean.videoCheckPointList == null) {
            return;
        }
        for (VideoPlayProgressBean point : bean.videoCheckPointList) {
            int at = (int) point.checkPoint;
            // For example, with checkpoints 25, 50 and 75, reportedProgress 30 and progress 60,
            // only 50 is sent. A checkpoint of 25.9 counts as 25.
            if (at > reportedProgress && at <= progress) {
                send("progress" + at, point.urls, bean);
            }
        }
        // Taking the max means a seek backward never lowers the mark, so checkpoints already
        // passed are not resent after rewinding.
        reportedProgress = Math.max(reportedProgress, progress);
    }
}
