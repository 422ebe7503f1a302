/*
 * Downloads a batch of companion APKs after optional prompts and reports progress and completion
 * to listeners through EventBus. showUpdateGoogleDialog decides whether to prompt, downGoogle
 * checks the network and may ask before using mobile data, and downloadGoogleApps starts one
 * OkHttp download per list entry. All state is static and shared across calls: callList holds
 * calls for clearDownList, progress1 and progress2 hold per-file percentages that are averaged
 * into one event, and downSum and downCompleteSum count finished downloads so the batch-end event
 * fires once. Each download reports its start, success or failure to the server through
 * downloadReport.
 */
package com.torvenix.pellanix.util;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.MD5Util;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmUpdateGoogleDialog;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.CancleGoogleDownEvent;
import com.torvenix.pellanix.data.eventbus.GoogleCompleteEvent;
import com.torvenix.pellanix.data.eventbus.GoogleProgressEvent;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;
import retrofit2.Response;

public class GoogleAppsUtils {
    /**
     * Filled by downloadGoogleApps with each started call; cancelled and emptied only by
     * clearDownList.
     */
    private static List<Call> callList = new ArrayList<>();
    /**
     * Set true on every progress callback; set false when the last download of a batch finishes or
     * fails, or when the user cancels a mobile-data prompt.
     */
    private static boolean isGoogleDown;

    public static boolean isIsGoogleDown() {
        return isGoogleDown;
    }

    /**
     * Called at the start of downGoogle so percentages left from an earlier batch do not skew the
     * new average; the batch counters are reset separately in downloadGoogleApps.
     */
    public static void resetDownState() {
        isGoogleDown = false;
        progress1 = 0;
        progress2 = 0;
    }

    public static void setIsGoogleDown(boolean isGoogleDown) {
        GoogleAppsUtils.isGoogleDown = isGoogleDown;
    }

    public static final int UNINSTALL = 1;
    public static final int INSTALLED = 2;
    public static final int UPDATE = 3;
    public static final int DOWNINDEX0 = 0;
    public static final int DOWNINDEX1 = 1;
    public static final int DOWNINDEX2 = 2;
    /**
     * GOOGLEUPDATE selects the update dialog texts and per-file completion messages; any other
     * install state takes the install path.
     */
    public static final int GOOGLEUPDATE = 101;
    public static final int GOOGLEINSTALL = 102;

    /**
     * progress1 tracks list index 0, progress2 every other index.
     */
    private static int progress1 = 0;
    private static int progress2 = 0;
    /**
     * Time of the last progress event sent; starts at 0, so the first callback always passes the
     * one-second throttle.
     */
    static long lastClickTime = 0;
    /**
     * downSum counts downloads started in the current batch, downCompleteSum those that completed
     * or failed; equality marks the end of the batch.
     */
    private static int downSum = 0;
    private static int downCompleteSum = 0;

    public interface GoogleAppCallback {
        void onComplete(File file);

        void onProgress(int position, long current, long p, int progress);
    }


    /**
     * Cancels every call not already cancelled, then empties the list; null or empty does nothing.
     * Counters and the download flag are left as they are.
     */
    public static void clearDownList() {
        if (callList != null && callList.size() > 0) {
            for (Call call : callList) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            callList.clear();
        }
    }

