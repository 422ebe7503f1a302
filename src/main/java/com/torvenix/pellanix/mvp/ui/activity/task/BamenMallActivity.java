/*
 * Hosts a Tencent X5 WebView page whose URL and title come from the intent extras "webUrl" and
 * "title", with overlay layouts for no network and for load failure. initView hands off to
 * initWebview, which sets up cookies, cache, JavaScript and both clients and then calls loadUrl.
 * loadUrl either shows the offline layout or records currentPageUrl and loads the page. The page's
 * JavaScript reaches the activity through the "obj" bridge, which can open login, return signed
 * user data (only while the current page's host matches webUrl's host), close the screen, or post
 * a sticky DressUpEvent. MyWebViewClient sends non-http schemes out of the WebView, keeps
 * currentPageUrl up to date and switches the progress and overlays.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.eventbus.DressUpEvent;
import com.torvenix.pellanix.constant.RxjavaSubscriber;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.resource.Provider;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xytx.alwzs.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BamenMallActivity extends BamenActivity {
    @BindView(R.id.id_bab_activity_forum_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;
    @BindView(R.id.activity_user_offline)
    LinearLayout offline;// 网络连接错误显示布局
    @BindView(R.id.webView_loading)
    CommonProgressBar webViewLoading;
    private String webUrl;
    private String title;
    private TextView retryLoadLose;// 加载失败重试按钮
    @BindView(R.id.activity_user_loadlose)
    LinearLayout loadlose;// 加载失败布局
    /**
     * Seconds since the epoch, set on each getUserInfo call; the same value goes into the
     * signature and the "time" field.
     */
    private long currentTime;
    /**
     * Written by loadUrl and onPageStarted and read by getUserInfo from the JavaScript bridge,
     * hence volatile.
     */
    private volatile String currentPageUrl;

    /**
     * Returns false when either URL is empty or the current page has no host; otherwise it
     * compares the two hosts, ignoring letter case.
     */
    private boolean isTrustedPage() {
        if (TextUtils.isEmpty(currentPageUrl) || TextUtils.isEmpty(webUrl)) {
            return false;
        }
        Uri page = Uri.parse(currentPageUrl);
        Uri home = Uri.parse(webUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(home.getHost());
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void initView() {
        actionBar.setVisibility(View.VISIBLE);
        // Both extras are read before initWebview, which loads webUrl.
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(title, R.color.black_000000);
        // 左边按钮
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Retry from the load-failure layout runs the whole WebView setup again, which reloads
        // webUrl, and then hides the layout.
        retryLoadLose = loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        retryLoadLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWebview();
                loadlose.setVisibility(View.GONE);
            }
        });
        initWebview();
    }

    /**
     * Bound to the no-network retry button: it shows progress, waits 100 ms on a new thread, then
     * on the main thread stops the animation and loads webUrl again.
     */
    @OnClick(R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    public void onclick(View view) {
        offline.setVisibility(View.GONE);
        webViewLoading.startProgress();
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                Thread.sleep(100);
                e.onNext("");
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxjavaSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        webViewLoading.stopAnim();
                        loadUrl(webUrl);
                    }
                });
    }

    private void initWebview() {
        // Cookie同步
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies are accepted for this WebView; before that,
        // cookies are only switched on in general.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        // 设置WebView属性
        final WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 混合内容只允许图片等被动资源，不允许脚本
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // The app cache is capped at 1024 * 1024 * 5 = 5,242,880 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 5);
        //增加支持js
        settings.setJavaScriptEnabled(true);
        // Page scripts reach JavaScriptCallBack as window.obj.
        mWebView.addJavascriptInterface(new JavaScriptCallBack(), "obj");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        loadUrl(webUrl);
        // Tapping the offline layout hides it and reloads webUrl after a 200 ms delay.
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxjavaSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                loadUrl(webUrl);
                            }
                        });
            }
        });
    }

    /**
     * Without a connection it shows the offline layout, hides the failure layout so only one
     * overlay is visible, and stops the progress. Otherwise it records currentPageUrl before
     * loading, so the host check has a value even before onPageStarted runs.
     */
    private void loadUrl(String url) {

        if (!ConnectionUtil.isConn(BamenMallActivity.this)) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                currentPageUrl = url;
                mWebView.loadUrl(url);
            }
        }
    }

    public class JavaScriptCallBack {
        /*这是需要在JavaScript中通过 window.obj.goLogin();调用的方法*/
        @JavascriptInterface
        public void goLogin() {
            Intent intent = new Intent(BamenMallActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        /*这是需要在JavaScript中通过 window.obj.getUserInfo(str);调用的方法，返回用户信息和签名的JSON*/
        @JavascriptInterface
        public String getUserInfo(String str) {
            if (!isTrustedPage()) {
                return null;
            }
            // Seconds, not milliseconds.
            currentTime = System.currentTimeMillis() / 1000;
            SystemUserCache systemUser = SystemUserCache.getSystemUserCache();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", systemUser.id);
                jsonObject.put("AccessId", Provider.getProperty("ACCESS_ID"));
                jsonObject.put("AccessToken", BmConstants.ACCESSTOKEN);
                // The signature is MD5 of (MD5 of "bamen" + ACCESS_ID + ":" + str + ":" + time)
                // followed by ACCESS_SECRET; str is the value passed in by the page.
                jsonObject.put("AccessSign", MD5Util.MD5(MD5Util.MD5("bamen" + Provider.getProperty("ACCESS_ID") + ":" + str + ":" + currentTime) + Provider.getProperty("ACCESS_SECRET")));
                jsonObject.put("time", String.valueOf(currentTime));
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @JavascriptInterface
        public void closeBmWebViewActivity() {
            finish();
        }


        @JavascriptInterface
        public void informUpdate(int type) {
            // Sticky, so subscribers that register later still receive the event with its type.
            EventBus.getDefault().postSticky(new DressUpEvent(type));
        }
    }

    // web 视图客户端
    private class MyWebViewClient extends WebViewClient {
        // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
        // 则返回true，不接管则返回false
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-empty URL that does not begin with "http" or "ftp" is put into an Intent as
            // its data and returns true whether startActivity succeeds or throws. Every other URL
            // returns false, so the WebView loads it itself.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                Uri uri;
                try {
                    uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                return true;
            }
            return false;
        }

        // 当一个页面在Frame或者主框架开始加载的时候回调这个函数，这个函数一旦被回调我们就可以在这里根据url加入我们想干的事，如显示进度条，显示dialog等
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded at each page start, so getUserInfo checks the host of the page now loading,
            // including redirect targets.
            currentPageUrl = url;
            // 控制载入webview网页的进度提示
            if (webViewLoading != null) {
                webViewLoading.startProgress();
            }
        }

        // 页面加载完成时回调这个方法
        @Override
        public void onPageFinished(WebView view, String url) {
            if (actionBar != null) {
                // After loading, the action bar title is replaced with the page's own title.
                actionBar.setMiddleTitle(view.getTitle(), R.color.black_000000);
            }
            // 这处代码是关闭加载提示的图标转动提示
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
            // Connectivity is checked again after loading; if it is gone, the web view is hidden
            // behind the offline layout.
            if (!ConnectionUtil.isConn(BamenMallActivity.this)) {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }
            super.onPageFinished(view, url);
        }

        // 当载入页面发生错误时会回调这个方法，术语叫作在主框架在载入资源时发生错误时，这个回调仅会在主页面资源发生错误时回调
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The failure layout is shown, then hidden again when there is no connection, leaving
            // the offline layout as the visible overlay.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
            if (!ConnectionUtil.isConn(BamenMallActivity.this)) {
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops any page with a certificate error from loading.
            handler.cancel();
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the WebView history; the mall result code is set only when the
        // activity is actually left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(BmConstants.WEBVIEW_RESULT_CODE_MALL);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mWebView.reload();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
