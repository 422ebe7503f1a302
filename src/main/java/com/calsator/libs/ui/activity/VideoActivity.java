/*
 * Plays a full-screen video ad from the VideoBean in the "bean" extra, then shows an end view: an
 * image, or a web page opened in WebAdActivity. onCreate runs initData, initViews and startShow in
 * that order; the video listener then drives the rest. Prepare binds the title, icon and button;
 * progress updates the countdown and remaining time; completion or error picks the end view.
 * Clicks reach handleDownloadOrJump only when the bean is clickable or playback has finished, and
 * it tries the deep link, then a download or the landing page. Each stage is reported through
 * VideoReportEvent, and RewardVideoCallbackEvent types are posted on EventBus2.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.event.EventBus2;
import com.calsator.libs.event.EventListener;
import com.calsator.libs.utils.AdJumpHelper;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.ScreenUtil2;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.report.AdTracker;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.service.VideoService;
import com.calsator.libs.ui.dialog.AdvertDialog;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoEventListener2;

public class VideoActivity extends Activity implements View.OnClickListener {

    private View descLayout;
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;
    private Button detailButton;
    private MyVideoView videoView;
    private ImageView endImageView;
    private ImageButton soundButton;
    private ImageButton closeButton;
    private TextView countdownView;

    private VideoBean videoBean;
    private VideoReportEvent reportEvent;
    /**
     * Text shown in the exit confirmation dialog, from the "close_desc" extra; it may be null.
     */
    private String closeDesc;

    private int playState = 0;//0未开始播放，1开启播放，2播放完成
    /**
     * Incremented on each completion; onVideoStart reports a replay only when it exceeds 1.
     */
    private int playCount = 0;

    /**
     * Starts true, so setupVideo begins playback muted.
     */
    private boolean muted = true;
    private boolean openedWeb;

    private VideoEventListener2 videoListener = new VideoEventListener2() {
        // Seconds left, recomputed in onProgress as duration minus currentTime and copied into the
        // bean at start, pause and completion.
        private int remaining = 0;

        @Override
        public void onPrepared() {
            bindVideoInfo(videoBean);
            notifyCallback(7);
        }

        @Override
        public void onVideoStart() {
            // Example: at the first start remaining is still 0, so mode is 0 and enabledFlag
            // becomes 1; after a pause with 18 left, mode is 18 and enabledFlag is 0.
            videoBean.mode = remaining;
            if (videoBean.mode > 1) {
                videoBean.enabledFlag = 0;
            } else {
                videoBean.enabledFlag = 1;
            }
            reportEvent.reportVideoStart(videoBean);
            reportEvent.reportVideoPlaying(videoBean);
            // After one completion playCount is 1, so the next start does not count as a replay;
            // replays are reported from the start that follows a second completion.
            if (playCount > 1) {
                videoBean.showFlag = 3;
                reportEvent.reportVideoReplay(videoBean);
            }
            playState = 1;
        }

        @Override
        public void onCompletion() {
            //视频播放完成
            videoBean.defaultValue = String.valueOf(remaining);
            videoBean.retryCount = 1;
            notifyCallback(6);
            playState = 2;
            playCount++;
            reportEvent.reportVideoComplete(videoBean);
            updateEndView();
        }

        @Override
        public void onVideoPause() {
            videoBean.defaultValue = String.valueOf(remaining);
            // Both sides are strings, so retryCount is 1 only when the remaining seconds match
            // videoDuration's text exactly.
            if (videoBean.defaultValue.equals(videoBean.videoDuration)) {
                videoBean.retryCount = 1;
            } else {
                videoBean.retryCount = 0;
            }
            videoBean.showFlag = 2;
            reportEvent.reportVideoStop(videoBean);
        }

        @Override
        public void onVideoClick() {
            // Passes when isClickable is true, or once playState is 2 (finished); otherwise a
            // toast asks the user to finish the video.
            if ((!videoBean.isClickable && playState == 2) || videoBean.isClickable) {
                //允许点击
                reportEvent.reportClick(videoBean);
                notifyCallback(4);
                handleDownloadOrJump();
            } else {
                showToast("请先播放完视频");
            }
        }

        @Override
        public void onProgress(int progress, int currentTime, int duration) {
            Logger.log("lwl", "onProgress=" + progress + "=" + currentTime + "=" + duration);
            // The countdown is hidden at 100% progress or when currentTime is zero or below, but
            // its text is set in every case.
            if (progress == 100 || currentTime <= 0) {
                countdownView.setVisibility(View.GONE);
            } else {
                countdownView.setVisibility(View.VISIBLE);
            }
            countdownView.setText(currentTime + "s");
            // Example: duration 30 and currentTime 12 leave remaining at 18.
            remaining = duration - currentTime;
            reportEvent.reportProgress(videoBean, progress);
        }

        @Override
        public void onError2(String text) {
            // An error also moves to the end view, so the ad can still be clicked or shown as a
            // page.
            updateEndView();
            reportEvent.reportVideoError(videoBean);
        }

        @Override
        public void onVideoSize(int realWidth, int realHeight) {

        }

    };
    private EventListener eventListener = new EventListener() {
    };
    private RewardVideoCallbackEvent callbackEvent;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (videoBean != null) {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    videoBean.recordTouch(ev, true);
                    break;

                case MotionEvent.ACTION_UP:
                    videoBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // While playing, back pauses and asks for confirmation instead of leaving; otherwise it
        // releases the player and posts type 5 before the default back handling finishes the
        // activity.
        if (videoView.isPlaying()) {
            showExitConfirm();
        } else {
            videoView.release();
            notifyCallback(5);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Same rule as back: a playing video needs confirmation before closing.
        if (viewId == R.id.bn_close) {
            if (videoView.isPlaying()) {
                showExitConfirm();
            } else {
                notifyCallback(5);
                finish();
            }
        } else if (viewId == R.id.bn_sound) {
            toggleSound();
        } else if (viewId == R.id.layout_desc || viewId == R.id.bn_detail) {
            handleEndClick();
        } else if (viewId == R.id.iv_video_end) {
            handleEndClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_video);
        // initData must run first: it reads the bean and creates reportEvent, which startShow
        // uses.
        initData();
        initViews();
        startShow();
    }

    @Override
    protected void onDestroy() {
        // reportEvent is null when no bean arrived, so the close report is skipped then; the
        // player is released either way.
        videoView.release();
        notifyCallback(5);
        EventBus2.getInstance().unregister(eventListener);
        if (reportEvent != null) {
            reportEvent.reportClose(videoBean);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity's visibility: paused here, resumed in onResume.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    private void startShow() {
        setupVideo(videoBean);
    }

    private void handleEndClick() {
        if ((!videoBean.isClickable && playState == 2) || videoBean.isClickable) {
            //允许点击
            reportEvent.reportClick(videoBean);
            notifyCallback(4);
            handleDownloadOrJump();
        } else {
            showToast("请先播放完视频");
        }
    }

    private void showExitConfirm() {
        // The video is paused while the dialog is up; the left button resumes it with play(), and
        // the right one reports a skip, posts type 5 and closes.
        videoView.pause();
        AdvertDialog dialog = AdvertDialog.create(this, closeDesc, new AdvertDialog.ButtonListener() {
            @Override
            public void onLeftClick() {
                videoView.play();
            }

            @Override
            public void onRightClick() {
                reportEvent.reportSkip(videoBean);
                notifyCallback(5);
                finish();
            }
        });
        dialog.show();
    }

    private void toggleSound() {
        muted = !muted;
        if (muted) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setMute(true);
            reportEvent.reportVolumeOn(videoBean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setMute(false);
            reportEvent.reportVolumeOff(videoBean);
        }
    }

    /**
     * 处理下载/打开URL
     */
    private void handleDownloadOrJump() {
        if (videoBean == null || reportEvent == null) {
            return;
        }
        //deepLink跳转
        boolean succeed = AdJumpHelper.openDeepLink(this, videoBean.extraText);
        if (!succeed) {
            reportEvent.reportDeepLinkFailed(videoBean);
        } else if (!StringUtil.isEmpty(videoBean.extraText)) {
            reportEvent.reportDeepLinkSuccess(videoBean);
            return;
        }
        // Download-type beans download fileUrl in the background and do nothing when it is empty;
        // they never open a page.
        if (videoBean.isDownLoadType) {
            if (!StringUtil.isEmpty(videoBean.fileUrl)) {
                //后台下载
                VideoService.startDownload(videoBean, reportEvent);
            }
        } else {
            if (!StringUtil.isEmpty(videoBean.landingPageUrl)) {
                String landingPageUrl = AdTracker.replaceMacros(videoBean.landingPageUrl, videoBean);
                // A landing page that ends in ".apk" is treated as a file: it is stored in fileUrl
                // and downloaded rather than opened.
                if (landingPageUrl.endsWith(".apk")) {
                    videoBean.fileUrl = landingPageUrl;
                    //后台下载
                    VideoService.startDownload(videoBean, reportEvent);
                } else {
                    openedWeb = true;
                    //打开网页
                    openWebAd(landingPageUrl, false, false);
                }
            }
        }
    }

    private void updateEndView() {
        if (videoBean == null) {
            return;
        }
        // Called on completion and on error. With no end value, a landing page that is not a
        // download and not an ".apk" opens with is_finish true; otherwise the bean's image is
        // shown as the end card.
        if (StringUtil.isEmpty(videoBean.videoEndShowValue)) {//如果为空，打开落地页或显示默认的EndCard
            if (!StringUtil.isEmpty(videoBean.landingPageUrl)
                    && !videoBean.isDownLoadType
                    && !videoBean.landingPageUrl.endsWith(".apk")) {
                openedWeb = true;
                openWebAd(AdTracker.replaceMacros(videoBean.landingPageUrl, videoBean), false, true);
            } else {
                //显示默认的EndCard
                endImageView.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                Glide.with(this).load(videoBean.image).into(endImageView);
            }
        } else {//如果不为空，则判断类型
            // Type 1 shows the value as an image; types 2 and 3 keep the video visible and open
            // the value as a page, and only type 2 adds "type" = 1. Any other type changes
            // nothing.
            switch (videoBean.videoEndShowType) {
                case 1:
                    //显示图片
                    endImageView.setVisibility(View.VISIBLE);
                    soundButton.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                    Glide.with(this).load(videoBean.videoEndShowValue).into(endImageView);
                    break;
                case 2:
                    //打开H5
                    endImageView.setVisibility(View.GONE);
                    soundButton.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    openWebAd(videoBean.videoEndShowValue, true, false);
                    break;
                case 3:
                    endImageView.setVisibility(View.GONE);
                    soundButton.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    openWebAd(videoBean.videoEndShowValue, false, false);
                    break;
            }
        }
    }

    private void initData() {
        EventBus2.getInstance().register(eventListener);
        Intent intent = getIntent();
        videoBean = (VideoBean) intent.getSerializableExtra("bean");
        // closeDesc is read before the null check, so it is set even when the activity finishes
        // for lack of a bean.
        closeDesc = intent.getStringExtra("close_desc");
        if (videoBean == null) {
            finish();
            return;
        }
        reportEvent = new VideoReportEvent();
        // weight and priority are filled with the screen width and height, since the video fills
        // the screen.
        videoBean.weight = ScreenUtil2.getScreenWidth();
        videoBean.priority = ScreenUtil2.getScreenHeight();
    }

    private void initViews() {
        countdownView = findViewById(R.id.tv_time);
        closeButton = findViewById(R.id.bn_close);
        videoView = findViewById(R.id.video_view);
        endImageView = findViewById(R.id.iv_video_end);
        descLayout = findViewById(R.id.layout_desc);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        detailButton = findViewById(R.id.bn_detail);
        soundButton = findViewById(R.id.bn_sound);
        detailButton.setVisibility(View.GONE);
        endImageView.setVisibility(View.GONE);
        descLayout.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        endImageView.setOnClickListener(this);
    }

    private void bindVideoInfo(VideoBean videoBean) {
        if (videoBean == null) {
            finish();
            return;
        }
        // Null title and description become empty strings, so the visibility check below only sees
        // text values.
        String title = videoBean.title == null ? "" : videoBean.title;
        String desc = videoBean.description == null ? "" : videoBean.description;
        titleView.setText(title);
        descView.setText(desc);
        //标题和图标都为空时，描述布局不显示
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(videoBean.icon)) {
            descLayout.setVisibility(View.VISIBLE);
        } else {
            descLayout.setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(videoBean.icon)) {//如果没有图标
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(videoBean.icon).into(iconView);
        // The detail button is always shown; without buttonText it gets a download or detail label
        // that depends on isDownLoadType.
        if (StringUtil.isEmpty(videoBean.buttonText)) {
            detailButton.setVisibility(View.VISIBLE);
            if (this.videoBean.isDownLoadType) {
                detailButton.setText(R.string.qys_download_app);
            } else {
                detailButton.setText(R.string.qys_look_detail);
            }
        } else {
            detailButton.setVisibility(View.VISIBLE);
            detailButton.setText(videoBean.buttonText);
        }
    }

    private void setupVideo(VideoBean videoBean) {
        if (videoBean == null) {
            finish();
            return;
        }
        // The bean's image is loaded into the player's cover view, which shows until frames
        // arrive.
        Glide.with(this).load(videoBean.image).into(videoView.getConverView());
        videoView.setVideoSource(videoBean.videoUrl, videoListener);
        videoView.setMute(muted);
        videoView.play();
        // The show report goes out right after play() is called, not when the video is prepared.
        reportEvent.reportShow(this.videoBean);
    }

    /**
     * jumpNow adds "type" = 1; end goes as "is_finish", which is true only when updateEndView
     * opens the landing page on its own.
     */
    private void openWebAd(String url, boolean jumpNow, boolean end) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        if (jumpNow) {
            intent.putExtra("type", 1);
        }
        if (videoBean != null) {
            intent.putExtra("bean", videoBean.toAdvertModel(reportEvent));
        }
        intent.putExtra("is_finish", end);
        reportEvent.reportOpenWeb(videoBean);
        startActivity(intent);
    }

    private void showToast(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    private void notifyCallback(int event) {
        // One event object is created lazily and reused, so each post overwrites the type on the
        // same instance.
        if (callbackEvent == null) {
            callbackEvent = new RewardVideoCallbackEvent();
        }
        callbackEvent.setType(event);
        EventBus2.getInstance().post(callbackEvent);
    }

}
