/*
 * Maps each VideoBean event, including landing-page show, click and close, to its URL list and
 * forwards it to AdReporter.send. Event names are plain here, without the ad-type prefix that
 * FlashReportEvent adds. Unlike the flash reporter, video errors are sent as a tracked event.
 * Progress checkpoints fire once each, tracked by the highest percentage seen.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.bean.VideoPlayProgressBean;

/**
 * 激励视频广告（VideoBean）的事件上报
 */
public class VideoReportEvent extends AdReporter {
    /**
     * Starting at -1 means nothing has been handled yet, so a checkpoint at 0 fires on the first
     * progress call.
     */
    private int reportedProgress = -1;

    private void send(String event, String[] urls, VideoBean bean) {
        if (bean != null) {
            send(event, urls, bean, bean.isReportRepeatAble);
        }
    }

    public void reportShow(VideoBean bean) {
        send("show", bean.reportVideoShowUrl, bean);
    }

    public void reportClick(VideoBean bean) {
        send("click", bean.reportVideoClickUrl, bean);
    }

    public void reportClose(VideoBean bean) {
        send("close", bean.reportVideoCloseUrl, bean);
    }

    public void reportSkip(VideoBean bean) {
        send("skip", bean.reportVideoSkipUrl, bean);
    }

    public void reportVideoStart(VideoBean bean) {
        send("videoStart", bean.reportVideoStartUrl, bean);
    }

    public void reportVideoPlaying(VideoBean bean) {
        // The event name is videoLoaded and the URLs are the load-success list. For a
        // non-repeatable ad, this fires once per reporter however often playback resumes.
        send("videoLoaded", bean.reportVideoLoadSuccessUrl, bean);
    }

    public void reportVideoReplay(VideoBean bean) {
        send("replay", bean.reportVideoContinueUrl, bean);
    }

    public void reportVideoComplete(VideoBean bean) {
        send("videoComplete", bean.reportVideoEndUrl, bean);
    }

    public void reportVideoStop(VideoBean bean) {
        send("pause", bean.reportVideoPauseUrl, bean);
    }

    public void reportVideoError(VideoBean bean) {
        send("videoError", bean.reportVideoLoadErrorUrl, bean);
    }

    public void reportVolumeOn(VideoBean bean) {
        send("unmute", bean.reportVideoUnMuteUrl, bean);
    }

    public void reportVolumeOff(VideoBean bean) {
        send("mute", bean.reportVideoMuteUrl, bean);
    }

    public void reportDeepLinkSuccess(VideoBean bean) {
        send("deeplinkSuccess", bean.reportDeeplinkSuccessUrl, bean);
    }

    public void reportDeepLinkFailed(VideoBean bean) {
        send("deeplinkFail", bean.reportDeeplinkFailUrl, bean);
    }

    public void reportOpenWeb(VideoBean bean) {
        send("pageShow", bean.reportLandingPageShowUrl, bean);
    }

    public void reportPageClick(VideoBean bean) {
        send("pageClick", bean.reportLandingPageClickUrl, bean);
    }

    public void reportPageClose(VideoBean bean) {
        send("pageClose", bean.reportLandingPageCloseUrl, bean);
    }

    /**
     * 播放进度（百分比）越过监测点时上报该监测点，每个监测点一次
     */
    public void reportProgress(VideoBean bean, int progress) {
        if (bean == null || bean.videoCheckPointList == null) {
            return;
        }
        for (VideoPlayProgressBean point : bean.videoCheckPointList) {
            int at = (int) point.checkPoint;
            // For example, with checkpoints 25 and 50, reportedProgress -1 and progress 30, only
            // 25 is sent. A later call with progress 60 then sends 50.
            if (at > reportedProgress && at <= progress) {
                send("progress" + at, point.urls, bean);
            }
        }
        // Taking the max means rewinding never lowers the mark, so checkpoints already passed are
        // not resent.
        reportedProgress = Math.max(reportedProgress, progress);
    }
}
