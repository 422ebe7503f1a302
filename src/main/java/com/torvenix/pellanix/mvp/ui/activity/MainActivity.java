/*
 * Runs the app's main screen: a five-page, non-swipeable pager whose pages are switched only from
 * code, either through a RadioGroup tab bar or through a row of animated tab views, with mStatus
 * deciding which bar is visible. initView sets up the third-party SDKs (skipped once a preference
 * flag is set), registers EventBus and the broadcast receivers, then calls initData, which creates
 * the presenter, sends the start-up requests, builds the pages and selects the first tab. The
 * version-check result starts a chain of dialogs: the update dialog, then the one-key register
 * dialog, then the new-user welfare check. EventBus subscribers switch tabs and open other
 * screens. onDestroy stops downloads running on mobile data and releases the receivers, the
 * handler and the sandbox services.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvoto.mvp.bean.IntentMainBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.bean.LoginInfo;
import com.melvoto.mvp.view.fragment.BmTransactionFragment;
import com.bamen.utils.SandboxFileUtils;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.DeleteStateChangeEvent;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.entity.TransferGameCenterEvent;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.EmulatorCheckUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MiitHelper;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.AnimationRadioView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.pellanix.greendaolib.db.MessageInfoDao;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.datacollect.externalopen.UserBaseDatas;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.igexin.sdk.PushManager;
import com.torvenix.pellanix.data.SystemAbnormalityEntity;
import com.torvenix.pellanix.data.cashflow.VipUnreadSumBean;
import com.torvenix.pellanix.data.eventbus.IntentTransactionEvent;
import com.torvenix.pellanix.data.eventbus.LoginOrRegisterFailEvent;
import com.torvenix.pellanix.data.eventbus.NewbiesWelfareEvent;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.course.Choose;
import com.torvenix.pellanix.data.model.course.ExitEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.home.BmHomePeacockData;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.data.model.userinfo.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.mvp.contract.MainContract;
import com.torvenix.pellanix.mvp.presenter.MainPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenMainActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RegisterByTelActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MainTabAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.NewerWelfareDialog;
import com.torvenix.pellanix.mvp.ui.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.mvp.ui.dialog.RecurringUserDialog;
import com.torvenix.pellanix.mvp.ui.dialog.VIPUpdataDialog;
import com.torvenix.pellanix.mvp.ui.fragment.ExitDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonIndicatorFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmHomeTabFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.mvp.ui.service.LoginService;
import com.torvenix.pellanix.mvp.ui.service.UpdateAppPackageService;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeRankItem;
import com.torvenix.pellanix.util.AntiBrushFileUtil;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.ProcessUtil;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.pellanix.widget.ViewPagerScroller;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.receiver.BMPackageReceiver;
import com.torvenix.downframework.receiver.BMWifiStateReceiver;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumIntentMainBus;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.gamevideo.bean.GameIntentMainBus;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.plugin.pay.JokePlugin;
import com.ledong.lib.leto.Leto;
import com.ledong.lib.leto.LetoCore;
import com.ledong.lib.leto.trace.LetoTrace;
import com.lidroid.xutils.exception.DbException;
import com.valretix.ValreTixAdSDK;
import com.fennonor.aidl.service64.BmOnePixelService;
import com.fennonor.broadcast.UnInstallBroadcastReceiver;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.home.mvp.ui.fragment.ShaheHomeFragment;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.utils.SandboxResultUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xytx.alwzs.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主启动界面
 */
