package com.torvenix.forum.utils;

import android.app.Activity;
import android.content.Context;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.SharePop;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Request parameters and shared actions of the forum's pages.
 */
public class RequestHelperUtils {

    /** The public parameters of every forum request (user, token, platform). */
    public static Map<String, String> getRequestMap(Context context) {
        return GVHttpUtils.getPublicParams(context);
    }

    /** Opens the share panel of a video. */
    public static void share(Activity activity, SearchVideoBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        new SharePop(activity, bean.getId(), 0).showAsDropDown(activity.getWindow().getDecorView());
    }

    /** Reports a video as not of interest; the result goes to listener when one is given. */
    public static void unInterest(Activity activity, String videoId, String userId, OnClickResultlistener<GVDataObject> listener, SearchVideoBean bean) {
        if (activity == null) {
            return;
        }
        Map<String, String> map = getRequestMap(activity);
        map.put("video_id", videoId);
        map.put("by_user_id", userId);
        map.put("flag", "1");
        GameVideoModule.getInstance().noInterest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }, throwable -> {
                });
    }
}
