/*
 * Hosts a JavaScript-enabled com.tencent.smtt WebView that loads a URL passed in the launching
 * intent, shows a progress dialog while pages load and hands payment and messaging deep links off
 * to external apps. initView reads the URL and views, then calls initData. initData configures the
 * settings, registers the JavaScriptCallBack bridge under "bmsdk" and installs a WebViewClient
 * that routes special schemes. It then loads the URL with a query suffix built from params. The
 * page reports its outcome through the bridge. Every exit path, whether a bridge call or the back
 * key, passes the shared status string back through setResult under the "money" extra and then
 * finishes.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import com.torvenix.pellanix.mvp.ui.view.LocalBroadcastManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xytx.alwzs.R;

import java.util.List;

public class WebActivity extends BamenActivity {

    /**
     * Message code posted to mHandler when the page navigates to a qr.alipay.com link.
     */
    private static final int GO_TO_ALIPAY = 1000;
    /**
     * Delay in milliseconds used for that message on API 23 and below.
     */
    private static final long ALIPAY_DELAY_TIME = 1500;
    private static final String ALIPAY_INTENT_URL = "intent://platformapi/startapp?saId=10000007&" +
            "clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s" +
            "%3Dweb-other&_t={time}#Intent;" +
            "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
    private static final String ALIPAY_QRCODE_URL_PREFIX = "https://qr.alipay.com/";
    public static final String NAME_SPASE = "bmsdk";

    private WebView webView;
    private AlertDialog progress;
    public Bundle params;
    private String url;
    private LocalBroadcastManager lbm;
    private int REQUEST_CODE_BM = 2;
    /**
     * Starts as "requesting" and becomes "success" or "fail" only through the bridge, so leaving
     * before the page reports returns "requesting".
     */
    private String status = "requesting";
    /**
     * Set by gotoAlipay after its first launch attempt, whether or not it succeeded, so later
     * platformapi redirects in this activity are consumed without launching again.
     */
    private volatile boolean isGotoAlipay;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_TO_ALIPAY:
                    break;
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.bm_layout_act_web;
    }

    @Override
    public void initView() {
        // Besides being loaded, this field is read by the mqqapi branch through
        // WebActivity.this.url, because the client method's own url parameter shadows it.
        url = getIntent().getStringExtra("bm_sdk_web_url");
        lbm = LocalBroadcastManager.getInstance(WebActivity.this);
        webView = (WebView) findViewById(R.id.bm_web_main_webView);
        // initData needs webView to be found first, since it configures and loads it.
        initData();
    }

    /**
     * True when at least one installed activity resolves a VIEW intent for the alipays scheme;
     * static so it can be called without an instance.
     */
    public static boolean checkAliPay(Context context){
        Uri alipayUrl = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //判断是否安装了微信客户端
    private boolean checkWxClient(Context context) {
        // Scans the installed package list for the exact name "com.tencent.mm" and stops at the
        // first match; a null or empty list gives false.
        boolean isWxInstalled = false;
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    isWxInstalled = true;
                    break;
                }
            }
        }
        return isWxInstalled;
    }

    private void gotoAlipay(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isGotoAlipay = true;
    }

    @Override
    public String getClassName() {
        return null;
    }


    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        WebSettings webSettings = webView.getSettings();

        // Mixed-content mode exists only from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置缓存
        webSettings.setAppCacheEnabled(true);
        // The app cache lives in the app's private "cache" directory, capped at 5 * 1024 * 1024 =
        // 5,242,880 bytes.
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setJavaScriptEnabled(true);
        //设置Dom storage API可用
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The page reaches JavaScriptCallBack's annotated methods as bmsdk.onPaymentSuccess(...)
        // and so on.
        webView.addJavascriptInterface(new JavaScriptCallBack(WebActivity.this), NAME_SPASE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // progress is created later in initData, just before the first load, so the null
                // checks cover callbacks that arrive before it exists.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progress != null && !progress.isShowing()) {
                    progress.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(ALIPAY_QRCODE_URL_PREFIX)) {
                    String urlCode = url.replace(ALIPAY_QRCODE_URL_PREFIX, "");
                    Message msg = Message.obtain();
                    msg.what = GO_TO_ALIPAY;
                    msg.obj = urlCode;
                    // Above API 23 the message is sent at once; otherwise it waits
                    // ALIPAY_DELAY_TIME (1500 ms).
                    if (Build.VERSION.SDK_INT > 23) {
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendMessageDelayed(msg, ALIPAY_DELAY_TIME);
                    }
                } else if (url.startsWith("weixin://")) {//加载的url是微信！
                    // When the app is missing, the WebView goes back so it leaves the page that
                    // issued the link. The link is consumed (true) either way.
                    if(checkWxClient(WebActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW); // 设置Action
                        intent.setData(Uri.parse(url)); // 获取Url
                        startActivity(intent); // 打开掉起微信的Activity
                    }else{
                        Toast.makeText(WebActivity.this,"未检测到微信客户端",Toast.LENGTH_SHORT).show();
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                    return true;
                } else if (url.startsWith("alipayqr") || url.startsWith("alipays")) {//加载的url是支付宝！
                    if(checkAliPay(WebActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW); // 设置Action
                        intent.setData(Uri.parse(url)); // 获取Url
                        startActivity(intent); // 打开掉起支付宝的Activity
                    }else{
                        Toast.makeText(WebActivity.this,"未检测到支付宝客户端",Toast.LENGTH_SHORT).show();
                    }
                }else if (url.startsWith("mqqapi://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW); // 设置Action
                    intent.setData(Uri.parse(url)); // 获取Url
                    startActivity(intent); // 打开掉起Activity
                    if(url.startsWith("mqqapi://") && WebActivity.this.url.contains("jubaopay")){
                        finish();
                    }
                    return true;
                } else if (url.startsWith("intent://platformapi/startapp") || url.startsWith("alipays://platformapi/startapp")) {//加载的url是支付宝！
                    // Only the first such link launches anything; later ones are still consumed.
                    if (!isGotoAlipay) {
                        gotoAlipay(url);
                    }
                    return true;

                }else if (url.startsWith("intent://")  && url.contains("com.tencent.mm")) {//在应用内跳转微信
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setPackage("com.tencent.mm");
                            startActivity(intent);//启动微信
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return true;
                }
                // Every URL not consumed above falls back to the default WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Builds the query suffix: with params {a=1} it becomes "params1=1&a=1&". No separator is
        // inserted before it, so url must already end in "?" or "&" to form a query. When params
        // is null (its default), url is loaded unchanged.
        StringBuffer sb = new StringBuffer();
        if (params != null) {
            sb.append("params1=1&");
            for (String keyName : params.keySet()) {
                sb.append(keyName).append("=").append(params.get(keyName)).append("&");
            }
        }
        // Created after the client is installed and before loadurl, so the first onPageStarted
        // finds it and shows it.
        progress = LightProgressDialog.create(this, "载入中，请稍候...");
        progress.setCanceledOnTouchOutside(false);
        loadurl(webView, url + sb.toString());
        System.out.println("url========" + url + sb.toString());
    }


    public void loadurl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Drops any pending GO_TO_ALIPAY message before the WebView is torn down.
        mHandler.removeCallbacksAndMessages(null);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }


    /**
     * Bridge exposed to page script; its methods act on the outer activity, and the stored context
     * is not read by them.
     */
    public class JavaScriptCallBack {
        private Context context;

        public JavaScriptCallBack(Context context) {
            this.context = context;
        }

        /**
         * 支付成功
         */
        @JavascriptInterface
        public void onPaymentSuccess(String orderNo) {
            // Opens TransactionDetailsActivity with the launching intent's "money" extra, then
            // returns "success" under the same key and finishes.
            status = "success";
            startActivity(new Intent(WebActivity.this,TransactionDetailsActivity.class).putExtra("money",getIntent().getStringExtra("money")));
            Intent intent = new Intent();
            intent.putExtra("money", "success");
            setResult(REQUEST_CODE_BM, intent);
            finish();
        }

        /**
         * 支付失败
         */
        @JavascriptInterface
        public void onPaymentError(int code, String message, String orderNo) {
            // Broadcasts the error locally with orderNo, code and message, then returns "fail" and
            // finishes.
            status = "fail";
            Intent intent = new Intent("com.torvenix.sdk.ACTION_PAY_ERROR");
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("code", code);
            intent.putExtra("message", message);
            lbm.sendBroadcast(intent);
            Intent intent2 = new Intent();
            intent2.putExtra("money", "fail");
            setResult(REQUEST_CODE_BM, intent2);
            finish();
        }

        /**
         * 显示提示信息对话框
         */
        @JavascriptInterface
        public void showDialog(String orderNo) {
        }

        /**
         * 回到游戏
         */
        @JavascriptInterface
        public void back2Game() {
            // Returns whatever status the page has reached so far.
            Intent intent = new Intent();
            intent.putExtra("money", status);
            setResult(REQUEST_CODE_BM, intent);
            finish();
        }

        @JavascriptInterface
        public void bindMobile() {
            // Behaves exactly like back2Game: returns the current status and finishes.
            Intent intent = new Intent();
            intent.putExtra("money", status);
            setResult(REQUEST_CODE_BM, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only at its first page does it return the status
        // and finish. The finish path still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("money", status);
            setResult(REQUEST_CODE_BM, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
