package com.torvenix.pellanix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.melvoto.AtApplication;
import com.melvoto.utils.AtPreferencesUtil;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$activity;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$dz;
import com.alibaba.android.arouter.routes.ARouter$$Group$$forum;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ui;
import com.pellanix.basecommonlib.BaseApplication;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.forum.utils.AppUtils;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.igexin.sdk.PushManager;
import com.torvenix.pellanix.mvp.ui.activity.BmPushDynamicActivity;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.pellanix.util.ProcessUtil;
import com.torvenix.pellanix.util.SdcardConfig;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.shahe.d.core.VirtualCore;
import com.torvenix.shahe.d.stub.VASettings;
import com.ledong.lib.leto.Leto;
import com.ledong.lib.leto.LetoCore;
import com.ledong.lib.leto.main.LetoActivity;
import com.ledong.lib.leto.main.LetoActivityL;
import com.ledong.lib.leto.main.WebViewActivity;
import com.ledong.lib.leto.trace.LetoTrace;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.fennonor.aidl.PluginModifierService;
import com.fennonor.delegate.MyAppRequestListener;
import com.fennonor.delegate.MyComponentDelegate;
import com.fennonor.delegate.MyPhoneInfoDelegate;
import com.fennonor.delegate.MyTaskDescriptionDelegate;
import com.fennonor.home.mvp.model.entity.StartedAppInfo;
import com.fennonor.home.mvp.ui.activity.adv.ShaheAdvOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheDefaultOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheValretixActivity;
import com.fennonor.utils.AcceleratorUtils;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xytx.alwzs.R;
import com.yc.nonsdk.NonSdkManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;

import jonathanfinerty.once.Once;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;
import me.weishu.reflection.Reflection;

public class BamenApplication extends BaseApplication implements Thread.UncaughtExceptionHandler, Application.ActivityLifecycleCallbacks {

    private static BamenApplication content;

    public static final int BM_ENV = 1;

