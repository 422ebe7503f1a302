/*
 * Runs the launch screen: it asks for agreement to the user terms on a first start, then checks
 * permissions, and then opens MainActivity. initView starts the flow, showDialog picks the
 * agreement dialog or the permission check, and both paths end in startNext, which prepares device
 * id, login service and account before moving on. While this runs, cached home page lists are
 * loaded on a background thread into static fields. A separate advert path picks the next unseen
 * advert, stores it, and can show it with a skip countdown before going to MainActivity.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.PrivacyPolicyDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmGsonUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MiitHelper;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.BmHomePeacockData;
import com.torvenix.pellanix.data.model.home.HomeCacheDataWrapper;
import com.torvenix.pellanix.mvp.contract.LoadingContract;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.service.LoginService;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.pellanix.util.ListDataSaveUtils;
import com.torvenix.pellanix.widget.MyclickableSpan;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.fennonor.utils.MODInstalledAppUtils;
import com.umeng.analytics.MobclickAgent;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

public class LoadingActivity extends BamenActivity implements PermissionsUtils.IPermissionsResult, LoadingContract.View {
    /**
     * Request code passed with the permission request and handed back in
     * onRequestPermissionsResult.
     */
    private static final int RC_LOCATION_CONTACTS_PERM = 10;
    public List<BmHomePeacockData> peacockList;
    private LoadingContract.Presenter presenter;
    /**
     * Set once showDialog has run, so only the first call to showDialog shows a dialog or checks
     * permissions.
     */
    private boolean isLoading;
    /**
     * Keeps onHome from opening MainActivity more than once.
     */
    private boolean isJumpMain;
    /**
     * Set when the skip area is tapped; it stops the countdown from also opening MainActivity and
     * makes onResume open it again.
     */
    private boolean isClick;
    private boolean isNoNetWorkShowADv;//用来标记是否是无网络 本地广告的显示
    /**
     * Set when the countdown ends by itself, so a later tap on the skip area does nothing.
     */
    private boolean isCountDownFinish;
    private boolean blockAutoJump;
    private BmHomePeacockData peacockData;
    private CountDownTimer countDownTimer;
    /**
     * Makes sure only the first permission result, granted or refused, runs startNext.
     */
    private boolean isStartNext;

    @BindView(R.id.id_tv_activityLoading_copyright)
    TextView mCopyright;
    @BindView(R.id.adv_open_iv)
    GifImageView advOpenIv;
    @BindView(R.id.linear_time)
    LinearLayout linearTime;
    @BindView(R.id.adv_open_time_tv)
    TextView advOpenTimeTv;
    @BindView(R.id.iv_center_logo)
    ImageView mIvCenterLogo;
    @BindView(R.id.layout_adv_center)
    LinearLayout mLayoutAdvCenter;
    @BindView(R.id.layout_adv_bottom)
    LinearLayout mLayoutAdvBottom;
    @BindView(R.id.iv_bottom_logo)
    ImageView mIvBottomLogo;
    private ListDataSaveUtils listSave;

    /**
     * Filled by getCacheHomeData from the local cache. Being static, these lists are readable
     * without an instance of this activity.
     */
    public static List<BmHomeNewTemplates> homeCache;
    public static List<BmHomeNewTemplates> homeBoutiqueCache;
    public static List<BmHomeNewTemplates> homeCollectionCache;

    @Override
    public int layoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_loading_page);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // If the activity was only brought to the front of an existing task, it closes at once and
        // skips all the start-up work below.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The record of adverts already shown, shared with LoginServicePresenter's rotation.
        listSave = new ListDataSaveUtils(this, "advId");

        // Device identifiers are fetched here only when the stored flag is set and the platform is
        // above API 28; the callback saves all three ids in the user cache.
        if (PreferencesUtil.getBoolean("sdk_in_main_activity") && Build.VERSION.SDK_INT > 28) {
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {


                @Override
                public void OnIdsAvalid(boolean supported, String oaid, String vaid, String aaid) {
                    SystemUserCache.putOaid(oaid);
                    SystemUserCache.putVaid(vaid);
                    SystemUserCache.putAaid(aaid);
                }
            });
            miitHelper.getDeviceIds(this);
        }

        // A throwaway WebView supplies the default user agent string, and it is read only when
        // none has been saved yet.
        if (TextUtils.isEmpty(SystemUserCache.getUserAgent())){
            //  保存WebView UA信息
            SystemUserCache.putUserAgent(new WebView(this).getSettings().getUserAgentString());
        }

        GetAppListUtils.packageMd5.clear();
        MODInstalledAppUtils.getModApps(this);
        SystemUserCache.clearManagestatus();

        // For the "baidu" channel the stored "mod_switch" flag is turned on every launch.
        if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this))) {
            DataPreferencesUtil.putBoolean("mod_switch", true);
        }

        showDialog();
        try {
            // A failure to create the download manager only prints the stack trace, so start-up
            // goes on.
            BMDownloadService.getDownloadManager(getApplicationContext());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

// 获取本地缓存的首页的进入页面数据
        getCacheHomeData();
    }


    /*
     * 显示用户协议与隐私政策对话框
     * */
    private void initUserAgree() {
        // The terms text takes the app name four times. The span offsets below shift with its
        // length: for a 4-character name, the first link spans 43 to 49 and the second spans 50 to
        // 60.
        String appName = this.getString(R.string.app_name);
        String agreeTerms = String.format(this.getString(R.string.agree_terms), appName, appName, appName, appName);
        SpannableStringBuilder content = new SpannableStringBuilder(agreeTerms);
        ForegroundColorSpan fcsAgreement = new ForegroundColorSpan(Color.parseColor("#0089FF"));
        ForegroundColorSpan fcsPrivacy = new ForegroundColorSpan(Color.parseColor("#0089FF"));
        // The first argument, 0 or 1, tells the two clickable spans apart.
        MyclickableSpan mysAgreement = new MyclickableSpan(0, this);
        MyclickableSpan mysPrivacy = new MyclickableSpan(1, this);
        // 设置颜色与点击事件
        content.setSpan(fcsAgreement, 35 + 2 * appName.length(), 41 + 2 * appName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(fcsPrivacy, 42 + 2 * appName.length(), 48 + 3 * appName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(mysAgreement, 35 + 2 * appName.length(), 41 + 2 * appName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(mysPrivacy, 42 + 2 * appName.length(), 48 + 3 * appName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder cancel = new SpannableStringBuilder(this.getString(R.string.disagree));
        ForegroundColorSpan cancelSpan = new ForegroundColorSpan(Color.parseColor("#909090"));
        cancel.setSpan(cancelSpan, 0, cancel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder confirm = new SpannableStringBuilder(this.getString(R.string.agree_continue));

        PrivacyPolicyDialog privacyPolicyDialog = PrivacyPolicyDialog.createNewDialog(this)
                .setTitleText(String.format(this.getString(R.string.privacy_policy_hint), appName))
                .setContent(content).setConfirm(confirm).setCancel(cancel)
                .setOnClickListener((dialog, which) -> {
                    // RIGHT_VIEW agrees and continues. MIDDLE_VIEW refuses and shows a notice whose
                    // OK reopens this dialog, so there is no path forward without agreeing.
                    if (which == PrivacyPolicyDialog.RIGHT_VIEW) checkPermission();
                    else if (which == PrivacyPolicyDialog.MIDDLE_VIEW) {
                        BmCommonDialog mDialog = BMDialogUtils.getDialogOneBtn(LoadingActivity.this, getString(R.string.warm_prompt),
                                String.format(this.getString(R.string.privacy_disagree_hint), appName),
                                getString(R.string.button_ok), (dialog13, which1) -> initUserAgree(), false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        mDialog.show();
                    }
                });
        // The dialog cannot be closed by a touch outside it or by back, so the user has to use one
        // of its buttons.
        privacyPolicyDialog.setCanceledOnTouchOutside(false);
        privacyPolicyDialog.setCancelable(false);
        privacyPolicyDialog.show();
    }

    /**
     * checkPermission tests the whole array at once and requests it as one group.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};

    /**
     * 显示用户协议 权限申请
     */
    private void showDialog() {
        // On the first start, "isNotFirstStart" is still unset, so the terms dialog comes first.
        // After startNext has saved that flag, launches go straight to the permission check.
        if (!isLoading) {
            if (!PreferencesUtil.getBoolean("isNotFirstStart")) {
                initUserAgree();
            } else {
                checkPermission();
            }
        }
        isLoading = true;
    }

    private void checkPermission() {
        // If the permissions are already granted, the flow moves on without asking the user.
        if (PermissionsUtils.getInstance().hasPermissions(this, perms)) {
            startNext();
        } else {
            String hint = String.format(getString(R.string.permission_hint), ChannelUtils.getAppName(this), ChannelUtils.getAppName(this));
            // The fourth argument is true only when an earlier start was completed, so first and
            // later launches request permissions differently.
            if (PreferencesUtil.getBoolean("isNotFirstStart")) {
                PermissionsUtils.getInstance().requestPermissions(this, hint,
                        RC_LOCATION_CONTACTS_PERM, true, perms);
            } else {
                PermissionsUtils.getInstance().requestPermissions(this, hint,
                        RC_LOCATION_CONTACTS_PERM, false, perms);
            }
        }
    }

    /**
     * An empty or missing template list leaves the local centre logo showing instead of a fetched
     * advert. Either way, showTime(0) runs showDialog once a zero-second timer fires, and
     * showDialog does nothing if it has already run.
     */
    @Override
    public void advScreenOpen(AdvContentData advContentData) {
        if (advContentData == null || advContentData.getTemplates() == null
                || advContentData.getTemplates().size() <= 0) {
            //如果给的对象为空，把本地的开屏给显示出来
            mLayoutAdvBottom.setVisibility(View.GONE);
            mLayoutAdvCenter.setVisibility(View.VISIBLE);
        } else {
            getADVType(advContentData);
        }
        showTime(0);
    }

    @SuppressLint("CheckResult")
    private void getADVType(AdvContentData advContentData) {
        // Without a scheduler, this runs at once on the calling thread and walks each template.
        // Only templates coded "adv" are used, and a later one overwrites the pick made from an
        // earlier one.
        Flowable.just(advContentData.getTemplates()).onBackpressureBuffer().flatMap(Flowable::fromIterable)
                .subscribe(data -> {
                    if ("adv".equals(data.getCode())) {
                        peacockList = data.getData();
                        if (peacockList != null && peacockList.size() > 0) {
                            for (int i = 0; i < peacockList.size(); i++) {
                                // An advert counts as unseen when listSave returns "-1" for its
                                // id. The first unseen one is picked, recorded and cached as JSON
                                // under "advObject". For ids A, B and C where only A is recorded,
                                // B is picked.
                                if (listSave.getId(peacockList.get(i).getId()).equals("-1")) {
                                    peacockData = peacockList.get(i);
                                    BmLogUtils.aTag("advObject", "aaaaa:"+(peacockData.getId()));
                                    listSave.putId(String.valueOf(peacockData.getId()), String.valueOf(peacockData.getSource()));
                                    ACache.get(getApplication()).put("advObject", BmGsonUtils.toJson(peacockData));
                                    break;
                                } else if (i == peacockList.size() - 1) {
                                    //循环到最后一个，清除以前数据，重新将第一个作为起点
                                    listSave.clear();
                                    peacockData = peacockList.get(0);
                                    listSave.putId(String.valueOf(peacockData.getId()), String.valueOf(peacockData.getSource()));
                                    ACache.get(getApplication()).put("advObject", BmGsonUtils.toJson(peacockData));
                                }
                            }

                        }
                    }
                });
    }



    @SuppressLint("CheckResult")
    public void showTime(int day) {
        // The argument is a delay in seconds before showDialog runs; the result is delivered on
        // the main thread.
        Flowable.timer(day, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    showDialog();
                });
    }

    @Override
    public void checkAppVersionResult(UpdateVersion updateVersion) {
    }

    public void onHome() {
        // Finishing right after the start means this screen does not stay under MainActivity.
        if (!isJumpMain) {
            isJumpMain = true;
            jumpMainActivity();
            finish();
        }
    }


    public void jumpMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @SuppressLint("CheckResult")
    public void showAdv() {
        // The flag picks which layout is visible. The loaded advert image replaces the content of
        // advOpenIv, and a ".gif" URL goes through the GIF loader.
        if(isNoNetWorkShowADv){
            mLayoutAdvBottom.setVisibility(View.GONE);
            mLayoutAdvCenter.setVisibility(View.VISIBLE);
        }else {
            mLayoutAdvBottom.setVisibility(View.VISIBLE);
            mCopyright.setVisibility(View.GONE);
        }

        if (peacockData != null) {
            String imgUrl = peacockData.getImgUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                if (imgUrl.endsWith(".gif")) {
                    BmImageLoader.displayGifImage(this, imgUrl, advOpenIv);
                }else{
                    BmImageLoader.displayNoapplyImage(this, imgUrl, advOpenIv);
                }

            }
        }
        // In the flag's branch there is no countdown: MainActivity opens right away unless the
        // skip area was tapped.
        if(isNoNetWorkShowADv){
            //没有网络直接进入主页
            if(!isClick){
                goMain();
            }
        }else{
            //倒计时结束后进入主页
            countDownTimer = new CountDownTimer(peacockData != null && peacockData.getOverTime() > 0 ? peacockData.getOverTime()*1000 : 3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // This guards against the label being gone, for example after the views were
                    // released.
                    if (advOpenTimeTv != null) {
                        linearTime.setVisibility(View.VISIBLE);
                        advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + (millisUntilFinished / 1000) + "s");
                    }
                }
                @Override
                public void onFinish() {
                    if (!isClick) {
                        isCountDownFinish = true;
                        goMain();
                    }
                }
            };
            countDownTimer.start();
        }


        // throttleFirst drops repeat taps within 5 seconds of a handled one, so a double tap does
        // not open MainActivity twice.
        RxView.clicks(linearTime)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!isCountDownFinish) {
                        isClick = true;
                        goMain();
                    }
                });
    }

    private void startNext(){
        // The device id is saved again when no IMEI is cached or when the cached value is longer
        // than 20 characters.
        if(TextUtils.isEmpty(SystemUserCache.getImei())){
            SystemUtil.saveDeviceID(getApplicationContext());
        }else{
            if(SystemUserCache.getImei().length()>20){
                SystemUtil.saveDeviceID(getApplicationContext());
            }
        }
        // The login service starts only for a non-empty channel other than "inviter".
        if (!TextUtils.isEmpty(CheckVersionUtil.getChannel(this)) && !TextUtils.equals("inviter", CheckVersionUtil.getChannel(this))){
            startService(new Intent(this,LoginService.class));//统一登录服务开启
        }
        AccountUtils.init();//初始化账户信息
        goMain();
        // This flag is saved after MainActivity has been started. Later launches then skip the
        // terms dialog and pass true when requesting permissions.
        PreferencesUtil.putBoolean("isNotFirstStart",true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening MainActivity after this screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        System.gc();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back cannot leave the launch screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // After a skip tap, coming back to this screen opens MainActivity again.
        if (isClick && !blockAutoJump) {
            goMain();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void passPermissons() {
        if(!isStartNext) {
            isStartNext =true;
            startNext();
        }
    }

    @Override
    public void forbitPermissons() {
        if(!isStartNext) {
            isStartNext =true;
            startNext();
        }
    }
    /**
     * 获取本地的首页缓存数据
     */
    @SuppressLint("CheckResult")
    private void getCacheHomeData() {
        Context ctx = getApplication();
        Observable.create((ObservableEmitter<HomeCacheDataWrapper> emitter) -> {

            // Reading the cache happens on an IO thread. Each list is labelled with its cache key,
            // so onNext can route it to the matching static field on the main thread.
            List<BmHomeNewTemplates> data1 = (List<BmHomeNewTemplates>) ACache.get(ctx).getAsObject("homeOneData");
            List<BmHomeNewTemplates> data2 = (List<BmHomeNewTemplates>) ACache.get(ctx).getAsObject("homeBoutiqueData");
            List<BmHomeNewTemplates> data3 = (List<BmHomeNewTemplates>) ACache.get(ctx).getAsObject("homeCollectionData");

            HomeCacheDataWrapper wrapper1 = new HomeCacheDataWrapper("homeOneData", data1);
            HomeCacheDataWrapper wrapper2 = new HomeCacheDataWrapper("homeBoutiqueData", data2);
            HomeCacheDataWrapper wrapper3 = new HomeCacheDataWrapper("homeCollectionData", data3);

            emitter.onNext(wrapper1);
            emitter.onNext(wrapper2);
            emitter.onNext(wrapper3);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeCacheDataWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(HomeCacheDataWrapper data) {
                        BmLogUtils.iTag("LoadingActivity", "get HomeCache onNext");
                        if ("homeOneData".equals(data.getKey())) {
                            homeCache = data.getTemplates();
                        }else if ("homeBoutiqueData".equals(data.getKey())) {
                            homeBoutiqueCache = data.getTemplates();
                        }
                        else if ("homeCollectionData".equals(data.getKey())) {
                            homeCollectionCache = data.getTemplates();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed cache read is only logged; the static lists keep whatever they
                        // held before.
                        BmLogUtils.iTag("LoadingActivity", "get HomeCache onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
