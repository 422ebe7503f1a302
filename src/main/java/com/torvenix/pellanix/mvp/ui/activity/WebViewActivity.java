/*
 * Shows a web page in an X5 WebView, taking the URL, title, notice id and JavaScript bridge name
 * from the launching Intent. initView reads the extras and wires the retry, offline and back
 * controls. It then calls initWebview, which sets up cookies, storage, the bridge and the clients
 * before loadUrl either loads the page or shows the offline panel. MyWebViewClient records the
 * current page in pageUrl, and h5Parameter checks that page's host against webUrl before returning
 * signed request data. A recharge screen opened from the page reports back through
 * onActivityResult, which sets the status that goPayByAndroidResult returns.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.constant.RxjavaSubscriber;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.resource.Provider;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.xytx.alwzs.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends BamenActivity {

    @BindView(R.id.id_bab_activity_forum_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.id_wv_activity_forum_webview)
    com.tencent.smtt.sdk.WebView mWebView;

    @BindView(R.id.activity_user_offline)
    LinearLayout offline;

    @BindView(R.id.activity_user_loadlose)
    LinearLayout loadlose;

    @BindView(R.id.webView_loading)
    CommonProgressBar webViewLoading;

    private TextView retryLoadLose;

    /**
     * Request code used to start BmRechargeActivity and matched again in onActivityResult.
     */
    private int REQUETT_CODE = 1;
    String webUrl;
    private String title;
    private String webUse;
    private int id;
    /**
     * Holds the money extra returned by the recharge screen; it stays "requesting" until a result
     * with data arrives.
     */
    private String paymoney = "requesting";
    /**
     * Returned as text to the page by goPayByAndroidResult; it becomes "true" once the recharge
     * screen returns a result with data, and no code sets it back to "false".
     */
    String returnStatus = "false";
    /**
     * Reported to the page by persisted(); it is set true on each back press and cleared whenever
     * the WebViewClient is asked to override a navigation.
     */
    private boolean persisted;
    /**
     * Written by loadUrl and onPageStarted and read by isTrustedPage from bridge calls; volatile
     * so a read sees the latest write.
     */
    private volatile String pageUrl;

    /**
     * Compares hosts only, ignoring scheme, port and path, and case-insensitively: if webUrl's
     * host is a.example, a current page on A.EXAMPLE passes under any scheme or path. An empty
     * pageUrl or webUrl, or a webUrl with no host, fails.
     */
    private boolean isTrustedPage() {
        // Read once so the emptiness check and the parse see the same value even if a callback
        // replaces pageUrl in between.
        String current = pageUrl;
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(webUrl)) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri home = Uri.parse(webUrl);
        return home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost());
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public void initView() {
        actionBar.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        webUse = getIntent().getStringExtra("bmsdk");
        // -1 marks a missing notice id, which getNoticeId hands to the page unchanged.
        id = getIntent().getIntExtra("id", -1);  //通知的id
        // webUse is the name the page script uses for the bridge object; it falls back to "obj"
        // when the bmsdk extra is absent or empty.
        if (TextUtils.isEmpty(webUse)) {
            webUse = "obj";
        }

        retryLoadLose = loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
       // Retrying runs the whole initWebview setup again, which also reloads webUrl, and then
       // hides the failure panel.
       retryLoadLose.setOnClickListener(v->{
            initWebview();
            loadlose.setVisibility(View.GONE);
        });

        offline.setOnClickListener(view -> {
            offline.setVisibility(View.GONE);
            webViewLoading.startProgress();
            // Waits 100 ms on a new thread, then calls loadUrl on the main thread; the emitter
            // sends one item and never completes.
            Flowable.<String>create(emitter -> {
                Thread.sleep(100);
                emitter.onNext("");
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxjavaSubscriber<String>() {
                        @Override
                        public void onNext(String strings) {
                            loadUrl(webUrl);
                        }
                    });
        });

        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(title, R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(view -> {
            onBackPressed();
        });
        initWebview();
    }

    private void initWebview() {
        // From Lollipop, third-party cookies are allowed for this WebView; older versions only get
        // the global accept flag.
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        com.tencent.smtt.sdk.WebSettings webSettings = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许HTTPS页面加载HTTP图片等资源，不允许HTTP脚本
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The app cache uses a private app directory named cache, capped at 5 * 1024 * 1024 =
        // 5,242,880 bytes.
        webSettings.setAppCacheEnabled(true);
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        // The bridge object is exposed under webUse, so onDestroy removes it by the same name.
        mWebView.addJavascriptInterface(new com.torvenix.pellanix.mvp.ui.activity.WebViewActivity.JavaScriptCallBack(WebViewActivity.this), webUse);//设置js交互接口及调用需要拦截的名称

        mWebView.setDownloadListener(new com.torvenix.pellanix.mvp.ui.activity.WebViewActivity.WebViewDownLoadListener());
        mWebView.setWebViewClient(new com.torvenix.pellanix.mvp.ui.activity.WebViewActivity.MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // The extension may be absent, so its scroll bars are hidden only after the emptiness
        // check.
        if (ObjectUtils.isNotEmpty(mWebView.getX5WebViewExtension())) {
            mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            mWebView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
        }
        loadUrl(webUrl);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_forum;
    }

    public class JavaScriptCallBack {

        private Context mContext;

        public JavaScriptCallBack(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public boolean persisted() {
            return persisted;
        }

        @JavascriptInterface
        public void addQQFriend(String qqValue) {
            TecentUtil.addQQFriend(mContext, qqValue);
        }

        @JavascriptInterface
        public int getNoticeId() {
            return id;
        }

        @JavascriptInterface
        public void joinQQGroup(String qqKey) {
            TecentUtil.joinQQGroup(mContext, qqKey);
        }

        /**
         * Returns null unless the current page's host matches webUrl's host. postValue is split on
         * & and then on =, and only pairs with a value are kept: "a=1&b&c=2=3" gives a=1 and c=2.
         * userId and time then overwrite any keys of the same name before the map is signed.
         */
        @JavascriptInterface
        public String h5Parameter(String urlVal, String postValue) {
            if (!isTrustedPage()) {
                return null;
            }
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(postValue)) {
                String[] substring = postValue.split("&");
                for (String str : substring) {
                    String[] split = str.split("=");
                    if (split.length > 1) {
                        map.put(split[0], split[1]);
                    }
                }
            }

            // Seconds since the epoch; the same value goes into the signature, the signed map and
            // the returned time field, so all three match.
            long time = System.currentTimeMillis() / 1000 ;

            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            map.put("userId", systemUserCache.id + "");
            map.put("time", String.valueOf(time));

            try {

                //生成用户签名
                String str = MD5Util.MD5("bamen" + Provider.getProperty("ACCESS_ID") + ":" + urlVal + ":" + time);
                // The signature is a double MD5: the first digest covers the prefix, the access
                // id, the page-supplied urlVal and time, joined by colons, and the second covers
                // that digest plus the access secret.
                String accessSign = MD5Util.MD5(str + Provider.getProperty("ACCESS_SECRET"));

                JSONObject jSONObject = new JSONObject();
                jSONObject.put("AccessId", Provider.getProperty("ACCESS_ID"));
                // The token from BmConstants takes priority; the cached user token is used only
                // when that one is empty.
                jSONObject.put("AccessToken", TextUtils.isEmpty(BmConstants.ACCESSTOKEN)? SystemUserCache.getSystemUserCache().token: BmConstants.ACCESSTOKEN);
                jSONObject.put("AccessSign", accessSign);
                jSONObject.put("appId", "0");
                jSONObject.put("taurusAppId", Provider.getProperty("TAURUS_APP_ID"));
                jSONObject.put("userId", systemUserCache.id);
                // sign is computed over the merged map of page parameters plus userId and time.
                jSONObject.put("sign", MD5Util.getSrcSign(map));
                jSONObject.put("time", String.valueOf(time));
                jSONObject.put("platformId", 1);
                jSONObject.put("platformSource", "2");
                jSONObject.put("productId", 4);
                jSONObject.put("terminal", "android");
                jSONObject.put("statisticsNo", CheckVersionUtil.getTjId(WebViewActivity.this));
                jSONObject.put("source", "PELLANIX_" + "3.2.0" + "_" + "50320");
                jSONObject.put("packageName", AppVersionUtil.getAppProcessName(WebViewActivity.this));
                jSONObject.put("childUserId", "0");
                return jSONObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only when building the JSON throws, in which case the page receives null.
            return null;
        }

        @JavascriptInterface
        public void goPayByAndroid() {
            Intent intent = new Intent(WebViewActivity.this, BmRechargeActivity.class);
            // The result comes back through onActivityResult, and the page can poll it with
            // goPayByAndroidResult.
            startActivityForResult(intent, REQUETT_CODE);
        }

        @JavascriptInterface
        public String goPayByAndroidResult() {
            return returnStatus;
        }

        @JavascriptInterface
        public void onPaymentSuccess(String msg) {
            // msg is ignored; the call only opens AboutUsActivity.
            startActivity(new Intent(WebViewActivity.this, AboutUsActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //充值页面返回时记录金额和状态
        if (requestCode == REQUETT_CODE && data != null) {
            paymoney = data.getStringExtra("money");
            returnStatus = "true";
        }

    }

    /**
     * 加载网页
     *
     * @param url 网址
     */
    final void loadUrl(String url) {
        // When offline, the offline panel is shown and the spinner is stopped without touching the
        // WebView; clicking the panel retries.
        if (!ConnectionUtil.isConn(this)) { //如果网络不可用
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                // pageUrl is set before the load so the bridge host check already has the
                // requested URL before onPageStarted fires.
                pageUrl = url;
                mWebView.loadUrl(url);
            }
        }

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }

            // When offline, the title from the Intent is kept; when online, the loaded page's own
            // title is shown.
            if (!ConnectionUtil.isConn(WebViewActivity.this)) {
                actionBar.setMiddleTitle(title, R.color.black_000000);
            } else {
                if (actionBar != null) {
                    actionBar.setMiddleTitle(view.getTitle(), R.color.black_000000);
                }
            }

        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated on every page start, so the host check follows navigation away from webUrl.
            pageUrl = url;
            if (webViewLoading != null) {
                webViewLoading.startProgress();
            }


        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failure panel stays visible until its retry control calls initWebview again.
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load; no case lets it continue.
            handler.cancel(); // 证书无效时拒绝加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // Cleared on each navigation request, undoing the flag set by onBackPressed.
            persisted = false;  //如果页面的加载url发生改变。重新赋值
            // A non-empty URL that does not start with http or ftp, such as a tel: or
            // custom-scheme link, goes to startActivity as an implicit Intent and is not loaded,
            // and a failure to resolve it is caught. Otherwise false is returned, so the WebView
            // loads the URL itself.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }
    }

    class WebViewDownLoadListener implements com.tencent.smtt.sdk.DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // 外部浏览器方式进行下载
            Uri uri = Uri.parse(url);
            // Downloads are passed to an ACTION_VIEW Intent for the URL instead of being fetched
            // here; userAgent, mimetype and length are not used.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before either branch, so the page can read it after stepping back through its
        // history.
        persisted = true;
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();

        } else {
            // Closing the mall page, identified by a title equal to the bamen_mall string, returns
            // WEBVIEW_RESULT_CODE_MALL to the caller.
            if (getString(R.string.bamen_mall).equals(title)) {
                setResult(BmConstants.WEBVIEW_RESULT_CODE_MALL);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is detached from its parent before it is destroyed; any Throwable raised
            // here is caught and ignored.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeJavascriptInterface(webUse);
            if (mWebView != null) {
                mWebView.destroy();
            }

        } catch (Throwable e) {
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