    @Override
    protected void attachBaseContext(Context base) {
        // super.attachBaseContext must run first so that base is attached before Reflection,
        // MultiDex and VirtualCore use it.
        super.attachBaseContext(base);
        Reflection.unseal(base);
        MultiDex.install(this);
            // These flags and the API visibility call are set before VirtualCore startup below.
            VASettings.ENABLE_IO_REDIRECT = true;
            VASettings.ENABLE_INNER_SHORTCUT = false;
            NonSdkManager.getInstance().visibleAllApi();
            try {
                // Any Throwable from startup is only printed, so the application still finishes
                // attaching if the virtual core fails.
                VirtualCore.get().startup(base);
            } catch (Throwable e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Contexts are handed to the helpers early, because setAutoSize and the database init
        // below run after them in this method.
        SPUtils.setContext(this);
        // 注册主软件所有页面的生命周期回调
        registerActivityLifecycleCallbacks(this);
        BmConstants.init(BM_ENV);
        //友盟新页面统计接口
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        ViewTarget.setTagId(R.id.tag_glide);

        AccountUtils.attachContext(getApplicationContext());
        // getInstance() returns null until this line has run.
        content = this;
        AtApplication.context = this;
        BmConstants.APPLICATION = content;
        GameVideoApplication.APPLICTIONCONTEXT = content;
        PreferencesUtil.setContext(this);
        DataPreferencesUtil.setContext(this);
        AtPreferencesUtil.setContext(this);
        setAutoSize();

        // 初始化下载管理
        BmTaskInfoDao.getInstance().init(this);
        AppCache.init(getApplicationContext());
        BamenDBManager.getInstance().init(this);

        LoadedApkHuaWei.hookHuaWeiVerifier(this);
        // Third-party SDKs start only in the main process. Without the "sdk_in_main_activity"
        // flag, only Umeng preInit runs here and the other SDKs are not initialised in this
        // method.
        if (ProcessUtil.isMainProcess(this)) {
            if (PreferencesUtil.getBoolean("sdk_in_main_activity")) {
                UMConfigure.init(this, this.getString(R.string.umeng_appkey),
                        CheckVersionUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
                initUmengShare();
                initTalkingData();
                initOneKeyLogin();
                initTbs();
                initLeto();
            } else {
                UMConfigure.preInit(this, this.getString(R.string.umeng_appkey), CheckVersionUtil.getChannel(this));
            }
        }

        initDz();
        initRouter();
        initShahe();

        //忽略rxjava2无法投递的异常
        RxJavaPlugins.setErrorHandler(e -> {});

        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create(this))
                .setEnableMediaCodec(true)
                .build());
        // This is a second callback, separate from this class's own, which only tracks activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                boolean isBackground = AcceleratorUtils.isApplicationBroughtToBackground(activity);
                Log.i("janus_test", "onActivityPaused: 前台 " + isBackground);
                // This only acts while the app is in the foreground. The three Shahe ad activities
                // and a missing service or procMaps skip the "stop" broadcast.
                if (!isBackground) {
                    if (TextUtils.equals(activity.getLocalClassName(),ShaheValretixActivity.class.getName())
                            || TextUtils.equals(activity.getLocalClassName(),ShaheAdvOpenActivity.class.getName())
                            || TextUtils.equals(activity.getLocalClassName(),ShaheDefaultOpenActivity.class.getName())) {
                        return;
                    }
                    if (PluginModifierService.get() == null || PluginModifierService.get().procMaps == null) {
                        return;
                    }
                    Intent intent = new Intent("com.accelerator.start.status");
                    intent.putExtra("status", "stop");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                boolean isBackground = AcceleratorUtils.isApplicationBroughtToBackground(activity);
                Log.i("janus_test", "onActivityPaused: 后台 " + isBackground);
                // Nothing is sent unless the app is moving to the background.
                if (!isBackground) {
                    return;
                }

                if (PluginModifierService.get() == null || PluginModifierService.get().procMaps == null) {
                    return;
                }
                Collection<StartedAppInfo> startedAppInfoList = PluginModifierService.get().procMaps.values();
                // At most one "start" broadcast is sent, for the first entry with isAccelerator ==
                // 1 in procMaps iteration order.
                for (StartedAppInfo startedAppInfo : startedAppInfoList) {
                    if (startedAppInfo.getIsAccelerator() == 1) {
                        Intent intent = new Intent("com.accelerator.start.status");
                        intent.putExtra("status", "start");
                        intent.putExtra("packageName", startedAppInfo.getPackageName());
                        intent.putExtra("is64Apk", startedAppInfo.isIs64Apk());
                        sendBroadcast(intent);
                        break;
                    }
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private void initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setDebug(true);//设置是否开启debug模式
        OneKeyLoginManager.getInstance()
                .init(this, this.getString(R.string.one_key_login_appid), (code, result) -> {
                    BmLogUtils.e("VVV", "初始化： code==" + code + "   result==" + result);
                    // The phone number check runs inside the init callback whatever code init
                    // reports.
                    OneKeyLoginManager.getInstance().getPhoneInfo((code1, result1) -> {//获取本机号码校验。
                        BmLogUtils.e("VV", "初始化： code==" + code1 + "   result==" + result1);
                    });
                });
    }

    private void initRouter() {
        //忽略rxjava2无法投递的异常
        RxJavaPlugins.setErrorHandler(e -> {});
        //ARouter 初始化
        ARouter.openLog(); // 打印日志
        ARouter.openDebug(); // 开启调试模式
        // ARouter 自己的服务（拦截器、自动注入）：init 结束前就要取拦截器服务，先加入它们的路由表
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        // 各模块的路由表：没有打包插件登记它们，在这里加入
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$activity());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$app());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$dz());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$forum());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$ui());
    }

    private void initTalkingData() {
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void initDz() {
        AppUtils.init(this);
        LoadSirUtils.initLoad();
        GVDBManager.getInstance().init(this);
    }

    private void initShahe() {
        // 模块初始化
        VirtualCore.get();
        final VirtualCore ddShCore = VirtualCore.get();
        // Each callback configures the core for its own kind of process: main, virtual or server.
        ddShCore.initialize(new VirtualCore.VirtualInitializer() {

            @Override
            public void onMainProcess() {
                Once.initialise(BamenApplication.this);
            }

            @Override
            public void onVirtualProcess() {
                ddShCore.setComponentDelegate(new MyComponentDelegate());
                ddShCore.setPhoneInfoDelegate(new MyPhoneInfoDelegate());
                ddShCore.setTaskDescriptionDelegate(new MyTaskDescriptionDelegate());
            }

            @Override
            public void onServerProcess() {
                ddShCore.setAppRequestListener(new MyAppRequestListener(BamenApplication.this));
                // Package names passed here are added through addVisibleOutsidePackage; extend
                // this list to add more.
                ddShCore.addVisibleOutsidePackage("com.tencent.mobileqq");
                ddShCore.addVisibleOutsidePackage("com.tencent.mobileqqi");
                ddShCore.addVisibleOutsidePackage("com.tencent.minihd.qq");
                ddShCore.addVisibleOutsidePackage("com.tencent.qqlite");
                ddShCore.addVisibleOutsidePackage("com.facebook.katana");
                ddShCore.addVisibleOutsidePackage("com.whatsapp");
                ddShCore.addVisibleOutsidePackage("com.tencent.mm");
                ddShCore.addVisibleOutsidePackage("com.immomo.momo");
            }
        });
    }

    private void initErrorHandler() {
        SdcardConfig.getInstance().initSdcard();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void initLeto() {
        LetoCore.setSupportMultiProcess(true);
        LetoTrace.setDebugMode(false);
        // 初始化小游戏
        Leto.init(getApplicationContext(), getString(R.string.leto_app_id));
    }

    private void initTbs() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " +
                        arg0 + "version" + QbSdk.getTbsVersion(getApplicationContext())
                );
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Settings must be passed before initX5Environment. A SecurityException from either
            // call is swallowed so start-up continues.
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(getApplicationContext(), cb);
        } catch (SecurityException ignored) {
        }
    }

    private void initUmengShare() {
        PlatformConfig.setWeixin(this.getString(R.string.wx_share_appid), this.getString(R.string.wx_share_appsecret));
        PlatformConfig.setQQZone(this.getString(R.string.qq_share_appid), this.getString(R.string.qq_share_appsecret));
        PlatformConfig.setSinaWeibo(this.getString(R.string.wb_share_appid), this.getString(R.string.wb_share_appsecret), this.getString(R.string.sina_redirect_url));
        UMShareAPI.get(this);
        try {
            // registerPushActivity is reached through reflection with setAccessible. Any failure
            // is only printed, and initialize below still runs afterwards.
            Class pushManagerClass = PushManager.class;
            Method methodRegisterPushActivity = pushManagerClass.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            methodRegisterPushActivity.setAccessible(true);
            methodRegisterPushActivity.invoke(PushManager.getInstance(), getApplicationContext(), BmPushDynamicActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        PushManager.getInstance().initialize(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, never on production
        // devices, so this cleanup usually does not run.
        ARouter.getInstance().destroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities are tracked from creation until onActivityDestroyed removes them.
        ActivityManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.getInstance().removeActivity(activity);
    }

    /**
     * This returns null before onCreate has assigned the instance.
     */
    public static BamenApplication getInstance() {
        return content;
    }

    public static BamenApplication get(Context context) {
        // This throws ClassCastException if the application context is not a BamenApplication.
        return (BamenApplication) context.getApplicationContext();
    }

    public PackageInfo getLocalPackageInfo() {
        return getPackageInfo(getPackageName());
    }

    /**
     * With flags 0, only the basic fields are filled. The method returns null when the package is
     * not installed.
     */
    public PackageInfo getPackageInfo(String packageName) {
        try {
            return getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 屏幕适配
     */
    public void setAutoSize() {

        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // Only SCREEN_ORIENTATION_LANDSCAPE swaps the sizes; sensor or reverse landscape
                // take the portrait branch. Example: getScreenSize returning [1080, 2340] gives
                // width 2340 and height 1080 here, and width 1080 and height 2340 below.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[1]);
                    AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[0]);
                } else {
                    AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                    AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        }).getExternalAdaptManager().addCancelAdaptOfActivity(LetoActivity.class).addCancelAdaptOfActivity(LetoActivityL.class).addCancelAdaptOfActivity(WebViewActivity.class)
                .addCancelAdaptOfActivity(RewardvideoLandscapeADActivity.class).addCancelAdaptOfActivity(LandscapeADActivity.class);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Failures while building or saving the report are dropped so the handler itself never
        // throws. The previous default handler is not called from here.
        try {
            String info = SdcardConfig.getInstance().getCrashReport(e);
            SdcardConfig.getInstance().saveExceptionToSdcard(info);
        } catch (Exception e1) {
        }
    }
}
