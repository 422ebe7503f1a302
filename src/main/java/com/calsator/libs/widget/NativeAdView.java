/*
 * Shows one native ad from a FlashBean, which comes either from loadAd or from the first entry of
 * a response parsed in onSuccess. Both paths save the raw macro text, set advertType to 5 and call
 * renderAd. renderAd notifies readiness, reports a show and inflates one of four templates chosen
 * by creativeType. Fifty milliseconds later the measured size is written into the bean. Touch down
 * and up are recorded on the bean. A main click replaces macros and routes to video playback, a
 * deep link, GDT click info or a normal advert open, while the close button reports once and
 * notifies the listener.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.event.EventBus2;
import com.calsator.libs.event.EventListener;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodeFactory;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.TimeUtil;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.utils.AdJumpHelper;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.platform.PlatformCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.AdTracker;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.service.MediaService;

import java.util.List;

/**
 * Acts as the click listener for each template's main and close views, and as an AdRequestCallback
 * so a raw response can be fed straight into it.
 */
public class NativeAdView extends LinearLayout implements View.OnClickListener, AdRequestCallback {
    private Context context;
    private QYNativeListener listener;
    private FlashReportEvent reportEvent;
    /**
     * Replaced by loadAd, by onSuccess and, for GDT ads, by the bean returned from applyClickInfo.
     */
    FlashBean flashBean;
    /**
     * Height spec mode saved by the last onMeasure; the big picture template reads it to pick a
     * scale type.
     */
    private int measureMode;


