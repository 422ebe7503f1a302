/*
 * Shows web pages in a Tencent X5 WebView and lets those pages drive the native app through a
 * JavaScript bridge registered as "obj". initView picks the page from the launch intent: a
 * deep-link activityId, an H5 game URL resolved by the presenter, a URL chosen by a "type" extra,
 * or a plain "url" extra. Bridge calls change the action bar, open native screens, share,
 * download, store preferences and return device and signed request data. getUserInfo, h5Parameter
 * and goToActivity first check currentPageUrl, which the page client writes. Pages can stack extra
 * WebViews in contentPanel, and the back, pause, resume and goBackCount handling always act on the
 * topmost one. Presenter callbacks and EventBus events complete the asynchronous activity, share
 * and login flows.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.entity.WXShareEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DeviceIdUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.H5Url;
import com.torvenix.pellanix.data.eventbus.IntentTransactionEvent;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.ActivityShareInfo;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;
import com.torvenix.pellanix.mvp.contract.BmActivityWebviewContract;
import com.torvenix.pellanix.mvp.presenter.AccountAndSafePresenter;
import com.torvenix.pellanix.mvp.presenter.BmActivityWebviewPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.ThreeLevelClassificationActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LeadingTheWayActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.torvenix.pellanix.util.CreatShortcutUtil;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.SDCardUtils;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.gamevideo.bean.VideoFragmentBus;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.resource.Provider;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xytx.alwzs.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于跳转WebView
 */

@Route(path = "/app/BmWebViewActivity")

public class BmWebViewActivity extends BamenActivity implements BmActivityWebviewContract.View, AccountAndSafeContract.View {
    /**
     * Main WebView from the layout. onBackPressed, onPause and onResume use it only while
     * contentPanel holds at most one child.
     */
    private WebView mWebView;
    private BamenActionBar mBackView;
    private String mUrl;
    /**
     * Share data from the "shareinfo" extra. Whenever it or mShareInfo is non-null, the share icon
     * may be shown and the share button has something to send.
     */
    private SuspensionBallInfo shareInfoBean;
    /**
     * Share data filled by the getContent presenter callback after a request made with
     * activityCode.
     */
    private ActivityShareInfo mShareInfo;
    private BmActivityWebviewContract.Presenter presenter;
    private AccountAndSafeContract.Presenter mPresenter;
    /**
     * Set true on every back press and reset to false on each navigation caught by
     * shouldOverrideUrlLoading. Pages read it through the persisted() bridge method.
     */
    private boolean persisted;
    /**
     * True only when the launch extras carry a non-empty "userId_url". In that case back walks the
     * page history and then asks before leaving.
     */
    private boolean isH5;
    /**
     * From the "jumpType" extra, -1 when absent. getH5Url loads the returned URL untouched only
     * when this is 4.
     */
    private int jumpType;
    /**
     * Stays 0 for deep-link launches and is -1 when the extras lack "id". Pages read it through
     * getNoticeId.
     */
    private int id;
    /**
     * isBackImage, isFinishWebView and isBackHideShow are set by pages through onKeyDown and
     * finishWebView. onBackPressed reads them, and shouldOverrideUrlLoading clears them on each
     * caught navigation.
     */
    private boolean isBackImage;
    private boolean isFinishWebView;
    private boolean isBackHideShow;
    /**
     * Holds the WebView layers that addWeb stacks. Any child count above one is treated as a layer
     * on top, and the last child is the visible one.
     */
    private FrameLayout contentPanel;
    /**
     * The "type" extra. "kefu" and "vow" select fixed URLs, and "vow" also changes what
     * correctAnswer and examPass do.
     */
    private String type;
    /**
     * Pending callback for the single-Uri file chooser. onActivityResult answers it once and then
     * nulls it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Target opened by the right title when its text matches none of the known constants. Only
     * setActionBarRightTitleAndUrl stores it.
     */
    private String mRightUrl;
    private String code;//微信登录code
    /**
     * Only ever set to true, when the error page replaces a failed load. From then on, back
     * finishes the activity instead of going back in history.
     */
    private boolean loadError;
    //5.0以上版本的文件选择回调
    private ValueCallback<Uri[]> mUploadMessageNew;
    /**
     * Every camera capture is written to this one file name under SDCardUtils.getSDPath(),
     * overwriting the previous photo.
     */
    private static final String IMAGE_NAME = "image.jpg";
    /**
     * Camera output target set by getCamera. Result 101 delivers it only when the file exists with
     * a length above zero.
     */
    File newFile;
    /**
     * Request code for RealNameActivity. An OK result stores the authenticated flag in ACache and
     * SystemUserCache.
     */
    private static final int UPDATE_AUTHENTICATION_CODE = 1006;
    /**
     * "activityId" query parameter of the launch URI. It goes through Integer.parseInt, so a
     * non-numeric value throws inside initView.
     */
    private String activityId;
    /**
     * Only read from the extras branch. When it is non-empty after routing, presenter.getContent
     * fetches the share data.
     */
    private String activityCode;//活动编码
    private boolean flag;
    //当前页面的url，由页面回调写入，供JS桥（另一线程）判断是否为应用自己的页面
    private volatile String currentPageUrl;


    @Override
    public int layoutId() {

        // The layout must hold the WebView, the action bar and contentPanel. contentPanel's id
        // comes from the com.kwad.sdk R class.
        return R.layout.bm_activity_activity_webview;
    }

