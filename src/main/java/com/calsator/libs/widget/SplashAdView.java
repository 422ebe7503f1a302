/*
 * Shows one splash ad inside this frame layout. loadAd stores the listener and passes this view to
 * the requester as its callback; onSuccess parses the response and checks that the first item has
 * a usable image or video URL. It then picks the countdown length, reports the show and renders
 * either an image with a countdown timer or a video. Clicks on the image, the bottom bar or the
 * video fill in URL macros, report the click, try the deep link and otherwise hand off to a click
 * handler, reporting the outcome through AdListener. The timer, video end, skip and video error
 * all lead to closeAd, whose close report is sent at most once per view.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.callback.CallbackManager;
import com.calsator.libs.callback.SdkCallback;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.AdTracker;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.utils.ClickUtils;
import com.calsator.libs.utils.ErrorCodeFactory;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.ScreenUtil2;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoEventListener2;

import java.util.List;

/**
 * 开屏广告视图
 */

public class SplashAdView extends FrameLayout implements View.OnClickListener, AdRequestCallback {

    private View mainLayout;
    private ImageView flashImage;
    private MyVideoView videoView;
    private Button timeButton;
    private View bottomLayout;
    private ImageView iconImage;
    private ImageView logoImage;
    private ImageButton soundButton;
    /**
     * Created lazily by startTimer, so only image ads get one; it is cancelled by skip and on
     * detach.
     */
    private ShowTimer timer;

    /**
     * Fallback countdown in seconds, used whenever the ad's showDuration is outside 1 to 4.
     */
    private final int defaultShowTime = 5;//默认显示5秒
    /**
     * Countdown length in seconds chosen in onSuccess; the image timer runs for this long, and
     * onProgress compares it against the video duration.
     */
    private int showTime = 0;
    private AdListener listener;
    private FlashBean bean;
    /**
     * Unsubstituted copies of extraText2 and downUrl, kept so that every click applies macros to
     * the text as received rather than to text already filled in by an earlier click.
     */
    private String rawExtraText2;
    private String rawDownUrl;
    private Context context;
    /**
     * Set by handleClick and reset by loadAd; while it is true, the timer end, the video end and
     * the onProgress countdown do not call closeAd, so the host keeps control after a click.
     */
    private boolean clicked = false;
    private FlashReportEvent reportEvent;
    /**
     * True from showVideo until completion, a video click, an error or release; resume restarts
     * the player only while it is true.
     */
    private boolean videoPlaying = false;
    /**
     * Flipped by the sound button and applied to the player again each time the video starts.
     */
    private boolean soundEnabled = false;

