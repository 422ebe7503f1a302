/*
 * Shows a bottom share sheet for a video and sends each tapped entry either to a report screen or
 * to a social platform share through ShareUtils. Construction inflates the layout and routes every
 * entry to onClick. onClick first dismisses the window. For share entries it then takes the share
 * content from the server when isShareVideo is true, or from the bean given at construction, and
 * hands it to showShare. showShare records the share with the server through reportShare before
 * calling the platform share, whose outcome comes back through success, fail and cancel. Callers
 * build the pop, optionally set listeners, then call showAsDropDown.
 */
package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ShareUtils;
import com.pellanix.basecommonlib.widget.RoundAngleFrameLayout;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.view.activity.VideoReportingActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SharePop implements View.OnClickListener, ShareUtils.ShareResult {
    private Context context;

    private RoundAngleFrameLayout round_bkg;

    private LinearLayout shareWeChat;
    private LinearLayout shareCircleFriends;
    private LinearLayout shareSpace;
    private LinearLayout shareQQ;
    private LinearLayout shareSina;
    private LinearLayout shareReport;
    private TextView shareCancel;

    private PopupWindow popupWindow;

    /**
     * Sent as video_id when fetching share content, when recording a share and when opening the
     * report screen.
     */
    private int videoId;
    /**
     * Handed back unchanged to onClickResultlistener after a share is recorded and sent to the
     * report screen; it stays 0 when the constructor used does not take it.
     */
    private int position;
    private int type = 1;
    /**
     * Forwarded as the state extra to the report screen; it is null unless the last constructor is
     * used.
     */
    private String mState;

    /**
     * true: 分享信息从服务器获取；false: 使用传入的 shareBean
     */
    private boolean isShareVideo = true;
    /**
     * Only read by onClick when isShareVideo is false; the first constructor also takes videoId
     * from its id.
     */
    private VideoShareBean shareBean;
    /**
     * Notified after the pop's own handling of every entry except cancel.
     */
    public View.OnClickListener onClickListener;
    /**
     * Receives position once the server has answered a share record request.
     */
    private OnClickResultlistener<Integer> onClickResultlistener;

    /**
     * shareBean must be non-null because its id is read here; an id that getStringToInt cannot
     * convert gives videoId 0, the default passed in.
     */
    public SharePop(Context cxt, boolean isShareVideo, VideoShareBean shareBean, boolean isShowReport) {
        context = cxt;
        this.isShareVideo = isShareVideo;
        this.shareBean = shareBean;
        videoId = CommonUtils.getStringToInt(shareBean.getId(), 0);
        initPopView(isShowReport);
    }

    /**
     * isShareVideo keeps its default true here, so onClick still fetches the share content from
     * the server and does not use shareBean.
     */
    public SharePop(Context cxt, int videoId, int type, VideoShareBean shareBean, boolean isShowReport) {
        context = cxt;
        this.videoId = videoId;
        this.type = type;
        this.shareBean = shareBean;
        initPopView(isShowReport);
    }

    /**
     * Always shows the report entry; shareBean stays null, so sharing relies on the server fetch.
     */
    public SharePop(Context cxt, int videoId, int position) {
        context = cxt;
        this.videoId = videoId;
        this.position = position;
        initPopView(true);
    }

    public SharePop(Context cxt, int videoId, int position, String mState, boolean isShowReport) {
        context = cxt;
        this.videoId = videoId;
        this.position = position;
        this.mState = mState;
        initPopView(isShowReport);
    }


    /**
     * Must run before any other method, since the others use the views and popupWindow it creates.
     */
    private void initPopView(boolean isShowReport) {

        View popView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        shareWeChat = popView.findViewById(R.id.share_weChat);
        shareCircleFriends = popView.findViewById(R.id.share_circleFriends);
        shareSpace = popView.findViewById(R.id.share_space);
        shareQQ = popView.findViewById(R.id.share_qq);
        shareSina = popView.findViewById(R.id.share_sina);
        shareReport = popView.findViewById(R.id.share_report);
        shareCancel = popView.findViewById(R.id.share_cancel);

        round_bkg = popView.findViewById(R.id.round_bkg);

        shareWeChat.setOnClickListener(this);
        shareCircleFriends.setOnClickListener(this);
        shareSpace.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareSina.setOnClickListener(this);
        shareReport.setOnClickListener(this);
        shareCancel.setOnClickListener(this);

        // Hiding the report entry also resizes the rounded background, which undisplayShareReport
        // does on the views just found.
        if (!isShowReport) {
            undisplayShareReport();
        }

        // Full width, with the height wrapping the sheet content.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The window closes for every entry, cancel included, before anything else runs.
        popupWindow.dismiss();
        if (v.getId() == R.id.share_cancel) {
            return;
        } else if (v.getId() == R.id.share_report) {
            TCAgent.onEvent(context, "帖子短视频页面", "举报");
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("state", mState);
            context.startActivity(intent);
        } else {
            if (isShareVideo) {
                TCAgent.onEvent(context, "短视频页面", "分享");
                // The share content is requested off the main thread and delivered on it, so
                // showShare runs after onClick has already returned.
                GameVideoModule.getInstance().videoShareInfo(String.valueOf(videoId))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {
                            @Override
                            public void onError(Throwable e) {
                                BMToast.show(context, context.getString(R.string.network_err));
                            }

                            @Override
                            public void onNext(GVDataObject<VideoShareBean> bean) {
                                if (bean == null) {
                                    bean = new GVDataObject<>();
                                    BMToast.show(context, "操作失败");
                                }

                                // Only the state "1" counts as success; any other state shows the
                                // server's message instead of sharing.
                                if (bean.getState().equals(String.valueOf(1))) {
                                    showShare(v, bean.getData());
                                } else {
                                    BMToast.show(context, bean.getMsg());
                                }
                            }
                        });
            } else {
                showShare(v, shareBean);
            }
        }
        // Runs as soon as the request is started, so for server-fetched shares the outer listener
        // fires before the share dialog appears; cancel returns early and skips it.
        if (onClickListener != null)
            onClickListener.onClick(v);
    }

    /**
     * Chooses the platform from the tapped entry's id. Null titles and contents become empty
     * strings, while the image and link are passed as they are. A null bean shares nothing.
     */
    private void showShare(View v, VideoShareBean bean) {
        if (bean == null)
            return;
        if (v.getId() == R.id.share_weChat) {
            // The share is recorded before the platform call, so it is counted even if the user
            // later cancels or the share fails.
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.WEIXIN, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (v.getId() == R.id.share_circleFriends) {
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.WEIXIN_CIRCLE, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (v.getId() == R.id.share_space) {
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.QZONE, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (v.getId() == R.id.share_qq) {
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.QQ, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (v.getId() == R.id.share_sina) {
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.SINA, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (v.getId() == R.id.share_report) {
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            context.startActivity(intent);
        }
    }

    /**
     * Sends the video id together with the common request parameters. Any response, whatever its
     * state, notifies onClickResultlistener with position, while errors are dropped without
     * feedback.
     */
    private void reportShare() {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("video_id", String.valueOf(videoId));
        GameVideoModule.getInstance().sharingReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GVDataObject object) {
                        if (onClickResultlistener != null) {
                            onClickResultlistener.onResult(position);
                        }
                    }
                });
    }

    private void undisplayShareReport() {
        ViewGroup.LayoutParams params = round_bkg.getLayoutParams();
        // Landscape gets a 160dp sheet and portrait 220dp; any other orientation value keeps the
        // height from the layout.
        int ori = context.getResources().getConfiguration().orientation;     //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = ConvertUtils.dip2px(160);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            params.height = ConvertUtils.dip2px(220);
        }
        shareReport.setVisibility(View.GONE);
        round_bkg.setLayoutParams(params);
    }

    public void setOnClickResultlistener(OnClickResultlistener<Integer> onClickResultlistener) {
        this.onClickResultlistener = onClickResultlistener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void success(SHARE_MEDIA share_media) {
        BMToast.show(context, R.string.gv_share_success);
    }

    /**
     * context must be an Activity here, because it is cast before onShareError is called.
     */
    @Override
    public void fail(SHARE_MEDIA share_media) {
        onShareError((Activity) context, share_media);
    }

    @Override
    public void cancel(SHARE_MEDIA share_media) {
        BMToast.show(context, R.string.gv_share_cancel);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Only explains failures caused by a missing app. WeChat and Moments check the WeChat install,
     * and QQ and Qzone failures report QQ as missing. Sina failures, and failures where the app is
     * installed, show nothing.
     */
    public void onShareError(Activity context, SHARE_MEDIA mPlatform) {
        if (SHARE_MEDIA.WEIXIN.equals(mPlatform)) {
            boolean isInstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN);
            if (!isInstall) {
                BMToast.show(context, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(mPlatform)) {
            boolean isInstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ);
            if (!isInstall) {
                BMToast.show(context, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(mPlatform)) {
            boolean isInstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QZONE);
            if (!isInstall) {
                BMToast.show(context, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(mPlatform)) {
            boolean isInstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE);
            if (!isInstall) {
                BMToast.show(context, "未安装微信");
            }
        }
    }

    /**
     * Sets the animation, background, touch and focus flags on each call. It then shows the sheet
     * at the bottom centre of v's window, offset by -30dp vertically. update applies the flags to
     * the window now on screen.
     */
    public void showAsDropDown(View v) {
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set so that touches outside the window and the back key can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -ConvertUtils.dip2px(30));
        popupWindow.update();
    }
}
