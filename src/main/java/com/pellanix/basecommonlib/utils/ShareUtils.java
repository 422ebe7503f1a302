/*
 * A stateless singleton builds a U-Share web card and opens the share action for the one given
 * platform. The anonymous listener forwards each outcome to the caller's ShareResult, which may be
 * null.
 */
package com.pellanix.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Shares a web page to one platform through U-Share and reports the outcome to a ShareResult. */
public class ShareUtils {

    private static final ShareUtils INSTANCE = new ShareUtils();

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    public void share(Context context, SHARE_MEDIA platform, String title, String content, String imageUrl,
                      String url, ShareResult result) {
        // ShareAction needs an Activity, so any other context returns without sharing and without
        // any ShareResult call.
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // The thumbnail is set only for a non-empty image URL; otherwise the card carries only
        // title and description.
        if (!TextUtils.isEmpty(imageUrl)) web.setThumb(new UMImage(activity, imageUrl));
        new ShareAction(activity).withMedia(web).setDisplayList(platform).setCallback(new UMShareListener() {
            // onStart is not reported. onResult, onError and onCancel map to success, fail and
            // cancel, and a null result simply drops them.
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                if (result != null) result.success(media);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                if (result != null) result.fail(media);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                if (result != null) result.cancel(media);
            }
        }).open();
    }

    public interface ShareResult {
        void success(SHARE_MEDIA shareMedia);

        void fail(SHARE_MEDIA shareMedia);

        void cancel(SHARE_MEDIA shareMedia);
    }
}
