/*
 * Runs the home screen for MOD apps: a grid of apps added through the home presenter (checked
 * against VirtualCore) and through a separate 64-bit manager reached via Mod64Utils, plus a banner
 * and a recommendation row fetched from the server. HomePresenter callbacks such as loadFinish,
 * addAppToLauncher and removeAppToLauncher load and change the local app list, while
 * MODHomePresenter callbacks deliver banners, recommendations, the unaudited-archive count and the
 * Google framework and cloud phone entries. The grid adapter is built on the mDatas list itself,
 * so every change mutates that same list and then notifies the adapter. Install, delete and
 * download results also arrive as EventBus events and as Message objects told apart by their what
 * code, and downloaded apps waiting to be installed are tracked in mModListInfo until AppCache is
 * updated. 64-bit entries and their download info are saved as JSON through FileUtil and reloaded
 * when the view is created.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.bean.IntentMainBean;
import com.melvoto.utils.AtUserCache;
import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.bamen.bean.EmptyAppData;
import com.bamen.bean.PackageAppData;
import com.bamen.interfaces.VUiKit;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmUpdateGoogleDialog;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.entity.DeleteStateChangeEvent;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmGsonUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.ModActionBar;
import com.gf.p.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.GoogleCompleteEvent;
import com.torvenix.pellanix.data.eventbus.GoogleProgressEvent;
import com.torvenix.pellanix.data.events.CheckGameStyleEvent;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.ThreeLevelClassificationActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.pellanix.util.ImageUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.shahe.helper.utils.DrawableUtils;
import com.torvenix.shahe.d.core.VirtualCore;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.broadcast.StartStatusBroadCast;
import com.fennonor.home.HomeContract;
import com.fennonor.home.HomePresenterImpl;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.mvp.contract.MODHomeContract;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.model.entity.Base64Entity;
import com.fennonor.home.mvp.model.entity.ModMorePopBean;
import com.fennonor.home.mvp.model.entity.StartedAppInfo;
import com.fennonor.home.mvp.presenter.MODHomePresenter;
import com.fennonor.home.mvp.ui.activity.ArchiveAuditActivity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.home.mvp.ui.adapter.MODAppAdapter;
import com.fennonor.home.mvp.ui.adapter.MODrecommendAdapter;
import com.fennonor.interfaces.OnCallbackListener;
import com.fennonor.utils.AcceleratorUtils;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.utils.ModTimerTask;
import com.fennonor.utils.PopWindowShowUtils;
import com.fennonor.widgets.AddAppButton;
import com.fennonor.widgets.CloudPhoneButton;
import com.fennonor.widgets.GoogleInstallButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页即启动空间
 */

public class ShaheHomeFragment extends BamenFragment implements HomeContract.HomeView, MODHomeContract.View {
    /**
     * Container of the recommendation row; hidden when the server sends no recommendations, and a
     * touch on it leaves delete mode.
     */
    @BindView(R.id.modLayout)
    LinearLayout modLayout;
    /**
     * Main launcher grid; its adapter holds mDatas directly.
     */
    @BindView(R.id.virtualRecyclerView)
    RecyclerView virtualRecyclerView;
    @BindView(R.id.modRecyclerView)
    RecyclerView modRecyclerView;
    @BindView(R.id.mb_actionbar)
    ModActionBar mb_actionbar;

    @BindView(R.id.tv_mod_data_title)
    TextView tvModDataTitle;
    /**
     * Pull-to-refresh wrapper for the whole page; load-more is turned off in initLaunchpad, so
     * only pull-down refresh fires.
     */
    @BindView(R.id.modRefreshLayout)
    SmartRefreshLayout modRefreshLayout;

    /**
     * Found by id in addHeadView, not bound by ButterKnife, so it stays null until initLaunchpad
     * runs addHeadView.
     */
    private Banner mHomemainBanner;

    @BindView(com.torvenix.forum.R.id.status_bar_fix)
    View stateBarFixer;



    /**
     * Filled by sandboxStartedEvent and passed as a Serializable extra to every launch page opened
     * from gotoModDetailPage.
     */
    public List<StartedAppInfo> startedApps;//记录 虚拟启动的APP

    /**
     * Set only through setPresenter; every local add and delete call goes through it.
     */
    private HomeContract.HomePresenter homePresenter;
    private MODHomeContract.Presenter modPresenter;
    /**
     * Backing list of the grid, shared by reference with mCommonAdapter and Mod64Utils.modDatas,
     * so it is only cleared and refilled, never replaced.
     */
    private List<AppData> mDatas;
    private MODAppAdapter mCommonAdapter;
    /**
     * Downloaded apps waiting to be installed, keyed by package name; an entry is removed once
     * appStateNotify, errorInstallApp or hasPackage has pushed the final state to AppCache, and a
     * key already present blocks a second add of that package.
     */
    private Map<String, AppInfo> mModListInfo;
    private List<AppInfoLite> addAppList;

    private StartStatusBroadCast startBroadCast;

    /**
     * Download info of 64-bit apps keyed by package name, loaded from the saved JSON and used to
     * re-download an app the 64-bit manager no longer holds.
     */
    private HashMap<String, AppInfo> appInfoHashMap;
    /**
     * 64-bit apps shown in the grid keyed by package name; together with appInfoHashMap it is the
     * source that saveBase64ToLocal writes out.
     */
    private HashMap<String, PackageAppData> base64HashMap;
    /**
     * Last parsed or rebuilt form of the saved 64-bit data; stays null when no saved JSON exists
     * until saveBase64ToLocal rebuilds it.
     */
    private Base64Entity base64Entity;

    /**
     * Column count of the grid layout, also handed to the adapter.
     */
    private int mGridCount = 4;
    /**
     * Counts refreshLauncherItem callbacks within one batch of added apps; reset to 0 when the
     * batch is done.
     */
    private int appSize = 0;
    /**
     * Number of grid rows in front of mDatas; adapter positions are shifted by it before indexing
     * mDatas, and with 0 adapter position 5 is mDatas index 5.
     */
    private int mHeadCount = 0;
    /**
     * Google framework and cloud phone buttons built from the two server responses; merged in
     * front of mDatas once both have arrived, and its size is the insert index for newly added
     * apps.
     */
    private List<AppData> addDatas = new ArrayList<>();




