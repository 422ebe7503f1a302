/*
 * Shows an ad page in a WebView, loading either a web address or raw HTML taken from the launching
 * intent, and feeds clicks, closes and APK downloads back into the ad flow. Page script marks a
 * click through the JS bridge, and the next finger-up on the WebView reports it. The close button
 * and the system back path report a close. Both kinds of report go to the model's VideoReportEvent
 * when is_finish is set, and are otherwise posted as an HtmlEvent on EventBus2. An APK download
 * with a model present goes to handleAdAction, which launches the installed app, asks first
 * through DialogActivity, or dispatches straight away.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.calsator.libs.R;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.event.EventBus2;
import com.calsator.libs.utils.AdHelper;
import com.calsator.libs.utils.AppStateUtil;
import com.calsator.libs.utils.JsBridge;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.PackageUtil2;
import com.calsator.libs.event.HtmlEvent;
import com.calsator.libs.report.AdReporter;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.ui.dialog.DialogActivity;

/**
 * Implements JsBridge.JsCallback so page script can mark clicks and close the activity.
 */
public class WebAdActivity extends Activity implements View.OnClickListener, JsBridge.JsCallback {

    private String tag = WebAdActivity.class.getSimpleName();

    private Context context;

    /**
     * 页面的url地址或Html数据
     */
    private String url;

    /**
     * 广告模型
     */
    private AdvertModel advertModel;

    /**
     * 广告处理类
     */
    private AdHelper adHelper;

    /**
     * URL类型
     * 1：Html数据
     * 其他：正常URL
     */
    private int type;
    private WebView webView;


    /**
     * 是否是视频
     */
    private boolean isFinish;

    /**
     * Set only by the JS bridge's onAdClicked and cleared once the next ACTION_UP reports the
     * click.
     */
    private boolean clicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.qys_dynamic_webview);
        context = this;
        // parseIntent must run before the log line and loadWebPage, since both read url. initViews
        // must come before loadWebPage because it assigns the webView that loadWebPage uses.
        parseIntent();
        adHelper = AdHelper.getInstance(context);

        Logger.info(tag, "PluginWebAdActivity onCreate url = " + url);

        initViews();

        loadWebPage();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed and the cache cleared before destroy; the true argument also
        // clears disk files. After destroy the WebView must not be used again.
        webView.removeAllViews();
        webView.clearCache(true);
        webView.destroy();
        Logger.info(tag, "PluginWebAdActivity onDestroy");
    }

    private void parseIntent() {
        // Missing extras leave url and advertModel null and type 0, so the page loads as an
        // address. isFinish stays false, so reports go to EventBus2.
        Intent intent = getIntent();
        url = intent.getStringExtra("webUrl");
        advertModel = (AdvertModel) intent.getSerializableExtra("bean");
        type = intent.getIntExtra("type", 0);
        isFinish = intent.getBooleanExtra("is_finish", false);
    }

    private void initViews() {

        webView = (WebView) findViewById(R.id.web_view);

        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // Returning false lets the WebView still handle every touch. The listener only watches for
        // the ACTION_UP that follows a bridge click, so one bridge call gives at most one click
        // report.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int evtAction = event.getAction();
                if (evtAction == MotionEvent.ACTION_UP && clicked) {
                    clicked = false;
                    if (isFinish) {
                        // With is_finish set, the click is reported only when the model holds a
                        // VideoBean and a VideoReportEvent; otherwise nothing is sent.
                        if (advertModel != null && advertModel.bean instanceof VideoBean && advertModel.reportEvent instanceof VideoReportEvent) {
                            ((VideoReportEvent) advertModel.reportEvent).reportPageClick((VideoBean) advertModel.bean);
                        }
                    } else {
                        HtmlEvent htmlEvent = new HtmlEvent();
                        htmlEvent.setClicked(true);
                        EventBus2.getInstance().post(htmlEvent);
                    }
                }
                return false;
            }
        });

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadWebPage() {
        // The bridge gets this activity as its callback, which is how page script reaches
        // onAdClicked and onClose.
        new JsBridge(this, webView).setCallback(this);
        webView.setDownloadListener(new DownloadHandler());
        // Type 1 means url holds HTML markup, loaded with no base URL; any other value loads url
        // as an address.
        if (type == 1) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Sends the close through the same two routes as the click in initViews: the model's
     * VideoReportEvent when is_finish is set, and otherwise an HtmlEvent flagged closed.
     */
    private void reportClose() {
        if (isFinish) {
            if (advertModel != null && advertModel.bean instanceof VideoBean && advertModel.reportEvent instanceof VideoReportEvent) {
                ((VideoReportEvent) advertModel.reportEvent).reportPageClose((VideoBean) advertModel.bean);
            }
        } else {
            HtmlEvent htmlEvent = new HtmlEvent();
            htmlEvent.setClosed(true);
            EventBus2.getInstance().post(htmlEvent);
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onAdClicked() {
        clicked = true;
    }

    @Override
    public void onClose() {
        // A close asked for by page script finishes without calling reportClose.
        this.finish();
    }

    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // A download counts as an APK when its MIME type is the Android package type or its
            // URL ends in .apk. For example, a URL ending in game.apk qualifies whatever MIME type
            // it has.
            if ("application/vnd.android.package-archive".equals(mimetype)
                    || (url != null && url.endsWith(".apk"))) {
                // With a model, the URL becomes its downUrl and handleAdAction takes over before
                // the page closes. Without a model, or for any other file, the URL goes to
                // whatever app can view it.
                if(advertModel!=null){
                    advertModel.downUrl = url;
                    handleAdAction();
                    finish();
                }else{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    /**
     * 处理广告动作
     */
    private void handleAdAction() {
        // With no model there is nothing to launch or download.
        if (advertModel == null)
            return;

        // 已安装应用，开始启动
        if (PackageUtil2.isInstalled(context, advertModel.pkgName) && adHelper.launchApp(advertModel.pkgName)) {
            AdReporter.reportAppOpen(advertModel);
            return;
        }

        // When direct download isn't allowed, the model is passed under the bean key that
        // DialogActivity reads. That screen's confirm button makes the same dispatch call as the
        // else branch.
        if (!AppStateUtil.canDownloadDirectly(context)) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("bean", advertModel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            AdDispatcher.getInstance().dispatch(advertModel);
        }
    }

    @Override
    public void onBackPressed() {
        // onKeyDown consumes back while the page has history, so this runs once the WebView has
        // none and the user is really leaving; the close is reported first.
        reportClose();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back text steps through page history and finishes when there is none, with no close
        // report. Only the close button reports before finishing.
        if (id == R.id.back_tv) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.close_btn) {
            reportClose();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        // Drops the WebView's child views and asks for a garbage collection; the WebView itself
        // stays in place for later use.
        webView.removeAllViews();
        System.gc();
        super.onLowMemory();
    }

}