    /**
     * Receives the player's events and turns them into the skip label, reports, clicks and
     * closing.
     */
    private VideoEventListener2 videoListener = new VideoEventListener2() {

        @Override
        public void onProgress(int position, int bufferingPercentage, int duration) {
            // Values below 1 leave the label unchanged.
            if (bufferingPercentage >= 1) {
                if (duration > showTime) {
                    // With showTime 5 and duration 15, a value of 12 gives 5 - (15 - 12) = 2
                    // seconds. Once the result drops below 1, the video is paused, the label
                    // hidden and the ad closed unless it was clicked.
                    int skipTime = showTime - (duration - bufferingPercentage);
                    if (skipTime < 1) {
                        videoView.pause();
                        timeButton.setVisibility(GONE);
                        if (!clicked) closeAd();
                    }

                    timeButton.setText("跳过" + skipTime + "s");
                } else {
                    // When the duration is not longer than showTime, the value itself is shown as
                    // the remaining seconds.
                    timeButton.setText("跳过" + bufferingPercentage + "s");
                }
            }

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onVideoStart() {
            videoPlaying = true;
            videoView.setMute(soundEnabled);
            reportEvent.reportVideoStart(bean);
        }

        @Override
        public void onCompletion() {
            videoPlaying = false;
            reportEvent.reportVideoComplete(bean);
            // The end of the video closes the ad unless a click already handed control to the
            // host.
            if (!clicked) closeAd();
        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoClick() {
            // Playback is paused before the click is handled, so the video does not keep running
            // behind whatever the click opens.
            videoPlaying = false;
            videoView.pause();
            handleClick();
        }

        @Override
        public void onError2(String msg) {
            videoPlaying = false;
            videoView.pause();
            // A playback error is treated like the skip button: close report and onClose, then the
            // player is released.
            skip();
        }

        @Override
        public void onVideoSize(int percent, int playNum) {

        }
    };

    /**
     * Overrides nothing. It is registered with CallbackManager while the view is attached and
     * unregistered on detach.
     */
    private SdkCallback callback = new SdkCallback() {
    };


    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor is the only one, so the view is built from a layout with attributes;
        // initView inflates and wires the children.
        initView(context);
    }

    /**
     * 关闭广告
     */
    private void closeAd() {
        // The report is guarded by closeReported, but listener.onClose runs on every call.
        reportClose();
        if (listener != null) listener.onClose();
    }

    /**
     * 通知广告加载成功
     */
    private void notifySuccess() {
        if (listener != null) listener.onSuccess();
    }

    /**
     * 界面视图改变
     */
    private void notifyVisibilityChanged() {
        if (listener != null) listener.onWindowVisibilityChanged();
    }

    /**
     * 发送关闭广告的上报，只发送一次
     */
    private boolean closeReported = false;

    private void reportClose() {
        // The flag is set only once bean and reportEvent exist, so a close before a successful
        // load sends nothing and a later close can still report.
        if (closeReported) return;
        if (bean != null && reportEvent != null) {
            closeReported = true;
            reportEvent.reportClose(bean);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before children get the event, so the bean has the press and release positions
        // before any onClick fires; the event is always passed on unconsumed.
        if (bean != null) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    bean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    bean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // The skip label skips; the image and the bottom bar both count as an ad click; the sound
        // button flips the sound setting.
        int id = v.getId();
        if (id == R.id.tv_time) {
            skip();
        } else if (id == R.id.iv_flash) {
            handleClick();
        } else if (id == R.id.layout_bottom) {
            handleClick();
        } else if (id == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CallbackManager.getInstance().register(callback);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the register call in onAttachedToWindow and stops the countdown and player so
        // nothing runs after the view leaves the window.
        super.onDetachedFromWindow();
        Logger.log("splash", "splash:onDetachedFromWindow");
        CallbackManager.getInstance().unregister(callback);
        if (timer != null) timer.cancel();
        videoView.release();
    }

    @Override
    public void onError(int type, int code, String msg) {
        // A failed request is turned into an ErrorCode and forwarded to the listener; nothing is
        // shown.
        notifyError(ErrorCodeFactory.create(code, msg));
    }

    @Override
    public void onSuccess(int type, String result) {
        // Only the first parsed item is used; an empty or null list or a null first item ends in
        // NO_DATA.
        List<FlashBean> list = FlashBean.parseFlashBeans(result);
        if (list == null || list.isEmpty()) {
            notifyError(ErrorCode.NO_DATA);
        } else {
            bean = list.get(0);
            if (bean == null) {
                notifyError(ErrorCode.NO_DATA);
                return;
            }
            rawExtraText2 = bean.extraText2;
            rawDownUrl = bean.downUrl;
            // 素材类型8为视频
            if (bean.creativeType == 8) {
                // Type 8 needs materialUrl, and every other type needs a preview URL; a missing
                // URL ends in NO_DATA before any show report.
                if (StringUtil.isEmpty(bean.materialUrl)) {
                    notifyError(ErrorCode.NO_DATA);
                    return;
                }
            } else {
                if (StringUtil.isEmpty(bean.getPreviewUrl())) {
                    notifyError(ErrorCode.NO_DATA);
                    return;
                }
            }

            int countdown = bean.showDuration;
            // For example, showDuration 3 gives a 3-second countdown, while 0, 5 or 10 all fall
            // back to 5.
            if (countdown > 0 && countdown < 5) {
                showTime = countdown;
            } else {
                showTime = defaultShowTime;
            }
            // advertType, weight and priority on the bean are overwritten with 1 and the screen
            // width and height before the report helper is built from advertType.
            bean.advertType = 1;
            bean.weight = ScreenUtil2.getScreenWidth();
            bean.priority = ScreenUtil2.getScreenHeight();
            reportEvent = new FlashReportEvent(bean.advertType);
            // The host hears onSuccess before the show report and before any material is drawn.
            notifySuccess();
            showAd();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.log("splash", "splash:onWindowVisibilityChanged=" + visibility);
        // Every window visibility change is forwarded, including ones before an ad has loaded.
        notifyVisibilityChanged();
    }

    private void showAd() {
        // The show is reported as soon as rendering starts, before the image or video has actually
        // loaded.
        reportEvent.reportShow(bean);
        if (bean.creativeType == 8) {
            showVideo();
        } else {
            showImage();
        }
    }

    /**
     * 显示图片广告素材
     */
    private void showImage() {
        flashImage.setVisibility(VISIBLE);
        videoView.setVisibility(GONE);
        soundButton.setVisibility(GONE);
        String url = bean.getPreviewUrl();
        // Glide requests are tied to this view, so the three images load asynchronously while the
        // countdown has already started.
        Glide.with(this).load(url).into(flashImage);
        Glide.with(this).load(bean.iconUrl).into(iconImage);
        Glide.with(this).load(bean.logo).into(logoImage);
        startTimer();
    }

    /**
     * 显示播放视频元素
     */
    private void showVideo() {
        // The video path starts no timer: the skip label starts as plain text and is updated by
        // onProgress. The cover image stays in the video view until the player is prepared.
        mainLayout.setVisibility(VISIBLE);
        flashImage.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        timeButton.setVisibility(VISIBLE);
        timeButton.setText("跳过");
        soundButton.setVisibility(VISIBLE);
        Glide.with(this).load(bean.videoCoverUrl).centerCrop().into(videoView.getConverView());
        // Set before play, so a pause and resume during preparation still restarts playback.
        videoPlaying = true;
        videoView.setVideoSource(bean.materialUrl, videoListener);
        videoView.play();
    }

    /**
     * 控制声音
     */
    private void toggleSound() {
        soundEnabled = !soundEnabled;
        // When soundEnabled is true, the volume-on icon is shown and setMute(true) is called;
        // otherwise the volume-off icon is shown and setMute(false) is called.
        if (soundEnabled) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setMute(true);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setMute(false);
        }
    }


    /**
     * 显示并开始倒计时
     */
    private void startTimer() {
        mainLayout.setVisibility(VISIBLE);
        // The null check keeps a second call from restarting the countdown. showTime 5 gives a
        // 5000 ms timer ticking every 1000 ms.
        if (timer == null) {
            timer = new ShowTimer(showTime * 1000, 1000);
            timer.start();
        }
    }

    /**
     * 跳过广告
     */
    private void skip() {
        // Closes first, then stops the countdown; the player is released only for video ads.
        closeAd();
        if (timer != null) {
            timer.cancel();
        }
        if (bean != null && bean.creativeType == 8) {
            videoView.release();
        }

    }

    /**
     * 点击广告，跳转
     */
    private void handleClick() {
        // Does nothing before a successful load, since bean and reportEvent are set only in
        // onSuccess.
        if (bean != null && reportEvent != null) {
            // Macros are substituted into the tracking and target URLs before reportClick, so the
            // click report carries the filled-in values; each click starts from the received text.
            bean.extraText2 = AdTracker.replaceMacros(rawExtraText2, bean);
            bean.downUrl = AdTracker.replaceMacros(rawDownUrl, bean);
            clicked = true;
            reportEvent.reportClick(bean);
            // When checkDeepLink returns false, the click counts as a deep-link success: it is
            // reported, the host is told installed=true, and nothing else runs.
            if (!ClickUtils.checkDeepLink(context, bean.deepLink)) {
                reportEvent.reportDeepLinkSuccess(bean);
                notifyClick(true);
                return;
            }
            if (!StringUtil.isEmpty(bean.deepLink)) {
                reportEvent.reportDeepLinkFailed(bean);
            }

            if (PlatformGDT.isGdtAd(bean)) {
                FlashService.handleGdtClick(bean, reportEvent);
            } else {
                // Display type 2 or 3 makes the host callback say installed=true; for example,
                // type 1 gives false.
                int clickType = bean.getDisplayType();
                boolean asInstalled = clickType == 2 || clickType == 3;
                ClickUtils.handleClick(context, bean, reportEvent, FlashService.class);
                notifyClick(asInstalled);
                return;
            }
            notifyClick(false);
        }
    }

    /**
     * 恢复播放视频
     */
    public void resume() {
        // Resumes only if video was loading or playing when interrupted, so image ads and
        // finished videos stay as they are.
        if (videoPlaying) {
            videoView.resume();
        }
    }

    /**
     * 释放视频并上报关闭
     */
    public void release() {
        // Clearing videoPlaying makes any later resume a no-op; the close report is still sent at
        // most once.
        videoPlaying = false;
        videoView.release();
        reportClose();
    }

    /**
     * 广告回调
     */
    public interface AdListener {
        /**
         * 广告点击回调
         */
        void onClick(boolean installed);

        /**
         * 广告加载错误回调
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onError(int code, String message);

        /**
         * 广告加载成功回调
         */
        void onSuccess();

        /**
         * 广告界面可见性改变回调
         */
        void onWindowVisibilityChanged();

        /**
         * 关闭广告
         */
        void onClose();
    }

    /**
     * 初始化界面元素
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        this.context = context;
        // The layout is attached directly to this view. The main layout, video view and skip label
        // start hidden until an ad is rendered.
        LayoutInflater.from(context).inflate(R.layout.qys_splash_view, this, true);
        mainLayout = findViewById(R.id.layout_main);
        flashImage = (ImageView) findViewById(R.id.iv_flash);
        videoView = (MyVideoView) findViewById(R.id.flash_video);
        timeButton = (Button) findViewById(R.id.tv_time);
        soundButton = (ImageButton) findViewById(R.id.bn_sound);
        bottomLayout = findViewById(R.id.layout_bottom);
        iconImage = (ImageView) findViewById(R.id.iv_icons);
        logoImage = (ImageView) findViewById(R.id.iv_logos);
        videoView.setVisibility(GONE);
        timeButton.setVisibility(GONE);
        mainLayout.setVisibility(GONE);
        flashImage.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    /**
     * 请求广告
     *
     * @param apiUrl 请求地址
     * @param data   请求参数
     * @param l      广告回调类
     */
    public void loadAd(String apiUrl, String data, AdListener l) {
        // Only clicked is reset; the response arrives later through onSuccess or onError on this
        // view.
        clicked = false;
        this.listener = l;
        AdRequester.getInstance().requestSplashAd(apiUrl, data, this);
    }

    /**
     * 暂停视频
     */
    public void pause() {
        // Image ads have no player state to pause, so only type 8 reaches the video view.
        if (bean != null && bean.creativeType == 8) {
            videoView.pause();
        }
    }


    private void notifyClick(boolean asInstalled) {
        if (listener != null) listener.onClick(asInstalled);
    }

    /**
     * 失败
     *
     * @param errorCode 错误信息
     */
    private void notifyError(ErrorCode errorCode) {
        if (listener != null) listener.onError(errorCode.getCode(), errorCode.getMessage());
    }

    /**
     * 广告展示定时器
     */
    private class ShowTimer extends CountDownTimer {

        public ShowTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The skip label becomes visible as soon as the timer is constructed, before the first
            // tick.
            timeButton.setVisibility(VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so adding 1 shows whole seconds left: 4990 ms shows 5s
            // and 3990 ms shows 4s.
            long timerNum = millisUntilFinished / 1000;
            timeButton.setText("跳过" + (timerNum + 1) + "s");
        }

        @Override
        public void onFinish() {
            // When time runs out the label is hidden and the ad closes, unless it was clicked.
            cancel();
            timeButton.setVisibility(GONE);
            if (!clicked) closeAd();
        }
    }


}