public class MainActivity extends BamenMainActivity implements ViewPager.OnPageChangeListener, MainContract.View,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Handler message code: MyHandler shows the String in msg.obj as a toast.
     */
    private static final int DOWNLOAD_STATUS = 0x03;
    /**
     * Static flag, cleared at the start of every version-check result and set to true only when
     * the server returns update content.
     */
    public static boolean bmAppUpdateState = false;
    @BindView(R.id.linear_lottie)
    LinearLayout mLinearLottie;
    @BindView(R.id.main_modifier_icon)
    AnimationRadioView modTabImage;
    @BindView(R.id.radio_forum)
    AnimationRadioView mRadioForum;
    @BindView(R.id.radio_my)
    AnimationRadioView mRadioMy;
    @BindView(R.id.radio_home)
    AnimationRadioView mRadioHome;
    @BindView(R.id.radio_transaction)
    AnimationRadioView mRadioTransaction;
    @BindView(R.id.tag_home)
    RadioButton mTagHome;
    //交易
    @BindView(R.id.tag_transaction)
    RadioButton mTagTransaction;
    //mod
    @BindView(R.id.tag_modifier)
    RadioButton mTagModifier;
    @BindView(R.id.tag_forum)
    RadioButton mTagForum;
    @BindView(R.id.tag_my)
    RadioButton mTagMy;
    @BindView(R.id.radio_mod)
    AnimationRadioView mRadioMod;
    @BindView(R.id.tabs_rg)
    RadioGroup mTabsRg;
    @BindView(R.id.tab_content)
    AutoScrollViewPager mFragmentContainer;
    @BindView(R.id.id_iv_activity_main_managerHasRedPoint)
    ImageView managerHasRedPointIv;
    @BindView(R.id.id_iv_activity_main_managerHasRedMsgNum)
    TextView managerHasRedMsgNumTv;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.main_root)
    RelativeLayout mainRoot;
    /**
     * Index of the selected pager page, 0 to 4, following the order of fragments; isShowHome reads
     * it, and the EventBus handlers compare against it before switching.
     */
    public int mCurrentTab;
    /**
     * Polling subscription created by getModAppInfo; it is disposed when the update service
     * starts, on the 30th tick, or in onDestroy.
     */
    Disposable disposable;
    private BmHomeTabFragment bmHomeFragment;
    private BmTransactionFragment transactionFragment;
    private BmMyFragment myFragment;
    private MainContract.Presenter presenter;
    /**
     * Read from preferences only for the one channel tested by name; for that channel it picks
     * which fragment fills page 2.
     */
    private boolean showMod;
    private ShaheHomeFragment modifierFragment;
    /**
     * True until the first onResume, which checks the VIP level; every later resume refreshes the
     * red point instead.
     */
    private boolean first = true;
    /**
     * The order of this list fixes the page indices: 0 home, 1 transaction, 2 MOD, 3 find, 4 my.
     * onCheckedChanged, setChecked and setRadioButtonTextColor all depend on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Whether the last bottom-bar tap left the user on the home page; it decides whether tapping
     * home again scrolls to the top or only returns to home.
     */
    private boolean lastInHome = true;
    private BMPackageReceiver bmPackageReceiver;
    /**
     * Home-tab animations by index: 0 plain home, 1 back-to-top, 2 closing. tabSwitch, setChecked
     * and onEventScroll pick from them.
     */
    private String[] ANIMATIONS = {"tab_home.json", "tab_home_top.json", "tab_home_close.json"};
    /**
     * anniversaryIcon uses index 5 for the MOD tab image.
     */
    private String[] BOTTOM_ANIMATIONS = {"tab_home.json", "tab_transaction.json", "tab_mod.json", "tab_forum.json", "tab_me.json", "tab_mod_logo.json"};
    /**
     * The update dialog on screen; showUpdateDialog reuses the check on it, and the download
     * callbacks and updateLoadingProgress write to it.
     */
    private UpdateInfoDialogFragment dialogFragment;
    BMWifiStateReceiver wifiStateReceiver;
    private UnInstallBroadcastReceiver unInstallReceiver;
    /**
     * One-key register dialog, built only by registerSuccess; showAccountPwDialog shows it before
     * the welfare check.
     */
    private OnekeyRegisterDialog dialog;
    /**
     * Carries download progress onto the main thread; set to null in onDestroy, so progress sent
     * after that is dropped by the null check in onProgress.
     */
    private MyHandler mHandler;
    private static final int UPDATE = 1001;
    /**
     * Message count from the last RedPointEvent that had a non-negative count.
     */
    private int msgNum;
    private AppCommonIndicatorFragment mIndicatorFragment;
    /**
     * First ad item from getExitDialog or setExitDialogInfo, handed to the exit dialog on back
     * press; it stays null if neither ever supplied one.
     */
    private BmHomePeacockData exitInfo;
    /**
     * Set by anniversaryIcon: true shows the RadioGroup bar, false shows the animated bar. It
     * stays false until that callback runs.
     */
    private boolean mStatus;
    /**
     * Static; onCheckedChanged clears it on every tab change and sets it only when page 3 is
     * chosen.
     */
    public static boolean isVideo;

    /**
     * Keeps the closing animation on the home tab from replaying when the user moves between other
     * tabs while the home page is scrolled away from the top.
     */
    boolean closeAnimation = false;

    /**
     * Armed by a -7001 message with arg1 0; the next back press consumes it and posts -7000
     * instead of opening the exit dialog.
     */
    private boolean isModDeletCacel = false;

    /**
     * True between onPause and onResume, so isShowHome reports false while the screen is hidden.
     */
    private boolean isStop = false;


    /**
     * 配置选项卡
     */
    private void assembleTabConfig() {
        // Pages are appended in pager order. The home and transaction pages come first so that
        // they sit at indices 0 and 1.
        bmHomeFragment = BmHomeTabFragment.newInstance();
        fragments.add(bmHomeFragment);
        transactionFragment = new BmTransactionFragment();
        fragments.add(transactionFragment);

        // For the channel matched by name, page 2 depends on showMod, which initView must read
        // before initData calls this method. For every other channel page 2 is the MOD home
        // fragment.
        if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this))) {

            if (showMod) {
                modifierFragment = new ShaheHomeFragment();
                fragments.add(modifierFragment);

            } else {
                // The indicator fragment gets a title and a page code through its arguments
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", "MOD");
                bundle.putString("pageCode", "multi-tab-mod");
                mIndicatorFragment = AppCommonIndicatorFragment.getInstance(bundle);
                fragments.add(mIndicatorFragment);
            }


        } else {
            modifierFragment = new ShaheHomeFragment();
            fragments.add(modifierFragment);
        }

        // Find and my pages go last, at indices 3 and 4, whatever page 2 turned out to be.
        FindFragment forumTabFragment = FindFragment.newInstance();
        fragments.add(forumTabFragment);
        myFragment = BmMyFragment.newInstance();
        fragments.add(myFragment);


    }

    /**
     * Jumps straight to the requested page without animation; the index must lie within 0 to 4.
     * onPageSelected then checks the matching RadioGroup child.
     */
    @Subscribe
    public void chooseTab(Choose choose) {
        mFragmentContainer.setCurrentItem(choose.getIndex(), false);
    }

    @Override
    public int layoutId() {
        return R.layout.main;
    }

    /**
     * Runs only for a logged-in user, and only while the static VIPUpdataDialog.isCheck is false.
     * The flag is set right after the request, so later resumes in the same process do not send it
     * again.
     */
    private void checkVipUpLevel() {

        //检查添加标识 禁止游客访问
        if (SystemUserCache.getSystemUserCache().loginStatus) {
            if (!VIPUpdataDialog.isCheck) {
                Map<String, Object> parameters = MD5Util.getPublicParams(this);
                presenter.vipUnreadSum(parameters);
                VIPUpdataDialog.isCheck = true;
            }
        }
    }

    @Override
    public void vipUnreadSum(VipUnreadSumBean vipUnreadSumBean) {
        // A null result is ignored. Any read flag other than 1 shows the VIP upgrade dialog.
        if (vipUnreadSumBean != null) {
            if (vipUnreadSumBean.getRead() != 1) {
                VIPUpdataDialog vipUpDataDialog = new VIPUpdataDialog(this, vipUnreadSumBean);
                vipUpDataDialog.show();
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the RadioGroup in step with the pager, since the child index equals the page index.
     * Checking the button calls onCheckedChanged, which sets the same page again. Video players
     * are released before and after the switch.
     */
    @Override
    public void onPageSelected(int position) {

        VideoViewManager.instance().release();
        ((RadioButton) mTabsRg.getChildAt(position)).setChecked(true);
        VideoViewManager.instance().release();

        setRadioButtonTextColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {

        // SDK setup runs only in the main process and only while the "sdk_in_main_activity"
        // preference is false; the flag is written after all the init calls.
        if (ProcessUtil.isMainProcess(this)) {
            if (!PreferencesUtil.getBoolean("sdk_in_main_activity")) {
                BmLogUtils.i("UmengSDK", "在MainActivity中初始化SDK");
                UMConfigure.init(this, getString(R.string.umeng_appkey), CheckVersionUtil.getChannel(this), 1, "");
                // 友盟SDK
                initUmengShare();
                // TalkingData SDK
                initTalkingData();
                initOneKeyLogin();
                initTbs();
                initLeto();
                initMsa();
                PreferencesUtil.putBoolean("sdk_in_main_activity", true);
            }
        }


        SandboxFileUtils.shaheAndroidVersion();
        SandboxFileUtils.shahePhoneType();

        // Registering also hands any pending sticky OnekeyRegisterEntity or
        // LoginOrRegisterFailEvent to their subscribers right away, before the version check below
        // starts the dialog chain.
        EventBus.getDefault().register(this);
        // showMod has to be read here, before initData builds the pages.
        if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this))) {
            showMod = DataPreferencesUtil.getBoolean("mod_switch");
        }
        // The Wi-Fi state and connectivity actions go to one receiver, which onDestroy
        // unregisters.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        wifiStateReceiver = new BMWifiStateReceiver();
        registerReceiver(wifiStateReceiver, filter);
        registAppUninstallReceiver();
        bmPackageReceiver = new BMPackageReceiver();
        bmPackageReceiver.register(this);
        // The handler is created here on the main thread, before initData starts the version check
        // whose download progress depends on it.
        mHandler = new MyHandler(this);
        JokePlugin.init(this, 1);
        // Cleared on start and set to true again in onDestroy, so the preference reflects whether
        // this screen is alive.
        PreferencesUtil.putBoolean("isAppExit", false);
        // An ad SDK init failure is only logged or printed; the screen keeps starting either way.
        try {
            //mobgi游戏广告sdk初始化
            ValreTixAdSDK.init(getApplicationContext(), getString(R.string.valretix_ad_app_key), new ValreTixAdSDK.InitCallback() {
                @Override
                public void onSuccess() {
                    BmLogUtils.iTag("valretix", "valretix SDK初始化成功!");
                    ValreTixAdSDK.check(getApplicationContext());
                }

                @Override
                public void onError(Throwable throwable) {
                    BmLogUtils.eTag("valretix", "valretix SDK初始化失败");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Runs last, once the receivers, the handler and showMod are ready.
        initData();
    }

    /**
     * 注册监听应用卸载事件广播
     */
    private void registAppUninstallReceiver() {
        // ACTION_PACKAGE_REMOVED intents carry a "package:" data URI, so the filter needs the
        // "package" scheme or it would match nothing.
        unInstallReceiver = new UnInstallBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        registerReceiver(unInstallReceiver, intentFilter);
    }


    /**
     * 等待已安装MOD应用列表就绪后启动应用包更新服务
     */
    private void getModAppInfo() {
        // The first tick comes after 3 s, then one every second; the map turns the 0-based count
        // into 1, 2, … so tick n arrives at 2+n seconds. When the installed MOD list exists and
        // its size equals the size of the package-MD5 map, the update service starts and polling
        // stops. When the list is still null, the service starts anyway at tick 6 (8 s). At tick
        // 30 (32 s) polling stops even if the sizes never matched, without starting the service.
        disposable = Observable.interval(3, 1, TimeUnit.SECONDS)
                .map(aLong -> (aLong + 1))  //  从 0 开始，因此需要加 1
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (MODInstalledAppUtils.mLists != null) {
                        if (GetAppListUtils.packageMd5.size() == MODInstalledAppUtils.mLists.size()) {
                            Intent updateApp = new Intent(this, UpdateAppPackageService.class);
                            startService(updateApp);
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    } else {
                        if (aLong == 6L) {
                            Intent updateApp = new Intent(this, UpdateAppPackageService.class);
                            startService(updateApp);
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    }


                    if (aLong == 30) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });

    }

    /**
     * 初始化Leto
     */
    private void initLeto() {
        // Multi-process support is switched on before init so that the init call takes it into
        // account.
        LetoCore.setSupportMultiProcess(true);
        LetoTrace.setDebugMode(false);
        Leto.init(getApplicationContext(), getString(R.string.leto_app_id));
    }

    /**
     * 初始化MSA SDK
     */
    private void initMsa() {
        // Runs only above API 28. The listener stores the three device ids in SystemUserCache once
        // the helper reports them.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > 28) {
            MiitHelper.AppIdsUpdater _listener = new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(boolean is_support, String oaid, String vaid, String aaid) {
                    SystemUserCache.putOaid(oaid);
                    SystemUserCache.putVaid(vaid);
                    SystemUserCache.putAaid(aaid);
                }
            };
            MiitHelper miitHelper = new MiitHelper(_listener);
            miitHelper.getDeviceIds(this);


        }

    }

    /**
     * 一键登录初始化
     */
    private void initOneKeyLogin() {
        // Once init calls back, phone info is fetched right away; both results are only logged.
        OneKeyLoginManager.getInstance().setDebug(true);
        OneKeyLoginManager.getInstance().init(this, getString(R.string.one_key_login_appid), (code, result) -> {
            BmLogUtils.e("VVV", "初始化： code==" + code + "   result==" + result);
            OneKeyLoginManager.getInstance().getPhoneInfo((code1, result1) -> {
                BmLogUtils.e("VV", "初始化： code==" + code1 + "   result==" + result1);
            });
        });
    }


    /**
     * 初始化第三方SDK——TalkingData
     */
    private void initTalkingData() {
        // SDK logging off, uncaught-exception reporting on, and both set around init.
        TCAgent.LOG_ON = false;
        // 初始化统计分析SDK
        TCAgent.init(this);
        // 开启异常自动捕获
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * tbs的初始化
     */
    private void initTbs() {
        // The callback only logs whether the web view core is ready. A SecurityException from init
        // is swallowed, so initView goes on.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

        };
        //x5内核初始化接口
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(getApplicationContext(), cb);
        } catch (SecurityException e) {
        }
    }

    /**
     * 友盟分享的初始化
     */
    private void initUmengShare() {
        // Share platform keys come from string resources and must be set before the share API is
        // first used.
        PlatformConfig.setWeixin(getString(R.string.wx_share_appid), getString(R.string.wx_share_appsecret));
        PlatformConfig.setQQZone(getString(R.string.qq_share_appid), getString(R.string.qq_share_appsecret));
        PlatformConfig.setSinaWeibo(getString(R.string.wb_share_appid), getString(R.string.wb_share_appsecret), getString(R.string.sina_redirect_url));

        UMShareAPI.get(this);
        // 这里手动注册activity，用于点击透传消息的跳转
        try {
            // The push-activity registration goes through reflection to a non-public method. Any
            // Throwable is printed and push initialization below still runs.
            Method method = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), getApplicationContext(), BmPushDynamicActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 注册push服务
        PushManager.getInstance().initialize(this);
    }

    /**
     * 初始化底部导航的fragment
     */
    private void initData() {

        // The presenter must exist before any request below; results come back through the
        // MainContract.View callbacks on this activity.
        presenter = new MainPresenter(this, this);
        initReported();

        // The shadow view starts fully transparent and sits above its siblings.
        shadow.getBackground().setAlpha(0);
        shadow.bringToFront();
        presenter.getExitDialog();

        // One parameter map serves two requests: commentLimit is called with it first, then the
        // activity code is added and it goes to recurringUser. Returning beans gets a fresh map
        // with its own code.
        Map<String, Object> parameters = MD5Util.getPublicParams(this);
        presenter.getVowSwitch(getResources().getString(R.string.bm_vow_switch));

        presenter.commentLimit(parameters);

        parameters.put("activityCode", "2020-LostUserFeedback");
        presenter.recurringUser(parameters);

        Map<String, Object> parameters1 = MD5Util.getPublicParams(this);
        parameters1.put("activityCode", "account-transaction-return-bmd");
        presenter.getReturningBeans(parameters1);
        //添加选项卡
        assembleTabConfig();
        mTabsRg.setOnCheckedChangeListener(this);
        mFragmentContainer.addOnPageChangeListener(this);
        //禁止滑动切换页面
        mFragmentContainer.setPagingEnabled(false);
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroller(mFragmentContainer);


        MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager());
        mFragmentContainer.setAdapter(adapter);
        adapter.setFragments(fragments);

        // A limit of 4 with five pages keeps every page alive, so switching tabs does not rebuild
        // fragments.
        mFragmentContainer.setOffscreenPageLimit(4);



        // With no network the screen opens on page 2 and lastInHome is cleared; otherwise it opens
        // on home. mStatus is false here unless anniversaryIcon has already answered, so the
        // animated bar is usually the one set.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            lastInHome = false;
            if (mStatus) {
                RadioButton radioButton = (RadioButton) mTabsRg.getChildAt(2);
                setRadioButtonTextColor(2);
                radioButton.setChecked(true);
            } else {
                // Checks both the MOD tab view and the MOD tab image, and moves the pager to page
                // 2.
                setChecked(false, false, true, true, false, false, 2, false);
            }
        } else {
            if (mStatus) {
                RadioButton radioButton = (RadioButton) mTabsRg.getChildAt(0);
                setRadioButtonTextColor(0);
                radioButton.setChecked(true);
            } else {
                mRadioHome.setChecked(true);
            }
        }

        //检查应用版本更新
        String packageName = getPackageName();
        String appChannel = CheckVersionUtil.getChannel(this);

        //获取当前应用的版本号
        int currVersionCode = CheckVersionUtil.getVersionCode(this);
        // The result lands in checkAppVersionResult, which starts the update, register and welfare
        // dialog chain.
        presenter.checkAppVersion(packageName, appChannel, currVersionCode, MainActivity.this);
        getModAppInfo();

        presenter.errorInfo(MD5Util.getPublicParams(this));
    }

    /**
     * 每日上报
     */
    private void initReported() {
        // Runs when the stored report date is not today: it clears the cached user list, resets
        // the reported flag and starts the user-data upload. The date is not written here.
        if (!DateUtil.isSameDate(PreferencesUtil.getLong("reportedDate"), System.currentTimeMillis())) {
            Log.i("data_upload", "initReported: ");
            PreferencesUtil.removeKey("UserList");
            PreferencesUtil.putBoolean("isReported", false);
            UserBaseDatas.getInstance().userBaseUpload(getApplicationContext());
        }
    }

    /**
     * 新人福利领取状态
     */
    @Override
    public void checkReceive(BmReceiveStatus receiveStatus) {
        // Status 1 shows the welfare dialog, unless the activity is finishing. Any other status
        // does nothing. An empty result posts NewbiesWelfareEvent so that listeners go on without
        // the dialog.
        if (!ObjectUtils.isEmpty(receiveStatus)) {
            if (receiveStatus.getReceiveStatus() == 1) {//可领取
                if (!isFinishing()) {
                    NewerWelfareDialog newerWelfareDialog = new NewerWelfareDialog(this);
                    newerWelfareDialog.show();
                }
            }
        } else {
            EventBus.getDefault().post(new NewbiesWelfareEvent());
        }
    }

    /**
     * 错误信息
     */
    @Override
    public void errorInfo(SystemAbnormalityEntity data) {

        // One-button dialog with the server's title and content and no click listener.
        BMDialogUtils.getDialogOneBtn(this, data.getTitle(), data.getContent(), getString(R.string.confirm), null).show();
    }

    public BmHomeTabFragment getBmHomeFragment() {
        return bmHomeFragment;
    }

    public AnimationRadioView getModTabImage() {
        return modTabImage;
    }

    /**
     * 拿到退出弹窗信息
     */
    @Override
    public void getExitDialog(AdvContentData advContentData) {

        // Takes the first data item of the first template. If any level is null or empty, exitInfo
        // keeps its earlier value.
        if (advContentData == null) {
            return;
        }
        if (advContentData.getTemplates() != null && advContentData.getTemplates().size() > 0 && advContentData.getTemplates().get(0) != null) {
            if (advContentData.getTemplates().get(0).getData() != null && advContentData.getTemplates().get(0).getData().size() > 0) {
                exitInfo = advContentData.getTemplates().get(0).getData().get(0);
            }
        }
    }

    /**
     * 显示一键注册账号密码对话框，关闭后再检查新人福利
     */
    private void showAccountPwDialog() {

        // With no register dialog, one already showing, or the activity finishing, the chain goes
        // straight to the welfare check; otherwise the welfare check waits until the register
        // dialog is dismissed.
        if (dialog == null || dialog.isShowing() || isFinishing()) {
            showADDialog();
        } else {
            dialog.setOnDismissListener(dialog -> {
                showADDialog();
            });
            dialog.show();
        }

    }

    /**
     * 检查新人福利
     */
    public void showADDialog() {
        // Stops if the activity is finishing. The welfare is treated as unclaimed locally only
        // when both the anti-brush file and the "exclusiv_for_new_users" preference are absent. An
        // emulator then ends the check without a request; otherwise the server is asked and
        // checkReceive handles the answer. A local claim posts NewbiesWelfareEvent instead.
        if (isFinishing()) {
            return;
        }
        Boolean isNewUser = (Boolean) SPUtils.get(MainActivity.this, "exclusiv_for_new_users", false);
        //检查活动是否已存在
        TCAgent.onEvent(this, "新人专享页面", "客户端是否已领取 " + (!AntiBrushFileUtil.isExit() && !isNewUser));
        if (!AntiBrushFileUtil.isExit() && !isNewUser) {
            TCAgent.onEvent(this, "新人专享页面", "服务端是否已领取请求接口发起");
            Map<String, Object> hashMap = MD5Util.getPublicNewParams(this);
            hashMap.put("activityCode", "newUser-Welfare");
            boolean isEmulator = EmulatorCheckUtil.getSingleInstance().readSysProperty(this, null);
            if (isEmulator) {
                TCAgent.onEvent(this, "新人专享弹窗", "模拟器无法领取");
                return;
            }
            presenter.checkReceive(hashMap);

        } else {
            EventBus.getDefault().post(new NewbiesWelfareEvent());
        }


    }

    @Override
    public void checkAppVersionResult(UpdateVersion response) {
        // The update state is reset before each result is read.
        bmAppUpdateState = false;
        if (response.isRequestSuccess()) {
            // Because && binds tighter than ||, this is (server package name set and different
            // from ours) or (content package equal to the fixed name). Either one skips the update
            // and moves on to the register dialog.
            if (!TextUtils.isEmpty(response.getPackageName()) && !response.getPackageName().equals(getPackageName())
                    || response.getContent() != null && "com.torvenix.tools.shxgq".equals(response.getContent().getPackageName())) {
                showAccountPwDialog();
                return;
            }
            if (response.isRequestSuccess() && response.getContent() != null) {
                BmLogUtils.e("autoUpdate", "需要更新  " + response.isRequestSuccess());
                bmAppUpdateState = true;
                UpdateVersion.VersionInfo versionInfo = response.getContent();
                // The force state is compared as text against "1". A forced update always shows
                // the dialog. A dialog frequency of 2 limits it to once per user per day through
                // updateStatus. Any other value shows it on every check.
                if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                    showUpdateDialog(this, versionInfo);
                } else {
                    if (response.getContent().getDialogFrequency() == 2) {
                        updateStatus(versionInfo);
                    } else {
                        showUpdateDialog(this, versionInfo);
                    }
                }
            } else {
                BmLogUtils.e("autoUpdate", "无需更新  " + response.isRequestSuccess());
                showAccountPwDialog();
            }
        } else {
            showAccountPwDialog();
            BmLogUtils.e("autoUpdate", "操作失败  " + response.isRequestSuccess());
        }
    }

    /**
     * 每天对每个用户只弹出一次更新对话框
     */
    public void updateStatus(UpdateVersion.VersionInfo versionInfo) {
        //是否在同一天
        if (!DateUtils.isSameDate(DataPreferencesUtil.getLong("versionCodeDate"), System.currentTimeMillis())) {
            // On the first check of a new day the date is stamped, the stored list is overwritten
            // with just the current user id, and the dialog shows. Example: user 42 sees it at
            // 09:00, so the list is ["42"].
            PreferencesUtil.removeKey("updateUserList");
            String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> list = new ArrayList<>();
            DataPreferencesUtil.putLong("versionCodeDate", System.currentTimeMillis());
            list.add(userId);
            DataPreferencesUtil.putList("updateUserList", "listSize", "userId", list);

            showUpdateDialog(this, versionInfo);
        } else {
            // On the same day a user id already in the list skips to the register dialog; a new id
            // sees the dialog and is appended. Example: at 15:00 user 42 is skipped, while user 7
            // sees the dialog and the list becomes ["42","7"].
            boolean equalsCode = false;
            String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> list = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
            for (int i = 0; i < list.size(); i++) {
                //判断用户id是不是同一个
                if (TextUtils.equals(userId, list.get(i))) {
                    equalsCode = true;
                }
            }
            if (equalsCode) {
                showAccountPwDialog();
            } else {
                showUpdateDialog(this, versionInfo);
            }
            if (!equalsCode) {
                String userId1 = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> listUser = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
                listUser.add(userId1);
                DataPreferencesUtil.putList("updateUserList", "listSize", "userId", listUser);
            }
        }
    }

    /**
     * 弹出版本更新的dialog
     *
     * @param versionInfo 对应数据模型
     */
    private void showUpdateDialog(final Context context, UpdateVersion.VersionInfo versionInfo) {
        // Returns while an earlier update dialog is still showing, so no more than one is ever on
        // screen.
        if (!ObjectUtils.isEmpty(dialogFragment)) {
            if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                return;
            }

        }

        dialogFragment = UpdateInfoDialogFragment.newInstance(versionInfo);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View view) {
                // The button is disabled so that a second tap cannot start a second download. A
                // non-forced update closes the dialog and downloads in the background with a
                // toast. A forced update keeps the dialog open so that the handler can show
                // progress on its button. Either way the register dialog chain continues at once.
                dialogFragment.getButton().setClickable(false);
                if (!TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                    dialogFragment.dismissAllowingStateLoss();
                    BMToast.showSingleToast(MainActivity.this, getString(R.string.downloading_background));
                }
                download(context, versionInfo);
                showAccountPwDialog();
            }

            @Override
            public void onNoStronger(View view) {
                BmLogUtils.e("autoUpdate", "onNegativeClick");
                // Declining a forced update finishes the activity; declining an optional one moves
                // on to the register dialog.
                if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                    BmLogUtils.e("autoUpdate", "equals");
                    dialogFragment.dismissAllowingStateLoss();
                    exit();
                } else {
                    BmLogUtils.e("autoUpdate", " ! equals");
                    dialogFragment.dismissAllowingStateLoss();
                    showAccountPwDialog();

                }
            }
        });
        // Guards against adding the same fragment instance twice.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * 开始下载
     *
     * @param context     上下文
     * @param versionInfo 版本信息
     */
    private void download(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        // An empty URL shows a toast and starts nothing.
        if (TextUtils.isEmpty(versionInfo.getDownloadUrl())) {
            BMToast.show(context, getString(R.string.download_link_error));
            return;
        }
        TCAgent.onEvent(this, "点击强更", "开始下载");
        final NotificationHelper notifyHelper = new NotificationHelper(context);
        // Notification id 1 carries progress for optional updates; every end path cancels it.
        final Notification.Builder notifyBuilder = notifyHelper.getNotification(ChannelUtils.getAppName(this), getString(R.string.start_download));
        OkHttpUtils.getInstance().downApk(versionInfo.getDownloadUrl(), new OkHttpUtils.DownloadCallback() {
            @Override
            public void onFail(String errMsg) {
                BmLogUtils.e("download", "onFailure " + errMsg);
                TCAgent.onEvent(MainActivity.this, "点击强更", "下载失败");
                notifyHelper.cancel(1);

                // A forced update gets a failure dialog whose cancel path exits; an optional one
                // gets the hint variant.
                if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                    showUpdateFailureDialog(context, versionInfo, false);
                } else {
                    showUpdateFailureDialog(context, versionInfo, true);
                }
            }

            @Override
            public void onComplete(File file) {
                TCAgent.onEvent(MainActivity.this, "点击强更", "下载成功");
                dialogFragment.dismissAllowingStateLoss();
                notifyHelper.cancel(1);
                // chmod 644 makes the downloaded file readable by other processes, which the
                // installer needs on file URIs; a failure to run it is only printed.
                String[] commend = new String[]{"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(commend);
                try {
                    builder.start();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri;
                // From API 24 the install intent needs a content URI. The authority built here,
                // package name plus ".FileProvider", must match the provider declared for the app.
                if (Build.VERSION.SDK_INT >= 24) {
                    //Android 7.0 及以上通过 FileProvider 提供文件 Uri
                    uri = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                // The activity finishes once the installer has been started.
                finish();
            }

            @Override
            public void onProgress(long progress, long max, int percentProgress) {

                // A forced update sends the percent to the handler so that the dialog button is
                // updated on the main thread. An optional one moves the notification bar, with
                // byte counts cast to int. Example: 5,000,000 of 20,000,000 bytes fills a quarter
                // of the bar.
                if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE;
                    msg.obj = percentProgress;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                } else {
                    notifyBuilder.setProgress((int) max, (int) progress, false);
                    notifyHelper.notify(1, notifyBuilder);
                }
            }
        });
    }

    /**
     * 下载失败
     *
     * @param context 上下文对象
     */
    private void showUpdateFailureDialog(final Context context, final UpdateVersion.VersionInfo info, final boolean showHint) {
        // Posted to the UI thread so that it can be called from the download callback. The right
        // button retries the same download. The middle button exits only when showHint is false,
        // meaning the update was forced.
        runOnUiThread(() ->
                BMDialogUtils.getDialogTwoBtn(MainActivity.this, getString(R.string.down_fail_hint),
                        getString(com.torvenix.forum.R.string.cancel), getString(R.string.confirm),
                        (dialog, which) -> {
                            switch (which) {
                                case BmCommonDialog.RIGHT_VIEW:
                                    download(context, info);
                                    break;
                                case BmCommonDialog.MIDDLE_VIEW:
                                    if (!showHint) {
                                        exit();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }, showHint
                ).show());
    }

    /**
     * 自动更新退出软件
     */
    private void exit() {
        // Finishing this root screen is how a refused or failed forced update leaves the app.
        finish();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_main_page);
    }

    @Override
    public void onBackPressed() {
        // Back press is handled in priority order: a pending MOD delete-cancel, then the video
        // player, then the exit dialog. super is never called, so back never finishes this
        // activity by itself.
        if (isModDeletCacel) {
            isModDeletCacel = false;
            Message message = new Message();
            message.what = -7000;
            EventBus.getDefault().post(message);
        } else if (!VideoViewManager.instance().onBackPressed()) {
            ExitDialogFragment exitDialog = ExitDialogFragment.newInstance(exitInfo);
            //限定只有在不显示的状态下才弹出退出dialog ,否则容易出现弹出多个对话框的BUG
            if (getSupportFragmentManager().findFragmentByTag("exit") == null) {
                exitDialog.show(getSupportFragmentManager(), "exit");
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Finds the index of the checked child, which equals its page index. isVideo is cleared
        // first and set again only for page 3.
        int count = mTabsRg.getChildCount();
        isVideo = false;
        for (int i = 0; i < count; i++) {
            if (mTabsRg.getChildAt(i).getId() == checkedId) {
                // Each page gets its own refresh. Every page except 2 also posts
                // DeleteStateChangeEvent.
                if (i == 1) {
                    mCurrentTab = i;
                    mFragmentContainer.setCurrentItem(i, false);
                    if (transactionFragment != null) {
                        transactionFragment.onNetWorkData();
                    }
                    EventBus.getDefault().post(new DeleteStateChangeEvent());
                } else if (i == 2) {
                    mCurrentTab = i;
                    mFragmentContainer.setCurrentItem(i, false);
                    // Page 2 refreshes whichever fragment assembleTabConfig put there for this
                    // channel and showMod value.
                    if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this))) {
                        if (showMod) {
                            if (modifierFragment != null) {
                                modifierFragment.onNetWorkData();
                            }
                        } else {
                            if (mIndicatorFragment != null) {
                                mIndicatorFragment.mainHttp();
                            }
                        }
                    } else {
                        if (modifierFragment != null) {
                            modifierFragment.onNetWorkData();
                        }
                    }
                } else if (i == 3) {
                    mCurrentTab = i;
                    isVideo = true;
                    mFragmentContainer.setCurrentItem(i, false);
                    EventBus.getDefault().post(new DeleteStateChangeEvent());
                } else {
                    mCurrentTab = i;
                    mFragmentContainer.setCurrentItem(i, false);
                    // Entering page 4 refreshes the header info on the my page.
                    if (i == 4) {
                        if (myFragment != null) {
                            myFragment.requestHeadInfo();
                        }
                    }

                    EventBus.getDefault().post(new DeleteStateChangeEvent());
                }
            }
        }
    }

    /**
     * 当App退出时，关闭所有正在下载的应用
     */
    @Override
    public void onDestroy() {
        // The first pass runs only on mobile data. Each download whose appstatus is not 2 and
        // whose state is 0, 1 or 2 is marked as not a 4G download and stopped.
        super.onDestroy();
        //移动数据下挂起正在下载的应用
        if (BMDownloadManager.mContext != null) {
            if (BmNetWorkUtils.isMobileData()) {
                BMDownloadManager manager = BMDownloadService.getDownloadManager(BMDownloadManager.mContext);
                if (manager != null) {
                    List<AppInfo> appInfos = manager.getDownloadInfoList();
                    if (appInfos != null && appInfos.size() != 0) {
                        for (AppInfo app : appInfos) {
                            if (app.getAppstatus() != 2) {
                                if (app.getState() == 0 || app.getState() == 2 || app.getState() == 1) {
                                    try {
                                        //设置状态
                                        app.setIs4GDownload(false);
                                        manager.stopDownloadOkHttp(app);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The second pass rereads the list. If it is not empty and none of its entries is still in
        // state 0, 1 or 2, a sticky CloseServiceNotice is posted, so a subscriber that registers
        // later still receives it.
        if (BMDownloadManager.mContext != null) {
            BMDownloadManager manager = BMDownloadService.getDownloadManager(BMDownloadManager.mContext);

            if (manager != null) {
                List<AppInfo> appInfos = manager.getDownloadInfoList();
                if (appInfos != null && appInfos.size() != 0) {
                    boolean hasDownloadingApp = false;

                    for (AppInfo app : appInfos) {
                        if (app.getAppstatus() != 2) {
                            if (app.getState() == 0 || app.getState() == 2 || app.getState() == 1) {
                                hasDownloadingApp = true;
                                break;
                            }
                        }
                    }
                    if (!hasDownloadingApp) {
                        CloseServiceNotice notice = new CloseServiceNotice();
                        EventBus.getDefault().postSticky(notice);
                    }
                }
            }
        }

        // The access token is cleared before EventBus is unregistered and the login service is
        // stopped.
        BmConstants.ACCESSTOKEN = "";
        /*注销Eventbus*/
        EventBus.getDefault().unregister(this);
        /*标记程序已经退出*/
        PreferencesUtil.putBoolean("isAppExit", true);
        /*关闭服务*/
        Intent intent = new Intent(this, LoginService.class);
        stopService(intent);

        //解绑广播
        unregisterReceiver(wifiStateReceiver);
        if (unInstallReceiver != null) {
            unregisterReceiver(unInstallReceiver);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (bmPackageReceiver != null) {
            bmPackageReceiver.unregister(this);
        }
        // Pending handler messages and delayed runnables are dropped, and the field is set to null
        // so that download callbacks stop posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        BmHomeRankItem homeRankItem = new BmHomeRankItem(this);
        homeRankItem.closeHander();

        //mobgi广告sdk 生命周期
        ValreTixAdSDK.onAppExit();

        //关闭MOD服务
        if (Mod64Utils.getInstance().getRemoteService() != null) {
            Mod64Utils.getInstance().disconnect();
        }
        //相关数据清除
        SandboxResultUtil.getInstance().clearComposite();
        BmOnePixelService.clearComposite();
        Mod64Utils.getInstance().emptyService();
    }

    // 文字颜色
    private void setHomeIconView(int index) {
        // Index 1 shows the home label in the main color, 2 shows the back-to-top label and icon
        // in red, and 0 or any other index shows the grey home label.
        int color;
        String text = "首页";
        Drawable drawable;
        switch (index) {
            case 1:
                text = "首页";
                color = getResources().getColor(R.color.main_color);
                drawable = getResources().getDrawable(R.drawable.ic_spring_home);
                break;
            case 2:
                text = "回顶部";
                color = getResources().getColor(com.torvenix.forum.R.color.color_FF3B30);
                drawable = getResources().getDrawable(R.drawable.icon_home_top);
                break;
            case 0:
            default:
                text = "首页";
                drawable = getResources().getDrawable(R.drawable.ic_spring_home);
                color = getResources().getColor(R.color.color_909090);
        }
        mTagHome.setText(text);
        mTagHome.setTextColor(color);
        // setCompoundDrawables draws a drawable at the bounds it has been given, so the 28 dp
        // square must be set first. On a density of 3 that is 84 × 84 px.
        int width = UIUtil.dip2px(this, 28);
        int height = UIUtil.dip2px(this, 28);
        drawable.setBounds(0, 0, width, height);
        mTagHome.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Highlights the label at page index i and greys the other four; an index outside 0 to 4
     * changes nothing.
     */
    private void setRadioButtonTextColor(int i) {
        int check_color = getResources().getColor(R.color.main_color);
        int color = getResources().getColor(R.color.color_909090);
        switch (i) {
            case 0:
                mTagHome.setTextColor(check_color);
                mTagTransaction.setTextColor(color);
                mTagModifier.setTextColor(color);
                mTagForum.setTextColor(color);
                mTagMy.setTextColor(color);
                break;
            case 1:
                mTagHome.setTextColor(color);
                mTagTransaction.setTextColor(check_color);
                mTagModifier.setTextColor(color);
                mTagForum.setTextColor(color);
                mTagMy.setTextColor(color);
                break;
            case 2:
                mTagHome.setTextColor(color);
                mTagTransaction.setTextColor(color);
                mTagModifier.setTextColor(check_color);
                mTagForum.setTextColor(color);
                mTagMy.setTextColor(color);
                break;
            case 3:
                mTagHome.setTextColor(color);
                mTagTransaction.setTextColor(color);
                mTagModifier.setTextColor(color);
                mTagForum.setTextColor(check_color);
                mTagMy.setTextColor(color);
                break;
            case 4:
                mTagHome.setTextColor(color);
                mTagTransaction.setTextColor(color);
                mTagModifier.setTextColor(color);
                mTagForum.setTextColor(color);
                mTagMy.setTextColor(check_color);
                break;

        }

    }

    /**
     * Handles taps on the animated bar. Each case sets the tab views and the page through
     * setChecked, refreshes that page when needed and updates lastInHome.
     */
    @OnClick({R.id.radio_home, R.id.radio_transaction, R.id.radio_mod, R.id.radio_forum, R.id.radio_my})
    public void tabSwitch(View view) {
        switch (view.getId()) {
            case R.id.radio_home:
                TCAgent.onEvent(this, "底部导航栏点击", "首页");
                // A tap while already on home, with the page scrolled away from the top, plays the
                // home animation and posts HomeScollEvent flag 3. When the page is already at the
                // top, it only resets the inner page index to 0.
                if (lastInHome) {
                    // 当前在首页
                    if (!bmHomeFragment.isCurrentFragmentInTop()) {
                        mRadioHome.setAnimation(ANIMATIONS[0]);
                        setChecked(true, false, false, false, false, false, 0, false);
                        EventBus.getDefault().post(new HomeScollEvent(3));
                    } else {
                        bmHomeFragment.setPageIndex(0);// 首页上的fragment
                    }
                } else {
                    // Coming back from another tab picks the plain animation if the home page is
                    // at the top, otherwise the back-to-top animation.
                    bmHomeFragment.setPageIndex(0);// 首页上的fragment
                    if (bmHomeFragment.isCurrentFragmentInTop()) {
                        mRadioHome.setAnimation(ANIMATIONS[0]);
                    } else {
                        mRadioHome.setAnimation(ANIMATIONS[1]);
                    }

                    lastInHome = true;
                    setChecked(true, false, false, false, false, false, 0, false);
                }

                EventBus.getDefault().post(new DeleteStateChangeEvent());
                break;
            case R.id.radio_transaction:
                TCAgent.onEvent(this, "底部导航栏点击", "交易");
                setChecked(false, true, false, false, false, false, 1, false);
                if (transactionFragment != null) {
                    transactionFragment.onNetWorkData();
                }
                lastInHome = false;
                EventBus.getDefault().post(new DeleteStateChangeEvent());
                break;
            case R.id.radio_mod:
                TCAgent.onEvent(this, "MOD");
                // MOD is the only case that checks two views, the tab and the tab image; unlike
                // the other tabs it posts no DeleteStateChangeEvent.
                setChecked(false, false, true, true, false, false, 2, false);
                if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this))) {
                    if (showMod) {
                        if (modifierFragment != null) {
                            modifierFragment.onNetWorkData();
                        }
                    } else {
                        if (mIndicatorFragment != null) {
                            mIndicatorFragment.mainHttp();
                        }
                    }
                } else {
                    if (modifierFragment != null) {
                        modifierFragment.onNetWorkData();
                    }
                }
                lastInHome = false;
                break;
            case R.id.radio_forum:
                TCAgent.onEvent(this, "底部导航栏点击", "社区");
                setChecked(false, false, false, false, true, false, 3, false);
                lastInHome = false;
                EventBus.getDefault().post(new DeleteStateChangeEvent());
                break;
            case R.id.radio_my:
                TCAgent.onEvent(this, "底部导航栏点击", "我的");
                setChecked(false, false, false, false, false, true, 4, false);
                if (myFragment != null) {
                    myFragment.requestHeadInfo();
                }
                lastInHome = false;
                EventBus.getDefault().post(new DeleteStateChangeEvent());
                break;
        }
    }

    /**
     * Handles taps on the RadioGroup labels. The page switch itself comes from onCheckedChanged
     * when the button becomes checked; here only the home label and lastInHome are updated.
     */
    @OnClick({R.id.tag_home, R.id.tag_transaction, R.id.tag_modifier, R.id.tag_forum, R.id.tag_my})
    public void onForumClick(View view) {
        switch (view.getId()) {
            case R.id.tag_home:
                TCAgent.onEvent(this, "底部导航栏点击", "首页");
                // Same top-of-page logic as tabSwitch, applied to the home label and icon instead
                // of the animations.
                if (lastInHome) {
                    // 当前在首页
                    if (!bmHomeFragment.isCurrentFragmentInTop()) {
                        setHomeIconView(1);
                        EventBus.getDefault().post(new HomeScollEvent(3));
                    } else {
                        bmHomeFragment.setPageIndex(0);// 首页上的fragment
                    }
                } else {
                    bmHomeFragment.setPageIndex(0);// 首页上的fragment
                    if (bmHomeFragment.isCurrentFragmentInTop()) {
                        setHomeIconView(1);
                    } else {
                        setHomeIconView(2);
                    }

                    lastInHome = true;
                }
                break;
            case R.id.tag_transaction:
                TCAgent.onEvent(this, "底部导航栏点击", "交易");
                setHomeIconView(0);
                lastInHome = false;
                break;
            case R.id.tag_modifier:
                setHomeIconView(0);
                lastInHome = false;
                TCAgent.onEvent(this, "MOD");
                break;
            case R.id.tag_forum:
                TCAgent.onEvent(this, "底部导航栏点击", "社区");
                setHomeIconView(0);
                lastInHome = false;
                break;

            case R.id.tag_my:
                TCAgent.onEvent(this, "底部导航栏点击", "我的");
                setHomeIconView(0);
                lastInHome = false;
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so that isShowHome can report true again.
        isStop = false;

        MobclickAgent.onResume(this);
        // The first resume checks the VIP level; later resumes refresh the red point.
        if (!first) {
            showOrHideManagerRedPoint();
        } else {
            checkVipUpLevel();
        }
        first = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Subscribe
    public void onEvent(RedPointEvent redPointEvent) {
        // A negative count keeps the previous msgNum, but the red point is still refreshed.
        if (redPointEvent.msgNum >= 0) {
            msgNum = redPointEvent.msgNum;
        }
        showOrHideManagerRedPoint();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStop = true;
        MobclickAgent.onPause(this);
        // Video players are released whenever the screen leaves the foreground.
        VideoViewManager.instance().release();

    }

    public void showOrHideManagerRedPoint() {
        // A logged-out user gets no dot, and the count label is left as it was.
        if (!SystemUserCache.getSystemUserCache().loginStatus) {
            managerHasRedPointIv.setVisibility(View.GONE);
            return;
        }
        boolean hasGiftNotReceived = SystemUserCache.getSystemUserCache().notReceivedRecordNum > 0;
        // 查询未读信息数量
        MessageInfoDao messageInfoDao = BamenDBManager.getInstance().getDaoSession().getMessageInfoDao();
        // Counts messages in the local database whose Readed field is 0; the query runs on the
        // calling thread at every refresh.
        boolean hasUnreadMsg = messageInfoDao.queryBuilder()
                .where(MessageInfoDao.Properties.Readed.eq(0)).count() > 0;
        boolean hasUnplayReply = SystemUserCache.getSystemUserCache().unReadReply || SystemUserCache.getSystemUserCache().unReadReplyCount;

        managerHasRedMsgNumTv.setVisibility(View.GONE);
        // A positive msgNum shows a number instead of the dot, capped at "99+". Example: 150 shows
        // "99+" and 12 shows "12". Otherwise the dot appears for unreceived gifts, unread messages
        // or unread replies.
        if (msgNum > 0) {
            if (msgNum > 99) {
                managerHasRedMsgNumTv.setText("99+");
            } else {
                managerHasRedMsgNumTv.setText(String.valueOf(msgNum));

            }
            managerHasRedMsgNumTv.setVisibility(View.VISIBLE);
            managerHasRedPointIv.setVisibility(View.GONE);

        } else if (hasGiftNotReceived || hasUnreadMsg || hasUnplayReply) {
            managerHasRedPointIv.setVisibility(View.VISIBLE);
        } else {
            managerHasRedPointIv.setVisibility(View.GONE);
        }


    }

    @Override
    public void anniversaryIcon(boolean status) {
        // The flag is stored first so that menuShowHide and initData later pick the matching bar.
        // true shows the RadioGroup bar with home selected and a static MOD image; false shows the
        // animated bar with the MOD logo animation.
        mStatus = status;
        if (status) {
            setRadioButtonTextColor(0);
            RadioButton radioButton = (RadioButton) mTabsRg.getChildAt(0);
            radioButton.setChecked(true);
            modTabImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_spring_mod));
            mLinearLottie.setVisibility(View.GONE);
            mTabsRg.setVisibility(View.VISIBLE);
        } else {
            modTabImage.setAnimation(BOTTOM_ANIMATIONS[5]);
            mLinearLottie.setVisibility(View.VISIBLE);
            mTabsRg.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //社区
        if (resultCode == 1001) {
            Bundle bundle = data.getBundleExtra("topicBud");
            ForumTempsInfo info = (ForumTempsInfo) bundle.getSerializable("topic");
            if (info != null && info.getModelStyle().equals(WateringFragment.STYLE)) {
                EventBus.getDefault().post(info);
            } else if (info != null && info.getModelStyle().equals(RecommendFragment.STYLE)) {
                EventBus.getDefault().post(info);
            }
        } else if (resultCode == 1002) {
            EventBus.getDefault().post(new MsgInfo());
        } else if (resultCode == 3001) {
            // 3001 switches to the returned page after 500 ms, unless the extra is absent (-1) or
            // the handler is already gone.
            int chooseIndex = data.getIntExtra("chooseIndex", -1);
            if (chooseIndex != -1) {
                if (mHandler != null) {
                    mHandler.postDelayed(() -> mFragmentContainer.setCurrentItem(data.getIntExtra("chooseIndex", 0), false), 500);
                }
            }

        }


        // super and the share API both receive every result after the codes above are handled.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void recurringUser(BmRecurringUserEntity bmRecurringUserEntity) {
        // The returning-user dialog shows only when the reward list has at least one entry.
        if (!ObjectUtils.isEmpty(bmRecurringUserEntity)) {
            if (bmRecurringUserEntity.getReward() != null && bmRecurringUserEntity.getReward().size() > 0) {
                RecurringUserDialog recurringUserDialog = new RecurringUserDialog(this, bmRecurringUserEntity);
                recurringUserDialog.show();
            }
        }
    }

    public void setExitDialogInfo(BmHomePeacockData exitInfo) {
        this.exitInfo = exitInfo;
    }

    public boolean isShowHome() {
        // True only while page 0 is selected and the screen is resumed.
        return (mCurrentTab == 0) && !isStop;
    }

    /**
     * 选择后改变选中颜色
     */
    public void setChecked(boolean isHome, boolean isTransaction, boolean isMod, boolean isModTab, boolean isForum, boolean isMy, int current, boolean smoothScroll) {
        // Leaving home while its page is scrolled away from the top plays the closing animation
        // once instead of unchecking. Example: scroll home, tap transaction, and the animation
        // plays and closeAnimation becomes true; tap forum next and nothing replays. Returning
        // home resets the flag.
        if (!isHome) {
            if (!bmHomeFragment.isCurrentFragmentInTop()) {
                if (!closeAnimation) {
                    mRadioHome.setAnimation(ANIMATIONS[2]);
                    closeAnimation = true;
                }
            } else {
                mRadioHome.setChecked(isHome);
                closeAnimation = false;

            }

        } else {
            mRadioHome.setChecked(isHome);
            closeAnimation = false;

        }

        mRadioTransaction.setChecked(isTransaction);
        mRadioMod.setChecked(isMod);
        modTabImage.setChecked(isModTab);
        mRadioForum.setChecked(isForum);
        mRadioMy.setChecked(isMy);

        // The pager moves last; onPageSelected then checks the matching RadioGroup child.
        mFragmentContainer.setCurrentItem(current, smoothScroll);

    }


    /**
     * 接收从底部已安装应用的删除广播删除取消的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFragmentShow(Message event) {
        // Android Message objects are used as EventBus events, told apart by what.
        switch (event.what) {
            // -1000 moves to the MOD page unless it is already selected.
            case -1000:
                if (mCurrentTab != 2) {
                    mCurrentTab = 2;
                    lastInHome = false;
                    setChecked(false, false, true, true, false, false, 2, false);
                }
                break;
            case -2000:
                // -2000 launches the app in obj. An app installed in the MOD sandbox goes through
                // the start screen; if that screen and a detail screen are both alive, the detail
                // screen is closed instead. Any other app is launched through AppManage.
                AppInfo appInfo = (AppInfo) event.obj;
                boolean isAppInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                if (isAppInstalled) {
                    if (ActivityManager.getInstance().activityClassIsLive(ShaheAppStartActivity.class) && ActivityManager.getInstance().activityClassIsLive(BmAppDetailActivity.class)) {
                        ActivityManager.getInstance().killActivity(BmAppDetailActivity.class);
                    } else {
                        Intent shaheAppStart = new Intent(this, ShaheAppStartActivity.class);
                        shaheAppStart.putExtra("apk_info", appInfo);
                        startActivity(shaheAppStart);
                    }

                } else {
                    AppManage.getInstance().launchApp(this, appInfo);
                }
                break;
            case -7001:
                if (event.arg1 == 0) {
                    isModDeletCacel = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从视频发布进来，进入选中页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameVideo(GameIntentMainBus bus) {
        // Status 0 keeps this activity and the video release screen through ActivityManager's
        // saveOneActivity, then moves to page 3 unless it is already selected. Status 1 opens
        // phone binding.
        int status = bus.getStauts();
        switch (status) {
            case 0:
                ActivityManager.getInstance().saveOneActivity(MainActivity.class, VideoReleaseActivity.class);
                if (mCurrentTab != 3) {
                    mCurrentTab = 3;
                    mFragmentContainer.setCurrentItem(3, false);
                }
                break;
            case 1:
                Intent intent = new Intent(this, BindTelActivity.class);
                startActivity(intent);
                break;
        }

    }


    /**
     * 从首页跳入详情页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIntentDetails(IntentMainBus bus) {
        // Status 0 opens the app detail screen with the bus's appId; status 1 opens phone binding;
        // other values do nothing.
        int status = bus.status;
        switch (status) {
            case 0:
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", bus.appId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(this, BindTelActivity.class);
                startActivity(intent1);
                break;
        }

    }

    /**
     * 上报个推推送的clientId
     */
    @Subscribe
    public void onEventPushService(PushInfo pushInfo) {
        // Sent only when the cached user id is not -1. Token, user id, client id and package name
        // are added only when non-empty.
        if (SystemUserCache.getSystemUserCache().id != -1) {
            Map<String, Object> parameters = MD5Util.getPublicParams(this);
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                parameters.put("token", SystemUserCache.getSystemUserCache().token);
            }
            if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                parameters.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
            }
            if (!TextUtils.isEmpty(pushInfo.pushClientId)) {
                parameters.put("getuiClientId", pushInfo.pushClientId);
            }
            String packageName = AppVersionUtil.getPackageName(this);
            if (!TextUtils.isEmpty(packageName)) {
                parameters.put("packageName", packageName);
            }
            presenter.sendPushClientId(parameters);
        }
    }

    @Subscribe
    public void menuShow(IntentMainBean bean) {
        // Both bus types lead to the my page.
        menuShowHide();
    }

    @Subscribe
    public void menuShow(ForumIntentMainBus bus) {
        menuShowHide();
    }

    /**
     * 切换到交易页
     */
    @Subscribe
    public void menuShow(IntentTransactionEvent mainBean) {
        // Switches to the transaction page by clearing lastInHome and checking the transaction
        // tab.
        lastInHome = false;
        setChecked(false, true, false, false, false, false, 1, false);
    }


    public void menuShowHide() {
        // With the RadioGroup bar showing, checking its last child selects page 4 through
        // onCheckedChanged; otherwise setChecked selects it on the animated bar.
        if (mStatus) {
            RadioButton radioButton = (RadioButton) mTabsRg.getChildAt(mTabsRg.getChildCount() - 1);
            radioButton.setChecked(true);
        } else {
            setChecked(false, false, false, false, false, true, 4, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScroll(HomeScollEvent event) {
        // Flags 1 and 2 switch the home tab between back-to-top and plain home on both bars at
        // once; other flags are ignored.
        switch (event.flag) {
            case 1:
                // 当在首页上下滑动时，按钮从首页切换到回到顶部
                mRadioHome.setAnimation(ANIMATIONS[1]);
                setHomeIconView(2);
                break;
            case 2:
                // 当在首页上回到顶部时，按钮从回到顶部切换到首页
                mRadioHome.setAnimation(ANIMATIONS[0]);
                setHomeIconView(1);
                break;
        }
    }

    @Subscribe
    public void onEvent(ExitEvent exitEvent) {
        // Finishes only when the event's exit flag is true.
        if (exitEvent.exit) {
            finish();
        }
    }


    @Subscribe(sticky = true)
    public void registerSuccess(OnekeyRegisterEntity oneKeyEntity) {
        // The sticky event is removed so that it is handled once and not delivered again at the
        // next registration. An empty register type goes straight to the welfare check. Otherwise
        // the credentials are put in a dialog that showAccountPwDialog shows later.
        EventBus.getDefault().removeStickyEvent(oneKeyEntity);
        if (TextUtils.isEmpty(oneKeyEntity.getRegisterType())) {
            showADDialog();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key_username", oneKeyEntity.getUsername());
            bundle.putString("key_password", oneKeyEntity.getPassword());
            dialog = new OnekeyRegisterDialog(this, bundle);
        }
    }

    @Subscribe(sticky = true)
    public void loginOrRegisterFail(LoginOrRegisterFailEvent registerFailEvent) {
        EventBus.getDefault().removeStickyEvent(registerFailEvent);

        // true means login failed and opens the login screen; false means registration failed and
        // opens phone registration.
        if (registerFailEvent.isFlag()) {
            BMToast.show(getApplicationContext(), getString(R.string.login_fail_try_manual));
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            BMToast.show(getApplicationContext(), getString(R.string.register_fail_try_manual));
            startActivity(new Intent(this, RegisterByTelActivity.class));
        }
    }


    /**
     * 登录已失效（交易的接口返回40100）：提示服务器的消息并打开登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTokenFail(LoginInfo info) {
        // Shows the server's message once before the login screen opens.
        BMToast.showSingleToast(getApplicationContext(), info.msg);
        // several of a screen's requests can be refused at once: one login screen for them all
        ARouter.getInstance().build("/app/LoginActivity").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
    }

    @Subscribe
    public void jumpToTransferGame(TransferGameCenterEvent event) {
        // Ignores a missing event or an empty URL. The jump type is passed on, with a blank name
        // and title.
        if (event != null && !TextUtils.isEmpty(event.getJumpUrl())) {
            Bundle bundle = new Bundle();
            bundle.putInt("jumpType", event.getJumpType());
            bundle.putString("name", "");
            bundle.putString("title", "");
            PageJumpUtil.jumpToPage(MainActivity.this, event.getJumpUrl(), bundle);
        }
    }

    /**
     * 更新进度条
     */
    private void updateLoadingProgress(Object obj) {
        // Needs the dialog, its button and its progress bar all present. obj must be the Integer
        // percent sent by onProgress. Example: 37 sets the bar to 37 and the button text to "37%".
        if (obj != null && dialogFragment != null && dialogFragment.getButton() != null && dialogFragment.getPro() != null) {
            int progress = (int) obj;
            dialogFragment.getPro().setProgress(progress);
            dialogFragment.getButton().setText(progress + "%");
            dialogFragment.getButton().setTextColor(getResources().getColor(R.color.main_color));
            dialogFragment.getButton().setBackgroundResource(R.drawable.bm_home_update_bg);
        }
    }

    /**
     * Static nested handler holding the activity. It is created on the main thread, so the
     * progress and toast messages run there.
     */
    static class MyHandler extends Handler {
        private MainActivity activity;

        private MyHandler(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            // DOWNLOAD_STATUS shows a toast, UPDATE passes the percent to updateLoadingProgress,
            // and other codes are ignored.
            switch (msg.what) {
                case DOWNLOAD_STATUS:
                    String obj = (String) msg.obj;
                    BMToast.show(activity, obj);
                    break;
                case UPDATE:
                    //更新进度
                    activity.updateLoadingProgress(msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

}
