/*
 * Sends ad tracking events as fire-and-forget GET requests. The static helpers pick the URL list
 * for an app launch or a download step from a FlashBean or VideoBean. send expands the macros in
 * each URL and enqueues the request on the shared OkHttp client, closing responses unread and only
 * logging failures. Each reporter instance keeps its own set of sent event names, which suppresses
 * repeats when the ad forbids them.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.BaseBean;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.utils.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 上报基类：把广告下发的上报链接替换宏后逐个 GET。不允许重复上报的广告每个事件只报一次。
 */
public class AdReporter implements Serializable {
    /**
     * This set belongs to the instance, so suppression applies only to events sent through the
     * same reporter object.
     */
    private final Set<String> reported = new HashSet<>();

    /**
     * 已安装应用被拉起
     */
    public static void reportAppOpen(AdvertModel model) {
        if (model == null || model.reportEvent == null) {
            return;
        }
        if (model.bean instanceof FlashBean) {
            model.reportEvent.send("appStart", ((FlashBean) model.bean).appStart, model.bean, ((FlashBean) model.bean).isReportRepeatAble);
        } else if (model.bean instanceof VideoBean) {
            model.reportEvent.send("appStart", ((VideoBean) model.bean).reportAppActivationUrl, model.bean, ((VideoBean) model.bean).isReportRepeatAble);
        }
    }

    /**
     * 下载开始、下载完成、开始安装，由 AdDispatcher 调用
     */
    public static void reportDownload(AdvertModel model, int step) {
        if (model == null || model.reportEvent == null) {
            return;
        }
        String[] urls = null;
        // A model whose bean is neither type is sent with null URLs, which send only logs.
        boolean repeat = true;
        if (model.bean instanceof FlashBean) {
            FlashBean b = (FlashBean) model.bean;
            // Step 0 picks the download-start URLs, step 1 the download-complete URLs, and any
            // other value the install-start URLs.
            urls = step == 0 ? b.downStart : step == 1 ? b.downSuccess : b.installStart;
            repeat = b.isReportRepeatAble;
        } else if (model.bean instanceof VideoBean) {
            VideoBean b = (VideoBean) model.bean;
            urls = step == 0 ? b.reportDownBeginLoadUrl : step == 1 ? b.reportDownloadCompleteUrl : b.reportInstallBeginLoadUrl;
            repeat = b.isReportRepeatAble;
        }
        model.reportEvent.send("download" + step, urls, model.bean, repeat);
    }

    protected void send(String event, String[] urls, BaseBean bean, boolean repeatAble) {
        if (urls == null || urls.length == 0) {
            Logger.log("report", event + ": no report url");
            return;
        }
        synchronized (reported) {
            // The event is recorded before any request is made. A suppressed event therefore stays
            // suppressed even if every URL was skipped or failed. Repeatable events are never
            // recorded.
            if (!repeatAble && !reported.add(event)) {
                return;
            }
        }
        for (String url : urls) {
            String target = AdTracker.replaceMacros(url, bean);
            // URLs that expand to null or lack an http prefix are dropped silently.
            if (target == null || !target.startsWith("http")) {
                continue;
            }
            Request request = new Request.Builder().url(target).get().build();
            AdRequester.getInstance().client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.log("report", "report failed: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