    /**
     * Fixed page label used as the prefix or name of every TCAgent event sent from this screen.
     */
    private String getClassName() {
        return "MOD管理器-首页";
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sizes the white status-bar spacer to the status-bar height; the cast needs the spacer to
        // sit in a ConstraintLayout.
        super.onViewCreated(view, savedInstanceState);
        stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), com.torvenix.forum.R.color.white));
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) stateBarFixer.getLayoutParams();
        lp.height = StatusBarCompat.getStateBarHeight(getActivity());
        stateBarFixer.setLayoutParams(lp);



        // Registered before the grid and presenters are built, so events posted during setup
        // already reach this fragment; it is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Builds the grid and header before the presenters exist, so presenter callbacks always
        // find mCommonAdapter and mDatas ready.
        initLaunchpad();
        modPresenter = new MODHomePresenter(this);
        HomePresenterImpl homePresenterImpl = new HomePresenterImpl(this);
        homePresenterImpl.start();
        mModListInfo = new HashMap<>();
        startedApps = new ArrayList<>();
        onClick();
        // An empty string means no 64-bit data was saved, so both maps start empty.
        String appInfo64Str = FileUtil.get64AppInfo();
        if (!TextUtils.isEmpty(appInfo64Str)) {
            base64Entity = BmGsonUtils.fromJson(appInfo64Str, Base64Entity.class);
            base64HashMap = getBase64Map(base64Entity);
            appInfoHashMap = getBase64AppInfoMap(base64Entity);
        } else {
            base64HashMap = new HashMap<>();
            appInfoHashMap = new HashMap<>();
        }
        // Checks the plugin apk in the root directory against the copy in assets before any app is
        // launched.
        copyPluginManager();
        // Clears ModTimerTask.StatusMap so no state is kept from an earlier instance of this page.
        ModTimerTask.StatusMap.clear();
        IntentFilter syncHomeFilter = new IntentFilter("mod.game.start.status");
        startBroadCast = new StartStatusBroadCast();
        // Receiver for the start-status broadcast action; registered against the activity and
        // released only in onDestroy, later than the EventBus registration.
        activity.registerReceiver(startBroadCast, syncHomeFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(startBroadCast);
    }

    @Override
    public void onDestroyView() {
        // EventBus is released here while the receiver lives until onDestroy, so between the two
        // only broadcasts are still delivered.
        EventBus.getDefault().unregister(this);
        DialogUtils.onDismiss();
        super.onDestroyView();
    }

    /**
     * Requests banner and recommendation data only when neither list has been received yet;
     * offline, with an activity attached, it shows the network error toast instead.
     */
    public void onNetWorkData(){
        if (modelDataInfos == null && mBannerDatas == null){
            if (BmNetWorkUtils.isNetworkAvailable()){
                if (modPresenter != null){
                    Map<String,Object> map = MD5Util.getPublicParams(getContext());
                    map.put("appVersion",String.valueOf(CheckVersionUtil.getVersionCode(getContext())));
                    modPresenter.getHomeBannerAndModData(map);
                }
            }else {
                if (getActivity() != null){
                    BMToast.showNetworkErrToastWithImage(getActivity(), getString(R.string.network_err));
                }
            }
        }
    }

    // 插件apk大小与assets中不一致时重新复制
    private void copyPluginManager() {
        // Re-copies the plugin from assets when the file is missing, when reading the asset fails,
        // or when the asset stream's available() count differs from the file length; e.g. 1024
        // against 900 triggers a copy, equal values skip it.
        File file = new File(Utils.getRootDir(), "app-debug.apk");
        if (file.exists()) {
            try {
                InputStream ais = getActivity().getApplicationContext().getAssets().open("app-debug.apk");
                long size = ais.available();
                ais.close();
                long size2 = file.length();
                if (size != size2) {
                    Utils.copyFiles(getActivity(), "app-debug.apk", true);
                }
            } catch (IOException e) {
                Utils.copyFiles(getActivity(), "app-debug.apk", true);
                e.printStackTrace();
            }
        } else {
            Utils.copyFiles(getActivity(), "app-debug.apk", true);
        }
    }

    // 隐藏删除的图标
    private void hideDelete() {
        // Leaves delete mode and redraws every cell so the delete marks disappear; nothing happens
        // when delete mode is already off.
        if (isDel) {
            isDel = false;
            if (mCommonAdapter != null) {
                mCommonAdapter.setDel(false);
            }
            if (mCommonAdapter != null) {
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always leaves delete mode, so the page never comes back with delete marks
        // showing.
        hideDelete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the red dot on the action bar each time the page shows.
        refreshUnreadPoint();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLaunchpad() {
        // Starts the grid with only the add button; real entries replace it in loadFinish.
        modRefreshLayout.setEnableLoadMore(false);
        mDatas = new ArrayList<>();
        mDatas.add(new AddAppButton(getActivity()));

        // Nested scrolling is off so the grid scrolls with the refresh layout instead of on its
        // own.
        virtualRecyclerView.setHasFixedSize(false);
        virtualRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
        virtualRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mGridCount));

        // Returning false lets the touch continue to the grid; only ACTION_DOWN posts the event
        // that ends delete mode through onDeleteStateChangeEvent.
        virtualRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        });


        // The delete callback gets an adapter position, so mHeadCount is subtracted before
        // deleteApp indexes mDatas.
        mCommonAdapter = new MODAppAdapter(getActivity(), R.layout.item_launcher_app, mDatas, mGridCount, new OnCallbackListener<Integer>() {
            @Override
            public void onResult(Integer integer) {
                deleteApp(integer - mHeadCount);
            }
        });
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Adapter position to list index; with mHeadCount 0 they are equal.
                position = position - mHeadCount;
                final AppData data = mDatas.get(position);

                // A tap while an item is loading or while delete mode is on only leaves delete
                // mode; it never launches anything.
                if (data.isLoading() || isDel) {
                    EventBus.getDefault().post(new DeleteStateChangeEvent());
                    return;
                }

                // Cloud phone buttons open the app detail page with modInto set instead of
                // launching.
                if (data instanceof CloudPhoneButton) {
                    CloudPhoneButton cloudPhoneButton = (CloudPhoneButton) data;
                    Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(cloudPhoneButton.appId));
                    bundle.putBoolean("modInto",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                else if (data instanceof GoogleInstallButton) {
                    // Taps are ignored while GoogleAppsUtils reports the framework download as
                    // running.
                    if (GoogleAppsUtils.isIsGoogleDown()) {
                        return;
                    }
                    GoogleInstallButton mGoogleInstallButton = (GoogleInstallButton) data;
                    // Install states other than 1 and 3 show an info dialog with version and size
                    // from googleAppInfo; states 1 and 3 run the button's own install listener.
                    if (mGoogleInstallButton.getInstallState() != 1 && mGoogleInstallButton.getInstallState() != 3) {
                        BmUpdateGoogleDialog bmUpdateGoogleDialog = BmUpdateGoogleDialog.createNewDialog(getContext(), false);
                        bmUpdateGoogleDialog.setConfirm("我知道了").setCancel("")
                                .setTitleText("谷歌服务框架").setContent("您已安装谷歌服务框架。\n部分谷歌游戏需谷歌服务框架才可正常运营。\n\n（如不需，可长按卸载）");
                        bmUpdateGoogleDialog.setVersionText(String.format("V%s %s", googleAppInfo.getAndroidPackage().getVersion(), googleAppInfo.getAndroidPackage().getSizeStr()));
                        bmUpdateGoogleDialog.setConfireListener(v -> {
                            bmUpdateGoogleDialog.dismiss();
                        });
                        bmUpdateGoogleDialog.show();
                    } else {
                        mGoogleInstallButton.getInstallListener().onClick(null);
                    }
                    return;
                }


                // From here on only the add button and PackageAppData items remain, so the cast
                // below relies on every other AppData type having returned above.
                mCommonAdapter.notifyItemChanged(position);
                if (data instanceof AddAppButton) {
                    onAddAppButtonClickMod();
                    return;
                }

                PackageAppData packageAppData = (PackageAppData) data;
                // 64-bit apps live in the separate manager; launching one needs both the manager
                // and the app inside it to be installed.
                boolean is64 = packageAppData.is64apk;
                //64位MOD
                if (is64) {
                    //64位MOD根据前提状态不同处理
                    if (Mod64Utils.getInstance().checkAppInstalled(getContext())) {
                        // With the manager present but the app missing, the saved download info is
                        // used to fetch it again; with no saved info the entry is dropped from the
                        // grid after a notice.
                        if (Mod64Utils.getInstance().checkApp64Installed(((PackageAppData) data).packageName)) {
                            //启动64位应用
                            gotoModDetailPage(
                                    ((PackageAppData) data).is64apk,
                                    ((PackageAppData) data).packageName,
                                    data.getName(getActivity()),
                                    data.getIcon());
                        } else {
                            AppInfo appInfo64 = appInfoHashMap.get(packageAppData.packageName);
                            if (appInfo64 != null) {
                                gameClickDownApp(appInfo64);
                            } else {
                                BMDialogUtils.getDialogOneBtn(getContext(), "温馨提示", "抱歉，未能找到此游戏下载地址，请手动下载安装游戏或从本地添加游戏！", null).show();
                                removeItem(data);
                            }
                        }
                    } else {
                        // Without the manager, a confirm dialog offers to reinstall it; on the
                        // right button the saved manager data is cleared and the app is
                        // re-downloaded unless its state is 5 with appstatus other than 2.
                        BMDialogUtils.getDialogTwoBtn(getContext(), getString(com.torvenix.forum.R.string.warm_prompt), getString(R.string.mod64_redown_content), getString(com.torvenix.forum.R.string.cancel), "重新安装", (dialog, which) -> {
                                switch (which) {
                                    case BmCommonDialog.RIGHT_VIEW:
                                        Mod64Utils.getInstance().removeMod64Data();
                                        AppInfo appInfo64 = appInfoHashMap.get(((PackageAppData) data).packageName);
                                        if (appInfo64!= null && (appInfo64.getAppstatus() == 2) && appInfo64.getState() == 5) {
                                            gameClickDownApp(appInfo64);
                                        } else if (appInfo64 != null && appInfo64.getState() != 5) {

                                            gameClickDownApp(appInfo64);
                                        }
                                        // The last argument to downloadMod64 is true only when no
                                        // download info exists for the tapped app.
                                        if (appInfo64 == null) {
                                            Mod64Utils.getInstance().downloadMod64(getContext(), true, true);
                                        } else {
                                            Mod64Utils.getInstance().downloadMod64(getContext(), true, false);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                        }).show();
                    }
                } else {
                    gotoModDetailPage(((PackageAppData) data).is64apk, ((PackageAppData) data).packageName, data.getName(getActivity()), data.getIcon());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long press always consumes the event; while delete mode is on it does nothing
                // else.
                if (isDel) {
                    return true;
                }
                AppData data = mDatas.get(position - mHeadCount);
                // Delete mode starts only when the pressed item allows deletion; the -7001 Message
                // is posted so subscribers elsewhere see the switch.
                if (data.canDelete()) {
                    isDel = true;
                    mCommonAdapter.setDel(true);
                    Message message = new Message();
                    message.what = -7001;
                    EventBus.getDefault().post(message);
                    mCommonAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        addHeadView();

        virtualRecyclerView.setAdapter(mCommonAdapter);
    }

    /**
     * Takes a list index, not an adapter position; any exception, such as an index out of range,
     * ends the call without showing the dialog.
     */
    private void deleteApp(int position) {
        try {
            AppData data = mDatas.get(position);
            String content = String.format(getString(com.torvenix.shahe.R.string.confirm_delete), data.getName(getActivity()));
            BMDialogUtils.getDialogTwoBtn(getActivity(), content, (dialog, which) -> {
                // Only the dialog's right button deletes; the name is logged to TCAgent before
                // removeItem clears every record of the app.
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    TCAgent.onEvent(getActivity(), getClassName(), data.getName(getActivity()) + "被删除");
                    removeItem(data);
                }
            }).show();
        } catch (Exception e) {
        }
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    private void onClick() {
        // Touches on the recommendation area end delete mode but pass on to the views below.
        modLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        });

        //刷新
        modRefreshLayout.setOnRefreshListener(v -> {
            // A refresh resets the response counter and the pending buttons before re-requesting,
            // so the two framework responses are merged into the grid again from scratch.
            if (BmNetWorkUtils.isNetworkAvailable()){
                returnSun = 0;
                addDatas.clear();
                Map<String,Object> map = MD5Util.getPublicParams(getContext());
                map.put("appVersion",String.valueOf(CheckVersionUtil.getVersionCode(getContext())));
                modPresenter.getHomeBannerAndModData(map);

                requestGoogleAndCloudData();

                modPresenter.getCountUnAuditArchive(getContext());

            }else {
                // Offline, the refresh animation is stopped as failed and a network error toast is
                // shown; no request is sent.
                modRefreshLayout.finishRefresh(false);
                BMToast.showNetworkErrToastWithImage(getActivity(), getString(R.string.network_err));

            }
        });
        //跳转待审页
        mb_actionbar.setExamineListener(v -> {
            startActivity(new Intent(getContext(), ArchiveAuditActivity.class));
        });

        // Shows the cached avatar at once; updateUserInfo and the LoginComplete subscriber change
        // it later.
        mb_actionbar.setHead(SystemUserCache.getSystemUserCache().headUrl);

        // Tapping the avatar asks the main screen, through an IntentMainBean event, to open the
        // personal center and also leaves delete mode.
        mb_actionbar.setHeadListener(v -> {//点击头像跳转到个人中心
            EventBus.getDefault().post(new IntentMainBean());
            EventBus.getDefault().post(new DeleteStateChangeEvent());
        });

        mb_actionbar.setModMoreListener(v -> {
            Context context = getContext();
            if (context == null) return;
            // The first menu entry depends on three checks: no 64-bit ABI gives a grey install
            // entry; ABI with the manager installed gives a grey upgraded entry or an update entry
            // when hasVirtualUpdata is true; ABI without the manager gives an install entry.
            boolean is64phone = Mod64Utils.getInstance().is64PhoneAbi(context);
            boolean isInstall = Mod64Utils.getInstance().checkAppInstalled(context);
            boolean has = Mod64Utils.getInstance().hasVirtualUpdata(getContext());
            List<ModMorePopBean> moreDate = new ArrayList<>();
            if (!is64phone) {
                moreDate.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "安装64位MOD", 0xff909090));
            } else {
                if (isInstall) {
                    if (!has) {
                        moreDate.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "已升级64位MOD", 0xff909090));
                    } else {
                        moreDate.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "更新64位MOD", getContext().getResources().getColor(R.color.main_color)));
                    }
                } else {
                    moreDate.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "安装64位MOD", getContext().getResources().getColor(R.color.main_color)));
                }
            }
            // The second entry toggles delete mode, the same state a long press sets.
            moreDate.add(new ModMorePopBean(R.drawable.icon_mod_manage, "管理已装应用"));
            // Any open delete mode is closed before the menu appears, so the second entry always
            // switches delete mode on.
            hideDelete();
            PopWindowShowUtils.showpopup(mb_actionbar.getModMoreView(), getContext(), moreDate, new OnCallbackListener<Integer>() {
                @Override
                public void onResult(Integer position) {
                    // Position 0 reuses the values computed when the menu opened: download the
                    // manager, update it, or only show a toast.
                    if (position == 0) {
                        if (is64phone) {//当前设备支持64 直接下载安装
                            if (!isInstall) {
                                Mod64Utils.getInstance().downloadMod64(getContext());
                            } else {
                                if (has) {
                                    Mod64Utils.getInstance().bmVirtualUpdate(getContext(), null);
                                } else {
                                    BMToast.show(getContext(), "您已安装了64位MOD管理器");
                                }
                            }
                        } else {
                            BMToast.show(getContext(), "当前设备不支持64位MOD管理器");
                        }
                    } else if (position == 1) {
                        // Switching on also posts the -7001 Message, as the long press does;
                        // switching off posts nothing.
                        if (!isDel) {
                            isDel = true;
                            Message message = new Message();
                            message.what = -7001;
                            EventBus.getDefault().post(message);
                        } else {
                            isDel = false;
                        }
                        mCommonAdapter.setDel(isDel);
                        mCommonAdapter.notifyDataSetChanged();
                    }
                }
            });
        });

        // Touches on the action bar end delete mode but are not consumed.
        mb_actionbar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        });

    }

    /**
     * Opens the launch page for one app; the static strDrawable map is cleared first, so it holds
     * at most this app's icon for the launch page.
     */
    private void gotoModDetailPage(boolean is64apk,
                                   String packageName, String apkName, Drawable drawable) {
        if (strDrawable == null) {
            strDrawable = new ConcurrentHashMap<>();
        }
        strDrawable.clear();
        if (drawable != null) {
            strDrawable.put(packageName, drawable);
        }

        Intent intent = new Intent(activity, ShaheAppStartActivity.class);

        TCAgent.onEvent(getContext(), getClassName() + " 跳转MOD启动页", apkName);
        // A 64-bit app with saved download info sends the whole AppInfo under apk_info; every
        // other case, including a null saved value, sends package name, name and the 64-bit flag.
        if (is64apk && appInfoHashMap.containsKey(packageName)) {
            AppInfo appInfo = appInfoHashMap.get(packageName);
            if (appInfo != null) {
                intent.putExtra("apk_info", appInfo);
            } else {
                intent.putExtra("apk_packageName", packageName);
                intent.putExtra("apk_name", apkName);
                intent.putExtra("is64apk", is64apk);
            }
        } else {
            intent.putExtra("apk_packageName", packageName);
            intent.putExtra("apk_name", apkName);
            intent.putExtra("is64apk", is64apk);
        }

        Bundle extras = new Bundle();
        // The list of started apps rides along on every launch.
        extras.putSerializable("startedApps", (Serializable) startedApps);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Package names already in the grid, keyed by themselves; it is passed to the local app list
     * and kept in step on every add and delete.
     */
    private Map<String, String> hasItem = new HashMap<String, String>();

    private void onAddAppButtonClick() {
        TCAgent.onEvent(getContext(), getClassName() + " 跳转", "本地列表页");
        // Opens the device app list with the packages already added, passed as hasItem.
        ListAppsActivity.gotoListsApp(getActivity(),hasItem);
    }

    /**
     * The add button opens the MOD list page with a fixed code and the MOD page flag.
     */
    private void onAddAppButtonClickMod() {
        TCAgent.onEvent(getContext(), getClassName() + " 跳转", "MOD列表页");
        Intent intent = new Intent(getActivity(), ThreeLevelClassificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", this.getString(R.string.Select_MOD));
        bundle.putBoolean("jump_ismode_page",true);
        bundle.putString("code","multi-tab-mod");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    int getIconCount;
    /**
     * The 64-bit list added by the last addMd64App call; its items are removed before the next
     * call adds the new list.
     */
    List<? extends AppData> lastList;
    /**
     * True while an AddAppButton sits at the end of mDatas; it stops a second add button from
     * being appended.
     */
    private boolean addAppBtn;
    /**
     * Static, so the icon set in gotoModDetailPage can be read from outside this fragment.
     */
    public static ConcurrentHashMap<String, Drawable> strDrawable;


    /**
     * Merges saved 64-bit apps into the grid: each gets the 64-bit flag, an icon and a
     * base64HashMap entry, then the old 64-bit block and the trailing add button are swapped for
     * the new list, the grid is re-sorted and the add button goes back at the end.
     */
    private void addMd64App(List<PackageAppData> fileList) {
        if (fileList != null && fileList.size() > 0) {
            PackageAppData packageAppData;
            try {
                for (int i = 0; i < fileList.size(); i++) {
                    packageAppData = fileList.get(i);
                    packageAppData.is64apk = true;
                    hasItem.put(packageAppData.packageName, packageAppData.packageName);
                    // Icons are cached as dataDir/shahe/icons/<package>.png; a file that fails to
                    // decode is fetched from the manager and written back.
                    String iconPath = getContext().getApplicationInfo().dataDir
                            + File.separator + "shahe" + File.separator + "icons" + File.separator + packageAppData.packageName + ".png";
                    Bitmap bm = BitmapFactory.decodeFile(iconPath);
                    if (bm == null) {
                        // Without the manager's remote service the icon cannot be fetched, so the
                        // one-pixel activity is started and the item keeps no icon this time.
                        if (getContext() != null && Mod64Utils.getInstance().getRemoteService() != null) {
                            Drawable icon = DrawableUtils.byteToDrawable(Mod64Utils.getInstance().getAppIcon(packageAppData.packageName));
                            File androidFiles = new File(getContext().getApplicationInfo().dataDir);
                            File files = new File(androidFiles, "shahe" + File.separator + "icons");
                            if (!files.exists()) {
                                files.mkdirs();
                            }
                            DrawableUtils.drawableToFile(icon, iconPath, Bitmap.CompressFormat.PNG);
                            packageAppData.icon = icon;
                        } else {
                            Mod64Utils.getInstance().start64OnePixelActivity(activity);
                        }
                    } else {
                        packageAppData.icon = DrawableUtils.BitmapToDrawable(bm, getContext());
                    }
                    // An existing entry is kept, so a package already in base64HashMap keeps its
                    // earlier data.
                    if (!base64HashMap.containsKey(packageAppData.packageName)) {
                        base64HashMap.put(packageAppData.packageName, packageAppData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removing by object drops exactly the items the previous call added; an add button found
        // among them clears addAppBtn.
        if (lastList != null && lastList.size() > 0) {//移除之前的64位游戏重新添加
            for (int i = 0; i < lastList.size(); i++) {
                if (lastList.get(i) instanceof AddAppButton)
                    addAppBtn = false;
                mDatas.remove(lastList.get(i));
            }
        }

        // The add button is taken off the end so the new apps are appended before it.
        if (mDatas.size() > 0) {//移除末尾的添加MOD按钮
            if (mDatas.get(mDatas.size() - 1) instanceof AddAppButton) {
                mDatas.remove(mDatas.size() - 1);
                addAppBtn = false;
            }
        }
        // lastList is replaced only by a non-empty list, so an empty call keeps pointing at the
        // previous items.
        if (fileList != null && fileList.size() > 0) {
            lastList = fileList;
            mDatas.addAll(fileList);
        }
        installTimeSort(mDatas);
        if (getActivity() != null && !addAppBtn) {//添加MOD的按钮
            mDatas.add(new AddAppButton(getActivity()));
            addAppBtn = true;
        }
        // Mod64Utils gets the same list object, so it sees every later change without being told
        // again.
        Mod64Utils.getInstance().modDatas = mDatas;
        mCommonAdapter.notifyDataSetChanged();//刷新启动状态 和 添加图标
    }


    private List<AdvAndModEntity> mBannerDatas;
    private List<AdvAndModEntity> modelDataInfos;
    private List<AppInfoEntity> cloudPhoneAppInfos;
    private List<AppInfoEntity> googleAppInfos;//框架
    private AppInfoEntity googleAppInfo;//framework-com.google.android.gms

    /**
     * Does nothing until addHeadView has found the banner view; click index i indexes
     * mBannerDatas, which lines up because getBannerDatas keeps its order and size.
     */
    private void initBanner() {
        if (mHomemainBanner != null) {
            mHomemainBanner.setImages(getBannerDatas(mBannerDatas))
                    .setImageLoader(new ImageUtils())
                    .setBannerAnimation(DefaultTransformer.class)
                    .setOnBannerListener(i -> {
                        AdvAndModEntity advAndModEntity = mBannerDatas.get(i);
                        TCAgent.onEvent(getContext(), getClassName() + "轮播图", advAndModEntity.getName());
                        // Jump types 1 and 4 open the web view, 2 opens an in-app page with title,
                        // data id and filter, and 3 hands the URL to an ACTION_VIEW intent; any
                        // other value does nothing.
                        switch (advAndModEntity.getJumpType()) {
                            case 1:
                                PageJumpUtil.goWebView(getContext(), advAndModEntity.getJumpUrl(), advAndModEntity.getJumpType(), advAndModEntity.getName());
                                break;
                            case 2:
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("title", advAndModEntity.getTitle());
                                bundle2.putInt("manage_dataid", advAndModEntity.getDataId());
                                bundle2.putString("jump_common_list_filter", advAndModEntity.getFilter());
                                PageJumpUtil.jumpToPage(getContext(), advAndModEntity.getJumpUrl(), bundle2);
                                break;
                            case 3:
                                Intent intent2 = new Intent();
                                intent2.setAction("android.intent.action.VIEW");
                                Uri contentUrl = Uri.parse(advAndModEntity.getJumpUrl());
                                intent2.setData(contentUrl);
                                getContext().startActivity(intent2);
                                break;
                            case 4:
                                PageJumpUtil.goWebView(getContext(), advAndModEntity.getJumpUrl(), advAndModEntity.getJumpType(), advAndModEntity.getName());
                                break;
                            default:
                                break;
                        }
                    }).start();
        }
    }

    /**
     * Copies only the image URL of each entry, keeping order; a null list would throw.
     */
    private List<BmHomeBannerData> getBannerDatas(List<AdvAndModEntity> bannerDatas) {
        int size = bannerDatas.size();
        List<BmHomeBannerData> bmHomeBannerDatas = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            BmHomeBannerData bmHomeBannerData = new BmHomeBannerData();
            bmHomeBannerData.setImgUrl(bannerDatas.get(i).getImgUrl());
            bmHomeBannerDatas.add(bmHomeBannerData);
        }
        return bmHomeBannerDatas;
    }

    /**
     * Builds the horizontal recommendation row each time recommendations arrive; skipped when the
     * fragment is detached.
     */
    private void initModGms() {
        if (this.getActivity() == null) {
            return;
        }
        modRecyclerView.setHasFixedSize(false);
        modRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        modRecyclerView.setLayoutManager(linearLayoutManager);
        MultiItemTypeAdapter<AdvAndModEntity> adapter = new MODrecommendAdapter(getActivity(), R.layout.item_mod_recommend, modelDataInfos);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items without an app are ignored; others open the detail page with the mod_t
                // marker.
                AdvAndModEntity entity = modelDataInfos.get(position);
                if (entity == null || entity.getApp() == null) {
                    return;
                }
                TCAgent.onEvent(getContext(), getClassName() + " MOD推荐跳转详情页", entity.getApp().getName());

                Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(entity.getApp().getId()));
                bundle.putString("mod_t","mod_t");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        modRecyclerView.setAdapter(adapter);
    }

    @Override
    public void googleFrameworkUrl(List<AppInfoEntity> infos, int type) {
        returnSun += 1;
        //谷歌
        if (type == 1) {
            // Google entries are handled only when BmGlideUtils.checkContext returns false for the
            // activity; existing Google buttons are removed first so a repeat response does not
            // duplicate them.
            if (infos != null && infos.size() > 0) {
                if (!BmGlideUtils.checkContext(getActivity())) {
                    //移除列表里所有谷歌服务
                    if (mDatas != null && mDatas.size() > 0) {
                        int size = mDatas.size();
                        for (int i = size - 1; i >= 0; i--) {
                            final AppData data = mDatas.get(i);
                            if (data instanceof GoogleInstallButton) {
                                mDatas.remove(data);
                            }
                        }
                    }
                    googleAppInfos = infos;
                    for (AppInfoEntity entity : infos) {
                        if (entity == null || entity.getAndroidPackage() == null) {
                            continue;
                        }
                        // Only the entry for com.google.android.gms becomes a button, placed at
                        // the front of addDatas; the loop stops at the first match.
                        if ("com.google.android.gms".equals(entity.getAndroidPackage().getPackageName())) {
                            googleAppInfo = entity;
                            //谷歌服务
                            googleInstallButton = new GoogleInstallButton(googleAppInfos, entity, getContext(), mCommonAdapter);
                            if (ObjectUtils.isNotEmpty(googleInstallButton)){
                                addDatas.add(0,googleInstallButton);
                            }
                            GoogleAppsUtils.setIsGoogleDown(false);
                            // Plain grid entries for the Google packages are removed, since the
                            // button stands for them.
                            deleteGoogleListData();
                            break;
                        }
                    }
                }
            }
        } else if (type == 2) {//云手机
            //移除列表里所有云手机
            if (mDatas != null && mDatas.size() > 0) {
                // Every cloud phone button is removed first, walking backwards so index removal
                // does not skip items.
                int size = mDatas.size();
                for (int i = size - 1; i >= 0; i--) {
                    final AppData data = mDatas.get(i);
                    if (data instanceof CloudPhoneButton) {
                        mDatas.remove(i);
                    }
                }
            }
            cloudPhoneAppInfos = infos;
            if (infos != null && infos.size() > 0) {
                if (!BmGlideUtils.checkContext(getActivity())) {
                    for (AppInfoEntity entity : infos) {
                        // Only entries with app, icon and name become buttons, appended after any
                        // Google button in addDatas.
                        if (entity != null && entity.getApp() != null && entity.getApp().getIcon() != null && entity.getApp().getName() != null) {
                            addDatas.add(addDatas.size(), new CloudPhoneButton(entity, getContext(), mCommonAdapter));
                        }
                    }
                    deleteCLoudPhoneListData();
                }
            }
        }
        // The buttons go in front of mDatas as one block, e.g. one Google and two cloud buttons
        // take indexes 0 to 2; a third response later would add addDatas again unless a refresh or
        // loadFinish has cleared it.
        if (returnSun >= 2){
            if (mDatas != null && addDatas != null && addDatas.size() > 0){
                mDatas.addAll(0,addDatas);
            }
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes grid apps whose package equals any cloud phone package; walks backwards so removing
     * by index is safe.
     */
    private void deleteCLoudPhoneListData() {//去重已安装
        if (mDatas == null || mDatas.size() == 0 || cloudPhoneAppInfos == null || cloudPhoneAppInfos.size() == 0) {
            return;
        }
        for (AppInfoEntity cloudInfo : cloudPhoneAppInfos) {
            if (cloudInfo.getAndroidPackage() == null || TextUtils.isEmpty(cloudInfo.getAndroidPackage().getPackageName())) {
                continue;
            }
            for (int i = mDatas.size() - 1; i >= 0; i--) {
                if (mDatas.get(i) instanceof PackageAppData) {//已安装则去除
                    PackageAppData b = (PackageAppData) mDatas.get(i);
                    if (cloudInfo.getAndroidPackage().getPackageName().equals(b.packageName)) {
                        mDatas.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Removes grid entries for com.google.android.gms and com.android.vending through the
     * iterator, which lets the list shrink while walking it.
     */
    private void deleteGoogleListData() {
        if (mDatas == null || mDatas.size() <= 0 || googleAppInfos == null || googleAppInfo.getAndroidPackage() == null || TextUtils.isEmpty(googleAppInfo.getAndroidPackage().getPackageName())) {
            return;
        }
        Iterator<AppData> it = mDatas.iterator();
        while (it.hasNext()) {
            AppData s = it.next();
            if (s instanceof PackageAppData) {
                PackageAppData googleApp = (PackageAppData) s;
                if ("com.google.android.gms".equals(googleApp.packageName)) {
                    it.remove();
                }
                if ("com.android.vending".equals(googleApp.packageName)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void loadFinish(List<AppData> data) {
        // With the 64-bit manager installed, its one-pixel activity is started here.
        if (Mod64Utils.getInstance().checkAppInstalled(activity)) {
            Mod64Utils.getInstance().start64OnePixelActivity(getActivity());
        }
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof PackageAppData) {
                    PackageAppData packageAppData = (PackageAppData) data.get(i);
                    hasItem.put(packageAppData.packageName, packageAppData.packageName);
                }
            }
        }
        if (data == null) {
            return;
        }
        installTimeSort(data);
        // The caller's list is fresh, so addAppBtn is reset and a new add button is always
        // appended when an activity is attached.
        addAppBtn = false;
        if (getActivity() != null && !addAppBtn) {//添加MOD的按钮
            data.add(new AddAppButton(getActivity()));
            addAppBtn = true;
        }
        // clear and addAll keep the list object the adapter and Mod64Utils already hold.
        mDatas.clear();
        mDatas.addAll(data);
        Mod64Utils.getInstance().modDatas = mDatas;
        // Counter and pending buttons are reset before the two new requests, so the merge in
        // googleFrameworkUrl waits for both answers.
        returnSun = 0;
        addDatas.clear();
        mCommonAdapter.notifyDataSetChanged();
        requestGoogleAndCloudData();
        //重新拉取待审数据
        modPresenter.getCountUnAuditArchive(getContext());

        GoogleAppsUtils.resetDownState();//框架可下载

        // Saved 64-bit apps are added from the local file only when the 64-bit manager is not
        // installed and saved data exists.
        if (getContext() != null && !Mod64Utils.getInstance().checkAppInstalled(getContext()) && base64Entity != null) {
            addMd64App(base64Entity.getBase64InstallApp());//刷新添加64位MOD
        }

    }

    private int returnSun = 0;
    /**
     * Sends two requests, type 1 and type 2, each with its own parameter map; both answer through
     * googleFrameworkUrl.
     */
    private void requestGoogleAndCloudData() {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("type", 1);
        modPresenter.googleFrameworkUrl(params, 1);
        Map<String, Object> paramsCloud = MD5Util.getPublicParams(getActivity());
        paramsCloud.put("type", 2);
        modPresenter.googleFrameworkUrl(paramsCloud, 2);
    }

    @Override
    public void loadError(Throwable e) {
    }

    @Override
    public void askInstallGms() {
    }

    @Override
    public void getCountUnAuditArchive(int count) {
        // Shows the unaudited archive count as the action bar badge.
        mb_actionbar.setUnreadCount(count);
    }

    @Override
    public void homeBannerAndModLoadEnd() {
        // Called when the banner and recommendation request ends, so the pull-to-refresh animation
        // stops.
        if (modRefreshLayout != null) {
            modRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void homeBannerData(List<AdvAndModEntity> list) {
        // An empty or null list keeps the previous banner; a non-empty one replaces the data and
        // restarts the banner.
        if (list != null && list.size() != 0){
            mBannerDatas = new ArrayList<>();
            mBannerDatas.addAll(list);
            initBanner();
        }
    }

    @Override
    public void homeModData(List<AdvAndModEntity> list) {
        // A non-empty list rebuilds the row and shows it; empty or null hides the whole section.
        if (list != null && list.size() != 0) {
            modelDataInfos = new ArrayList<>();
            modelDataInfos.addAll(list);
            initModGms();
            modLayout.setVisibility(View.VISIBLE);
        } else {
            modLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void homeModDataTitle(String title) {
        if (tvModDataTitle != null) {
            // A null or empty title clears the text instead of leaving an old one.
            if (!TextUtils.isEmpty(title)) {
                tvModDataTitle.setText(title);
            } else {
                tvModDataTitle.setText("");
            }
        }

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_virtualhome;
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.homePresenter = presenter;
    }

    public ShaheHomeFragment() {
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo updateInfo) {
        // Loads the avatar from AtUserCache with a placeholder while loading; without a URL the
        // default header image is set.
        if (!TextUtils.isEmpty(AtUserCache.getSystemUserCache().headUrl)) {
            BmImageLoader.displayImage(getContext(), AtUserCache.getSystemUserCache().headUrl,
                    mb_actionbar.getHeadIcon(), R.drawable.weidenglu_touxiang);
        } else {
            mb_actionbar.getHeadIcon().setImageResource(com.torvenix.forum.R.drawable.header_1);
        }
    }

    @Subscribe
    public void onEvent(LoginComplete loginComplete){
        // After a completed login the badge count and avatar are fetched again; the red dot is
        // re-evaluated in every case.
        if (loginComplete.complete){
            modPresenter.getCountUnAuditArchive(getContext());
            mb_actionbar.setHead(SystemUserCache.getSystemUserCache().headUrl);
        }
        refreshUnreadPoint();
    }

    public void refreshUnreadPoint() {
        // The red dot shows only for a logged-in user with no phone number in AtUserCache.
        if (SystemUserCache.getSystemUserCache().loginStatus &&
                TextUtils.isEmpty(AtUserCache.getSystemUserCache().tel)) {
            mb_actionbar.showUnreadPoint();
        } else {
            mb_actionbar.hideUnreadPoint();
        }
    }


    // ---------------------------------------------------------------------

    private boolean isDel = false;

    @Subscribe
    public void onDeleteStateChangeEvent(DeleteStateChangeEvent event) {
        // Every touch-down listener on this page posts this event, so a tap anywhere ends delete
        // mode.
        hideDelete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkGameStyleEvent(CheckGameStyleEvent event) {
        // The package to check is looked up for the 64-bit or normal space named in the event,
        // then the accelerator style is checked for it.
        String packageName = AcceleratorUtils.getInstance().getPackageName(activity, event.isIs64Apk());
        AcceleratorUtils.getInstance().checkGameStyle(event.getIsAccelerator(), packageName, event.isIs64Apk());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAddApplist(List<AppInfoLite> list) {
        // EventBus matches List events by raw type, so every element is checked; the first one
        // that is not an AppInfoLite drops the whole event.
        if (list == null || list.size() <= 0){
            return;
        }
        for (Object it : list) {
            if (!(it instanceof AppInfoLite)) {
                return;
            }
        }
        addAppList = list;
        // The loading dialog appears after 200 ms and can be cancelled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.exitDialog(getActivity(), getString(com.torvenix.shahe.R.string.addapploading));
                DialogUtils.setCancelable();
            }
        },200);

        for (int i = 0; i < addAppList.size(); i++) {
            AppInfoLite data = addAppList.get(i);
            // A 64-bit apk on a 64-bit device goes to the manager: without it a download dialog is
            // shown and the loop goes on; with it but no remote service the one-pixel activity
            // starts and the remaining apps are skipped.
            if (Mod64Utils.getInstance().is64PhoneAbi(activity) && Mod64Utils.getInstance().is64ApkAbi(data.path)) {
                if (!Mod64Utils.getInstance().checkAppInstalled(activity)) {
                    Mod64Utils.getInstance().showDown64Dialog(activity);
                } else {
                    if (Mod64Utils.getInstance().getRemoteService() == null) {
                        Mod64Utils.getInstance().start64OnePixelActivity(activity);
                        return;
                    } else {
                        Mod64Utils.getInstance().addApp(data.packageName, data.path, data.appName);
                    }
                }
            } else {
                hasItem.put(data.packageName, data.packageName);
                // Other apps are added by the presenter with their index in the batch;
                // refreshLauncherItem counts the results against addAppList.
                homePresenter.addApp(null, data, i);
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAutoAddApp(Message message) {
        // Messages are told apart by what; cases not listed here are ignored.
        switch (message.what) {
            case -7000:
                isDel = false;
                mCommonAdapter.setDel(false);
                mCommonAdapter.notifyDataSetChanged();
                break;
            case -1002://删除应用
                // arg1 of 1 carries a package name to remove; any other arg1 makes the presenter
                // reload the whole list.
                if (message.arg1 == 1){
                    String s = (String) message.obj;
                    if (!TextUtils.isEmpty(s)){
                        pkgDelModApp(s);
                    }
                }else {
                    homePresenter.dataChanged();
                }
                break;
            case -1003:
                // Finds the grid item with the AppInfo's package and reinstalls it; only the first
                // match is handled.
                AppInfo appInfo = (AppInfo) message.obj;
                if (appInfo == null || TextUtils.isEmpty(appInfo.getApppackagename())) {
                    return;
                }
                int size = mDatas.size();
                for (int i = 0; i < size; i++) {
                    AppData data = mDatas.get(i);
                    if (data instanceof PackageAppData) {
                        if (appInfo.getApppackagename().equals(((PackageAppData) data).packageName)) {
                            installUpdateApp(appInfo, data);
                            return;
                        }
                    } else if (data instanceof GoogleInstallButton) {
                        GoogleInstallButton googleButton = (GoogleInstallButton) data;
                        if (appInfo.getApppackagename().equals(googleButton.packageName)) {
                            installUpdateApp(appInfo, data);
                            // The Google button is also marked installed when the package is the
                            // framework entry from googleAppInfo.
                            if (isGoogleModel(appInfo.getApppackagename())) {
                                googleButton.installed();
                                mCommonAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    } else if (data instanceof CloudPhoneButton) {
                        if (appInfo.getApppackagename().equals(((CloudPhoneButton) data).packageName)) {
                            installUpdateApp(appInfo, data);
                            return;
                        }
                    }
                }
                break;
            case -3000:
                AppInfo appInfo2 = (AppInfo) message.obj;
                // Unless arg1 is also -3000, the package name is read from the saved apk and
                // written into both the message AppInfo and its AppCache entry.
                if (message.arg1 != -3000) {
                    AppInfo appInfoById = AppCache.getAppInfoById(appInfo2.getAppid());
                    if (appInfoById != null) {
                        String apkPackageName = AppUtil.getApkPackageName(getActivity(), appInfoById.getApksavedpath());
                        if (!TextUtils.isEmpty(apkPackageName)) {
                            appInfo2.setApppackagename(apkPackageName);
                            appInfoById.setApppackagename(apkPackageName);
                        }
                        AppCache.updateAppStatus(appInfoById);
                    }
                }
                // An empty package name gets a notice that the game cannot be added; a package
                // already pending is skipped silently.
                if (appInfo2 == null || TextUtils.isEmpty(appInfo2.getApppackagename()) || mModListInfo.containsKey(appInfo2.getApppackagename())) {
                    if (TextUtils.isEmpty(appInfo2.getApppackagename())) {
                        DialogUtils.onDismiss();
                        BMToast.showToast(getContext(), "该游戏不支持添加到MOD,建议添加到手机本地");
                    }
                    return;
                }
                // Registers the download as pending and starts the add as a batch of one.
                mModListInfo.put(appInfo2.getApppackagename(), appInfo2);
                AppInfoLite lite = new AppInfoLite(appInfo2.getApppackagename(), appInfo2.getApksavedpath(), appInfo2.getAppname(), false);
                addAppList = new ArrayList<>();
                addAppList.add(lite);
                hasItem.put(lite.packageName, lite.packageName);
                hasPackage(appInfo2, lite);
                break;
            case -1004:
                List<AppData> appDatas1 = mDatas;
                AppInfo appInfoselected = (AppInfo) message.obj;
                if (appInfoselected == null || getActivity() == null) {
                    return;
                }
                if (appDatas1 == null || appDatas1.size() == 0) {
                    AppData appData = new AppData() {
                        @Override
                        public boolean isLoading() {
                            return false;
                        }

                        @Override
                        public String getName(Context pm) {
                            return appInfoselected.getApppackagename();
                        }

                        @Override
                        public Drawable getIcon() {
                            return null;
                        }

                        @Override
                        public boolean canLaunch() {
                            return false;
                        }

                        @Override
                        public boolean canDelete() {
                            return false;
                        }

                        @Override
                        public boolean canReorder() {
                            return false;
                        }

                        @Override
                        public View.OnClickListener getInstallListener() {
                            return null;
                        }

                        @Override
                        public String getInstallText() {
                            return null;
                        }

                        @Override
                        public boolean isCanInstall() {
                            return false;
                        }

                        @Override
                        public boolean isFirstOpen() {
                            return false;
                        }

                        @Override
                        public boolean isShowTestFlag() {
                            return false;
                        }

                        @Override
                        public boolean canCreateShortcut() {
                            return false;
                        }
                    };
                    TCAgent.onEvent(getActivity(), getClassName(), appInfoselected.getAppname() + "被删除");
                    homePresenter.deleteApp(appData);
                    hasItem.remove(appInfoselected.getApppackagename());
                    MODInstalledAppUtils.deleAppId(appInfoselected.getApppackagename());
                } else {
                    for (int i = 0; i < appDatas1.size(); i++) {
                        // Only the first PackageAppData with a matching package is deleted.
                        if (appDatas1.get(i) instanceof PackageAppData && appInfoselected.getApppackagename().equals(((PackageAppData) appDatas1.get(i)).packageName)) {
                            homePresenter.deleteApp(appDatas1.get(i));
                            hasItem.remove(appInfoselected.getApppackagename());
                            MODInstalledAppUtils.deleAppId(appInfoselected.getApppackagename());
                            break;
                        }
                    }
                }
                break;
            case -1007:// 更新谷歌框架的安装状态
                // Sets install state 3 on the first Google button found; with an empty grid
                // nothing changes.
                if (mDatas == null || mDatas.size() <= 0) {
                    return;
                }
                for (AppData data : mDatas) {
                    if (data instanceof GoogleInstallButton) {
                        GoogleInstallButton mGoogleInstallButton0 = (GoogleInstallButton) data;
                        mGoogleInstallButton0.setInstallState(3);
                        mCommonAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case -1008:
                // Adds every AppInfo in the list as a pending GMS app, each with its index in the
                // list.
                DialogUtils.exitDialog(getActivity(), getString(com.torvenix.shahe.R.string.addapploading));
                List<AppInfo> data = (List<AppInfo>) message.obj;
                for (int i = 0; i < data.size(); i++) {
                    appInfo = data.get(i);
                    mModListInfo.put(appInfo.getApppackagename(), appInfo);
                    AppInfoLite data1 = new AppInfoLite(appInfo.getApppackagename(), appInfo.getApksavedpath(), appInfo.getAppname(), false);
                    addAppList = new ArrayList<>();
                    addAppList.add(data1);
                    hasItem.put(data1.packageName, data1.packageName);
                    homePresenter.addGMSApp(null, data1, i);
                }
                break;

        }
    }

    private boolean isGoogleModel(String apppackagename) {
        // True only when the grid and Google list are loaded and the package equals the package of
        // googleAppInfo.
        if (mDatas == null || mDatas.size() <= 0 || googleAppInfos == null || googleAppInfo == null || googleAppInfo.getAndroidPackage() == null || TextUtils.isEmpty(googleAppInfo.getAndroidPackage().getPackageName()) || !googleAppInfo.getAndroidPackage().getPackageName().equals(apppackagename)) {
            return false;
        }
        return true;
    }

    private boolean isCloudPhone(String apppackagename) {
        boolean b = false;
        // True when any cloud phone entry has the given package; false while the grid or cloud
        // list is empty.
        if (mDatas == null || mDatas.size() <= 0 || cloudPhoneAppInfos == null || cloudPhoneAppInfos.size() <= 0) {
            return b;
        } else {
            for (AppInfoEntity entity : cloudPhoneAppInfos) {
                if (entity.getAndroidPackage() == null || TextUtils.isEmpty(entity.getAndroidPackage().getPackageName()) || !entity.getAndroidPackage().getPackageName().equals(apppackagename)) {
                    continue;
                }
                b = true;
            }
        }
        return b;
    }

    /**
     * Deletes each PackageAppData with the package, and when an app id is stored for it, clears
     * that id, deletes its AppCache download record and posts state -1; an id that does not parse
     * becomes -10.
     */
    private void pkgDelModApp(String packageName) {
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            AppData data = mDatas.get(i);
            if (!(data instanceof PackageAppData)) {
                continue;
            }
            PackageAppData packageAppData = (PackageAppData) data;
            if (packageAppData.packageName.equals(packageName)) {
                homePresenter.deleteApp(data);
                hasItem.remove(packageAppData.packageName);
                String appId = MODInstalledAppUtils.getAppId(packageAppData.packageName);
                if (!TextUtils.isEmpty(appId)) {
                    MODInstalledAppUtils.deleAppId(packageAppData.packageName);
                    AppInfo appInfoById = AppCache.getAppInfoById(CommonUtils.getStringToLong(appId, -10L));
                    // A missing cache entry ends the whole method, including the remaining items.
                    if (appInfoById == null) {
                        return;
                    }
                    AppCache.deleteDownloadInfo(appInfoById);
                    appInfoById.setState(-1);
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfoById));
                }
            }
        }
    }

    //64位MOD添加成功
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64AddSuccess(App64AddSuccess success) {
        // Records the new 64-bit app, its install time and any MOD download it came from, then
        // refreshes the MOD app list.
        hasItem.put(success.getPackageName(), success.getPackageName());
        saveInstallTime(success.getPackageName());
        addpkgAppId(success.getPackageName());//添加应用过程中对已安装的游戏状态更新
        MODInstalledAppUtils.getModApps(activity);

        // One second later, on the main thread, a pending download for this package has its final
        // state pushed.
        Flowable.timer(1, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(tick -> {
            if (mModListInfo.containsKey(success.getPackageName())) {
                appStateNotify(null, success.getPackageName());
            }
        });

        // The icon from the local app list is saved into the icon cache, where addMd64App and
        // loadMod64Finish look first.
        Drawable icon = ListAppsActivity.icons.get(success.getPackageName());
        if (icon == null || getContext() == null) {
            return;
        }
        File androidFiles = new File(getContext().getApplicationInfo().dataDir);
        File files = new File(androidFiles, "shahe" + File.separator + "icons");
        if (!files.exists()) {
            files.mkdirs();
        }
        DrawableUtils.drawableToFile(
                icon,
                files.getPath() + File.separator + success.getPackageName() + ".png",
                Bitmap.CompressFormat.PNG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64AddFial(App64AddFail fail) {
        // Closes the loading dialog, shows a storage permission notice and resets any pending
        // download for the package.
        DialogUtils.onDismiss();
        BMToast.show(getContext(), "抱歉，安装失败！请检查下是否授予64位MOD管理器读取手机存储权限！");
        errorInstallApp(fail.getPackageName());
        MODInstalledAppUtils.getModApps(activity);
    }

    //删除MOD
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64DelSuccess(Del64AddSuccess success) {
        // Clears every record of the deleted 64-bit app, then the saved 64-bit data, which also
        // redraws the grid.
        hasItem.remove(success.getPackageName());
        MODInstalledAppUtils.deleAppId(success.getPackageName());
        MODInstalledAppUtils.getModApps(activity);
        delAppCachedata(success.getPackageName());
        remove64LocalData(success.getPackageName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMod64Finish(Mod64AppDatasEventBus appDatas) {
        // Receives the manager's app list: each item is flagged 64-bit, recorded and given an icon
        // from the cache or the manager, then the saved file is rewritten and the grid rebuilt.
        DialogUtils.onDismiss();
        if (appDatas != null && appDatas.getAppDatas() != null) {
            List<AppData> data = appDatas.getAppDatas();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) instanceof PackageAppData) {
                        PackageAppData packageAppData = (PackageAppData) data.get(i);
                        packageAppData.is64apk = true;
                        hasItem.put(packageAppData.packageName, packageAppData.packageName);
                        if (getContext() != null && Mod64Utils.getInstance().getRemoteService() != null) {
                            String iconPath = getContext().getApplicationInfo().dataDir
                                    + File.separator + "shahe" + File.separator + "icons" + File.separator + packageAppData.packageName + ".png";
                            Bitmap bm = BitmapFactory.decodeFile(iconPath);
                            if (bm == null) {
                                Drawable icon = DrawableUtils.byteToDrawable(Mod64Utils.getInstance().getAppIcon(packageAppData.packageName));
                                File androidFiles = new File(getContext().getApplicationInfo().dataDir);
                                File files = new File(androidFiles, "shahe" + File.separator + "icons");
                                if (!files.exists()) {
                                    files.mkdirs();
                                }
                                DrawableUtils.drawableToFile(icon, iconPath, Bitmap.CompressFormat.PNG);
                                packageAppData.icon = icon;
                            } else {
                                packageAppData.icon = DrawableUtils.BitmapToDrawable(bm, getContext());
                            }
                        } else {
                            Mod64Utils.getInstance().start64OnePixelActivity(activity);
                        }
                        if (!base64HashMap.containsKey(packageAppData.packageName)) {
                            base64HashMap.put(packageAppData.packageName, packageAppData);
                        }
                    }
                }
            }
            // saveBase64ToLocal rebuilds base64Entity from the maps, so it must run before
            // addMd64App reads the list from it.
            saveBase64ToLocal();
            addMd64App(base64Entity.getBase64InstallApp());
        }
    }


    /**
     * Drops the package from both saved maps, rewrites the file and rebuilds the 64-bit part of
     * the grid.
     */
    private void remove64LocalData(String packageName) {
        base64HashMap.remove(packageName);
        appInfoHashMap.remove(packageName);
        saveBase64ToLocal();
        addMd64App(base64Entity.getBase64InstallApp());
    }

    /**
     * Removes an item everywhere: 64-bit apps through the manager or, with no remote service, only
     * from local records; all others through the presenter; then the package records and AppCache
     * entries are cleared.
     */
    private void removeItem(AppData data) {

        if (data instanceof PackageAppData) {
            PackageAppData packageAppData = (PackageAppData) data;
            if (packageAppData.is64apk) {//64位处理
                String packageName = packageAppData.packageName;
                if (Mod64Utils.getInstance().getRemoteService() == null) {
                    Mod64Utils.getInstance().start64OnePixelActivity(activity);
                    remove64LocalData(packageName);
                    MODInstalledAppUtils.deleAppId(packageName);
                    MODInstalledAppUtils.getModApps(activity);
                    delAppCachedata(packageName);
                    remove64LocalData(packageName);
                } else {
                    remove64LocalData(packageName);
                    Mod64Utils.getInstance().delApp(packageName);
                }
            } else {
                homePresenter.deleteApp(data);
            }
        } else {
            homePresenter.deleteApp(data);
        }
        String packageName = null;
        // Deleting the Google button also clears the vending package records and resets the saved
        // google_ignore_version to 0.
        if (data instanceof CloudPhoneButton) {
            packageName = ((CloudPhoneButton) data).packageName;
        } else if (data instanceof GoogleInstallButton) {
            packageName = ((GoogleInstallButton) data).packageName;
            hasItem.remove("com.android.vending");
            MODInstalledAppUtils.deleAppId("com.android.vending");
            delAppCachedata("com.android.vending");
            PreferencesUtil.putInt("google_ignore_version", 0);//重置忽略的谷歌框架版本
        } else if (data instanceof PackageAppData) {
            packageName = ((PackageAppData) data).packageName;
        }
        if (!TextUtils.isEmpty(packageName)) {
            hasItem.remove(packageName);
            MODInstalledAppUtils.deleAppId(packageName);
            delAppCachedata(packageName);
        }
    }

    /**
     * Reinstalls a downloaded update: the AppInfo becomes pending unless it already is, a
     * PackageAppData is taken off the grid while buttons stay, and the presenter installs it with
     * index -1.
     */
    private void installUpdateApp(AppInfo appInfo, AppData data) {
        if (!mModListInfo.containsKey(appInfo.getApppackagename())) {
            mModListInfo.put(appInfo.getApppackagename(), appInfo);
        }
        if (data instanceof PackageAppData) {
            mDatas.remove(data);
        }
        if (mCommonAdapter != null) {
            mCommonAdapter.notifyDataSetChanged();
        }
        AppInfoLite data1 = new AppInfoLite(appInfo.getApppackagename(), appInfo.getApksavedpath(), appInfo.getAppname(), false);
        addAppList = new ArrayList<>();
        addAppList.add(data1);
        hasItem.put(data1.packageName, data1.packageName);

        homePresenter.addInstallUpdate(appInfo, data1, -1);
    }

    /**
     * Finishes a pending MOD download once installed: the downloaded apk is deleted, the app id
     * saved, the state set to appstatus 2 and state 5, and AppCache and listeners are updated. The
     * package must be in mModListInfo, since its entry is read without a null check.
     */
    private void appStateNotify(AppData appData1, String packageName) {
        if (appData1 == null) {
            appData1 = new PackageAppData(packageName);
        }
        // The app is added to MODInstalledAppUtils.mLists and the -6000 Message is posted.
        MODInstalledAppUtils.mLists.add(appData1);
        Message message = new Message();
        message.what = -6000;
        EventBus.getDefault().post(message);
        AppInfo modReadyApp = mModListInfo.get(packageName);
        String apksavedpath = modReadyApp.getApksavedpath();
        File file = new File(apksavedpath);
        if (file.exists()) {
            file.delete();
        }
        MODInstalledAppUtils.putAppId(getActivity(), packageName, String.valueOf(modReadyApp.getAppid())); //保存appID
        modReadyApp.setAppstatus(2);
        modReadyApp.setState(5);
        // iconUrl gets the current time in milliseconds as text, modListId 0 and timeseconds 6.
        modReadyApp.setIconUrl(System.currentTimeMillis() + "");
        modReadyApp.setModListId(0L);
        modReadyApp.setTimeseconds(6L);
        AppCache.pushAppInfo(modReadyApp);

        AppCache.updateAppStatus(modReadyApp);
        EventBus.getDefault().postSticky(new NotifyProgressEvent(modReadyApp));
        // Removing the entry ends the pending state, so later installs of this package are no
        // longer treated as downloads.
        mModListInfo.remove(packageName);
    }

    private void addpkgAppId(String pkg) {
        // Walks a copy of the AppCache values; every entry with appstatus 2, state 5 and this
        // package gets modName mod and has its app id saved.
        ConcurrentHashMap appInfoMap = (ConcurrentHashMap) AppCache.getCache();
        List<AppInfo> appInfos = new ArrayList<AppInfo>(appInfoMap.values());
        for (int i = 0, len = appInfos.size(); i < len; i++) {
            AppInfo appInfo = appInfos.get(i);
            if (appInfo.getAppstatus() == 2 && appInfo.getState() == 5 && appInfo.getApppackagename().equals(pkg)) {//是MOD的
                appInfo.setModName("mod");
                MODInstalledAppUtils.putAppId(getActivity(), pkg, String.valueOf(appInfo.getAppid())); //保存appID
            }
        }
    }

    @Subscribe
    public void completeEvent(GoogleCompleteEvent googleCompleteEvent) {
        // Both Google download events are forwarded to the current button; they are dropped while
        // no button exists.
        if (googleInstallButton != null) {
            googleInstallButton.freshComplete(googleCompleteEvent.getDownFile());
        }
    }

    @Subscribe
    public void progressEvent(GoogleProgressEvent googleProgressEvent) {
        if (googleInstallButton != null) {
            googleInstallButton.freshProgress(googleProgressEvent.getType(), googleProgressEvent.getProgress());
        }
    }

    /**
     * Resets every AppCache entry with the package to state -1, posts progress and uninstall
     * events, then posts an uninstall report when the cache file holds a string under the package.
     */
    private void delAppCachedata(String packageName) {
        ConcurrentHashMap appCache = (ConcurrentHashMap) AppCache.getCache();
        List<AppInfo> value = new ArrayList(appCache.values());
        for (int i = 0, len = value.size(); i < len; i++) {
            AppInfo appInfo = value.get(i);
            if (!ObjectUtils.isEmpty(appInfo) && !TextUtils.isEmpty(appInfo.getApppackagename())) {
                if (!TextUtils.isEmpty(packageName)) {
                    if (appInfo.getApppackagename().equals(packageName)) {
                        AppCache.deleteDownloadInfo(appInfo);
                        appInfo.setState(-1);
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
                        EventBus.getDefault().post(new UnInstallAppEvent(appInfo));
                    }
                }
            }
        }
        File strACache = new File(AppCache.strACachePath);
        if (strACache.exists() && !TextUtils.isEmpty(packageName)) {
            String cacheToStr = ACache.get(strACache).getAsString(packageName);
            if (!TextUtils.isEmpty(cacheToStr)) {
                Log.i("ShaheHome", "mod卸载:" + cacheToStr);
                EventBus.getDefault().post(new ApkUninstallReportEvent(cacheToStr, packageName));//卸载上报
            }
        }
    }

    @Override
    public void removeAppToLauncher(AppData data) {
        if (data instanceof GoogleInstallButton) {
            GoogleInstallButton item = (GoogleInstallButton) data;
            item.unInstalled();
            mCommonAdapter.notifyDataSetChanged();
        } else if (data instanceof CloudPhoneButton) {
            CloudPhoneButton item = (CloudPhoneButton) data;
            item.unInstalled();
            mCommonAdapter.notifyDataSetChanged();
        } else if (mDatas.remove(data)) {
            mCommonAdapter.notifyDataSetChanged();
        }
        // Delete mode ends when no remaining item can be deleted.
        if (!hasCanDelete()) {
            isDel = false;
            mCommonAdapter.setDel(false);
        }
    }

    /**
     * True when any non-null item in the grid allows deletion.
     */
    private boolean hasCanDelete() {
        if (mDatas != null) {
            for (AppData appData : mDatas) {
                if (appData == null) {
                    continue;
                }
                if (appData.canDelete()) {
                    return true;
                }
            }
        }
        return false;
    }

    //收到广播后刷新数据
    public class RefreshReceiver extends BroadcastReceiver {
        /**
         * Each broadcast makes the presenter reload the app list.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            homePresenter.dataChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addHeadView() {
        // The header is part of the fragment layout, not an adapter row; touching it ends delete
        // mode.
        view.findViewById(R.id.item_virtualhome_head).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        }); //头部按下时退出删除状态
        mHomemainBanner = view.findViewById(R.id.homemain_banner);
        view.findViewById(R.id.gotoPhoneapp).setOnClickListener(v -> onAddAppButtonClick());
    }

    /**
     * Runs through VUiKit.post and checks VirtualCore for the package in user 0. Not installed, it
     * goes to the manager or the presenter; installed, the pending download is marked done. Any
     * exception closes the dialog and resets the pending state.
     */
    private void hasPackage(AppInfo appInfo, AppInfoLite appInfoLite) {
        VUiKit.post(() -> {
            try {
                boolean installed = VirtualCore.get() != null
                        && VirtualCore.get().getInstalledAppInfo(appInfoLite.packageName, 0) != null;
                if (!installed) {
                    FragmentActivity activity = getActivity();
                    // Without the manager a download dialog is shown and the pending entry
                    // dropped; with no remote service the one-pixel activity starts and the
                    // pending entry is kept.
                    if (Mod64Utils.getInstance().is64PhoneAbi(this.activity) && Mod64Utils.getInstance().is64ApkAbi(appInfoLite.path) && activity != null) {
                        if (!Mod64Utils.getInstance().checkAppInstalled(this.activity)) {
                            Mod64Utils.getInstance().showDown64Dialog(this.activity);
                            mModListInfo.remove(appInfoLite.packageName);
                        } else {
                            if (Mod64Utils.getInstance().getRemoteService() == null) {
                                Mod64Utils.getInstance().start64OnePixelActivity(this.activity);
                                return;
                            }
                            if (appInfo != null) {
                                // The download info is kept so a later tap can fetch the app again
                                // if the manager loses it.
                                appInfoHashMap.put(appInfo.getApppackagename(), appInfo);
                            }
                            Mod64Utils.getInstance().addApp(appInfoLite.packageName, appInfoLite.path, appInfoLite.appName);
                        }
                    } else {
                        homePresenter.addApp(appInfo, appInfoLite, -1);
                    }
                } else {
                    DialogUtils.onDismiss();
                    // Already installed: the pending AppInfo is set to appstatus 2 and state 5,
                    // its AppCache entry to appstatus 2, and the -6000 Message is posted.
                    if (mModListInfo.containsKey(appInfoLite.packageName)) {
                        AppInfo modReadyApp = mModListInfo.get(appInfoLite.packageName);
                        modReadyApp.setAppstatus(2);
                        modReadyApp.setState(5);
                        AppInfo appInfo1 = AppCache.getAppInfoById(modReadyApp.getAppid());
                        appInfo1.setAppstatus(2);
                        AppCache.updateAppStatus(appInfo1);
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(modReadyApp));
                        Message message = new Message();
                        message.what = -6000;
                        EventBus.getDefault().post(message);
                        mModListInfo.remove(appInfoLite.packageName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.onDismiss();
                errorInstallApp(appInfoLite.packageName);
            }
        });
    }

    @Override
    public void refreshLauncherItem(AppData appData, String pkg, int MODAppFormNew) {
        TCAgent.onEvent(getActivity(), getClassName() + "添加应用", "《" + appData.getName(getActivity()) + "》");
        // Counts results in the current batch; e.g. with three apps in addAppList the third call
        // resets the count, closes the dialog and refreshes the MOD app list.
        int installedAppInfo = ++appSize;
        if (addAppList != null && installedAppInfo >= addAppList.size()) {
            appSize = 0;
            DialogUtils.onDismiss();
            if (getActivity() != null) {
                MODInstalledAppUtils.getModApps(getActivity());
            }
        }
    }

    @Override
    public void addAppToLauncher(AppData data) {
        boolean hasReplace = false;
        for (int i = 0; i < mDatas.size(); i++) {
            final AppData appData = mDatas.get(i);
            if (appData instanceof EmptyAppData) {
                mDatas.set(i, data);
                mCommonAdapter.notifyItemChanged(i);
                hasReplace = true;
                break;
            }
        }
        boolean isMod = false;
        boolean isCloudPhone = false;
        PackageAppData data2 = null;
        boolean isVendingApk = false;
        if (data instanceof PackageAppData) {
            data2 = ((PackageAppData) data);
            // Framework, cloud phone and vending packages are shown through their buttons, so they
            // are not inserted as plain items.
            isMod = isGoogleModel(data2.packageName);
            isCloudPhone = isCloudPhone(data2.packageName);
            isVendingApk = "com.android.vending".equals(data2.packageName);
            saveInstallTime(data2.packageName);
        }
        if (!hasReplace) {
            int mNewAdd = addDatas.size();
            if (!isMod && !isCloudPhone && !isVendingApk) {
                // With two buttons in addDatas the app goes to index 2, ahead of older apps, then
                // the grid scrolls to the end.
                mDatas.add(mNewAdd, data);
                mCommonAdapter.notifyDataSetChanged();
                virtualRecyclerView.smoothScrollToPosition(mCommonAdapter.getItemCount());
            }

            data2 = (PackageAppData) data;
            // A pending download gets its final state; otherwise any MOD entry in AppCache for the
            // package is linked by app id.
            if (mModListInfo.containsKey(data2.packageName)) {
                appStateNotify(data2, data2.packageName);//mod一体添加过程后安装状态同步处理
            } else {
                addpkgAppId(data2.packageName);
            }

            if (isMod) {
                for (AppData appData : mDatas) {
                    if (appData instanceof GoogleInstallButton) {
                        GoogleInstallButton googleButton0 = (GoogleInstallButton) appData;
                        googleButton0.installed();
                        mCommonAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (isCloudPhone) {
                for (AppData appData : mDatas) {
                    if (appData instanceof CloudPhoneButton) {
                        CloudPhoneButton cloudButton0 = (CloudPhoneButton) appData;
                        if (data2.packageName.equals(cloudButton0.packageName)) {
                            cloudButton0.installed();
                            mCommonAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    //安装异常情况处理
    @Override
    public void errorInstallApp(String s) {
        // Rolls back a pending download: the app id is saved, appstatus 1 becomes 0, state is set
        // to 5 and the entry leaves the pending map. The package always leaves hasItem.
        if (mModListInfo.containsKey(s)) {
            AppInfo modReadyApp = mModListInfo.get(s);
            MODInstalledAppUtils.putAppId(getActivity(), s, String.valueOf(modReadyApp.getAppid()));
            if (modReadyApp.getAppstatus() == 1) {
                modReadyApp.setAppstatus(0);
            }
            modReadyApp.setState(5);
            AppCache.updateAppStatus(modReadyApp);
            EventBus.getDefault().postSticky(new NotifyProgressEvent(modReadyApp));
            mModListInfo.remove(s);
        }
        hasItem.remove(s);
    }

    @Subscribe
    public void sandboxStartedEvent(StartedAppInfo startedAppInfo) {//记录 虚拟启动的APP
        // Each started app is appended; nothing removes entries here.
        startedApps.add(startedAppInfo);
    }

    //按安装时间排序
    private void installTimeSort(List<AppData> appDatas) {
        // Sorts in place by saved install time, newest first, using adjacent swaps. Only two
        // PackageAppData neighbours are ever swapped, so other items never move and apps never
        // pass them; a missing time counts as 0. E.g. times a=100, b=300 turn [a, b] into [b, a].
        if (appDatas == null || appDatas.size() <= 0 || getContext() == null) {
            return;
        }
        String sp_flag_mod_install_app_time = DataPreferencesUtil.getString("flag_sp_mod_app_install_time");
        if (TextUtils.isEmpty(sp_flag_mod_install_app_time)) {
            return;
        }
        Type type = new TypeToken<Map<String, Long>>() {
        }.getType();
        Gson gson = new Gson();
        Map<String, Long> map = gson.fromJson(sp_flag_mod_install_app_time, type);
        for (int i = 0; i < appDatas.size() - 1; i++) {
            for (int j = 0; j < appDatas.size() - 1 - i; j++) {
                if (appDatas.get(j) instanceof PackageAppData && appDatas.get(j + 1) instanceof PackageAppData) {
                    Long time1 = map.get(((PackageAppData) appDatas.get(j)).packageName);
                    Long time2 = map.get(((PackageAppData) appDatas.get(j + 1)).packageName);
                    if ((time1 == null ? 0 : time1) < (time2 == null ? 0 : time2)) {
                        AppData temp = appDatas.get(j);
                        appDatas.set(j, appDatas.get(j + 1));
                        appDatas.set(j + 1, temp);
                    }
                }
            }
        }
    }


    //存安装时间
    private void saveInstallTime(String packageName) {
        // Reads the JSON map of install times, sets this package to the current time in
        // milliseconds and writes the map back; an empty stored value starts a new map.
        String sp_flag_mod_install_app_time = DataPreferencesUtil.getString("flag_sp_mod_app_install_time");
        Type type = new TypeToken<Map<String, Long>>() {
        }.getType();
        Map<String, Long> map;
        if (TextUtils.isEmpty(sp_flag_mod_install_app_time)) {
            map = new HashMap<>();
        } else {
            Gson gson = new Gson();
            map = gson.fromJson(sp_flag_mod_install_app_time, type);
        }
        map.put(packageName, System.currentTimeMillis());
        Gson gson = new Gson();
        String toJson = gson.toJson(map, type);
        DataPreferencesUtil.putString("flag_sp_mod_app_install_time", toJson);
    }

    /**
     * The Google framework button from the last type 1 response; progress and completion events
     * are forwarded to it.
     */
    GoogleInstallButton googleInstallButton;

    /**
     * Rebuilds base64Entity from both maps and saves it as JSON; a failure is printed and the
     * previous file is left as is.
     */
    private void saveBase64ToLocal() {
        try {
            base64Entity = getBase64List(base64HashMap, appInfoHashMap);
            String json = BmGsonUtils.toJson(base64Entity);
            FileUtil.save64AppInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexes saved download info by package name and puts each entry with a non-zero app id into
     * AppCache under that id.
     */
    private HashMap<String, AppInfo> getBase64AppInfoMap(Base64Entity base64) {
        HashMap<String, AppInfo> appInfoHashMap = new HashMap<>();
        if (base64 == null || base64.getAppInfo() == null || base64.getAppInfo().size() == 0) {
            return appInfoHashMap;
        }
        List<AppInfo> appInfos = base64.getAppInfo();
        for (AppInfo appInfo : appInfos) {
            if (!TextUtils.isEmpty(appInfo.getApppackagename())) {
                appInfoHashMap.put(appInfo.getApppackagename(), appInfo);
            }
            if (appInfo.getAppid() != 0) {
                AppCache.getCache().put(appInfo.getAppid(), appInfo);
            }
        }
        return appInfoHashMap;
    }

    /**
     * Turns both maps into lists in map order; an empty or null map leaves its list unset in the
     * new entity.
     */
    private Base64Entity getBase64List(HashMap<String, PackageAppData> data, HashMap<String, AppInfo> objMap) {
        Base64Entity base64Entity = new Base64Entity();
        if (data != null && data.size() != 0) {
            List<PackageAppData> appDatas = new ArrayList<>(data.values());
            base64Entity.setBase64InstallApp(appDatas);
        }
        if (objMap != null && objMap.size() != 0) {
            List<AppInfo> appInfos = new ArrayList<>(objMap.values());
            base64Entity.setAppInfo(appInfos);
        }
        return base64Entity;
    }

    /**
     * Keeps only PackageAppData entries with a package name; a later duplicate package replaces an
     * earlier one.
     */
    private HashMap<String, PackageAppData> getBase64Map(Base64Entity base64) {
        HashMap<String, PackageAppData> base64HashMap = new HashMap<>();
        if (base64 == null || base64.getBase64InstallApp() == null || base64.getBase64InstallApp().size() == 0) {
            return base64HashMap;
        }
        List<? extends AppData> appData = base64.getBase64InstallApp();
        for (AppData appData1 : appData) {
            if (appData1 instanceof PackageAppData) {
                PackageAppData packageAppData = (PackageAppData) appData1;
                if (!TextUtils.isEmpty(packageAppData.packageName)) {
                    base64HashMap.put(packageAppData.packageName, packageAppData);
                }
            }
        }
        return base64HashMap;
    }




    //手动点击游戏图标时下载游戏
    private void gameClickDownApp(AppInfo appInfo) {
        // Restarts a download, preferring the AppCache entry with the same app id; a cached entry
        // in state 2 is left alone.
        if (appInfo == null) {
            return;
        }
        AppInfo appInfoById = AppCache.getAppInfoById(appInfo.getAppid());
        if (appInfoById != null) {
            if (appInfoById.getState() != 2) {
                int appStatus = appInfoById.getAppstatus();
                // A cached entry with appstatus 2 is reset to appstatus 0 and state -1 before
                // downloading again.
                if (appStatus == 2) {
                    appInfoById.setAppstatus(0);
                    appInfoById.setState(-1);
                }
                // State 5 downloads go on only when the 64-bit manager is installed.
                if (appInfoById.getState() == 5) {
                    if (!Mod64Utils.getInstance().checkAppInstalled(getContext())) {//检测64位安装完成
                        return;
                    }
                }
                BuildAppInfoBiz.startDownload(getContext(), appInfoById, null, null);
                // The downloading notice is shown unless the state is 5.
                if (appInfoById != null && appInfoById.getState() != 5) {
                    BMToast.show(getContext(), R.string.mod64downing);
                }
            }
        } else {
            // With no cache entry the passed AppInfo is downloaded as is and the notice is always
            // shown.
            BuildAppInfoBiz.startDownload(getContext(), appInfo, null, null);
            BMToast.show(getContext(), R.string.mod64downing);
        }

    }
}
