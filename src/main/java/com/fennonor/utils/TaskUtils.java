/*
 * Helpers that query running processes and services through ActivityManager, and report mod game
 * starts and online time to a task-center server. isRunningTaskExist and isServicesExisted look
 * for an exact process name or service class name. getCurrentGameIndex counts a game's ":p" child
 * processes. recordStartStatus keeps a JSON log of start results in a file on external storage and
 * calls modStartReport. modStartReport and modOnlineTime both build a parameter map on top of
 * MD5Util's public parameters and send it through modHttp.
 */
package com.fennonor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.datacollect.bean.UBDataInfo;
import com.datacollect.bean.UBHDataInfo;
import com.datacollect.bean.UserDataInfo;
import com.datacollect.bean.VAGameInfo;
import com.datacollect.externalopen.UserBaseDatas;
import com.gf.p.bean.GameOnlineBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvenix.pellanix.http.BmTaskCenterModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description:app任务中心工具类
 */
public class TaskUtils {

    /**
     * 判断某个进程是否正在运行
     *
     * @param context
     * @param task 进程名
     * @return
     */
    public static boolean isRunningTaskExist(Context context, String task) {
        boolean isExist = false;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager
                .getRunningAppProcesses();
        // A null or empty process list leaves the result false.
        if (appProcesses != null && appProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only an exact match counts, so a sub-process such as "pkg:remote" does not match
                // "pkg".
                if (appProcess.processName.equals(task)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Counts running processes whose name is gamePkgName followed by ":p" and at most two more
     * characters. For "com.x.game" (10 characters): "com.x.game:p1" (13) counts, "com.x.game:p12"
     * (14) counts, "com.x.game:p123" (15) does not, and the main process "com.x.game" does not.
     */
    public static int getCurrentGameIndex(Context context, String gamePkgName) {

        String tag;
        String str = ":p";

        //获取当前进程数量
        int currentbbGameIndex = 0;
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = null;
        if (activityManager != null){
            appProcessList = activityManager.getRunningAppProcesses();
        }

        if (appProcessList != null && appProcessList.size() > 0) {
            // Returns 0 when the service is unavailable or no process list is returned.
            currentbbGameIndex = 0;
            for (ActivityManager.RunningAppProcessInfo appProcess :
                    appProcessList) {

                if (TextUtils.isEmpty(appProcess.processName)) {
                    continue;
                }

                // Takes the package-length-plus-two prefix, the size of "pkg:p". Names shorter
                // than that are compared whole, and so cannot match.
                if (appProcess.processName.length() >= gamePkgName.length() + 2) {
                    tag = appProcess.processName.substring(0, gamePkgName.length() + 2);
                } else {
                    tag = appProcess.processName;
                }

                // The length limit of package length plus 4 allows up to two characters after
                // ":p". It also keeps longer names such as ":pushservice" out of the count.
                if (tag.equals(gamePkgName + str) &&
                        appProcess.processName.length() <= gamePkgName.length() + 4 &&
                        !appProcess.processName.equals(gamePkgName + ":pushservice")) {
                    currentbbGameIndex++;
                }
            }
        }
        return currentbbGameIndex;
    }

    /**
     * 遍历服务，判断服务是否存在
     *
     * @param context
     * @param className 服务名
     * @return
     */
    public static boolean isServicesExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running services as the system will return, and the
        // first class name that matches ends the scan.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener gets true on both success and error, so it signals only that the request
     * finished. Status 1 in the response is treated as a successful report, and anything else is
     * only logged.
     */
    private static void modHttp(Map<String, Object> map, final OnClickResultlistener<Boolean> onClickResultlistener) {
        BmTaskCenterModule.getInstance().modInfoReport(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A null throwable skips the log, but the listener is still called.
                        if (t != null){
                            BmLogUtils.i("lxy",t.toString() + "-> mod启动上报失败");
                        }
                        if (onClickResultlistener != null){
                            onClickResultlistener.onResult(true);
                        }
                    }

                    @Override
                    public void onNext(DataObject o) {
                        super.onNext(o);
                        if (null != o && o.getStatus() == 1){
                            BmLogUtils.i("lxy","mod启动上报成功");
                        }else {
                            // A null response and a non-1 status are logged differently: the null
                            // case names itself, the other logs the server's message.
                            BmLogUtils.i("lxy",o == null ? "o==null -> mod启动上报失败" : o.getMsg() + "-> mod启动上报失败");
                        }
                        if (onClickResultlistener != null){
                            onClickResultlistener.onResult(true);
                        }
                    }
                });
    }

    /**
     * Reports the play time in bean.totalTime together with the game's identity fields. Status is
     * always "1" here, while modStartReport uses "1" or "2".
     */
    public static void modOnlineTime(Context context,GameOnlineBean bean, OnClickResultlistener<Boolean> onClickResultlistener) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("userId",bean.userId);
        params.put("gameId",bean.appId);
        params.put("appBit", bean.appBit);
        params.put("gameName",bean.appName);
        params.put("packageName", bean.packageName);
        params.put("onlySign", bean.identification);
        params.put("usageTime", bean.totalTime);
        params.put("status", "1");
        params.put("equipmentModel", SystemUtil.getSystemModel());
        params.put("equipmentVersion", SystemUtil.getSystemVersion());
        modHttp(params, onClickResultlistener);
    }

