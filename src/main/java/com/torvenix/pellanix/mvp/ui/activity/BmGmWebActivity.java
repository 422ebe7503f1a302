/*
 * Shows one game's web page in a Tencent smtt WebView and fetches the page address through a
 * presenter. initView reads appId and title from the intent, wires the retry, offline and back
 * controls, then calls initWebview. initWebview applies cookie and page settings, toggles the
 * offline view and asks the presenter for login parameters when the cached user id is not -1. The
 * presenter replies through gmLoginParam, which passes the returned URL to loadUrl; loadUrl checks
 * the connection again before loading. MyWebViewClient drives the progress bar, the failure view
 * and the title while pages load.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.constant.RxjavaSubscriber;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.mvp.contract.BmGmWebContract;
import com.torvenix.pellanix.mvp.presenter.BmGmWebPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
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

public class BmGmWebActivity extends BamenActivity implements BmGmWebContract.View {

    /**
     * These annotated fields are assigned directly by BmGmWebActivity_ViewBinding, so they must
     * stay non-private.
     */
    @BindView(R.id.id_bab_activity_forum_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;

    @BindView(R.id.activity_user_offline)
    LinearLayout offline;//加载无网页面

    @BindView(R.id.activity_user_loadlose)
    LinearLayout loadlose;//加载失败页面

    private BmGmWebContract.Presenter presenter;

    @BindView(R.id.webView_loading)
    CommonProgressBar webViewLoading;

    /**
     * Not bound by annotation; it is looked up inside the loadlose layout in initView.
     */
    private TextView retryLoadLose;//重新加载

    /**
     * Holds the last URL received from the presenter in gmLoginParam.
     */
    private String webUrl;

    private String title;

    private int appId;

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_forum;
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        actionBar.setVisibility(View.VISIBLE);

        // appId becomes -1 when the intent has no "appId" extra, and it is passed unchanged to the
        // presenter.
        appId = getIntent().getIntExtra("appId", - 1);
        title = getIntent().getStringExtra("title");

        retryLoadLose = loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        // Retry runs the whole initWebview setup again, which requests fresh login parameters,
        // rather than reloading the previous URL.
        retryLoadLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWebview();
                loadlose.setVisibility(View.GONE);
            }
        });
        // Tapping the offline view hides it and starts the progress bar. After about 100 ms on a
        // new thread, a single item is delivered on the main thread. That step checks the
        // connection again: still offline brings the offline view back and stops the progress bar;
        // online builds a new presenter and requests login parameters if the cached user id is not
        // -1.
        offline.setOnClickListener(new View.OnClickListener() {  //断网重新加载
            @Override
            public void onClick(View v) {
                offline.setVisibility(View.GONE);
                webViewLoading.startProgress();
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe (FlowableEmitter<String> e) throws Exception {
                        // The sleep runs on the new thread from subscribeOn, so the main thread is
                        // not held up; only one item is ever emitted.
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxjavaSubscriber<String>() {
                            @Override
                            public void onNext (String s) {

                                if (!ConnectionUtil.isConn(BmGmWebActivity.this)) {
                                    if (null != offline) {
                                        offline.setVisibility(View.VISIBLE);
                                    }
                                    if (null != webViewLoading) {
                                        webViewLoading.stopAnim();
                                    }

                                } else {
                                    if (null != offline) {
                                        offline.setVisibility(View.GONE);
                                    }
                                    presenter = new BmGmWebPresenter(BmGmWebActivity.this);

                                    if(SystemUserCache.getSystemUserCache().id != - 1){
                                        presenter.gmLoginParam(appId,SystemUserCache.getSystemUserCache().id);
                                    }
                                }
                            }
                        });
            }
        });

        actionBar.setBackBtnResource(R.drawable.back_black);
        // The intent's title is shown until a page finishes loading, when onPageFinished may
        // replace it with the page's own title.
        actionBar.setMiddleTitle(title, R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                onBackPressed();
            }
        });
        /**
         * 请求webview
         */
        initWebview();
    }

    /**
     * The WebView is taken out of its parent before destroy is called. Any Throwable during this
     * cleanup is caught and ignored, so teardown problems do not surface while the activity is
     * closing.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            ViewParent vp = mWebView.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(mWebView);
            }
            mWebView.removeJavascriptInterface("obj" );
            if (mWebView != null) {
                mWebView.destroy();
            }

        } catch (Throwable ex) {

        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public class JavaScriptCallBack {
        private Context mContext;

        public JavaScriptCallBack(Context mContext) {
            this.mContext = mContext;
        }
    }

    class WebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // The URL is handed to whichever app handles ACTION_VIEW instead of being downloaded
            // inside the WebView; the user agent, content disposition, mime type and length are
            // not used.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }

            // When offline, the title from the intent is kept; when online, the title reported by
            // the loaded page is shown.
            if (!ConnectionUtil.isConn(BmGmWebActivity.this)) {
                actionBar.setMiddleTitle(title, R.color.black_000000);
            } else {
                if (actionBar != null) {
                    actionBar.setMiddleTitle(view.getTitle(), R.color.black_000000);
                }

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewLoading != null) {
                webViewLoading.startProgress();
            }
        }

        @Override
        public void onReceivedError(WebView view, int i, String s, String s1) {
            super.onReceivedError(view, i, s, s1);
            // The failure view contains the retry button wired in initView, which runs initWebview
            // again.
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书无效时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL returns false and is left to the WebView. Any URL starting with "http",
            // which also covers "https", or with "ftp" is loaded in the WebView. Any other scheme,
            // such as "tel:123", is sent to another app as an intent carrying only that data. A
            // failure to start it is caught and printed. True is returned either way, so the
            // WebView never tries to load that URL itself.
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) { //常规情况下加载
                return false;
            } else {
                try {
                    Uri kk = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(kk);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }

    }

    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        CookieManager cookieManager = CookieManager.getInstance();//默认情况下WebView是不接收第三方Cookie的，即第三方Cookie被禁用了。
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // On Lollipop and later, third-party cookies are allowed for this WebView; older
            // versions only switch on cookie acceptance in general.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }else{
            cookieManager.setAcceptCookie(true);
        }

        WebSettings mWebSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some http content load inside https pages; the constant is
            // taken from android.webkit.WebSettings.
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // 1024 * 1024 * 5 = 5,242,880 bytes, so the app cache is capped at 5 MB inside the
        // app-private "cache" directory.
        mWebSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setDownloadListener(new WebViewDownLoadListener());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        //断网处理
        if (!ConnectionUtil.isConn(BmGmWebActivity.this)) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (null != webViewLoading) {
                webViewLoading.stopAnim();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }

        }

        /**
         * 请求webview
         */
        presenter = new BmGmWebPresenter(this);
        // When the cached user id is -1, no request is made and nothing is loaded.
        if(SystemUserCache.getSystemUserCache().id != - 1){
            presenter.gmLoginParam(appId,SystemUserCache.getSystemUserCache().id);
        }
    }

    private void loadUrl(String mUrl){
        // Offline shows the offline view and stops the progress bar without loading; tapping that
        // view starts the retry path set up in initView.
        if (!ConnectionUtil.isConn(BmGmWebActivity.this)) { //优先判断当前网络是否连接
            if (null != offline) {
                offline.setVisibility(View.VISIBLE);
            }

            if(null != webViewLoading){
                webViewLoading.stopAnim();
            }
        } else {
            if (null != offline) {
                offline.setVisibility(View.GONE);
            }
            if(null != mWebView){
                mWebView.loadUrl(mUrl);
            }
        }

    }

    @Override
    public void gmLoginParam(GmGameBean bean) {
        // The progress bar stops on every reply. The URL is loaded only when isReqResult is true,
        // so a failed reply leaves the WebView empty without showing the failure view.
        if(webViewLoading != null){
            webViewLoading.stopAnim();
        }

        if(bean.isReqResult()){
            webUrl = bean.getWebUrl();
            loadUrl(bean.getWebUrl());
        }
    }

}
