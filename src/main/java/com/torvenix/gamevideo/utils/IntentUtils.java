package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.gamevideo.mvp.view.activity.VideoPlayOnlyActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;

public class IntentUtils {


    private static void goWantPage(Activity activity, String url, String appId, String gvPosition, String videoId) {
        if (url == null) return;
        if (url.contains("bm://")) {
            String JumpUrl = "";
            // The brackets make "?" literal, because split takes a regex. With no "?", index 0 is
            // the whole url.
            String goalPagePara = url.split("[?]")[0];//目标页面 : gm.details、app.details 等
            String[] Prarams = new String[]{};
            String[] KeyValue;
            // Takes the text after the first "//", which is the name the switch below matches.
            String tempName = goalPagePara.split("//")[1];//xxxx.details
            if (url.contains("?")) {
                // Only the text between the first and a possible second "?" is read as parameters.
                String JumpParams = url.split("[?]")[1];
                Prarams = JumpParams.split("&");//参数 : appId=213&appType=45、 agree=0
            }
            Bundle bundle = new Bundle();
            switch (tempName) {
                case "gm.details"://玩家专区跳转详情
                    JumpUrl = "/app/BmAppGmDetailActivity";

                    break;
                case "app.details":
                    JumpUrl = "/app/BmAppDetailActivity";
                    break;
                case "shareapp.details":
                    JumpUrl = "/app/BmAppShareDetailActivity";
                    break;
                default:
                    BMToast.show(activity, "无此跳转页面");
                    return;
            }
            // The loop is skipped when the url has no "?".
            if (Prarams.length > 0) {
                for (int i = 0; i < Prarams.length; i++) {
                    // A pair without "=" or with nothing after it is read with an empty value.
                    KeyValue = Prarams[i].split("=", -1);
                    if (KeyValue.length < 2) {
                        KeyValue = new String[]{KeyValue[0], ""};
                    }

                    // A literal "appId=null" in the link is a placeholder for the caller's appId.
                    // If the caller has none, the method returns without navigating and without a
                    // toast.
                    if (TextUtils.equals("appId", KeyValue[0]) && KeyValue[1].equals("null")) {
                        if (TextUtils.isEmpty(appId)) {
                            return;
                        } else {
                            bundle.putString(KeyValue[0], appId);
                        }
                    } else {
                        // Bundle.putString replaces an existing key, so when a key repeats in the
                        // query, the last pair wins.
                        bundle.putString(KeyValue[0], KeyValue[1]);
                    }
                }
            }

            // These are added after the query pairs, so a non-empty gvPosition or videoId
            // overrides a query key with the same name.
            if (!TextUtils.isEmpty(gvPosition)) {
                bundle.putString("gvPosition", gvPosition);
            }
            if (!TextUtils.isEmpty(videoId)) {
                bundle.putString("videoId", videoId);
            }

            // JumpUrl is always set here, because the default case returns before this point.
            ARouter.getInstance().build(JumpUrl).with(bundle).navigation();

        }
    }


    /**
     * Same as the five-argument overload, but adds no gvPosition or videoId.
     */
    public static void gotoGameDetailsActivity(Activity activity, String url, String appId) {
        goWantPage(activity, url, appId, null, null);
    }


