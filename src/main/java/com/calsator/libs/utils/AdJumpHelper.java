/*
 * Routes an ad click to its target: a deep link, an installed app, a download service or an in-app
 * web page; it can also play the ad's video in an external player. openAdvert takes the first
 * route that applies and reports app opens. Downloads go to whichever Service class the caller
 * passes, carrying the AdvertModel under the "bean" extra.
 */
package com.calsator.libs.utils;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.AdReporter;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.ui.activity.WebAdActivity;

/**
 * 广告点击后的跳转：deeplink、已安装应用拉起、下载（交给传入的下载服务）、落地页
 */
public class AdJumpHelper {

    /**
     * 没有 deeplink 时返回 true（继续后面的跳转）；有 deeplink 时返回能否打开
     */
    public static boolean openDeepLink(Context context, String deepLink) {
        if (StringUtil.isEmpty(deepLink)) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking resolveActivity first makes an unhandled scheme return false instead of
            // throwing; the catch covers malformed links and other start failures.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 已安装则拉起；下载类（apk 地址或创意类型 1 应用安装）交给下载服务；否则在 WebAdActivity 打开 downUrl
     */
    public static void openAdvert(Context context, FlashBean bean, FlashReportEvent reportEvent, Class<? extends Service> service) {
        AdvertModel model = bean.toAdvertModel(reportEvent);
        // Both conditions must hold, so an installed app without a launcher activity falls through
        // to the download or web routes.
        if (PackageUtil2.isInstalled(context, bean.pkgName)
                && AdHelper.getInstance(context).launchApp(bean.pkgName)) {
            AdReporter.reportAppOpen(model);
            return;
        }
        if (StringUtil.isEmpty(bean.downUrl)) {
            return;
        }
        // The suffix test is case-sensitive, so a URL ending in ".APK" is not treated as a
        // download unless creativeType is 1.
        if (bean.downUrl.endsWith(".apk") || bean.creativeType == 1) {
            startDownload(context, model, service);
            return;
        }
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.putExtra("webUrl", bean.downUrl);
        intent.putExtra("bean", model);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 广点通广告的下载地址已由点击信息换成 dstlink，直接下载
     */
    public static void openGdtAdvert(Context context, FlashBean bean, FlashReportEvent reportEvent, Class<? extends Service> service) {
        if (StringUtil.isEmpty(bean.downUrl)) {
            return;
        }
        startDownload(context, bean.toAdvertModel(reportEvent), service);
    }

    /**
     * 视频素材交给系统播放器播放
     */
    public static void playVideo(Context context, FlashBean bean, FlashReportEvent reportEvent) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(bean.materialUrl), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // The start report is sent only after startActivity returns; with no video player
            // installed, the error report is sent instead.
            reportEvent.reportVideoStart(bean);
        } catch (ActivityNotFoundException e) {
            reportEvent.reportVideoError(bean);
        }
    }

    private static void startDownload(Context context, AdvertModel model, Class<? extends Service> service) {
        Intent intent = new Intent(context, service);
        // The "bean" key matches what AdDownloadService reads on start.
        intent.putExtra("bean", model);
        context.startService(intent);
    }
}