    /**
     * Prompts only when versionCode is above the version saved under google_ignore_version, or
     * when showShadow forces it. Example: saved 120, versionCode 120 and no showShadow shows
     * nothing; versionCode 121 shows the dialog.
     */
    public static void showUpdateGoogleDialog(int versionCode, int installState, AppInfoEntity googleData, Context context,
                                              List<AppInfoEntity> googleList, boolean startDownload, boolean showShadow) {
        int ignoreVersionCode = PreferencesUtil.getInt("google_ignore_version");
        if (versionCode > ignoreVersionCode || showShadow) {
            BmUpdateGoogleDialog dialog = BmUpdateGoogleDialog.createNewDialog(context, startDownload);
            if (installState == GOOGLEUPDATE) {
                dialog.setConfirm("\u7acb\u5373\u66f4\u65b0")
                        .setTitleText("\u8c37\u6b4c\u670d\u52a1\u6846\u67b6\u66f4\u65b0\u63d0\u9192")
                        .setContent("\u90e8\u5206\u6e38\u620f\uff08\u542b\u8be5\u6e38\u620f\uff09\u9700\u8c37\u6b4c\u670d\u52a1\u6846\u67b6\u624d\u53ef\u6b63\u5e38\u8fd0\u884c\uff0c\u8c37\u6b4c\u670d\u52a1\u6846\u67b6\u53d1\u5e03\u66f4\u65b0\uff0c\u4e3a\u4e0d\u5f71\u54cdMOD\u6e38\u620f\u4f53\u9a8c\uff0c\u5efa\u8bae\u60a8\u7acb\u5373\u66f4\u65b0\u3002");
            } else {
                dialog.setConfirm("\u7acb\u5373\u4e0b\u8f7d")
                        .setTitleText("\u8c37\u6b4c\u670d\u52a1\u6846\u67b6\u5b89\u88c5\u63d0\u9192")
                        .setContent("\u90e8\u5206\u6e38\u620f\uff08\u542b\u8be5\u6e38\u620f\uff09\u9700\u8c37\u6b4c\u670d\u52a1\u6846\u67b6\u624d\u53ef\u6b63\u5e38\u8fd0\u884c\uff0c\u4e3a\u4e0d\u5f71\u54cdMOD\u6e38\u620f\u4f53\u9a8c\uff0c\u5efa\u8bae\u60a8\u7acb\u5373\u4e0b\u8f7d\u5b89\u88c5\u3002");
            }
            // Produces "V", the package version, a space and the size string, e.g. version "1.0"
            // and size "20MB" give "V1.0 20MB".
            dialog.setVersionText(String.format("V%s %s", googleData.getAndroidPackage().getVersion(), googleData.getAndroidPackage().getSizeStr()));
            dialog.setCancelListener(v -> dialog.dismiss());
            // Confirm starts downGoogle with the same state and list, then closes the dialog.
            dialog.setConfireListener(v -> {
                downGoogle(installState, googleData, context, googleList);
                dialog.dismiss();
            });
            // Runs on every dismissal, confirm or cancel; if the box is checked, this versionCode
            // is saved so later calls with the same or a lower version stay silent unless
            // showShadow is set.
            dialog.setOnDismissListener(dialog1 -> {
                if (dialog.isChecked()) {
                    PreferencesUtil.putInt("google_ignore_version", versionCode);
                }
            });
            if (!BmGlideUtils.checkContext(context)) {
                dialog.show();
            }
        }
    }