    /**
     * 跳转到视频播放页面
     */
    public static void gotoVideoDetailsActivity(final Activity activity, final String videoId, final String reportState, final String playUrl, final String isPlay, final View view, final int width, final int height, final long lastPosition,
                                                final String share_id, final String share_title, final String share_content, final String share_img, final String share_url) {

        // A null or empty playUrl stops the launch before any network check.
        if (TextUtils.isEmpty(playUrl)) {
            BMToast.show(activity, "视频播放链接错误");
            return;
        }
        // The same twelve extras are put in all three branches, so a change to one branch must be
        // copied to the other two.
        if (BmNetWorkUtils.isWifiConnected()) {
            Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("state", reportState);
            intent.putExtra("share_id", share_id);
            intent.putExtra("share_title", share_title);
            intent.putExtra("share_content", share_content);
            intent.putExtra("share_img", share_img);
            intent.putExtra("share_url", share_url);
            intent.putExtra("intent_play_url", playUrl);
            intent.putExtra("intent_is_play", isPlay);
            intent.putExtra("intent_is_width", width);
            intent.putExtra("intent_is_height", height);
            intent.putExtra("last_position", lastPosition);
            if (null != view) {
                // The reveal starts at the view's top-left corner and spans its full current size,
                // so the new page grows out of the tapped view.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                ContextCompat.startActivity(activity, intent, compat.toBundle());
            } else {
                activity.startActivity(intent);
            }
            return;
        } else if (BmNetWorkUtils.isNetworkAvailable() && !VideoFragment.wifiCheckPlay) {//非WIFI
            WifiCheckDialog.Callback callback;
            callback = new WifiCheckDialog.Callback() {
                // The left button launches nothing.
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    // The flag is set before the launch, so later calls in this process go
                    // straight to the last branch without asking again.
                    VideoFragment.wifiCheckPlay = true;
                    Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
                    intent.putExtra("video_id", videoId);
                    intent.putExtra("state", reportState);
                    intent.putExtra("share_id", share_id);
                    intent.putExtra("share_title", share_title);
                    intent.putExtra("share_content", share_content);
                    intent.putExtra("share_img", share_img);
                    intent.putExtra("share_url", share_url);
                    intent.putExtra("intent_play_url", playUrl);
                    intent.putExtra("intent_is_play", isPlay);
                    intent.putExtra("intent_is_width", width);
                    intent.putExtra("intent_is_height", height);
                    intent.putExtra("last_position", lastPosition);

                    if (null != view) {
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                        ContextCompat.startActivity(activity, intent, compat.toBundle());
                    } else {
                        activity.startActivity(intent);
                    }
                }
            };
            String[] aa = new String[0];
            // Nothing is started until the user presses the right button.
            WifiCheckDialog dialog = new WifiCheckDialog(activity, callback, aa);
            dialog.show();
        } else {
            Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("state", reportState);
            intent.putExtra("share_id", share_id);

            intent.putExtra("share_title", share_title);
            intent.putExtra("share_content", share_content);
            intent.putExtra("share_img", share_img);
            intent.putExtra("share_url", share_url);

            intent.putExtra("intent_play_url", playUrl);
            intent.putExtra("intent_is_play", isPlay);
            intent.putExtra("intent_is_width", width);
            intent.putExtra("intent_is_height", height);
            intent.putExtra("last_position", lastPosition);

            if (null != view) {
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                ContextCompat.startActivity(activity, intent, compat.toBundle());
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * 跳转到全屏播放页
     */
    public static void gotoVideoFullScreenActivity(final Activity activity, final String videoId, final String reportState, final String playUrl, final String isPlay, final View view, final int width, final int height,
                                                   final String share_id, final String share_title, final String share_content, final String share_img, final String share_url) {

        // Opens the same VideoPlayOnlyActivity through the same network checks as the detail page,
        // with last_position fixed at 0.
        gotoVideoDetailsActivity(activity, videoId, reportState, playUrl, isPlay, view, width, height, 0, share_id, share_title, share_content, share_img, share_url);
    }

    /**
     * gvPosition and videoId go into the bundle only when they are non-empty.
     */
    public static void gotoGameDetailsActivity(Activity activity, String url, String appId, String gvPosition, String videoId) {
        goWantPage(activity, url, appId, gvPosition, videoId);
    }

    public static void gotoVideoDetailsActivity(Activity activity, String videoId, String reportState, String playUrl, String isPlay, View view, int width, int height) {
        // Passes a last_position of 0 and puts null in all five share extras.
        gotoVideoDetailsActivity(activity, videoId, reportState, playUrl, isPlay, view, width, height, 0, null, null, null, null, null);
    }


}