    /**
     * Registered with EventBus2 only while the view is attached to a window.
     */
    private EventListener exposureListener = new EventListener() {

    };
    /**
     * Stops reportExposure from reporting more than once; nothing resets it, not even a later
     * loadAd.
     */
    private boolean reported = false;
    /**
     * Macro text as loaded, before any click replaced it; onMainClicked builds the final values
     * from these copies.
     */
    private String rawExtraText2;
    private String rawDownUrl;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The exposure listener is registered on attach and unregistered on detach.
    }

    /**
     * Must run right after a new bean is set and before any click, or the raw copies would belong
     * to the previous bean.
     */
    private void keepRawMacros() {
        if (flashBean != null) {
            rawExtraText2 = flashBean.extraText2;
            rawDownUrl = flashBean.downUrl;
        }
    }

    /**
     * Listeners are set before the null check, so the views stay clickable with no bean and
     * onMainClicked then does nothing.
     */
    private void bindArrayPicView(View contentView) {
        View mainView = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        ImageView ivPic1 = contentView.findViewById(R.id.iv_pic1);
        ImageView ivPic2 = contentView.findViewById(R.id.iv_pic2);
        ImageView ivPic3 = contentView.findViewById(R.id.iv_pic3);
        TextView tvLabel = contentView.findViewById(R.id.tv_label);
        ImageButton ibClose = contentView.findViewById(R.id.iv_close);

        ibClose.setOnClickListener(this);
        mainView.setOnClickListener(this);

        if (flashBean == null) {
            return;
        }
        tvTitle.setText(StringUtil.nonNull(flashBean.title));
        tvLabel.setText(StringUtil.nonNull(flashBean.description));
        List<String> imgUrlList = flashBean.imgUrlList;
        // Images load only when there are at least three URLs; with fewer, all three image views
        // stay empty, and URLs after the third are ignored.
        if (imgUrlList != null && imgUrlList.size() >= 3) {
            Glide.with(this).load(imgUrlList.get(0)).into(ivPic1);
            Glide.with(this).load(imgUrlList.get(1)).into(ivPic2);
            Glide.with(this).load(imgUrlList.get(2)).into(ivPic3);
        }
    }

    private void bindBigPicView(View contentView) {
        View mainView = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        ImageView ivPic = contentView.findViewById(R.id.iv_pic);
        TextView tvLabel = contentView.findViewById(R.id.tv_label);
        ImageButton ibClose = contentView.findViewById(R.id.iv_close);

        ibClose.setOnClickListener(this);
        mainView.setOnClickListener(this);
        if (flashBean == null) {
            return;
        }
        tvTitle.setText(StringUtil.nonNull(flashBean.title));
        tvLabel.setText(StringUtil.nonNull(flashBean.description));

        Glide.with(this).load(flashBean.getPreviewUrl()).into(ivPic);
        // The scale type is chosen 10 ms later from measureMode, so it follows the height mode
        // onMeasure has saved by then. An exact height (match_parent or fixed) stretches with
        // FIT_XY; any other mode keeps the aspect ratio with FIT_CENTER.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (measureMode == MeasureSpec.EXACTLY) {
                    ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }, 10);
    }

    private void bindVideoView(View contentView) {
        View mainView = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        ImageView ivPic = contentView.findViewById(R.id.iv_pic);
        TextView tvLabel = contentView.findViewById(R.id.tv_label);
        ImageButton ibClose = contentView.findViewById(R.id.iv_close);
        TextView tvTime = contentView.findViewById(R.id.tv_time);

        ibClose.setOnClickListener(this);
        mainView.setOnClickListener(this);
        if (flashBean == null) {
            return;
        }
        tvTime.setText(TimeUtil.formatDuration(flashBean.videoDuration));
        tvTitle.setText(StringUtil.nonNull(flashBean.title));
        tvLabel.setText(StringUtil.nonNull(flashBean.description));
        // A cover URL is preferred; otherwise a thumbnail is made from materialUrl, and a null
        // bitmap or any exception leaves the image empty.
        if (!StringUtil.isEmpty(flashBean.videoCoverUrl)) {
            Glide.with(this).load(flashBean.videoCoverUrl).into(ivPic);
        } else {
            try {
                Bitmap bmp = StringUtil.createVideoThumbnail(flashBean.materialUrl);
                if (bmp != null) {
                    ivPic.setImageBitmap(bmp);
                }
            } catch (Exception ignored) {

            }
        }
    }

    private void bindSmallPicView(View contentView) {
        View mainView = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        ImageView ivPic = contentView.findViewById(R.id.iv_pic);
        TextView tvLabel = contentView.findViewById(R.id.tv_label);
        ImageButton ibClose = contentView.findViewById(R.id.iv_close);

        ibClose.setOnClickListener(this);
        mainView.setOnClickListener(this);
        if (flashBean == null) {
            return;
        }

        tvTitle.setText(StringUtil.nonNull(flashBean.title));
        tvLabel.setText(StringUtil.nonNull(flashBean.description));

        Glide.with(this).load(flashBean.getPreviewUrl()).into(ivPic);
    }

    /**
     * A null bean reports NO_DATA and stops. The report event is made only on the first call and
     * then reused, while onSuccess makes a new one for every response.
     */
    public void loadAd(FlashBean flash, QYNativeListener nativeListener) {
        this.listener = nativeListener;
        this.flashBean = flash;
        if (flashBean == null) {
            notifyAdError(ErrorCode.NO_DATA);
            return;
        }
        keepRawMacros();
        // advertType is set before the FlashReportEvent is built, so the event is made with type
        // 5.
        flashBean.advertType = 5;
        if (this.reportEvent == null) {
            this.reportEvent = new FlashReportEvent(flashBean.advertType);
        }

        renderAd();
        getUiWidthHeight();
    }

    /**
     * Order is ready callback, show report, then inflation, so the listener hears onAdReady before
     * the template views exist.
     */
    private void renderAd() {
        if (flashBean == null) {
            notifyAdError(ErrorCode.NO_DATA);
            return;
        }
        notifyAdReady();
        reportEvent.reportShow(flashBean);
        renderTemplate(flashBean.creativeType);
    }

    /**
     * removeAllViews lets a second render replace the old template. inflate with attachToRoot true
     * returns this view, so each bind method searches the whole NativeAdView. Example:
     * creativeType 8 picks the video layout, and 6 falls to the big picture default.
     */
    void renderTemplate(int type) {
        removeAllViews();
        switch (type) {
            case 5://array
                bindArrayPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_array_pic, this, true));
                break;
            case 7://small pic
                bindSmallPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true));
                break;
            case 8://video
                bindVideoView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_video, this, true));
                break;
            default://big pic
                bindBigPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_big_pic, this, true));
                break;
        }
    }

    private void getUiWidthHeight() {

        // The Handler uses the calling thread's looper. After 50 ms the measured width goes into
        // weight and the height into priority; both are 0 if no measure pass has happened yet.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (flashBean != null) {
                    flashBean.weight = getMeasuredWidth();
                    flashBean.priority = getMeasuredHeight();
                    Logger.log("lwl", "信息流广告:width=" + flashBean.weight + ";height=" + flashBean.priority);
                }
            }
        }, 50);
    }

    /**
     * Down and up are recorded before super dispatches the event, so the bean already holds the
     * touch when the click listener runs on up.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (flashBean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    flashBean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    flashBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure, so the height mode is saved whatever the mode branches below
        // log.
        measureMode = MeasureSpec.getMode(heightMeasureSpec);
        //获得heightMeasureSpec中的mode模式
        if (measureMode == MeasureSpec.AT_MOST) {
            Logger.log("mediaAdView", "onMeasure:wrap_content");
        } else if (measureMode == MeasureSpec.EXACTLY) {
            Logger.log("mediaAdView", "onMeasure:match_parent或固定高度");
        } else if (measureMode == MeasureSpec.UNSPECIFIED) {
            Logger.log("mediaAdView", "onMeasure:未知");
        } else {
            Logger.log("mediaAdView", "onMeasure:以上都不是");
        }
    }

    @Override
    public void onSuccess(int process, String data) {
        // Only the first bean is shown; a null or empty list reports NO_DATA.
        List<FlashBean> flashBeanList = FlashBean.parseFlashBeans(data);
        if (flashBeanList != null && !flashBeanList.isEmpty()) {
            this.flashBean = flashBeanList.get(0);
            keepRawMacros();
            flashBean.advertType = 5;
            this.reportEvent = new FlashReportEvent(flashBean.advertType);
            renderAd();
            getUiWidthHeight();
        } else {
            notifyAdError(ErrorCode.NO_DATA);
        }
    }

    @Override
    public void onError(int process, int code, String msg) {
        // The request's code and message are wrapped in an ErrorCode and passed on through
        // notifyAdError.
        ErrorCode error = ErrorCodeFactory.create(code, msg);
        notifyAdError(error);
    }

    /**
     * Each notify helper does nothing when no listener has been given through loadAd.
     */
    private void notifyAdError(ErrorCode code) {
        if (listener != null) {
            listener.onAdError(code.getCode(), code.getMessage());
        }
    }

    private void notifyAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    private void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void notifyAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the main area and close button ids are handled; clicks from other views do nothing.
        if (id == R.id.layout_main) {
            onMainClicked();
        } else if (id == R.id.iv_close) {
            onCloseClicked();
        }
    }

    private void onMainClicked() {
        if (flashBean == null || reportEvent == null) {
            return;
        }
        // Macros are replaced from the text kept when the bean was loaded, so every click starts
        // from the original placeholders.
        flashBean.extraText2 = AdTracker.replaceMacros(rawExtraText2, flashBean);
        flashBean.downUrl = AdTracker.replaceMacros(rawDownUrl, flashBean);
        notifyAdClick();
        // A video creative with a material URL reports the click and plays in place, skipping deep
        // links and landing pages.
        if (flashBean.creativeType == 8 && !StringUtil.isEmpty(flashBean.materialUrl)) {
            reportEvent.reportClick(flashBean);
            AdJumpHelper.playVideo(context, flashBean, reportEvent);
            return;
        }
        reportEvent.reportClick(flashBean);
        // A false result reports the failure and goes on to landing pages. An opened deep link
        // reports success and opens nothing else.
        if (!AdJumpHelper.openDeepLink(context, flashBean.deepLink)) {//deeplink
            reportEvent.reportDeepLinkFailed(flashBean);
        } else if (!StringUtil.isEmpty(flashBean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(flashBean);
            return;
        }
        // For GDT ads the open happens later, in the callback, using the bean rebuilt from the
        // returned click id, link and package.
        if (PlatformGDT.isGdtAd(flashBean)) {
            PlatformGDT.requestClickInfo(flashBean, new PlatformCallback() {
                @Override
                public void onSuccess(String clickId, String dstLink, String pkgName) {
                    flashBean = PlatformGDT.applyClickInfo(flashBean, clickId, dstLink, pkgName);
                    AdJumpHelper.openGdtAdvert(context, flashBean, reportEvent, MediaService.class);
                }

                @Override
                public void onFailure() {
                }
            });
            return;
        }
        // Reached by non-GDT ads with no opened deep link.
        AdJumpHelper.openAdvert(context, flashBean, reportEvent, MediaService.class);
    }

    /**
     * Sends the close report through reportClose at most once, and sends nothing when no bean or
     * report event exists yet.
     */
    private void reportExposure() {
        if (reported) {
            return;
        }
        if (flashBean == null || reportEvent == null) {
            return;
        }
        reported = true;
        reportEvent.reportClose(flashBean);
    }

    private void onCloseClicked() {
        // The report is sent before the listener hears onAdClose.
        reportExposure();
        notifyAdClose();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the bus keeps the listener only
        // while attached.
        EventBus2.getInstance().register(exposureListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus2.getInstance().unregister(exposureListener);
    }
}
