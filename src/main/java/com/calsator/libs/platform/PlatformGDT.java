/*
 * Resolves a GDT download ad's click address into its real download address. requestClickInfo
 * fetches the address and passes the parsed click id, download link and package name to the
 * callback, and applyClickInfo writes them back into the ad. Network, parsing and format failures
 * all collapse into one onFailure call with no detail. Results go through the main-thread handler,
 * except an invalid input, which fails at once on the calling thread.
 */
package com.calsator.libs.platform;

import android.os.Handler;
import android.os.Looper;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.utils.StringUtil;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广点通（渠道 GDT）下载类广告：点击地址先返回 {"ret":0,"data":{"clickid","dstlink","pkgName"}}，再下载 dstlink
 */
public class PlatformGDT {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The channel match ignores case, so gdt and Gdt also qualify.
     */
    public static boolean isGdtAd(FlashBean bean) {
        return bean != null && "GDT".equalsIgnoreCase(bean.channel);
    }

    public static void requestClickInfo(FlashBean bean, final PlatformCallback callback) {
        // Only addresses starting with http are requested, and https passes this check too.
        if (bean == null || StringUtil.isEmpty(bean.downUrl) || !bean.downUrl.startsWith("http")) {
            callback.onFailure();
            return;
        }
        Request request = new Request.Builder().url(bean.downUrl).get().build();
        AdRequester.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, null, null, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // The body is read in full and the response is closed in finally before
                    // parsing, so the connection is released whichever branch follows.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    post(callback, null, null, null);
                    return;
                } finally {
                    response.close();
                }
                try {
                    JSONObject json = new JSONObject(text);
                    JSONObject data = json.optJSONObject("data");
                    // A missing ret counts as -1, which means failure. For example,
                    // {"ret":0,"data":{"dstlink":""}} also fails, because the link is empty.
                    if (json.optInt("ret", -1) != 0 || data == null || StringUtil.isEmpty(data.optString("dstlink"))) {
                        post(callback, null, null, null);
                        return;
                    }
                    post(callback, data.optString("clickid"), data.optString("dstlink"), data.optString("pkgName"));
                } catch (Exception e) {
                    post(callback, null, null, null);
                }
            }
        });
    }

    private static void post(final PlatformCallback callback, final String clickId, final String dstLink, final String pkgName) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A null link is the failure signal, which is why every failure path passes nulls.
                if (dstLink == null) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(clickId, dstLink, pkgName);
                }
            }
        });
    }

    /**
     * 点击信息写回广告：下载地址换成 dstlink，clickid 填进下载、安装上报链接的 __CLICK_ID__
     */
    public static FlashBean applyClickInfo(FlashBean bean, String clickId, String dstLink, String pkgName) {
        // This mutates and returns the same bean. A blank package name keeps the existing one.
        bean.downUrl = dstLink;
        if (!StringUtil.isEmpty(pkgName)) {
            bean.pkgName = pkgName;
        }
        bean.downStart = fill(bean.downStart, clickId);
        bean.downSuccess = fill(bean.downSuccess, clickId);
        bean.installStart = fill(bean.installStart, clickId);
        bean.installSuccess = fill(bean.installSuccess, clickId);
        return bean;
    }

    private static String[] fill(String[] urls, String clickId) {
        if (urls == null) {
            return null;
        }
        String[] out = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            // Results go into a new array, leaving the input array untouched. For example,
            // a?c=__CLICK_ID__ with click id 42 becomes a?c=42, and a null click id leaves a?c=
            // instead.
            out[i] = urls[i] == null ? null : urls[i].replace("__CLICK_ID__", clickId == null ? "" : clickId);
        }
        return out;
    }
}
