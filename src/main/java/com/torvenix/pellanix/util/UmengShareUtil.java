package com.torvenix.pellanix.util;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What the share screens tell the user when the share SDK reports back.
 */
public class UmengShareUtil {

    public static void onShareSuccess(Context context) {
        BMToast.show(context, "分享成功");
    }

    public static void onShareError(Context context, SHARE_MEDIA media) {
        BMToast.show(context, "分享失败");
    }

    public static void onShareCancel(Context context) {
        BMToast.show(context, "分享取消");
    }
}
