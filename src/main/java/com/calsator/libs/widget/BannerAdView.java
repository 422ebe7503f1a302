/*
 * Shows a banner image from a FlashBean, loaded with Glide, and turns taps on it into click
 * reports and an ad jump. loadAd keeps the bean and listener, and the view stays hidden until the
 * image arrives. A loaded image reports a show and calls onAdReady; missing data or a failed load
 * calls onAdError. A tap substitutes macros in the saved text and download URL, reports the click,
 * tries the deep link and otherwise opens the ad, first requesting click info for GDT ads. The
 * close icon sends one close report for the view and calls onAdClose.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.AdJumpHelper;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.platform.PlatformCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.AdTracker;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.BannerService;

public class BannerAdView extends FrameLayout implements View.OnClickListener {
    private final String tag = BannerAdView.class.getSimpleName();
    private Context context;
    private ImageView bannerImage;
    private ImageView closeImage;
    private QYBannerListener listener;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
     */
    private EventListener adListener = new EventListener() {
    };

    private FlashBean bean;
    /**
     * These are unsubstituted copies of bean.extraText2 and bean.downUrl. handleClick overwrites
     * the bean fields with substituted text, so each click starts from these copies instead of
     * already-replaced values.
     */
    private String rawExtraText2;
    private String rawDownUrl;
    /**
     * Created once with type 2 and reused across later loadAd calls.
     */
    private FlashReportEvent reportEvent;
    /**
     * Nothing sets this back to false, loadAd included, so the close report goes out at most once
     * for this view.
     */
    private boolean reported = false;

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void reportImpression() {
        // This sends reportClose, and only when both bean and reportEvent exist. reported is set
        // only in that case, so a call made with no bean still leaves a later call free to report.
        if (reported) {
            return;
        }
        if (bean != null) {
            if (reportEvent != null) {
                reported = true;
                reportEvent.reportClose(bean);
            }
        }

    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.qys_banner_view, this, true);
        bannerImage = findViewById(R.id.iv_banner);
        closeImage = findViewById(R.id.iv_close);
        // The close icon and the whole view both start hidden. loadAd decides whether the icon
        // shows, and a loaded image shows the view.
        closeImage.setVisibility(GONE);

        setVisibility(View.GONE);
        bannerImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    public void loadAd(FlashBean bean, boolean showClose, QYBannerListener listener) {

        // The listener is stored before the null check, so a null bean still reaches onAdError
        // with NO_DATA.
        this.listener = listener;
        this.bean = bean;
        closeImage.setVisibility(showClose ? VISIBLE : GONE);
        if (this.bean == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        rawExtraText2 = bean.extraText2;
        rawDownUrl = bean.downUrl;
        // advertType is forced to 2, the same type given to FlashReportEvent.
        this.bean.advertType = 2;
        if (reportEvent == null) {
            reportEvent = new FlashReportEvent(2);
        }
        loadImage();
        getUiWidthHeight();
    }

    /**
     * 拿到UI的宽 高 像素值
     */
    private void getUiWidthHeight() {
        // The size is read 50 ms later so layout has had a chance to run. Width goes into
        // bean.weight and height into bean.priority; a 1080 by 300 pixel banner, for example,
        // stores 1080 and 300. This runs again once the image is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    bean.weight = getMeasuredWidth();
                    bean.priority = getMeasuredHeight();
                }
            }
        }, 50);

    }

    private void loadImage() {
        // An empty preview URL hides the view and reports NO_DATA without starting a Glide
        // request.
        if (bean == null || StringUtil.isEmpty(bean.getPreviewUrl())) {
            setVisibility(GONE);
            notifyError(ErrorCode.NO_DATA);
            return;
        }

        String url = bean.getPreviewUrl();
        Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A ready image shows the view, which reports the show and calls onAdReady. The
                // size is then read again now that the image is in place.
                if (resource != null) {
                    setViewShow(true);
                    bannerImage.setImageDrawable(resource);
                    getUiWidthHeight();
                } else {
                    setViewShow(false);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                setViewShow(false);

            }
        });
    }

    /**
     * view是否显示
     *
     * @param isShow boolean
     */
    private void setViewShow(boolean isShow) {
        // Visibility and the listener call change together: shown means a show report and
        // onAdReady, hidden means onAdError with IMAGE_ERROR.
        setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            if (reportEvent != null && bean != null) {
                reportEvent.reportShow(bean);
            }
            notifyReady();
        } else {
            notifyError(ErrorCode.IMAGE_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_banner) {
            handleClick();
        } else if (id == R.id.iv_close) {
            reportImpression();
            notifyClose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus2.getInstance().register(adListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus2.getInstance().unregister(adListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and up events are recorded on the bean, true for down and false for up. The result
        // of super is returned either way, so recording never consumes an event.
        if (bean != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    bean.recordTouch(event, true);
                    break;
                case MotionEvent.ACTION_UP:
                    bean.recordTouch(event, false);
                    break;
                default:
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    private void notifyReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    private void notifyError(ErrorCode errorCode) {
        if (listener != null) {
            listener.onAdError(errorCode.getCode(), errorCode.getMessage());
        }
    }

    private void notifyClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    /**
     * 处理横幅广告的点击
     */
    private void handleClick() {
        // A tap before loadAd has set both bean and reportEvent is ignored, and the listener is
        // not called.
        if (bean == null || reportEvent == null) {
            return;
        }
        notifyClick();
        // Macros are replaced before the click report and the jump so both use the substituted
        // values. Each click starts from the text kept by loadAd.
        bean.extraText2 = AdTracker.replaceMacros(rawExtraText2, bean);
        bean.downUrl = AdTracker.replaceMacros(rawDownUrl, bean);
        // 点击上报
        reportEvent.reportClick(bean);
        // 处理deeplink
        if (!AdJumpHelper.openDeepLink(context, bean.deepLink)) {
            // When the deep link fails, the open failure is reported and the jump below follows.
            reportEvent.reportDeepLinkFailed(bean);
        } else if (!StringUtil.isEmpty(bean.deepLink)) {
            // deeplink不为空时进行唤醒上报
            // A wake-up is reported only when a deep link is present; it ends the click.
            reportEvent.reportDeepLinkSuccess(bean);
            // Only a successful open with a non-empty link stops here. A successful open with an
            // empty link still goes on to the normal jump.
            return;
        }

        // 广点通平台的特殊处理
        if (PlatformGDT.isGdtAd(bean)) {
            // For GDT ads the jump waits for the click-info request, so it happens after
            // handleClick returns, and only when onSuccess runs.
            PlatformGDT.requestClickInfo(bean, new PlatformCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(String downX, String downY, String upX) {
                    // bean is replaced by the object applyClickInfo returns, so later clicks and
                    // the close report use that object.
                    bean = PlatformGDT.applyClickInfo(bean, downX, downY, upX);
                    AdJumpHelper.openGdtAdvert(context, bean, reportEvent, BannerService.class);
                }
            });

        } else {
            // Other ads open at once, with BannerService passed as the service class for the jump.
            AdJumpHelper.openAdvert(context, bean, reportEvent, BannerService.class);
        }
    }


}
