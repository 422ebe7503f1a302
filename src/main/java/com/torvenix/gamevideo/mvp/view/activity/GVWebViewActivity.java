/*
 * Hosts a WebView page chosen by the type extra: a customer-service page, a vow page or a default
 * page. initView picks url. initWebview then sets up cookies, JavaScript and storage and registers
 * the JavaScriptCallBack bridge as "obj" for every page but customer service. initData installs a
 * client that tracks the current page URL and title, then loads url. Through the bridge the page
 * can close the screen, record a passed exam in ACache, move on to the next screen, and read the
 * user's token and signed access data. The two data methods answer only while the current page's
 * host matches url's host. Links with other schemes go to the system as intents, and SSL errors
 * cancel loading.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.VideoFragmentBus;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.resource.Provider;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GVWebViewActivity extends BaseGameVideoActivity {

    /**
     * Default target; initView replaces it according to type before initData loads it.
     */
    private String url = BmConstants.ETIQUWTTE;
    /**
     * Never null after initView, so the equals checks in the bridge methods cannot throw on it.
     */
    private String type;
    WebView webView;
    TextView title;
    /**
     * Written by the client callbacks as pages start and finish, and read by the bridge methods,
     * which may run off the main thread. volatile makes the latest write visible there.
     */
    private volatile String currentPageUrl;

    /**
     * Compares hosts without regard to case, so a url host "Foo" matches a page host "foo".
     * Returns false when either string is empty or url has no host. Before the first page starts,
     * the data methods therefore return nothing.
     */
    private boolean isOwnPage() {
        String page = currentPageUrl;
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String pageHost = Uri.parse(page).getHost();
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    private void initWebview() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            //允许第三方cookies
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            // Below API 21 there is no per-view third-party switch, so cookies are accepted
            // globally instead.
            cookieManager.setAcceptCookie(true);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        // From API 21, compatibility mode lets some plain-http content load inside https pages;
        // the constant comes from the framework's android.webkit settings.
        if (Build.VERSION.SDK_INT >= 21)
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Depends on initView having already set url; the customer-service page gets no bridge.
        if (!url.equals(BmConstants.CUSTOMER_SERVICE)) {
            webView.addJavascriptInterface(new JavaScriptCallBack(this), "obj");
        }

        // This client is replaced in initData by a subclass that also updates the title.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
    }

    private void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        initWebview();
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the client set in initWebview; the super calls keep MyWebViewClient's
        // visibility and scheme handling.
        webView.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                currentPageUrl = url;
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                currentPageUrl = url;
                super.onPageFinished(webView, url);
                // Only a non-empty page title replaces the header, so the customer-service label
                // set in initView stays until the page supplies a title.
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    title.setText(webView.getTitle());
                }
            }

            /**
             * 网页超链接跳转在WebView内部， App直接显示，其他链接交给系统
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
        });
        // Loads the url field that initView chose.
        loadUrl(url);
    }


    @Override
    protected void initView() {
        // A missing type becomes an empty string, which selects the default page.
        type = getIntent().getStringExtra("type");
        if(TextUtils.isEmpty(type)){
            type = "";
        }

        webView = (WebView) bindViewById(R.id.webView);
        title = (TextView) bindViewById(R.id.gv_web_title);

        if (type.equals("kefu")) {
            url = BmConstants.CUSTOMER_SERVICE;
            title.setText("联系客服");
        } else if (type.equals("vow")) {
            url = BmConstants.VOW_ETIQUWTTE;
        } else {
            url = BmConstants.ETIQUWTTE;
        }
        // The back icon follows the same rule as the system back key.
        bindViewById(R.id.img_gamevideo_back).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.gv_activity_web;
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first and leaves the screen only when there is
        // nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // The view is detached from its parent before being destroyed. Any error during
            // cleanup is swallowed, so super.onDestroy still runs.
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            if (webView != null) {
                webView.removeAllViews();
                webView.clearFormData();
                webView.clearSslPreferences();
                webView.destroy();
            }
        } catch (Throwable throwable) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reloads the current page every time the screen is paused.
        webView.reload();
    }

    public class JavaScriptCallBack {

        private Context mContext;

        public JavaScriptCallBack(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * 退出
         */
        @JavascriptInterface
        public void closeBmWebViewActivity() {
            GVWebViewActivity.this.finish();
        }

        /**
         * 放弃
         */
        @JavascriptInterface
        public void giveUp() {
            GVWebViewActivity.this.finish();
        }


        /**
         * 考试通过
         */
        @JavascriptInterface
        public void examPass() {
            // The key is a prefix plus the user id: id 42 gives "is_exam42", or "vow_is_exam42" on
            // the vow page. The stored value is "1".
            if(type.equals("vow")){
                ACache.get(mContext).put("vow_is_exam"+ SystemUserCache.getSystemUserCache().id, "1");
            }else {
                ACache.get(mContext).put("is_exam"+ SystemUserCache.getSystemUserCache().id, "1");
            }
        }


        /**
         * 答对题
         */
        @JavascriptInterface
        public void correctAnswer() {
            // The vow flow opens the ARouter route with an empty bundle. The other flow posts
            // VideoFragmentBus(2) on EventBus and opens VideoReleaseActivity. Both then finish
            // this screen.
            if(type.equals("vow")){
                Bundle bundle = new Bundle();
                ARouter.getInstance().build("/app/BmVowActivity").with(bundle).navigation();
                GVWebViewActivity.this.finish();
            }else {
                EventBus.getDefault().post(new VideoFragmentBus(2));
                Intent intent = new Intent(mContext, VideoReleaseActivity.class);
                startActivity(intent);
                GVWebViewActivity.this.finish();
            }

        }

        /**
         * android给h5提供参数
         */
        @JavascriptInterface
        public String h5Parameter(String json, String backId) {
            // The json and backId arguments are not read; the reply depends only on the page host
            // and the cached user.
            if (!isOwnPage()) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
                jsonObject.put("AccessToken", systemUserCache.token);
                jsonObject.put("userId", systemUserCache.id);
                jsonObject.put("platform_id", "1");
                jsonObject.put("statistics_no", CheckVersionUtil.getTjId(mContext));
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after a JSONException, so the page gets null in that case as well as on a
            // foreign host.
            return null;
        }


        /**
         * android方法，返回app信息给h5
         *
         * @param request request
         * @return userInfoResult
         */
        @JavascriptInterface
        public String getUserInfo(String request) {
            if (!isOwnPage()) {
                return null;
            }
            // Seconds since the epoch, e.g. 12345678 ms gives 12345. The same value is signed and
            // returned as time.
            long times = System.currentTimeMillis() / 1000;
            SystemUserCache curr = SystemUserCache.getSystemUserCache();
            JSONObject userInfoObject;
            try {
                userInfoObject = new JSONObject();
                userInfoObject.put("userId", curr.id);

                userInfoObject.put("AccessId", Provider.getProperty("ACCESS_ID"));
                userInfoObject.put("AccessSecret", Provider.getProperty("ACCESS_SECRET"));
                // A non-empty BmConstants.ACCESSTOKEN takes precedence over the cached user's
                // token.
                String accessToken = TextUtils.isEmpty(BmConstants.ACCESSTOKEN) ? SystemUserCache.getSystemUserCache().token : BmConstants.ACCESSTOKEN;
                userInfoObject.put("AccessToken", accessToken);
                // The signature is MD5 of an inner MD5 followed by ACCESS_SECRET. The inner hash
                // covers the fixed prefix directly followed by ACCESS_ID, then request and times,
                // each after a colon. The page can match it only with the same request string and
                // time.
                String sign = MD5Util.MD5(MD5Util.MD5("bamen" + Provider.getProperty("ACCESS_ID") + ":" + request
                        + ":" + times) + Provider.getProperty("ACCESS_SECRET"));
                userInfoObject.put("AccessSign", sign);
                userInfoObject.put("time", String.valueOf(times));
                return userInfoObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Base client: records the current page URL, shows the WebView once a page finishes, and
     * routes links by their scheme.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            currentPageUrl = url;
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            currentPageUrl = url;
            super.onPageFinished(webView, url);
            if (GVWebViewActivity.this.webView != null) {
                GVWebViewActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {

            BmLogUtils.e("gl", "shouldOverrideUrlLoading url= " + overrideUrl);
            // Empty URLs and URLs starting with http or ftp return false and stay in the WebView.
            // Any other link, such as tel:, is sent to startActivity as an intent with only its
            // data set. Returning true stops the WebView from loading it; a failure to start is
            // caught and printed, and the link is still consumed.
            if (TextUtils.isEmpty(overrideUrl) || overrideUrl.startsWith("http")
                    || overrideUrl.startsWith("https") || overrideUrl.startsWith("ftp")) {
                return false;
            } else {
                try {
                    Uri intentUri = Uri.parse(overrideUrl);
                    final Intent intent = new Intent();
                    intent.setData(intentUri);
                    GVWebViewActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时中止加载
            handler.cancel();
        }
    }


}
