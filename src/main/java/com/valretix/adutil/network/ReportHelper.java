/*
 * Sends ad events to the ad service as form POSTs. A caller fills a Builder, then a report method
 * fixes the kind field; send reads the API_DOMAIN property, adds the app key from ClientProperties
 * and enqueues the request on one shared client, so callers never wait for the network and
 * failures are only logged.
 */
package com.valretix.adutil.network;

import com.torvenix.resource.Provider;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告事件上报：事件类型（01 请求、02 缓存、03 平台请求、04 平台就绪、05 展示、06 点击、07 关闭、08 奖励、14 调用展示、15 接入方展示）、
 * 平台与广告位，POST 到广告服务的 valretix/report
 */
public class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();
    private final OkHttpClient client = new OkHttpClient();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Setters chain; any field left null is omitted from the form, except eventType, whose absence
     * drops the whole report.
     */
    public static class Builder {
        String eventType;
        String dspId;
        String dspVersion;
        String blockId;
        String thirdBlockId;

        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setDspId(String dspId) {
            this.dspId = dspId;
            return this;
        }

        public Builder setDspVersion(String dspVersion) {
            this.dspVersion = dspVersion;
            return this;
        }

        public Builder setBlockId(String blockId) {
            this.blockId = blockId;
            return this;
        }

        public Builder setThirdBlockID(String thirdBlockId) {
            this.thirdBlockId = thirdBlockId;
            return this;
        }
    }

    public void reportSplash(Builder builder) {
        send("splash", builder);
    }

    public void reportVideo(Builder builder) {
        send("video", builder);
    }

    public void reportInterstitial(Builder builder) {
        send("interstitial", builder);
    }

    public void reportNative(Builder builder) {
        send("native", builder);
    }

    public void reportFeedAd(Builder builder) {
        send("feed", builder);
    }

    public void reportBanner(Builder builder) {
        send("banner", builder);
    }

    public void reportMedia(int adType, Builder builder) {
        // The kind is the number appended to media, so adType 3 sends kind media3.
        send("media" + adType, builder);
    }

    private void send(String kind, Builder b) {
        String domain = Provider.getProperty("API_DOMAIN");
        // A missing domain or event type means nothing is sent and the caller is not told.
        if (domain == null || b.eventType == null) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder().add("kind", kind).add("eventType", b.eventType);
        // Null before init, in which case appKey is left out of the form.
        add(form, "appKey", ClientProperties.sAppKey);
        add(form, "dspId", b.dspId);
        add(form, "dspVersion", b.dspVersion);
        add(form, "blockId", b.blockId);
        add(form, "thirdBlockId", b.thirdBlockId);
        // The path is appended with no separator, so the domain property must end with a slash.
        Request request = new Request.Builder().url(domain + "valretix/report").post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w("ValretixAds_Report", "report failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is unused; closing the response releases the connection.
                response.close();
            }
        });
    }

    private static void add(FormBody.Builder form, String name, String value) {
        if (value != null) {
            form.add(name, value);
        }
    }
}
