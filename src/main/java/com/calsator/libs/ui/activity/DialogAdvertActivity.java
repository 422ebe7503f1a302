/*
 * Shows one ad passed in the "bean" intent extra. It is a video when creativeType is 8 and
 * otherwise an image loaded with Glide. onCreate must call initData, then initViews, then
 * bindAdvert: the first reads the bean and builds the FlashReportEvent that the others rely on.
 * Playback, clicks, sound toggles and closing are reported through that FlashReportEvent, and
 * numbered DialogCallbackEvent types are posted on EventBus2. A click tries the deep link first
 * and then AdJumpHelper. Video completion opens a landing page in WebAdActivity.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.event.EventBus2;
import com.calsator.libs.event.EventListener;
import com.calsator.libs.utils.AdJumpHelper;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.ScreenUtil2;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.AdTracker;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.DialogService;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoEventListener2;

public class DialogAdvertActivity extends Activity implements View.OnClickListener {

    /**
     * Read from the "bean" extra in initData; it can stay null when the extra is absent, so most
     * handlers check it first.
     */
    private FlashBean advertBean;
    /**
     * Untouched copies of extraText2 and downUrl, saved in initData, so each click substitutes
     * macros into the original template rather than into text already rewritten by an earlier
     * click.
     */
    private String rawExtraText2;
    private String rawDownUrl;
    private FlashReportEvent reportEvent;

    private ImageView flashImage;
    private ImageView closeButton;
    private ImageButton soundButton;
    private Context context;
    private boolean muted = false;

    private MyVideoView videoView;

    /**
     * Reports every playback stage and sizes the video view once to the video's aspect ratio,
     * bounded by 80% of the screen width and 70% of its height.
     */
    private VideoEventListener2 videoListener = new VideoEventListener2() {
        int maxWidth = (int) (ScreenUtil2.getScreenWidth() * 0.8);
        int maxHeight = (int) (ScreenUtil2.getScreenHeight() * 0.7);
        // Set by a pause and cleared on completion; a start that follows a pause is also reported
        // as a replay.
        private boolean finished = false;
        private boolean sizeApplied = false;

        @Override
        public void onPrepared() {
            // loadImage posts the same type 6 once its drawable is shown, so listeners get it for
            // either kind of creative.
            notifyCallback(6);
        }

        @Override
        public void onVideoStart() {
            // Reapplies the sound button's state on every start, since the player may restart with
            // its own default; muted starts false, so playback starts with sound.
            videoView.setMute(muted);
            reportEvent.reportVideoStart(advertBean);
            if (finished) {
                reportEvent.reportVideoReplay(advertBean);
            }
        }

        @Override
        public void onCompletion() {
            reportEvent.reportVideoComplete(advertBean);
            // Completion itself opens the landing page; the user does not have to click.
            openTargetAdvert();
            finished = false;
        }

        @Override
        public void onVideoPause() {
            finished = true;
            reportEvent.reportVideoStop(advertBean);
        }

        @Override
        public void onVideoClick() {
            handleAdClick();
        }

        @Override
        public void onProgress(int progress, int currentTime, int duration) {
            reportEvent.reportProgress(advertBean, progress);
        }

        @Override
        public void onError2(String text) {
            videoView.pause();
            reportEvent.reportVideoError(advertBean);
        }

        @Override
        public void onVideoSize(int realWidth, int realHeight) {
            if (!sizeApplied) {
                sizeApplied = true;
                // A zero or negative dimension gives no ratio to keep, so the view takes the full
                // bounds.
                if (realWidth < 1 || realHeight < 1) {
                    videoView.setLayoutParams(
                            new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(maxWidth, maxHeight)));
                } else {
                    // Cross-multiplying in long compares the two aspect ratios without division or
                    // int overflow. Example with bounds 864x1344: a 1920x1080 video gives 2580480
                    // >= 933120, so the width is capped at 864 and the height becomes
                    // 864*1080/1920 = 486.
                    if ((long) realWidth * maxHeight >= (long) realHeight * maxWidth) {
                        int layoutHeight = (int) (maxWidth * realHeight * 1f / realWidth);
                        videoView.setLayoutParams(
                                new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(maxWidth, layoutHeight)));
                    } else {
                        int layoutWidth = (int) (maxHeight * realWidth * 1f / realHeight);
                        videoView.setLayoutParams(
                                new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(layoutWidth, maxHeight)));
                    }
                }
            }
        }
    };
    private EventListener eventListener = new EventListener() {
    };
    private DialogCallbackEvent callbackEvent;

    /**
     * muted true shows qys_ic_volume_on, mutes the player and reports volume-on; false does the
     * reverse.
     */
    private void toggleSound() {
        muted = !muted;
        if (muted) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setMute(true);
            reportEvent.reportVolumeOn(advertBean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setMute(false);
            reportEvent.reportVolumeOff(advertBean);
        }
    }

    /**
     * 打开目标页
     */
    private void openTargetAdvert() {
        if (advertBean == null) {
            return;
        }
        // With autoLanding and a non-empty extraText2, that URL opens without the "type" extra;
        // otherwise a non-empty extraText opens with "type" set to 1, and if both are empty
        // nothing opens.
        if (advertBean.autoLanding) {
            if (!StringUtil.isEmpty(advertBean.extraText2)) {
                openWebAd(advertBean.extraText2, false);
                return;
            }
        }
        if (!StringUtil.isEmpty(advertBean.extraText)) {
            openWebAd(advertBean.extraText, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up events are stored on the bean before normal dispatch, so the up position is
        // already recorded when a click handler runs on that up.
        if (advertBean != null) {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    advertBean.recordTouch(ev, true);
                    break;

                case MotionEvent.ACTION_UP:
                    advertBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            notifyCallback(5);
            finish();
        } else if (viewId == R.id.iv_flash) {
            handleAdClick();
        } else if (viewId == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_dialog_advert);
        context = this;
        // finish() in initData only schedules closing, so initViews and bindAdvert still run;
        // bindAdvert returns early when there is no bean.
        initData();
        initViews();
        bindAdvert();
    }

    @Override
    protected void onDestroy() {
        // Only creativeType 8 uses the video view, so the other types skip release here and pause
        // and resume below.
        if (advertBean != null && advertBean.creativeType == 8) {
            videoView.release();
        }
        // Type 5 is posted here even if the close button already posted it.
        notifyCallback(5);
        reportDismiss();
        EventBus2.getInstance().unregister(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (advertBean != null && advertBean.creativeType == 8) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advertBean != null && advertBean.creativeType == 8) {
            videoView.resume();
        }
    }

    private void initViews() {
        flashImage = findViewById(R.id.iv_flash);
        closeButton = findViewById(R.id.iv_close);
        soundButton = findViewById(R.id.bn_sound);
        videoView = findViewById(R.id.dialog_video);
        flashImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    /**
     * 绑定广告数据
     */
    private void bindAdvert() {
        if (advertBean == null) {
            return;
        }
        reportEvent.reportShow(advertBean);
        if (advertBean.creativeType == 8) {
            showVideo();
        } else {
            loadImage();
        }
    }

    private void loadImage() {
        flashImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);
        String previewUrl = advertBean.getPreviewUrl();
        // onResourceReady casts the loaded resource to Drawable and hands it to showDrawable; a
        // failed load never calls notifyCallback, so type 6 is not posted.
        Glide.with(this).load(previewUrl).into(new CustomTarget() {
            public void showDrawable(@NonNull Drawable resource, @Nullable Transition transition) {
                if (resource != null) {
                    flashImage.setImageDrawable(resource);
                    measureFlashSize();
                    notifyCallback(6);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Drawable drawable = (Drawable) resource;
                showDrawable(drawable, transition);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    private void measureFlashSize() {
        // The Handler belongs to the main thread that Glide calls back on; waiting 50 ms lets a
        // layout pass finish first, so the measured width and height, stored in weight and
        // priority, are not zero.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (advertBean != null) {
                    advertBean.weight = flashImage.getMeasuredWidth();
                    advertBean.priority = flashImage.getMeasuredHeight();
                    Logger.log("lwl", "插屏广告:width=" + advertBean.weight + ";height=" + advertBean.priority);
                }
            }
        };
        handler.postDelayed(runnable, 50);
    }

    private void showVideo() {
        flashImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        soundButton.setVisibility(View.VISIBLE);
        videoView.setVideoSource(advertBean.materialUrl, videoListener);
        videoView.play();
    }

    /**
     * 处理广告点击响应
     */
    private void handleAdClick() {
        if (advertBean == null || reportEvent == null) {
            return;
        }
        //增加变量替换
        advertBean.extraText2 = AdTracker.replaceMacros(rawExtraText2, advertBean);
        advertBean.downUrl = AdTracker.replaceMacros(rawDownUrl, advertBean);
        notifyCallback(4);
        reportEvent.reportClick(advertBean);
        //deepLink跳转
        boolean succeed = AdJumpHelper.openDeepLink(context, advertBean.deepLink);
        // A failed deep link goes on to the landing page or download; an opened one ends here.
        if (!succeed) {
            reportEvent.reportDeepLinkFailed(advertBean);
        } else if (!StringUtil.isEmpty(advertBean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(advertBean);
            return;
        }
        // PlatformGDT decides which AdJumpHelper path handles the bean; both get
        // DialogService.class.
        if (PlatformGDT.isGdtAd(advertBean)) {
            AdJumpHelper.openGdtAdvert(context, advertBean, reportEvent, DialogService.class);
        } else {
            AdJumpHelper.openAdvert(context, advertBean, reportEvent, DialogService.class);
        }
    }

    //上报dismiss事件
    private boolean reported = false;

    private void reportDismiss() {
        // reported makes sure the close report is sent at most once per activity instance.
        if (reported) {
            return;
        }
        if (advertBean == null || reportEvent == null) {
            return;
        }
        reported = true;
        reportEvent.reportClose(advertBean);
    }

    private void initData() {
        // The listener is empty; it is registered here and unregistered in onDestroy.
        EventBus2.getInstance().register(eventListener);
        Intent intent = getIntent();
        advertBean = (FlashBean) intent.getSerializableExtra("bean");
        if (advertBean == null) {
            finish();
            return;
        }
        rawExtraText2 = advertBean.extraText2;
        rawDownUrl = advertBean.downUrl;
        // advertType must be set before FlashReportEvent is built, because the constructor takes
        // it.
        advertBean.advertType = 3;
        reportEvent = new FlashReportEvent(advertBean.advertType);
        if (StringUtil.isEmpty(advertBean.getPreviewUrl())) {
            finish();
        }
    }

    private void notifyCallback(int event) {
        // One event object is created lazily and reused, so each post overwrites the type on the
        // same instance.
        if (callbackEvent == null) {
            callbackEvent = new DialogCallbackEvent();
        }
        callbackEvent.setType(event);
        EventBus2.getInstance().post(callbackEvent);
    }

    /**
     * useType adds "type" = 1; the bean goes along as the model from toAdvertModel, and the
     * open-web report is sent before the activity starts.
     */
    private void openWebAd(String url, boolean useType) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        if (useType) {
            intent.putExtra("type", 1);
        }
        if (advertBean != null) {
            intent.putExtra("bean", advertBean.toAdvertModel(reportEvent));
        }
        reportEvent.reportOpenWeb(advertBean);
        startActivity(intent);
    }
}