    /**
     * 记录应用是否正常启动
     *
     * @param context
     * @param appId     appId
     * @param gameName  应用名称
     * @param pkgName   应用包名
     * @param appStatus 应用启动状态 分为： success：启动成功  fail：启动失败
     */
    public static void recordStartStatus(Context context, String appId, String gameName, String pkgName, String appStatus, String app_bit) {
        // Appends one start record to ubhdata.txt at the external storage root and sends the same
        // result to the server. The file holds a single UserDataInfo as JSON. Stored JSON that
        // cannot be parsed is started over. On IO errors the server report is still sent once.
        boolean reported = false;
        try {

            // The record file lives at the root of external storage, so it is shared with anything
            // else that reads ubhdata.txt there.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/ubhdata.txt");
            if (!file.exists()) {
                file.createNewFile();
                // The base user data is collected only when the file is first created. Later calls
                // keep whatever ubdata the stored JSON holds.
                UBDataInfo ubData = UserBaseDatas.getInstance().getUBData(context);
                UBHDataInfo ubhDataInfo = new UBHDataInfo();
                List<VAGameInfo> gameStatus = ubhDataInfo.getGameStatus();
                VAGameInfo vaGameInfo = new VAGameInfo();
                vaGameInfo.setGameName(gameName);
                vaGameInfo.setPackageName(pkgName);
                vaGameInfo.setAppId(appId);
                vaGameInfo.setGameStatus(appStatus);
                // A freshly built UBHDataInfo may have no list yet, so one is created before the
                // first entry is added.
                if (gameStatus == null) {
                    gameStatus = new ArrayList<>();
                    ubhDataInfo.setGameStatus(gameStatus);
                }
                gameStatus.add(vaGameInfo);
                ubhDataInfo.setGameStatus(gameStatus);
                UserDataInfo userDataInfo = new UserDataInfo();
                userDataInfo.setUbdata(ubData);
                userDataInfo.setUbhdata(ubhDataInfo);
                String mUserData = new Gson().toJson(userDataInfo);
                // The report is sent before the write, and the flag records it. An IOException
                // from writing then does not cause a second report in the catch block.
                modStartReport(context,appId, gameName, pkgName, appStatus,app_bit);
                reported = true;
                UserBaseDatas.getInstance().writeSDData(file, mUserData);
            } else {
                String sdData = UserBaseDatas.getInstance().readSDFile(file);
                UserDataInfo userDataInfo = null;
                // A JsonSyntaxException here is caught locally, so a corrupt file is rebuilt from
                // an empty UserDataInfo and not passed to the outer catch.
                try {
                    userDataInfo = new Gson().fromJson(sdData, UserDataInfo.class);
                } catch (JsonSyntaxException je) {
                    BmLogUtils.i("lxy", je.toString() + "-> ubhdata解析失败");
                }
                // Each missing level (the whole object, ubhdata, its game list) is created in
                // turn, so the new entry can always be appended.
                if(userDataInfo== null){
                    userDataInfo =new UserDataInfo();
                }
                if (userDataInfo.getUbhdata()==null){
                    userDataInfo.setUbhdata(new UBHDataInfo());
                }
                if (userDataInfo.getUbhdata().getGameStatus()==null){
                    userDataInfo.getUbhdata().setGameStatus(new ArrayList<>());
                }
                List<VAGameInfo> gameStatus = userDataInfo.getUbhdata().getGameStatus();
                VAGameInfo vaGameInfo = new VAGameInfo();
                vaGameInfo.setGameName(gameName);
                vaGameInfo.setPackageName(pkgName);
                vaGameInfo.setAppId(appId);
                vaGameInfo.setGameStatus(appStatus);

                // Every call appends a new entry, even for the same package and status, so the
                // list grows with each start.
                gameStatus.add(vaGameInfo);

                modStartReport(context,appId, gameName, pkgName, appStatus, app_bit);
                reported = true;
                String mUserData = new Gson().toJson(userDataInfo);
                UserBaseDatas.getInstance().writeSDData(file, mUserData);
            }
        } catch (JsonSyntaxException | IOException e) {
            BmLogUtils.i("lxy", e.toString() + "-> mod启动记录失败");
            // The report goes out here only if the failure came before the report line was
            // reached, for example in createNewFile or readSDFile.
            if (!reported) {
                modStartReport(context, appId, gameName, pkgName, appStatus, app_bit);
            }
        }
    }

    /**
     * Builds a start report on top of MD5Util's public parameters and sends it without a callback.
     */
    private static void modStartReport(Context context, String appId, String gameName, String pkgName, String appStatus, String app_bit) {

        Map<String, Object> params = MD5Util.getPublicParams(context);
        // The user id is taken from the cached system user, not from the caller.
        params.put("userId", SystemUserCache.getSystemUserCache().id);
        params.put("gameId",appId);
        params.put("appBit", app_bit);
        params.put("gameName",gameName);
        params.put("packageName", pkgName);
        // Only the exact string "success" maps to "1". "fail", any other value and null all map to
        // "2".
        params.put("status", "success".equals(appStatus) ? "1" : "2");
        params.put("equipmentModel", SystemUtil.getSystemModel());
        params.put("equipmentVersion", SystemUtil.getSystemVersion());
        modHttp(params, null);
    }
}