    /**
     * Resets progress state first, then returns quietly if the entity, its app or its package is
     * missing. On mobile data it asks before downloading; on another connection it downloads at
     * once; with no network it shows a one-button notice and downloads nothing.
     */
    public static void downGoogle(int installState, AppInfoEntity googleData, Context context, List<AppInfoEntity> googleList) {
        resetDownState();
        if (googleData == null || googleData.getApp() == null || googleData.getAndroidPackage() == null) {
            return;
        }
        // This AppInfo is used only for the mobile-data flag and the status change on cancel; the
        // downloads themselves use AppInfo objects built per entry in downloadGoogleApps.
        AppInfo googleApp = BuildAppInfoBiz.initAppInfo(googleData.getAndroidPackage(),
                googleData.getApp().getName(),
                googleData.getApp().getIcon(),
                googleData.getApp().getStartMode());
        googleApp.setModName("mod");
        if (BmNetWorkUtils.isMobileData()) {
            // With the Wi-Fi-only setting on, confirming turns that setting off for good before
            // the download starts.
            if (BmSetting.getIsOnlyWifiDown(context)) {
                BMDialogUtils.getDialogTwoBtn(context,
                        "\u76ee\u524d\u5904\u4e8e\u975eWIFI\u72b6\u6001,\u60a8\u5df2\u5f00\u542f\u53ea\u5141\u8bb8WIFI\u4e0b\u8f7d,\u662f\u5426\u5173\u95ed\u6b64\u5f00\u5173,\u5e76\u5141\u8bb8\u6570\u636e\u6d41\u91cf\u7ee7\u7eed\u4e0b\u8f7d?",
                        (dialogInterface, which) -> {
                            // RIGHT_VIEW: confirm, MIDDLE_VIEW: cancel
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                BmSetting.setIsOnlyWifiDown(context, false);
                                googleApp.setIs4GDownload(true);
                                downloadGoogleApps(installState, googleList);
                            } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                                // On cancel, an app in state 1 or 2 moves to state 4 and the cache
                                // is updated; then the flag is cleared and a cancel event is
                                // posted so listeners stop waiting.
                                if (googleApp.getState() == 1 || googleApp.getState() == 2) {
                                    googleApp.setIs4GDownload(false);
                                    googleApp.setState(4);
                                    AppCache.updateAppStatus(googleApp);
                                }
                                GoogleAppsUtils.setIsGoogleDown(false);
                                GoogleAppsUtils.SendNoDown();
                            }
                        }).show();
            } else {
                // Same confirm and cancel handling as above, but the Wi-Fi-only setting is not
                // touched.
                BMDialogUtils.getDialogTwoBtn(context,
                        "\u68c0\u6d4b\u5230\u5f53\u524d\u5904\u4e8e\u79fb\u52a8\u7f51\u7edc,\u7ee7\u7eed\u4e0b\u8f7d\u5c06\u6d88\u8017\u6d41\u91cf,\u662f\u5426\u7ee7\u7eed?", "\u53d6\u6d88", "\u7ee7\u7eed",
                        (dialogInterface, which) -> {
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                googleApp.setIs4GDownload(true);
                                downloadGoogleApps(installState, googleList);
                            } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                                if (googleApp.getState() == 1 || googleApp.getState() == 2) {
                                    googleApp.setIs4GDownload(false);
                                    googleApp.setState(4);
                                    AppCache.updateAppStatus(googleApp);
                                }
                                GoogleAppsUtils.setIsGoogleDown(false);
                                GoogleAppsUtils.SendNoDown();
                            }
                        }).show();
            }
        } else {
            if (BmNetWorkUtils.isNetwork()) {
                downloadGoogleApps(installState, googleList);
            } else {
                BMDialogUtils.getDialogOneBtn(context,
                        context.getString(R.string.warm_prompt),
                        "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5",
                        "\u6211\u77e5\u9053\u4e86", (dialogInterface, i) -> {

                        }).show();
            }
        }
    }


    /**
     * Needs at least two entries; fewer returns without any event. Resets the batch counters, then
     * for each entry builds an AppInfo, reports the start with flag 1 and starts a download. An
     * entry with no package or an empty URL ends the loop there, while downloads already started
     * keep running.
     */
    public static void downloadGoogleApps(int installState, List<AppInfoEntity> googleApps) {
        if (googleApps == null || googleApps.size() < 2) {
            return;
        }
        downSum = 0;
        downCompleteSum = 0;
        // Shared by every callback of this batch; collects finished files for the install path.
        List<AppInfo> appInfos = new ArrayList<>();
        for (int i = 0; i < googleApps.size(); i++) {
            AppInfoEntity googleApp = googleApps.get(i);
            if (googleApp == null || googleApp.getAndroidPackage() == null || TextUtils.isEmpty(googleApp.getAndroidPackage().getDownloadUrl())) {
                return;
            }
            AppInfo appApp = BuildAppInfoBiz.initAppInfo(googleApp.getAndroidPackage(),
                    googleApp.getApp().getName(),
                    googleApp.getApp().getIcon(),
                    googleApp.getApp().getStartMode());
            appApp.setModName("mod");
            downSum++;
            // Names files by index, e.g. "googleapp0.apk" and "googleapp1.apk", so entries do not
            // overwrite each other.
            String fileName = "googleapp" + i + ".apk";
            downloadReport(appApp, 1);
            int finalI = i;
            Call call = OkHttpUtils.getInstance().downApk(fileName, googleApp.getAndroidPackage().getDownloadUrl(), new OkHttpUtils.DownloadCallback() {
                @Override
                public void onProgress(long current, long p, int progress) {
                    // Example: index 0 at 80 and index 1 at 40 give (80 + 40) / 2 = 60. With three
                    // entries, indices 1 and 2 both write progress2.
                    if (finalI == 0) {
                        progress1 = progress;
                        Log.i("TKHKFU", "progress1:" + progress1);
                    } else {
                        progress2 = progress;
                        Log.i("TKHKFU", "progress2:" + progress2);
                    }
                    int thisProgress = (progress1 + progress2) / 2;
                    long d = Calendar.getInstance().getTimeInMillis();
                    long times = d - lastClickTime;
                    // Sends at most about one event per second, but a combined value of 100 or
                    // more is sent regardless of timing.
                    if (times > 1000 || thisProgress >= 100) {
                        lastClickTime = d;
                        SendProgressEvent(thisProgress);
                    }
                    GoogleAppsUtils.setIsGoogleDown(true);
                }

                @Override
                public void onComplete(File file) {
                    // A non-numeric or null version code makes parseInt throw
                    // NumberFormatException, which leaves versionCode at 0.
                    int versionCode = 0;
                    try {
                        versionCode = Integer.parseInt(googleApp.getAndroidPackage().getVersionCode());
                    } catch (NumberFormatException e) {

                    }
                    appApp.setApksavedpath(file.getAbsolutePath());
                    appApp.setVersioncode(versionCode);
                    AppCache.pushAppInfo(appApp);
                    // Install path: each finished file is added to the list, and once two are
                    // collected the whole list is posted with what -1008; a third file would post
                    // again with three.
                    if (installState != GOOGLEUPDATE) {
                        appInfos.add(appApp);
                        if (appInfos.size() >= 2) {
                            Message messageMoreApp = new Message();
                            messageMoreApp.obj = appInfos;
                            messageMoreApp.what = -1008;
                            EventBus.getDefault().post(messageMoreApp);
                        }
                    } else {
                        // Update path: each finished file is posted on its own with what -1003.
                        Message messageMoreApp = new Message();
                        messageMoreApp.obj = appApp;
                        if (installState == GOOGLEUPDATE) {
                            messageMoreApp.what = -1003;
                        } else {
                            messageMoreApp.what = -3000;
                        }
                        EventBus.getDefault().post(messageMoreApp);
                    }
                    // When the last download of the batch ends, the complete event carries this
                    // file only if both percentages reached 100, otherwise null; then the flag and
                    // percentages are cleared.
                    downCompleteSum++;
                    if (downCompleteSum == downSum) {
                        if (progress1 == 100 && progress2 == 100) {
                            SendCompleteEvent(file);
                        } else {
                            SendCompleteEvent(null);
                        }
                        GoogleAppsUtils.setIsGoogleDown(false);
                        progress1 = 0;
                        progress2 = 0;
                    }
                    // Success is reported to the server after the events are posted.
                    GoogleAppsUtils.downloadReport(appApp, BmConstants.REPORTFLAG_SUCCESSFULLY);
                }

                @Override
                public void onFail(String msg) {
                    // A failure still counts toward the total so the batch can end; the final
                    // event then carries null and the failure is reported with flag 5.
                    downCompleteSum++;
                    if (downCompleteSum == downSum) {
                        SendCompleteEvent(null);
                        GoogleAppsUtils.setIsGoogleDown(false);
                        progress1 = 0;
                        progress2 = 0;
                    }
                    GoogleAppsUtils.downloadReport(appApp, 5);
                }
            });
            // Kept so clearDownList can cancel it; a null call is not stored.
            if (call != null) {
                callList.add(call);
            }
        }
    }


    public static void SendNoDown() {
        CancleGoogleDownEvent event = new CancleGoogleDownEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * A null file tells listeners the batch did not finish fully.
     */
    public static void SendCompleteEvent(File file) {
        GoogleCompleteEvent event = new GoogleCompleteEvent(file);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the same event as SendCompleteEvent(null).
     */
    public static void SendDownFail() {
        GoogleCompleteEvent event = new GoogleCompleteEvent(null);
        EventBus.getDefault().post(event);
    }

    /**
     * Every progress event is sent with type 2.
     */
    public static void SendProgressEvent(int progress) {
        GoogleProgressEvent event = new GoogleProgressEvent();
        event.setType(2);
        event.setProgress(progress);
        EventBus.getDefault().post(event);
    }


    /**
     * Skips apps whose id is -10. featureFlag is "1" only when the sign is exactly "1", otherwise
     * "0", including when it is null. Adds the app id, flag, user id and featureFlag to the public
     * parameters and sends the request asynchronously; the result is only logged and is not
     * retried.
     */
    public static void downloadReport(AppInfo info, int reportFlag) {
        if (info.getAppid() == -10) {
            return;
        }
        String featureFlag = "0";
        if (TextUtils.equals("1",info.getSign()) ){
            featureFlag = "1";
        }
        Map<String, Object> publicParams = MD5Util.getPublicParams(BamenApplication.getInstance());
        publicParams.put("appId", info.getAppid());
        publicParams.put("reportFlag", reportFlag);
        publicParams.put("userId", SystemUserCache.getSystemUserCache().id);
        publicParams.put("featureFlag", featureFlag);
        BamenApiModule.getInstance().getDownloadReport(publicParams).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(retrofit2.Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                if (response.body() != null) {
                    BmLogUtils.aTag("lxy_download", "\u4e0a\u62a5\u670d\u52a1\u7aef\u6210\u529f");
                } else {
                    BmLogUtils.aTag("lxy_download", "\u4e0a\u62a5\u670d\u52a1\u7aef\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DownloadReportEntity> call, Throwable t) {
                BmLogUtils.aTag("lxy_download", "\u4e0a\u62a5\u670d\u52a1\u7aef\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }
}