    /**
     * Wiring runs in a fixed order: presenters and the EventBus registration first, then WebView
     * settings, clients and the bridge, then the action bar, and only then the first load. Doing
     * it in this order means the bridge and clients are in place before any page runs.
     */
    @Override
    public void initView() {
        // Both presenters receive this activity as their view. Their results come back through
        // getH5Url, getActivity, getContent, configuration and success.
        presenter = new BmActivityWebviewPresenter(this);
        mPresenter = new AccountAndSafePresenter(this, this);
        //注册eventbus
        EventBus.getDefault().register(this);

        // A non-null data Uri means a deep-link launch. Only its activityId is used, and the
        // extras branch is skipped.
        Uri data = getIntent().getData();
        contentPanel = findViewById(com.kwad.sdk.R.id.contentPanel);
        mWebView = findViewById(R.id.id_wv_activity_activity_webview);

        WebSettings webSettings = mWebView.getSettings();
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are allowed per WebView from API 21. Older versions only get the
        // global accept-cookie switch.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // No cache is used, so every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
//      支持通过JS打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
//                    扩大比例的缩放
        webSettings.setUseWideViewPort(true);
//                    自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
//                    不支持缩放
        webSettings.setSupportZoom(false);
        // Plugins and DOM storage are enabled so pages using localStorage keep working. onDestroy
        // wipes that storage through WebStorage.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        // webViewSettings repeats these settings, adds the mixed-content mode and attaches
        // clients, the bridge and the download listener. The lines after it attach fresh
        // instances, which replace the ones webViewSettings attached.
        webViewSettings(mWebView);

        mWebView.setWebChromeClient(new Client());
        mWebView.setWebViewClient(new MyWebViewClient());
        // Pages call these methods as window.obj.name(...). They run on a WebView thread, which is
        // why the methods that touch views wrap that work in runOnUiThread.
        mWebView.addJavascriptInterface(new JavaScriptCallback(this), "obj");
        mWebView.setDownloadListener(new WebViewDownLoadListener());
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小条
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小条

        // The X5 extension object can be absent, so its own scrollbars are hidden only when
        // ObjectUtils reports it as non-empty.
        if (ObjectUtils.isNotEmpty(mWebView.getX5WebViewExtension())) {
            mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            mWebView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
        }

        mBackView = findViewById(R.id.id_babv_activity_activity_backView);
        mBackView.setBackBtnResource(R.drawable.back_black);
        // The back arrow goes through onBackPressed, so it follows the same H5, layer and flag
        // rules as the system back key.
        mBackView.getBackBtn().setOnClickListener(vo -> onBackPressed());
        // The action is chosen by the right title's current text, which pages set through the
        // bridge. Non-empty text that matches none of the four constants opens mRightUrl. Empty
        // text does nothing.
        mBackView.getRightTitle().setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mBackView.getRightTitle().getText().toString())) {
                if (TextUtils.equals(BmConstants.EARN_BEANS, mBackView.getRightTitle().getText().toString())) {
                    startActivity(new Intent(BmWebViewActivity.this, EarnBeansCenterActivity.class));
                } else if (TextUtils.equals(BmConstants.GUIDE_REBATES, mBackView.getRightTitle().getText().toString())) {
                    PageJumpUtil.goWebView(BmWebViewActivity.this, BmConstants.GUIDE_REBATES_URL, 1, "返利指南");
                } else if (TextUtils.equals(BmConstants.STR_APPLY_GUILD, mBackView.getRightTitle().getText().toString())) {
                    PageJumpUtil.goWebView(BmWebViewActivity.this, BmConstants.NEW_APPLY_GUILD, 1, BmConstants.STR_APPLY_GUILD);
                } else if (TextUtils.equals(BmConstants.STR_CHANGE_GAME_GUILD, mBackView.getRightTitle().getText().toString())) {
                    PageJumpUtil.goWebView(BmWebViewActivity.this, BmConstants.NEW_CHANGE_GAME_GUILD, 1, BmConstants.STR_CHANGE_GAME_GUILD);
                } else {
                    PageJumpUtil.goWebView(BmWebViewActivity.this, mRightUrl, 1, null);

                }
            }

        });

        // The tap is counted with TCAgent first. Sharing then uses whichever share data is
        // non-null.
        mBackView.getRightBtn().setOnClickListener(v -> {
            // 事件统计
            TCAgent.onEvent(BmWebViewActivity.this, "首页-悬浮球", "分享");

            if (shareInfoBean != null) {
                shareActivityView(shareInfoBean.getTitle(), shareInfoBean.getIntroduction(), shareInfoBean.getLinkUrl(), shareInfoBean.getIcon());
            }

            if (mShareInfo != null) {
                shareActivityView(mShareInfo.getTitle(), mShareInfo.getContent(), mShareInfo.getLinkUrl(), mShareInfo.getIcon());
            }
        });
        // Loaded once here for the initial share-icon decision further down.
        Drawable fenxiang_bai = getResources().getDrawable(R.drawable.fenxiang_bai);
        // Deep-link path. Nothing loads here; getActivity loads the activity's link after
        // presenter.getActivity answers. An empty activityId leaves the page blank.
        if (data != null) {
            activityId = data.getQueryParameter("activityId");
            if (!TextUtils.isEmpty(activityId)) {
                presenter.getActivity(Integer.parseInt(activityId));
            }
            flag = true;
        } else {
            // Extras path. A launch with neither data nor extras loads nothing.
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                shareInfoBean = (SuspensionBallInfo) bundle.getSerializable("shareinfo");
                mUrl = bundle.getString("url");
                activityCode = bundle.getString("activityCode");

                id = bundle.getInt("id", -1);
                String H5Oid = bundle.getString("userId_url");
                // H5 game mode. The window is hardware-accelerated and the URL is fetched
                // asynchronously through presenter.getH5Url, then loaded by the getH5Url callback.
                if (!TextUtils.isEmpty(H5Oid)) {
                    //H5跳转
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    isH5 = true;
                    // Bundle.getLong returns 0 when "out_id" is missing, so the request then
                    // carries "0".
                    long gameId = bundle.getLong("out_id");//游戏id
                    String nickname = bundle.getString("username");
                    jumpType = bundle.getInt("jumpType", -1);
                    presenter.getH5Url(H5Oid, String.valueOf(gameId), nickname, BmWebViewActivity.this);
                } else {
                    isH5 = false;
                    type = getIntent().getStringExtra("type");
                    // A non-empty type takes precedence over the url extra. "kefu" gives
                    // CUSTOMER_SERVICE and "vow" gives VOW_ETIQUWTTE. Any other value keeps the
                    // url extra read above.
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("kefu")) {
                            mUrl = BmConstants.CUSTOMER_SERVICE;
                        } else if (type.equals("vow")) {
                            mUrl = BmConstants.VOW_ETIQUWTTE;
                        }
                    } else {
                        // Without a type, an empty or missing url extra falls back to
                        // BmConstants.ETIQUWTTE.
                        mUrl = bundle.getString("url");
                        if (TextUtils.isEmpty(mUrl)) {
                            mUrl = BmConstants.ETIQUWTTE;
                        }
                    }
                    mWebView.loadUrl(mUrl);
                }


            }
        }

        // Sets the initial share icon only. getContent, getActivity, onPageFinished and the
        // right-title bridge calls can show or hide it later.
        if (shareInfoBean == null && mShareInfo == null) {
            mBackView.setRightBtnResource(null);
        } else {
            mBackView.setRightBtnResource(fenxiang_bai);
        }
        // activityCode is only read in the extras branch, so deep-link launches never request
        // share content here.
        if (!TextUtils.isEmpty(activityCode)) {
            presenter.getContent(activityCode);
        }

    }

    /**
     * Shared setup for the main WebView and every layer from addWeb. Each layer therefore gets its
     * own clients, its own "obj" bridge and the same download handling.
     */
    private void webViewSettings(WebView mWebView) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
//      支持通过JS打开新的窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //混合内容只允许图片等被动资源，不允许脚本
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
//                    如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        mWebView.getSettings().setJavaScriptEnabled(true);

        //设置DOM storage APIs的可用性
        mWebView.getSettings().setDomStorageEnabled(true);

        //不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //                    扩大比例的缩放
        mWebView.getSettings().setUseWideViewPort(true);
//                    自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
//                    不支持缩放
        mWebView.getSettings().setSupportZoom(false);
        // Fresh client instances per WebView. They all write the single currentPageUrl field of
        // the activity.
        mWebView.setWebChromeClient(new Client());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.addJavascriptInterface(new JavaScriptCallback(this), "obj");
        mWebView.setDownloadListener(new WebViewDownLoadListener());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Only successful responses load. A failed request leaves the page empty. For example,
     * jumpType -1 (no extra) loads setParameterSplicing's result, while jumpType 4 loads
     * h5Url.getUrl() unchanged.
     */
    @Override
    public void getH5Url(H5Url h5Url) {
        if (h5Url.isRequestSuccess()) {
            mWebView.loadUrl(jumpType != 4 ? PageJumpUtil.setParameterSplicing(this, h5Url.getUrl()) : h5Url.getUrl());
        }
    }

    @Override
    public String getClassName() {
        return null;
    }

    /**
     * true hides the back arrow and false shows it. The null checks cover calls that arrive before
     * the action bar is found.
     */
    private void showBackHideShow(boolean toHide) {
        if (toHide) {
            if (mBackView != null && mBackView.getBackBtn() != null)
                mBackView.getBackBtn().setVisibility(View.GONE);
        } else {
            if (mBackView != null && mBackView.getBackBtn() != null)
                mBackView.getBackBtn().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tracks the page URL for the bridge checks, updates the title and share icon, swaps failed
     * loads for a bundled error page, cancels SSL errors and hands non-web schemes to other apps.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Written before super so that bridge calls made during the load already see the new
            // page. The field is volatile because bridge threads read it.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Written again on finish, because redirects can end on a URL other than the one that
            // started.
            currentPageUrl = url;
            super.onPageFinished(view, url);

            if (mBackView != null) {
                mBackView.setMiddleTitle(view.getTitle(), R.color.black_000000);
                // Page titles containing "支付" hide the share icon. Other titles restore it only
                // when no right title is set and share data exists.
                if (!TextUtils.isEmpty(view.getTitle()) && view.getTitle().contains("支付")) {
                    mBackView.setRightBtnResource(null);
                } else {
                    // The right title and the share button occupy the same slot, so the icon comes
                    // back only while the page has not placed a title there.
                    if (TextUtils.isEmpty(mBackView.getRightTitle().getText().toString())) {
                        if (shareInfoBean != null || mShareInfo != null) {
                            Drawable fenxiang_bai = getResources().getDrawable(R.drawable.fenxiang_bai);
                            mBackView.setRightBtnResource(fenxiang_bai);
                        }
                    }
                }
            }
        }

        /**
         * This older error callback carries the error code, the description and the failing URL.
         * Loading the error page fires onPageStarted again, so currentPageUrl becomes the file
         * URL.
         */
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);

            webView.loadUrl("file:///android_asset/webview/loaderror.html");
            loadError = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every SSL error cancels the load. There is no path that proceeds past a certificate
            // error.
            sslErrorHandler.cancel();
        }

        /**
         * Each caught navigation clears the back flags a page set through onKeyDown and
         * finishWebView, and shows the back arrow again if the page had hidden it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            BmLogUtils.e("gl", "shouldOverrideUrlLoading url= " + url);
            persisted = false;
            isBackImage = false;
            isFinishWebView = false;
            if (isBackHideShow) {
                isBackHideShow = false;
                showBackHideShow(false);
            }

            // Returning false lets the WebView load the URL itself. Because these are prefix
            // checks, "https" is already matched by "http".
            if (TextUtils.isEmpty(url)
                    || url.startsWith("http")
                    || url.startsWith("https")
                    || url.startsWith("ftp")) {
                return false;
            }

            // 其他协议交给系统处理
            try {
                // Any other scheme, for example "tel:123", becomes an Intent carrying only that
                // Uri. Failures such as having no matching activity are printed, and the WebView
                // still skips the URL because true is returned.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    /**
     * Grants geolocation and sends image file inputs to the camera or the album. Any other file
     * input is answered with null right away.
     */
    class Client extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Allows every origin without a prompt. retain is false, so the permission is not
            // remembered for that origin.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            if ("image/*".equals(acceptType)) {
                getOpenFile(acceptType, !TextUtils.isEmpty(capture));
            } else {
                mUploadMessage = null;
                uploadMsg.onReceiveValue(null);
            }
        }

        // For Android > 5.0
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only the first accept type is examined, and an empty array gets null. Returning true
            // tells the WebView that filePathCallback will be answered later by onActivityResult.
            mUploadMessageNew = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes.length > 0 && "image/*".equals(acceptTypes[0])) {
                getOpenFile(acceptTypes[0], fileChooserParams.isCaptureEnabled());
            } else {
                mUploadMessageNew = null;
                filePathCallback.onReceiveValue(null);
            }
            return true;
        }

        public void openFileChooser(ValueCallback uploadMsg) {
            openFileChooser(uploadMsg, "");

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, "");
        }


    }

    class WebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are not handled inside the app. The URL is handed to whatever app handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 图片类型时打开相机或相册
     */
    private void getOpenFile(String acceptType, boolean capture) {
        // capture true starts the camera (request 101) and false starts the album (request 102).
        // Any other type does nothing.
        if (!TextUtils.isEmpty(acceptType)) {
            if (acceptType.equals("image/*")) {
                if (capture) {
                    getCamera();
                } else {
                    getAblum();
                }
            }
        }

    }

    /**
     * 相册
     */
    private void getAblum() {
        // Only openable images are offered, inside a system chooser.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // 设置文件类型
        i.setType("image/*");
        // Request 102 is answered in onActivityResult, which passes the picked Uri to whichever
        // chooser callback is pending.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 102);
    }

    /**
     * 摄像头
     */
    private void getCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without external storage, no output file is set and newFile keeps its previous value.
        if (SDCardUtils.isSDCardEnable()) {
            newFile = new File(SDCardUtils.getSDPath(), IMAGE_NAME);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus ".fileProvider", and onActivityResult
                // builds the same one. A provider with that authority must be declared in the
                // manifest.
                uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", newFile);
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(newFile);
            }
            captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(captureIntent, 101);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are always passed to UMShareAPI first, so share and login results reach that
        // library whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Non-OK results of any request answer the pending chooser with null. The page's file
        // input can then be used again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Only an existing, non-empty photo counts. The legacy single-Uri callback wins
                // when both callbacks are set.
                if (newFile != null && newFile.length() > 0) {
                    Uri file = Uri.fromFile(newFile);
                    if (Build.VERSION.SDK_INT >= 24) {
                        file = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", newFile);

                    }
                    if (file != null) {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(file);
                            mUploadMessage = null;
                        } else if (mUploadMessageNew != null) {
                            mUploadMessageNew.onReceiveValue(new Uri[]{file});
                            mUploadMessageNew = null;
                        }
                    }

                    // Both callbacks are cleared even if the Uri was null, so a stale callback
                    // never receives a later result.
                    mUploadMessage = null;
                    mUploadMessageNew = null;
                }

            }
            // Album picks go to the legacy callback as the intent's data Uri. The newer callback
            // takes the Uri array that FileChooserParams.parseResult builds from the result.
            if (requestCode == 102) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(data != null ? data.getData() : null);
                } else if (null != mUploadMessageNew && Build.VERSION.SDK_INT >= 21) {
                    mUploadMessageNew.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                mUploadMessage = null;
                mUploadMessageNew = null;
            }

            // Any OK return from RealNameActivity stores the authenticated flag as "1" in ACache
            // and SystemUserCache.
            if (requestCode == UPDATE_AUTHENTICATION_CODE) {
                ACache.get(BmWebViewActivity.this).put("isAuthentication", String.valueOf(1));
                SystemUserCache.putRealNameAuthentication(1);
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            } else if (mUploadMessageNew != null) {
                mUploadMessageNew.onReceiveValue(null);
            }
            mUploadMessage = null;
            mUploadMessageNew = null;
        }


    }

    /**
     * In H5 mode, back walks history and then confirms leaving. Otherwise the flags decide.
     * isBackImage without isFinishWebView ignores back, and isFinishWebView finishes. If neither
     * is set, the top layer is destroyed if there is one; if not, the main WebView goes back, but
     * it finishes when there is no history or after a load error. For example, after
     * onKeyDown(false, false, true), back does nothing until the next caught navigation clears the
     * flags.
     */
    @Override
    public void onBackPressed() {
        // Set before any branch, so pages polling persisted() see the back press even when the
        // press is ignored.
        persisted = true;
        if (isH5) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // finish runs only when the clicked button is BmCommonDialog.MIDDLE_VIEW. Any
                // other button leaves the game page open.
                BmCommonDialog dialogTwoBtn = BMDialogUtils.getDialogTwoBtn(BmWebViewActivity.this, "八门H5游戏", "八门玩家群：123456789\n八门公众号：ExampleOfficialAccount", "离开游戏", "继续游戏", (dialog, which) -> {
                    if (which == BmCommonDialog.MIDDLE_VIEW) {
                        finish();
                    }
                });
                dialogTwoBtn.show();
            }
        } else {
            BmLogUtils.e("webview", "canGoBack = " + mWebView.canGoBack());
            if (!isBackImage) {
                if (isFinishWebView) {
                    finish();
                } else {
                    // Layers are removed one per back press, starting from the last added. The
                    // main WebView is left in place.
                    int childCount = contentPanel.getChildCount();
                    if (childCount > 1) {
                        try {
                            // A top child that is not a WebView makes the cast throw. The
                            // Throwable is swallowed and nothing is removed.
                            WebView childAt = (WebView) contentPanel.getChildAt(childCount - 1);
                            childAt.removeAllViews();
                            childAt.clearHistory();
                            childAt.clearFormData();
                            childAt.clearSslPreferences();
                            childAt.destroy();
                            contentPanel.removeViewAt(childCount - 1);
                            persisted = true;
                        } catch (Throwable e) {
                        }
                    } else {
                        persisted = true;
                        if (!mWebView.canGoBack()) {
                            finish();
                        } else {
                            // After an error page has been shown, going back would return to the
                            // failed URL, so the activity closes instead.
                            if (loadError) {
                                finish();
                            } else {
                                mWebView.goBack();
                            }
                        }
                    }
                }
            } else {
                if (isFinishWebView) {
                    finish();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        try {
            // The WebView is detached from its parent before destroy. Failures anywhere in this
            // teardown are swallowed, so the unregister below still runs.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.clearFormData();
                mWebView.clearSslPreferences();
                mWebView.destroy();
                // Deletes all web storage data, so localStorage does not survive from one visit to
                // the next.
                WebStorage.getInstance().deleteAllData();
            }
        } catch (Throwable e) {
        }

        // 取消注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the visible layer, or the main WebView when there are no layers, is paused. The other
     * layers are left running.
     */
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        int childCount = contentPanel.getChildCount();
        if (childCount > 1) {
            WebView childAt = (WebView) contentPanel.getChildAt(childCount - 1);
            if (childAt != null) {
                childAt.onPause();
                childAt.pauseTimers();
            }
        } else {
            if (mWebView != null) {
                mWebView.onPause();
                mWebView.pauseTimers();
            }
        }
    }

    /**
     * Resumes the visible layer and calls the page's global webRefresh(), so pages that define it
     * refresh each time the screen returns, for example after a recharge screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        int childCount = contentPanel.getChildCount();
        if (childCount > 1) {
            WebView childAt = (WebView) contentPanel.getChildAt(childCount - 1);
            childAt.onResume();
            childAt.resumeTimers();
            childAt.loadUrl("javascript:webRefresh()");
        } else {
            if (mWebView != null) {
                mWebView.onResume();
                mWebView.resumeTimers();
                mWebView.loadUrl("javascript:webRefresh()");
            }
        }
    }


    //JS会通过JavaScriptCallback类与该应用程序的API对象进行交互。所以必须设置为public，被js调用的方法必须加入@JavascriptInterface注解
    public class JavaScriptCallback {

        /**
         * The activity itself, passed in by initView and webViewSettings. The QQ helpers, dialogs,
         * ACache and VideoReleaseActivity use it.
         */
        private Context mContext;


        public JavaScriptCallback(Context mContext) {
            this.mContext = mContext;
        }


        /**
         * Needs a logged-in user, otherwise it shows a toast and opens LoginActivity. The strings
         * are formatted in a different order from the parameters: cumulative_recharge gets
         * totalRecharge and then remainRecharge, and upgrade_vip_web_view gets integratedValue and
         * then growthValue.
         */
        @JavascriptInterface
        public void showUpgradeVip(String totalRecharge, String remainRecharge, String growthValue, String integratedValue) {
            runOnUiThread(() -> {
                if (SystemUserCache.getSystemUserCache().loginStatus) {
                    UpgradeVipDialog.Builder mVipDialog = new UpgradeVipDialog.Builder(BmWebViewActivity.this);
                    SystemUserCache mUserCache = SystemUserCache.getSystemUserCache();
                    mVipDialog.setUserIcon(mUserCache.headUrl)
                            .setUserName(mUserCache.nikeName)
                            .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRecharge, remainRecharge)))
                            .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip_web_view), integratedValue, growthValue))
                            .setBuyCardListener((dialog, which) -> {
                                PageJumpUtil.jumpToPage(BmWebViewActivity.this, BmConstants.PURCHASE_MONTHLY_CARD, null);
                                dialog.dismiss();
                            })
                            .setRechargeListener((dialog, which) -> {
                                dialog.dismiss();
                                startActivity(new Intent(BmWebViewActivity.this, BmRechargeActivity.class).putExtra("growthValue", growthValue));
                            })
                            .setCancelRechargeListener((dialog, which) -> dialog.dismiss())
                            .create().show();
                } else {
                    BMToast.show(BmWebViewActivity.this, getString(R.string.not_logged_in));
                    startActivity(new Intent(BmWebViewActivity.this, LoginActivity.class));
                }
            });

        }

        /**
         * Opens the separate WebViewActivity, using its "webUrl" and "title" extras, rather than
         * another layer of this screen.
         */
        @JavascriptInterface
        public void goToBmShoppingActivity() {
            // 跳转到平台币商城
            Intent intent = new Intent(BmWebViewActivity.this, WebViewActivity.class);
            intent.putExtra("webUrl", BmConstants.BMB_URL);
            intent.putExtra("title", "平台币商城");
            startActivity(intent);
        }

        /**
         * All three page values are passed as strings, together with transactionIn set to true.
         */
        @JavascriptInterface
        public void goTransactionDetailsActivity(String id, String status, String orderNo) {
            startActivity(new Intent(BmWebViewActivity.this, TransactionDetailsActivity.class)
                    .putExtra("id", id)
                    .putExtra("status", status)
                    .putExtra("orderNo", orderNo)
                    .putExtra("transactionIn", true));
        }

        @JavascriptInterface
        public void goCommodityDetailsActivity(String id) {
            startActivity(new Intent(BmWebViewActivity.this, CommodityDetailsActivity.class)
                    .putExtra("id", id));
        }

        /**
         * Closes this screen and posts IntentTransactionEvent for whichever subscriber shows the
         * transaction view. This activity does not subscribe to that event.
         */
        @JavascriptInterface
        public void goBmTransactionFragment() {
            finish();
            runOnUiThread(() -> EventBus.getDefault().post(new IntentTransactionEvent()));
        }

        /**
         * 答题通过后跳转到宣誓页或视频发布页
         */
        @JavascriptInterface
        public void correctAnswer() {
            // For "vow", opens the route "/app/BmVowActivity" with an empty bundle. For any other
            // type, posts VideoFragmentBus(2) and opens VideoReleaseActivity. Both paths then
            // finish this screen.
            if ("vow".equals(type)) {//宣誓考试
                Bundle bundle = new Bundle();
                ARouter.getInstance().build("/app/BmVowActivity").with(bundle).navigation();
            } else {
                EventBus.getDefault().post(new VideoFragmentBus(2));
                Intent videoIntent = new Intent(mContext, VideoReleaseActivity.class);
                startActivity(videoIntent);
            }
            finish();
        }



        @JavascriptInterface
        public void goLeadingTheWayActivity() {
            startActivity(new Intent(BmWebViewActivity.this, LeadingTheWayActivity.class));
        }

        /**
         * Tells the page whether back has been pressed since the last navigation caught by
         * shouldOverrideUrlLoading.
         */
        @JavascriptInterface
        public boolean persisted() {
            return persisted;
        }

        /**
         * Non-empty text takes the right slot and hides the share button. It does not change
         * mRightUrl, so a tap on unmatched text opens whatever URL was stored before. Empty text
         * clears the slot and brings the share icon back when share data exists.
         */
        @JavascriptInterface
        public void setActionBarRightTitle(final String url) {
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(url)) {
                    mBackView.setRightTitle(url);
                    mBackView.getRightBtn().setVisibility(View.GONE);
                } else {
                    mBackView.setRightTitle("");
                    if (shareInfoBean != null || mShareInfo != null) {
                        Drawable fenxiang_bai = getResources().getDrawable(R.drawable.fenxiang_bai);
                        mBackView.setRightBtnResource(fenxiang_bai);
                    }
                }
            });
        }

        /**
         * Same as setActionBarRightTitle, but also stores url for the tap handler's fallback
         * branch. An empty name leaves mRightUrl unchanged.
         */
        @JavascriptInterface
        public void setActionBarRightTitleAndUrl(final String name, String url) {
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(name)) {
                    mBackView.setRightTitle(name);
                    mRightUrl = url;
                    mBackView.getRightBtn().setVisibility(View.GONE);
                } else {
                    mBackView.setRightTitle("");
                    if (shareInfoBean != null || mShareInfo != null) {
                        Drawable fenxiang_bai = getResources().getDrawable(R.drawable.fenxiang_bai);
                        mBackView.setRightBtnResource(fenxiang_bai);
                    }
                }
            });
        }

        /**
         * 关闭活动页面
         */
        @JavascriptInterface
        public void closeBmWebViewActivity() {
            // Pages can close the screen at any time; finish needs no UI-thread hop.
            finish();
        }

        /**
         * 设置标题
         */
        @JavascriptInterface
        public void setActionBarMiddleTitle(final String name) {
            // Replaces the title that onPageFinished took from the page, until the next page
            // finishes loading.
            runOnUiThread(() -> mBackView.setMiddleTitle(name, R.color.black_000000));
        }

        /**
         * Builds the same five-platform panel as shareActivityView, but with content supplied by
         * the page.
         */
        @JavascriptInterface/*分享*/
        public void share(final String title, final String content, final String url, final String imgUrl) {
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA,
            };
            UMShareListener umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA media) {
                    //事件统计
                    TCAgent.onEvent(BmWebViewActivity.this, "活动页面-分享成功", media.name());
                    Toast.makeText(BmWebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    // A successful share is reported only when mUrl is non-empty. Deep-link and H5
                    // launches never set mUrl, so their shares are not reported here.
                    if (!TextUtils.isEmpty(mUrl) && SystemUserCache.getSystemUserCache() != null) {
                        Map<String, Object> sharePublicParams = MD5Util.getPublicParams(BmWebViewActivity.this);
                        sharePublicParams.put("type", media.name());
                        presenter.shareReport(sharePublicParams);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    // Errors get a toast only when the chosen app is missing. Errors from SINA and
                    // errors with the app installed stay silent.
                    if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                        if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.WEIXIN)) {
                            Toast.makeText(BmWebViewActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    } else if (SHARE_MEDIA.QQ.equals(share_media)) {
                        if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.QQ)) {
                            Toast.makeText(BmWebViewActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
                        if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.QZONE)) {
                            Toast.makeText(BmWebViewActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                        if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            Toast.makeText(BmWebViewActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Toast.makeText(BmWebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    //事件统计
                    TCAgent.onEvent(BmWebViewActivity.this, "活动页面-分享取消", share_media.name());
                }
            };
            // The page URL becomes the shared link, and imgUrl becomes the thumbnail.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(new UMImage(BmWebViewActivity.this, imgUrl));  //缩略图
            web.setDescription(content);
            new ShareAction(BmWebViewActivity.this).setDisplayList(displaylist)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .open();
        }

        /**
         * Returns -1 when the launch extras lacked "id" and 0 for deep-link launches.
         */
        @JavascriptInterface
        public int getNoticeId() {
            return id;
        }

        @JavascriptInterface
        public void goToBmTaskCenterActivity() {
            startActivity(new Intent(BmWebViewActivity.this, EarnBeansCenterActivity.class));
        }

        /**
         * The page's first argument becomes the screen title, and the second is passed as
         * "manage_dataid".
         */
        @JavascriptInterface
        public void goBmMoreActivity(String string, String manage_dataid) {
            startActivity(new Intent(BmWebViewActivity.this, BmMoreActivity.class).putExtra("title", string).putExtra("manage_dataid", manage_dataid));
        }

        @JavascriptInterface
        public void goToDetailActivity(int appId, String appName, String icon, String packageName) {
            //跳转到应用详情页面
            Intent intent = new Intent(BmWebViewActivity.this, BmAppDetailActivity.class);
            Bundle bundle = new Bundle();
            // Only appId is forwarded, converted to a string. The name, icon and package arguments
            // are not used.
            bundle.putString("appId", String.valueOf(appId));
            intent.putExtras(bundle);
            startActivity(intent);

        }

        /**
         * Both header calls switch visibility on the UI thread, because bridge calls arrive on
         * another thread.
         */
        @JavascriptInterface
        public void showHead() {
            runOnUiThread(() -> mBackView.setVisibility(View.VISIBLE));
        }

        @JavascriptInterface
        public void hideHead() {
            runOnUiThread(() -> mBackView.setVisibility(View.GONE));
        }

        /**
         * Read by onBackPressed and cleared on the next navigation caught by
         * shouldOverrideUrlLoading.
         */
        @JavascriptInterface
        public void finishWebView(boolean isfinish) {
            isFinishWebView = isfinish;
        }

        /**
         * Only isBackImage and isBackHideShow are stored; finishWebView is the call that sets
         * isFinishWebView. The back arrow is hidden or shown at once.
         */
        @JavascriptInterface
        public void onKeyDown(boolean isBackHideShow, boolean isFinishWebView, boolean isBackImage) {
            BmWebViewActivity.this.isBackImage = isBackImage;
            BmWebViewActivity.this.isBackHideShow = isBackHideShow;
            runOnUiThread(() -> showBackHideShow(isBackHideShow));
        }

        @JavascriptInterface
        public void goBackCount(int count) {
            BmWebViewActivity.this.runOnUiThread(() -> {
                int childCount = contentPanel.getChildCount();
                // Removes count layers from the top only when more children exist than count, so
                // the first child is never removed. For example, 4 children with count 2 removes
                // the last two; count 4 or 0 removes nothing.
                if (childCount > count) {
                    if (childCount > 1) {
                        // The size is read again each pass because every pass removes the last
                        // child.
                        for (int i = 0; i < count; i++) {
                            int curCount = contentPanel.getChildCount();
                            WebView childAt = (WebView) contentPanel.getChildAt(curCount - 1);
                            childAt.removeAllViews();
                            childAt.clearHistory();
                            childAt.clearFormData();
                            childAt.clearSslPreferences();
                            childAt.destroy();
                            contentPanel.removeViewAt(curCount - 1);
                        }
                    }
                }
            });
        }

        /**
         * 获取imei地址
         */
        @JavascriptInterface
        public String getIMEI() {
            // These device getters return SystemUtil's and DeviceIdUtil's values unchanged, and
            // are callable from any loaded page.
            return SystemUtil.getIMEI(BmWebViewActivity.this);

        }

        /**
         * 获取userAgent
         */
        @JavascriptInterface
        public String getUserAgent() {
            return SystemUtil.getUserAgent();
        }


        /**
         * 获取AAID
         */
        @JavascriptInterface
        public String getAAID() {
            return SystemUtil.getAAID();

        }

        /**
         * 获取VAID
         */
        @JavascriptInterface
        public String getVAID() {
            return SystemUtil.getVAID();

        }

        /**
         * 获取OAID
         */
        @JavascriptInterface
        public String getOAID() {
            return SystemUtil.getOAID();
        }

        /**
         * 获取mac地址
         * getMacFromHardware
         */
        @JavascriptInterface
        public String getMacAddress() {
            // Uses the application context rather than the activity.
            return SystemUtil.getMacFromHardware(BamenApplication.getInstance());

        }

        /**
         * 获取设备ID
         */
        @JavascriptInterface
        public String getUUID() {
            return SystemUtil.getDeviceID(BamenApplication.getInstance());

        }

        /**
         * 获取android_id
         */
        @JavascriptInterface
        public String getAndroidID() {
            return DeviceIdUtil.getAndroidId(BamenApplication.getInstance());
        }

        /**
         * 获取用户信息
         *
         * @return JSON string
         * HTTP头部	                主要参数含义
         * AccessId	                开发者的分配的AccessId，标识请求的身份
         * AccessSign	            根据请求内容生成的签名，用于校验请求的合法性。
         * time	                    请求发起的时间，用于校验请求的合法性。
         */
        @JavascriptInterface
        public String getUserInfo(String httpMethod) {
            //只给应用自己的页面，其他页面返回null
            if (!PageJumpUtil.isOwnPage(currentPageUrl)) {
                // Pages that PageJumpUtil.isOwnPage rejects, including the local error page, get
                // null.
                return null;
            }
            // Seconds since the epoch. AccessSign applies MD5Util.MD5 to "bamen" + ACCESS_ID + ":"
            // + httpMethod + ":" + time, appends ACCESS_SECRET and applies MD5Util.MD5 again. With
            // ACCESS_ID "A", method "GET" and time 1000, the inner input is "bamenA:GET:1000". The
            // token is BmConstants.ACCESSTOKEN when it is set, and the cached user token
            // otherwise.
            long timestamp = System.currentTimeMillis() / 1000;
            //获取缓存中的userId
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            try {
                JSONObject jObj = new JSONObject();
                jObj.put("userId", systemUserCache.id);
                jObj.put("AccessId", Provider.getProperty("ACCESS_ID"));
                jObj.put("AccessSecret", Provider.getProperty("ACCESS_SECRET"));
                jObj.put("AccessToken", TextUtils.isEmpty(BmConstants.ACCESSTOKEN) ?
                        SystemUserCache.getSystemUserCache().token : BmConstants.ACCESSTOKEN);
                jObj.put("AccessSign", MD5Util.MD5(MD5Util.MD5("bamen" +
                        Provider.getProperty("ACCESS_ID") + ":" +
                        httpMethod + ":" +
                        timestamp) + Provider.getProperty("ACCESS_SECRET")));
                jObj.put("time", String.valueOf(timestamp));
                return jObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


        long currentTime;

        /**
         * 根据获取的参数，算出签名返回
         */
        @JavascriptInterface
        public String h5Parameter(String url, String params) {
            //只给应用自己的页面，其他页面返回null
            if (!PageJumpUtil.isOwnPage(currentPageUrl)) {
                // Same own-page check as getUserInfo.
                return null;
            }
            // params is split on "&" and then on "=". "page=1&size&a=" yields only page→1, because
            // parts without a value are dropped. For "a=b=c", only "b" is kept.
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(params)) {
                String[] split = params.split("&");
                for (String ss : split) {
                    String[] split1 = ss.split("=");
                    if (split1.length > 1) {
                        map.put(split1[0], split1[1]);
                    }
                }
            }
            // Seconds. Stored in a field of the bridge object, so each call overwrites the
            // previous time.
            currentTime = System.currentTimeMillis() / 1000;
            //获取缓存中的userId
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            // userId and time are added after parsing, so they override page parameters with the
            // same names before MD5Util.getSrcSign signs the map.
            map.put("userId", String.valueOf(systemUserCache.id));
            map.put("time", String.valueOf(currentTime));
            try {
                // Same construction as getUserInfo's AccessSign, with the page-supplied url in
                // place of the HTTP method.
                String AccessSign = MD5Util.MD5(MD5Util.MD5("bamen" +
                        Provider.getProperty("ACCESS_ID") + ":" +
                        url + ":" +
                        currentTime) + Provider.getProperty("ACCESS_SECRET"));

                JSONObject jObj = new JSONObject();
                jObj.put("AccessId", Provider.getProperty("ACCESS_ID"));
                jObj.put("AccessToken", TextUtils.isEmpty(BmConstants.ACCESSTOKEN) ?
                        SystemUserCache.getSystemUserCache().token : BmConstants.ACCESSTOKEN);
                jObj.put("AccessSign", AccessSign);
                // The fields from appId to childUserId are fixed values sent as they are. Only
                // statisticsNo and packageName are read from the device.
                jObj.put("appId", "0");
                jObj.put("taurusAppId", Provider.getProperty("TAURUS_APP_ID"));
                jObj.put("userId", systemUserCache.id);
                String srcSign = MD5Util.getSrcSign(map);
                jObj.put("sign", srcSign);

                jObj.put("time", String.valueOf(currentTime));
                jObj.put("platformId", 1);
                jObj.put("platformSource", "2");
                jObj.put("productId", 4);
                jObj.put("terminal", "android");
                jObj.put("statisticsNo", CheckVersionUtil.getTjId(BmWebViewActivity.this));
                jObj.put("source", "PELLANIX_3.2.0_50320");
                jObj.put("packageName", AppVersionUtil.getAppProcessName(BmWebViewActivity.this));
                jObj.put("childUserId", "0");
                return jObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 存取H5数据
         * setH5SpData
         * getH5SpData
         */
        @JavascriptInterface
        public void setH5SpData(String key, String value) {
            // An empty key is ignored. The value is stored as given, even when it is null.
            if (!TextUtils.isEmpty(key)) {
                DataPreferencesUtil.putString(key, value);

            }

        }

        /**
         * Any key can be read, including keys not written by setH5SpData.
         */
        @JavascriptInterface
        public String getH5SpData(String key) {
            return DataPreferencesUtil.getString(key);
        }


        /**
         * Shows the page's text through BMToast.
         */
        @JavascriptInterface
        public void showToast(String content) {
            BMToast.show(BmWebViewActivity.this, content);

        }

        /**
         * 跳转充值页面
         */
        @JavascriptInterface
        public void goToBmRechargeActivity() {
            // Opens the recharge screen with no extras, unlike the VIP dialog's path, which passes
            // growthValue.
            Intent intent = new Intent(BmWebViewActivity.this, BmRechargeActivity.class);
            startActivity(intent);
        }

        /**
         * Both QQ helpers receive the activity context and the page's value unchanged.
         */
        @JavascriptInterface
        public void joinQQGroup(String key) {
            TecentUtil.joinQQGroup(mContext, key);
        }

        @JavascriptInterface
        public void addQQFriend(String numbers) {
            TecentUtil.addQQFriend(mContext, numbers);
        }

        /**
         * The shortcut is created on the UI thread and points at mUrl, which is null for deep-link
         * and H5 launches.
         */
        @JavascriptInterface
        public void createesktopApp(String appName, String appIcon, String gameId) {
            runOnUiThread(() -> CreatShortcutUtil.addShortCutCompact(BmWebViewActivity.this, appName, appIcon, gameId, mUrl));
        }

        /**
         * The third argument serves only as the positive button's label, and clicking it just
         * dismisses the dialog.
         */
        @JavascriptInterface
        public void showTipsDialog(String tittle, String content, final String url) {
            BmLogUtils.e("gl", "zzzzzzzzzzzzzzzzzzz  showTipsDialog");
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(tittle);
            builder.setMessage(content);
            builder.setPositiveButton(url, (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }

        /**
         * 记录考试通过
         */
        @JavascriptInterface
        public void examPass() {
            // The pass is stored per user id. For user 7, a vow exam writes "vow_is_exam7" and any
            // other exam writes "is_exam7", each with the value "1".
            if ("vow".equals(type)) {
                ACache.get(mContext).put("vow_is_exam" + SystemUserCache.getSystemUserCache().id, "1");
            } else {
                ACache.get(mContext).put("is_exam" + SystemUserCache.getSystemUserCache().id, "1");
            }
        }

        /**
         * Leaves the screen without recording anything.
         */
        @JavascriptInterface
        public void giveUp() {
            finish();
        }

        /**
         * A null versionCode becomes 0; other text goes through CommonUtils.getStringToInt with 0
         * as the fallback. If AppCache already knows appId, the cached AppInfo is used and every
         * other argument is ignored.
         */
        @JavascriptInterface
        public void appDownload(String downloadUrl, String appName, String icon, long appId, String packageName, String versionCode) {
            int version = versionCode != null ? CommonUtils.getStringToInt(versionCode, 0) : 0;
            AppInfo appInfo;
            if (AppCache.isContainId(appId)) {
                appInfo = AppCache.getAppInfoById(appId);
            } else {
                appInfo = new AppInfo();
                appInfo.setDownloadUrl(downloadUrl);
                appInfo.setAppname(appName);
                // The APK path is FileUtil.SAVED_PATH plus BuildAppInfoBiz's save name plus
                // ".apk".
                appInfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(appName, appId) + ".apk");
                appInfo.setIcon(icon);
                appInfo.setAppid(appId);
                appInfo.setApppackagename(packageName);
                appInfo.setVersioncode(version);
            }
            BuildAppInfoBiz.startDownload(BmWebViewActivity.this, appInfo, false);
        }

        //通过下载管理页下载应用
        @JavascriptInterface
        public void goDownloadManagerDownloadApp(String downloadUrl, String apkName, String iconUrl, long appId, String packageName, String versionCode, boolean isCheckNetwork) {
            // Forwards everything to DownloadManagerActivity, with isWebViewDownload set to true.
            // versionCode stays a string here, whereas appDownload parses it.
            Intent intent = new Intent(BmWebViewActivity.this, DownloadManagerActivity.class);
            intent.putExtra("downloadUrl", downloadUrl);
            intent.putExtra("appName", apkName);
            intent.putExtra("icon", iconUrl);
            intent.putExtra("appId", appId);
            intent.putExtra("packageName", packageName);
            intent.putExtra("versionCode", versionCode);
            intent.putExtra("isCheckNetwork", isCheckNetwork);
            intent.putExtra("isWebViewDownload", true);
            startActivity(intent);
        }

        /**
         * Opens the rebate screen with no extras.
         */
        @JavascriptInterface
        public void goToRebateActivity() {
            startActivity(new Intent(mContext, RebateActivity.class));
        }

        /**
         * Only own pages may use it. className must be a fully qualified class name; an unknown
         * name is printed and nothing opens.
         */
        @JavascriptInterface
        public void goToActivity(String className) {
            //只有应用自己的页面可以打开
            if (!PageJumpUtil.isOwnPage(currentPageUrl)) {
                return;
            }
            try {
                Class mClass = Class.forName(className);
                Intent intent = new Intent();
                intent.setClass(BmWebViewActivity.this, mClass);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * topicId is passed in a bundle.
         */
        @JavascriptInterface
        public void goToTopicActivity(String topicId) {
            Intent topic = new Intent(BmWebViewActivity.this, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicId);
            topic.putExtras(bundle);
            startActivity(topic);
        }

        /**
         * Both forum values are passed in a bundle.
         */
        @JavascriptInterface
        public void goBoradDetailActivity(String forumId, String forumName) {
            Intent boardDetail = new Intent(BmWebViewActivity.this, BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("forumId", forumId);
            bundle.putString("forumName", forumName);
            boardDetail.putExtras(bundle);
            startActivity(boardDetail);
        }

        /**
         * Empty names are ignored. The clip is plain text with a null label.
         */
        @JavascriptInterface
        //复制游戏名称
        public void copyGameName(String gameName) {
            if (!TextUtils.isEmpty(gameName)) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, gameName);
                cmb.setPrimaryClip(clip);//放到剪贴板里面
            }
        }

        /**
         * 邀请好友
         */
        @JavascriptInterface
        public void goToBmInvitingFriendsActivity() {
            // Opens the invite screen with no extras.
            Intent intent = new Intent(BmWebViewActivity.this, InvitingFriendsActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        //前往我的资产
        public void goToMyAssetsActivity() {
            // Opens the asset screen with no extras.
            startActivity(new Intent(BmWebViewActivity.this, MyAssetsActivity.class));
        }
        //<editor-fold desc="微信登录">
        @JavascriptInterface
        public void weChatLogin() {
            // umAuthListener only manages the progress dialog and the failure toasts. The code
            // used for authentication arrives later through wxLoginEvent.
            if (UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(BmWebViewActivity.this).getPlatformInfo(BmWebViewActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else {
                Toast.makeText(BmWebViewActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        }
        //</editor-fold>

        /***
         * 跳转到实名认证界面
         */
        @JavascriptInterface
        public void goToRealNameActivity() {
            // Fixed module code and authentication type 1. The OK result is handled under
            // UPDATE_AUTHENTICATION_CODE.
            Intent intent = new Intent(BmWebViewActivity.this, RealNameActivity.class);
            intent.putExtra("moduleCode", "exchange_real_name_type");
            intent.putExtra("authentication_type", 1);
            startActivityForResult(intent, UPDATE_AUTHENTICATION_CODE);
        }

        //新增一层WebView
        @JavascriptInterface
        public void isAddWebView(String url) {
            // Empty URLs are ignored. Otherwise a new layer is added on the UI thread, above all
            // earlier layers.
            if (!TextUtils.isEmpty(url)) {
                runOnUiThread(() -> addWeb(url));
            }
        }


        /**
         * Same as the no-argument version, with the module code and type supplied by the page.
         */
        @JavascriptInterface
        public void goToRealNameActivity(String moduleCode, int type) {
            Intent intent = new Intent(BmWebViewActivity.this, RealNameActivity.class);
            intent.putExtra("moduleCode", moduleCode);
            intent.putExtra("authentication_type", type);
            startActivityForResult(intent, UPDATE_AUTHENTICATION_CODE);
        }

        /**
         * categoryCode is passed under the key "selectSelling".
         */
        @JavascriptInterface
        public void goThreeLevelClassificationActivity(String title, String code, String categoryCode) {
            startActivity(new Intent(BmWebViewActivity.this, ThreeLevelClassificationActivity.class)
                    .putExtra("title", title)
                    .putExtra("code", code)
                    .putExtra("selectSelling", categoryCode));
        }


    }

    // 分享组件
    private void shareActivityView(String title, String content, String url, String icon) {
        // Used by the action bar's share button. The panel and platform list match the bridge's
        // share method.
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
        };

        // Same listener behaviour as the bridge's share, with extra log lines and a slightly
        // different cancel toast.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                BmLogUtils.e("gl", "activity onResult");
                Toast.makeText(BmWebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                //事件统计
                TCAgent.onEvent(BmWebViewActivity.this, "活动页面-分享成功", media.name());
                // Only launches with a url extra report the share, because mUrl is empty in the
                // deep-link and H5 paths.
                if (!TextUtils.isEmpty(mUrl) && SystemUserCache.getSystemUserCache() != null) {
                    Map<String, Object> sharePublicParams = MD5Util.getPublicParams(BmWebViewActivity.this);
                    sharePublicParams.put("type", media.name());
                    presenter.shareReport(sharePublicParams);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                BmLogUtils.e("gl", "activity onError");
                if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                    if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Toast.makeText(BmWebViewActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else if (SHARE_MEDIA.QQ.equals(share_media)) {
                    if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(BmWebViewActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
                    }
                } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
                    if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.QZONE)) {
                        Toast.makeText(BmWebViewActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
                    }
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                    if (!UMShareAPI.get(BmWebViewActivity.this).isInstall(BmWebViewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        Toast.makeText(BmWebViewActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                BmLogUtils.e("gl", "activity onCancel");
                Toast.makeText(BmWebViewActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
                //事件统计
                TCAgent.onEvent(BmWebViewActivity.this, "活动页面-分享取消", share_media.name());
            }
        };
        // icon may be a URL or null, depending on which share data supplied it.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(BmWebViewActivity.this, icon));  //缩略图
        web.setDescription(content);

        new ShareAction(BmWebViewActivity.this).setDisplayList(displaylist)
                .setCallback(umShareListener)
                .withMedia(web)
                .open();
    }

    /**
     * The new layer fills contentPanel and gets the full bridge and client setup. A FrameLayout
     * draws later children on top, so this layer covers the earlier ones.
     */
    private void addWeb(String url) {
        WebView childWeb = new WebView(this);
        childWeb.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewSettings(childWeb);
        childWeb.loadUrl(url);
        // Loading starts before the view is added. The layer then becomes the one that back,
        // pause, resume and goBackCount act on.
        contentPanel.addView(childWeb);
    }

    /**
     * Only drives UI feedback. The data map passed to onComplete is not read.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shows a loading dialog. onComplete, onError, onCancel and wxLoginEvent each dismiss
            // it.
            showProgressDialog(getResources().getString(R.string.loading));
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissProgressDialog();
            BMToast.show(BmWebViewActivity.this, "绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissProgressDialog();
            BMToast.show(BmWebViewActivity.this, "取消绑定");
        }
    };

    /**
     * 微信登录事件
     */
    @Subscribe
    public void wxLoginEvent(WXLoginEvent mAlipaylEvent) {
        // The dialog is dismissed first, so it closes even when the event is rejected.
        dismissProgressDialog();
        // An empty event or code shows the failure toast. A non-empty code equal to the one
        // already handled is skipped; for example, code "abc" arriving twice is processed once.
        if (!ObjectUtils.isEmpty(mAlipaylEvent) && !TextUtils.isEmpty(mAlipaylEvent.getCode())) {
            // 同一个code只处理一次
            if (TextUtils.isEmpty(code) || !TextUtils.equals(code, mAlipaylEvent.getCode())) {
                code = mAlipaylEvent.getCode();
                Map<String, Object> publicParams = MD5Util.getPublicParams(BmWebViewActivity.this);
                // The signed package name is added to the public parameters before asking the
                // presenter for the "wechat" configuration. The answer comes back through
                // configuration.
                publicParams.put("packageName", AppVersionUtil.getPackageNameWithSign(BmWebViewActivity.this));
                //认证微信Code
                mPresenter.configuration("wechat", publicParams);
            }
        } else {
            BMToast.show(BmWebViewActivity.this, "绑定失败");
        }
    }


    /**
     * Runs after wxLoginEvent's request. An empty info object stops the flow. Otherwise the stored
     * code, the returned state, the user token and the signed package name go to
     * userAuthentication, whose success calls success().
     */
    @Override
    public void configuration(ConfigurationInformationInfo info) {
        if (!ObjectUtils.isEmpty(info)) {
            Map<String, Object> authenticationParams = MD5Util.getPublicParams(BmWebViewActivity.this);
            authenticationParams.put("code", code);
            authenticationParams.put("state", info.getState());
            authenticationParams.put("token", SystemUserCache.getSystemUserCache().token);
            authenticationParams.put("packageName", AppVersionUtil.getPackageNameWithSign(BmWebViewActivity.this));
            mPresenter.userAuthentication(authenticationParams);
        }
    }

    @Override
    public void bindSuccess(String content) {
    }

    /**
     * Marks the WeChat status as 1 and writes the same "isAuthentication" ACache flag that the
     * real-name result writes.
     */
    @Override
    public void success() {
        SystemUserCache.putWeChatStatus(1);
        ACache.get(BmWebViewActivity.this).put("isAuthentication", String.valueOf(1));
        BMToast.show(BmWebViewActivity.this, "微信认证成功~");
    }


    /**
     * An empty response changes nothing. Otherwise it becomes the share data, and the share icon
     * is shown.
     */
    @Override
    public void getContent(ActivityShareInfo content) {
        if (!ObjectUtils.isEmpty(content)) {
            mShareInfo = content;
            Drawable fenxiang_bai = getResources().getDrawable(R.drawable.fenxiang_bai);
            mBackView.setRightBtnResource(fenxiang_bai);
        }
    }

    /**
     * Deep-link path. The share icon is shown here without setting any share data, so tapping it
     * shares only if shareInfoBean or mShareInfo was set some other way.
     */
    @Override
    public void getActivity(ActivityInfo.ContentBean mContent) {
        Drawable fenxiang_bai = getResources().getDrawable(R.drawable.fenxiang_bai);
        mBackView.setRightBtnResource(fenxiang_bai);
        // The activity's link is loaded as returned.
        mWebView.loadUrl(mContent.getLinkUrl());
    }

    /**
     * Reports a share with the WEIXIN type whenever a user cache exists. Unlike the share
     * listeners, it does not require mUrl.
     */
    @Subscribe
    public void wxShareSuccess(WXShareEvent wxShareEvent) {
        if (SystemUserCache.getSystemUserCache() != null) {
            Map<String, Object> sharePublicParams = MD5Util.getPublicParams(this);
            sharePublicParams.put("type", SHARE_MEDIA.WEIXIN.name());
            presenter.shareReport(sharePublicParams);
        }
    }
}
